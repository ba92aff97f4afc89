/*
 * Connects ControlFragment's views to an inflated layout. Each required view is found by ID and
 * stored in the fragment's field, and tv_device and iv_statistic get debounced listeners that call
 * ControlFragment.onClick. unbind undoes all of this exactly once: it nulls the fields, removes
 * both listeners and throws if it is called again.
 */
package cn.com.velveno.familydeskmobile.module.control.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.ActionBarEx;

public class ControlFragment_ViewBinding implements Unbinder {
    private ControlFragment target;

    /**
     * Holds the clickable views so that unbind can remove their listeners.
     */
    private View view7f080192;

    private View view7f080398;

    public ControlFragment_ViewBinding(final ControlFragment target, View source) {
        this.target = target;

        View view;
        target.abx = Utils.findRequiredViewAsType(source, R.id.abx, "field 'abx'", ActionBarEx.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // tv_device is both a bound field and a click target. It is looked up once and then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onClick'");
        target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
        view7f080398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_statistic, "method 'onClick'");
        view7f080192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ControlFragment target = this.target;
        // Because target is nulled on the first call, a second unbind fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abx = null;
        target.msv = null;
        target.srl = null;
        target.rv = null;
        target.tvDevice = null;
        target.tvStatus = null;

        view7f080398.setOnClickListener(null);
        view7f080398 = null;
        view7f080192.setOnClickListener(null);
        view7f080192 = null;
    }
}
