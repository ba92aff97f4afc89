/*
 * Wires ResetPasswordActivity's action bar, account input and submit view to views found by id. It
 * also routes clicks on the submit view to the activity's onClick through a debouncing listener.
 * unbind clears the fields and detaches that listener, and works only once per binding.
 */
package cn.com.velveno.familydeskmobile.module.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * Kept separately from target.svReset so unbind can still reach the view to remove its
     * listener after the target reference is cleared.
     */
    private View svResetView;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        target.aivReset = Utils.findRequiredViewAsType(source, R.id.aiv_reset, "field 'aivReset'", AccountInputView.class);
        View view;
        // Looked up as a plain View first so the same reference can both be cast into the field
        // and receive the listener.
        view = Utils.findRequiredView(source, R.id.sv_reset, "field 'svReset' and method 'onClick'");
        target.svReset = Utils.castView(view, R.id.sv_reset, "field 'svReset'", SubmitView.class);
        svResetView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one is
        // posted through. This keeps a quick double tap from sending two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abc = null;
        target.aivReset = null;
        target.svReset = null;

        // Removes the click listener so the view no longer calls into the activity after
        // unbinding.
        svResetView.setOnClickListener(null);
        svResetView = null;
    }
}
