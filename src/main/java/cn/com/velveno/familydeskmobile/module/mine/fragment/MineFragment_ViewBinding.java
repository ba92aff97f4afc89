/*
 * Connects MineFragment to its inflated layout. The constructor looks up the three text views and
 * the five entry rows in source and writes them into the fragment's fields, and unbind reverses
 * this. All five rows share one listener that forwards to MineFragment.onClick, so one method
 * handles every entry. The row views are kept in fields only so unbind can detach their listeners.
 * unbind must be called at most once per binding.
 */
package cn.com.velveno.familydeskmobile.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

/**
 * Written in the style of the generated bindings: the fields of MineFragment's @BindView and the
 * clicks of its @OnClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View familyView;
    private View messageView;
    private View helpView;
    private View settingView;
    private View orderView;

    /**
     * Utils.findRequiredView throws if an id is missing from source, and findRequiredViewAsType
     * also throws if the view has the wrong type. The quoted string names the field or method in
     * that error message.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvPhone'", TextView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip, "field 'tvVip'", TextView.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg_count, "field 'tvMsgCount'", TextView.class);
        // One debouncing listener serves all rows, so rapid taps are filtered before they reach
        // the fragment. The anonymous class captures target, which is why the listeners are
        // removed in unbind.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        familyView = Utils.findRequiredView(source, R.id.ll_mine_family, "method 'onClick'");
        familyView.setOnClickListener(click);
        messageView = Utils.findRequiredView(source, R.id.ll_mine_message, "method 'onClick'");
        messageView.setOnClickListener(click);
        helpView = Utils.findRequiredView(source, R.id.ll_mine_help, "method 'onClick'");
        helpView.setOnClickListener(click);
        settingView = Utils.findRequiredView(source, R.id.ll_mine_setting, "method 'onClick'");
        settingView.setOnClickListener(click);
        orderView = Utils.findRequiredView(source, R.id.ll_mine_order, "method 'onClick'");
        orderView.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.tvVip = null;
        target.tvMsgCount = null;

        // Each listener is removed before its view reference is dropped. After that the rows no
        // longer reach the fragment through the captured target.
        familyView.setOnClickListener(null);
        familyView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        orderView.setOnClickListener(null);
        orderView = null;
    }
}
