/*
 * Binds the activity's views and the add button's click to the layout, and clears those bindings
 * again on unbind.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimeLimitedActivity_ViewBinding implements Unbinder {
    private TimeLimitedActivity target;

    private View ivAddLimitView;

    /**
     * Uses the window's decor view as the root, so the layout must already be set before this
     * constructor runs.
     */
    public TimeLimitedActivity_ViewBinding(TimeLimitedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimeLimitedActivity_ViewBinding(final TimeLimitedActivity target, View source) {
        this.target = target;

        // Each findRequiredView call fails if its id is absent from source, so the layout must
        // contain msv, srl, rv and iv_add_limit.
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_add_limit, "method 'onClick'");
        ivAddLimitView = view;
        // The debouncing listener drops rapid repeat taps before they reach the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TimeLimitedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msv = null;
        target.srl = null;
        target.rv = null;

        ivAddLimitView.setOnClickListener(null);
        ivAddLimitView = null;
    }
}
