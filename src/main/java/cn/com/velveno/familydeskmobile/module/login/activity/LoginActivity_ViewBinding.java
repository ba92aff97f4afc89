/*
 * Wires LoginActivity's action bar and pager fields to views found by id under a root view, which
 * defaults to the window's decor view, and clears them again on unbind. findRequiredViewAsType
 * throws if a view is missing or has the wrong type, so a layout without these ids fails at bind
 * time rather than later.
 */
package cn.com.velveno.familydeskmobile.module.login.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Unbinding is one-shot: target is nulled first, so a second call throws instead of
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abc = null;
        target.vp = null;
    }
}
