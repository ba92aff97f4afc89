/*
 * Binds MyServiceOrdersFragment to its layout in the same way as the course screen binding. The
 * constructor finds the three header TextViews and the pager, assigns them to the fragment's
 * fields, and attaches a debouncing click listener to each header that calls the fragment's
 * onClick. unbind may be called once; it detaches those listeners and clears the fragment's view
 * fields.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

public class MyServiceOrdersFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MyServiceOrdersFragment target;

    private View viewTvOrderAll;
    private View viewTvOrderToPay;
    private View viewTvOrderPaid;

    public MyServiceOrdersFragment_ViewBinding(final MyServiceOrdersFragment target, View source) {
        this.target = target;

        View view;
        // Lookup fails with the quoted description if the layout lacks this id, rather than
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.tv_order_all, "field 'tvOrderAll' and method 'onClick'");
        target.tvOrderAll = (TextView) Utils.castView(view, R.id.tv_order_all, "field 'tvOrderAll'", TextView.class);
        viewTvOrderAll = view;
        // Rapid extra clicks are filtered by the debouncing listener before target.onClick sees
        // them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_to_pay, "field 'tvOrderToPay' and method 'onClick'");
        target.tvOrderToPay = (TextView) Utils.castView(view, R.id.tv_order_to_pay, "field 'tvOrderToPay'", TextView.class);
        viewTvOrderToPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_paid, "field 'tvOrderPaid' and method 'onClick'");
        target.tvOrderPaid = (TextView) Utils.castView(view, R.id.tv_order_paid, "field 'tvOrderPaid'", TextView.class);
        viewTvOrderPaid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager is bound without a listener, so unbind only needs to clear its field.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyServiceOrdersFragment target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listeners drops the captured fragment reference held by each header view.
        viewTvOrderAll.setOnClickListener(null);
        viewTvOrderAll = null;
        viewTvOrderToPay.setOnClickListener(null);
        viewTvOrderToPay = null;
        viewTvOrderPaid.setOnClickListener(null);
        viewTvOrderPaid = null;

        target.tvOrderAll = null;
        target.tvOrderToPay = null;
        target.tvOrderPaid = null;
        target.vp = null;
    }
}
