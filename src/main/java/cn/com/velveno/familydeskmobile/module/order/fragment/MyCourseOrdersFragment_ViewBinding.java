/*
 * Connects MyCourseOrdersFragment to its inflated layout. It looks up the three header TextViews
 * and the ViewPager, stores them in the fragment's fields, and routes clicks on each header to the
 * fragment's onClick through a debouncing listener. The header views are also kept here so that
 * unbind can detach their listeners. unbind may run only once; it clears the listeners and every
 * field the constructor set, so the fragment stops referencing the views.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

public class MyCourseOrdersFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MyCourseOrdersFragment target;

    private View viewTvOrderAll;
    private View viewTvOrderToPay;
    private View viewTvOrderPaid;

    public MyCourseOrdersFragment_ViewBinding(final MyCourseOrdersFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so a layout mismatch surfaces at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.tv_order_all, "field 'tvOrderAll' and method 'onClick'");
        target.tvOrderAll = (TextView) Utils.castView(view, R.id.tv_order_all, "field 'tvOrderAll'", TextView.class);
        viewTvOrderAll = view;
        // ButterKnife's debouncing listener drops extra clicks that arrive before the current one
        // has been handled on the main thread, then forwards the click to target.onClick.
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
        // The pager has no click handler, so only its field is set and there is nothing to detach.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCourseOrdersFragment target = this.target;
        // Unbinding twice is an error; target is nulled before cleanup so the check fires on any
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed first, because each anonymous listener captures the fragment and
        // would otherwise keep it reachable from the views.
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
