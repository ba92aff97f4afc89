/*
 * Binds the three views of AppLimitedFragment and releases them: the constructor looks each one up
 * by id in the source view and assigns it to the fragment's field, and unbind clears those fields.
 */
package cn.com.velveno.familydeskmobile.module.control.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppLimitedFragment_ViewBinding implements Unbinder {
    private AppLimitedFragment target;

    public AppLimitedFragment_ViewBinding(AppLimitedFragment target, View source) {
        this.target = target;

        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppLimitedFragment target = this.target;
        // A second unbind fails here because target was set to null the first time; clearing the
        // fields afterwards stops the fragment from holding the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msv = null;
        target.srl = null;
        target.rv = null;
    }
}
