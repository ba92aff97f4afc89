/*
 * Binds LoginByPasswordFragment's views in the constructor and undoes the binding in unbind. Each
 * required view is looked up in source and cast to the type of its field. The login button, the
 * problems and ways texts, and the tips check icon each get a DebouncingOnClickListener that
 * forwards to target.onClick. Those four views are also kept here so unbind can remove their
 * listeners. unbind nulls every field it set on the target and works only once, because a second
 * call throws.
 */
package cn.com.velveno.familydeskmobile.module.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.InputView;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;

/**
 * Written in the style of the generated bindings (the first commit had none for this fragment):
 * the fields of its @BindView and the clicks of its @OnClick.
 */
public class LoginByPasswordFragment_ViewBinding implements Unbinder {
    private LoginByPasswordFragment target;

    /**
     * Kept only so that unbind can detach the click listeners; the target's own view fields are
     * cleared separately.
     */
    private View loginView;
    private View problemsView;
    private View waysView;
    private View tipsCheckView;

    public LoginByPasswordFragment_ViewBinding(final LoginByPasswordFragment target, View source) {
        this.target = target;

        // Reused holder for each view that both fills a field and takes a click.
        View view;
        // Throws if the id is missing from source or the view has another type; the quoted text
        // names the field in that error.
        target.ivLoginAccount = Utils.findRequiredViewAsType(source, R.id.iv_login_account, "field 'ivLoginAccount'", InputView.class);
        target.ivLoginPassword = Utils.findRequiredViewAsType(source, R.id.iv_login_password, "field 'ivLoginPassword'", PasswordInputView.class);
        view = Utils.findRequiredView(source, R.id.sv_login, "field 'svLogin' and method 'onClick'");
        target.svLogin = Utils.castView(view, R.id.sv_login, "field 'svLogin'", SubmitView.class);
        loginView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on login calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_problems, "field 'tvProblems' and method 'onClick'");
        target.tvProblems = Utils.castView(view, R.id.tv_problems, "field 'tvProblems'", TextView.class);
        problemsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ways, "field 'tvWays' and method 'onClick'");
        target.tvWays = Utils.castView(view, R.id.tv_ways, "field 'tvWays'", TextView.class);
        waysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tips_check, "field 'ivTipsCheck' and method 'onClick'");
        target.ivTipsCheck = Utils.castView(view, R.id.iv_tips_check, "field 'ivTipsCheck'", ImageView.class);
        tipsCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a click listener, so it needs no view field for unbind.
        target.tvTipsName = Utils.findRequiredViewAsType(source, R.id.tv_tips_name, "field 'tvTipsName'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginByPasswordFragment target = this.target;
        // target also marks whether binding is live: after the first unbind it is null, so a
        // second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLoginAccount = null;
        target.ivLoginPassword = null;
        target.svLogin = null;
        target.tvProblems = null;
        target.tvWays = null;
        target.ivTipsCheck = null;
        target.tvTipsName = null;

        // Each anonymous listener captures target, so removing the listeners lets the fragment be
        // released after unbind.
        loginView.setOnClickListener(null);
        loginView = null;
        problemsView.setOnClickListener(null);
        problemsView = null;
        waysView.setOnClickListener(null);
        waysView = null;
        tipsCheckView.setOnClickListener(null);
        tipsCheckView = null;
    }
}
