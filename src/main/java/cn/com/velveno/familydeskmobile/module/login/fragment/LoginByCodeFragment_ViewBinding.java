/*
 * Binds LoginByCodeFragment's annotated fields to views found by id in the inflated layout. Five
 * of those views are wired to the fragment's onClick through debounced listeners, and the views
 * are kept so unbind can detach them. Each lookup throws if the id is missing or the view has the
 * wrong type, and the message names the field. unbind clears the fragment's fields and listeners,
 * and a second call throws IllegalStateException.
 */
package cn.com.velveno.familydeskmobile.module.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;

public class LoginByCodeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and the next unbind call detects that.
     */
    private LoginByCodeFragment target;

    private View allView;
    private View getCodeView;
    private View problemsView;
    private View waysView;
    private View tipsCheckView;

    public LoginByCodeFragment_ViewBinding(final LoginByCodeFragment target, View source) {
        this.target = target;

        // The account field is looked up but gets no listener, matching its absence from the
        // @OnClick list.
        target.aivLoginAccount = Utils.findRequiredViewAsType(source, R.id.aiv_login_account, "field 'aivLoginAccount'", AccountInputView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sv_get_code, "field 'svGetCode' and method 'onClick'");
        target.svGetCode = Utils.castView(view, R.id.sv_get_code, "field 'svGetCode'", SubmitView.class);
        getCodeView = view;
        // DebouncingOnClickListener drops a rapid second tap, so a quick double tap does not reach
        // onClick twice.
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
        // The consent text only needs the reference, because its links take taps through their
        // spans.
        target.tvTipsName = Utils.findRequiredViewAsType(source, R.id.tv_tips_name, "field 'tvTipsName'", TextView.class);
        // The root layout is wired as well, so a tap on empty space reaches onClick and hides the
        // keyboard.
        view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onClick'");
        target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the fragment's fields can
        // still be reset afterwards.
        LoginByCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aivLoginAccount = null;
        target.svGetCode = null;
        target.tvProblems = null;
        target.tvWays = null;
        target.ivTipsCheck = null;
        target.tvTipsName = null;
        target.rlAll = null;

        // The anonymous listeners capture target, so removing them stops the old views from
        // holding the fragment.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        problemsView.setOnClickListener(null);
        problemsView = null;
        waysView.setOnClickListener(null);
        waysView = null;
        tipsCheckView.setOnClickListener(null);
        tipsCheckView = null;
        allView.setOnClickListener(null);
        allView = null;
    }
}
