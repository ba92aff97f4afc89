/*
 * Binds CourseDetailActivity's views by id, wires the pay button and clears both on unbind.
 * Construction looks up each required view in the source view, failing if one is missing or of the
 * wrong type, and assigns it straight into the activity's fields. sl_pay also gets a debouncing
 * click listener that calls target.onClick. unbind may run only once: it nulls the fields and
 * detaches the listener.
 */
package cn.com.velveno.familydeskmobile.module.order.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.kennyc.view.MultiStateView;
import com.lihang.ShadowLayout;

import ru.noties.scrollable.ScrollableLayout;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    private View slPayView;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        target.scrollable = Utils.findRequiredViewAsType(source, R.id.scrollable, "field 'scrollable'", ScrollableLayout.class);
        target.rivCourse = Utils.findRequiredViewAsType(source, R.id.riv_course, "field 'rivCourse'", ImageView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        View view;
        // Kept in slPayView so unbind can detach its listener after the target field is cleared.
        view = Utils.findRequiredView(source, R.id.sl_pay, "field 'slPay' and method 'onClick'");
        target.slPay = Utils.castView(view, R.id.sl_pay, "field 'slPay'", ShadowLayout.class);
        slPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.payWebView = Utils.findRequiredViewAsType(source, R.id.pay_web_view, "field 'payWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollable = null;
        target.rivCourse = null;
        target.tabs = null;
        target.msv = null;
        target.vp = null;
        target.slPay = null;
        target.payWebView = null;

        slPayView.setOnClickListener(null);
        slPayView = null;
    }
}
