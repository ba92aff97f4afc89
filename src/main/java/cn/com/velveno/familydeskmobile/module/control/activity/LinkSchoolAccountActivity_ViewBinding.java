/*
 * Connects LinkSchoolAccountActivity's five view fields to its layout and wires two click sources,
 * the skip text and the link button, both to target.onClick through debouncing listeners. Each
 * lookup is required, so a missing id in the layout makes construction fail. unbind clears the
 * fields and both listeners and may be called only once.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class LinkSchoolAccountActivity_ViewBinding implements Unbinder {
    private LinkSchoolAccountActivity target;

    private View view2131231713;

    private View view2131231445;

    public LinkSchoolAccountActivity_ViewBinding(LinkSchoolAccountActivity target) {
        // Searches from the window's decor view, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LinkSchoolAccountActivity_ViewBinding(final LinkSchoolAccountActivity target, View source) {
        this.target = target;

        View view;
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        // The skip view's reference is kept in its own field so unbind can remove this listener
        // later.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        view2131231713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.aivStudentCode = Utils.findRequiredViewAsType(source, R.id.aiv_student_code, "field 'aivStudentCode'", AccountInputView.class);
        // Same wiring for the link button, whose view is held in a second field.
        view = Utils.findRequiredView(source, R.id.sv_link, "field 'svConfirm' and method 'onClick'");
        target.svConfirm = Utils.castView(view, R.id.sv_link, "field 'svConfirm'", SubmitView.class);
        view2131231445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LinkSchoolAccountActivity target = this.target;
        // Throws on a second call because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abc = null;
        target.tvSkip = null;
        target.aivStudentCode = null;
        target.svConfirm = null;
        target.llBottomBtn = null;

        // Listeners are removed after the activity's fields are nulled; the view references held
        // in this class are still set at that point.
        view2131231713.setOnClickListener(null);
        view2131231713 = null;
        view2131231445.setOnClickListener(null);
        view2131231445 = null;
    }
}
