/*
 * Shows a bottom dialog with two wheels for picking a start time and an end time from the same
 * list of quarter-hour slots. The caller gets an instance from with(), may preset both times and a
 * listener through the chained setters, and then calls show(). The bindData callback reads
 * mStartTime and mEndTime when it runs, so the setters must be called before show() for the
 * presets to reach the wheels. Scrolling a wheel writes the picked string into mStartTime or
 * mEndTime. Confirm checks the order of the two times before it passes them to the listener and
 * dismisses.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.utils.DateUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;

public class SelectTimeDialog {
    private final Context mContext;
    /**
     * Built once in the constructor, so the confirm handler's dismiss() closes the same layer that
     * show() opened.
     */
    private DialogLayer mDialogLayer = null;
    /**
     * Both times are held as HH:mm strings that start as the preset values or null. They change
     * only when a wheel reports a selection, so a wheel that is never scrolled leaves its preset
     * in place.
     */
    private String mStartTime = null;
    private String mEndTime = null;
    private OnSelectListener mOnSelectListener = null;

    private SelectTimeDialog(Context context) {
        this.mContext = context;
        mDialogLayer = AnyLayer.dialog(mContext);
        mDialogLayer.contentView(R.layout.dialog_select_time)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData(layer -> {
                    WheelView mStartWheelView = layer.getView(R.id.wv_start_time);
                    WheelView mEndWheelView = layer.getView(R.id.wv_end_time);
                    mStartWheelView.setTextSize(16);
                    mStartWheelView.setLineSpacingMultiplier(3f);
                    mStartWheelView.setDividerWidth(2);
                    mStartWheelView.setDividerColor(Color.parseColor("#FFCACACA"));
                    mStartWheelView.setDividerType(WheelView.DividerType.WRAP);// 设置分割线的类型
                    mStartWheelView.setTextColorCenter(ContextCompat.getColor(mContext, R.color.common_text_color));//设置选中项的颜色
                    mStartWheelView.setTextColorOut(Color.parseColor("#FF939393"));//设置未选中项的颜色
                    mStartWheelView.setCyclic(false);//设置是否循环滚动
                    mStartWheelView.setItemsVisibleCount(4);
                    mStartWheelView.setAlphaGradient(false);
                    // A preset that is null or not in the slot list maps to index 0, so that wheel
                    // starts on 00:00.
                    mStartWheelView.setCurrentItem(getItemIndex(mStartTime));
                    // Each wheel gets its own fresh list. The listeners below look up the reported
                    // position in yet another fresh copy, which matches because initItems builds
                    // the same order every time.
                    mStartWheelView.setAdapter(new ArrayWheelAdapter<>(initItems()));
                    mEndWheelView.setTextSize(16);
                    mEndWheelView.setLineSpacingMultiplier(3f);
                    mEndWheelView.setDividerWidth(2);
                    mEndWheelView.setAlphaGradient(false);
                    mEndWheelView.setDividerColor(Color.parseColor("#FFCACACA"));
                    mEndWheelView.setDividerType(WheelView.DividerType.WRAP);// 设置分割线的类型
                    mEndWheelView.setTextColorCenter(ContextCompat.getColor(mContext, R.color.common_text_color));//设置选中项的颜色
                    mEndWheelView.setTextColorOut(Color.parseColor("#FF939393"));//设置未选中项的颜色
                    mEndWheelView.setCyclic(false);//设置是否循环滚动
                    mEndWheelView.setItemsVisibleCount(4);
                    mEndWheelView.setCurrentItem(getItemIndex(mEndTime));
                    mEndWheelView.setAdapter(new ArrayWheelAdapter<>(initItems()));
                    mStartWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            // index is a position in the slot list; for example, index 34 gives
                            // "08:30".
                            mStartTime = initItems().get(index);
                        }
                    });
                    mEndWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            mEndTime = initItems().get(index);
                        }
                    });
                })
                .onClickToDismiss(R.id.iv_cancel)
                .onClick((layer, view) -> {
                    // Both checks must pass: DateUtils.after on end against start and
                    // DateUtils.before on start against end, both with the HH:mm pattern. If
                    // either fails, a short toast says the end must be later than the start and
                    // the handler returns, leaving the dialog open and the listener uncalled.
                    if (!DateUtils.after(mEndTime, mStartTime, "HH:mm") ||
                            !DateUtils.before(mStartTime, mEndTime, "HH:mm")) {
                        ToastMaker.showShort("结束时间要晚于开始时间");
                        return;
                    }
                    if (null != mOnSelectListener) {
                        mOnSelectListener.onSelect(mStartTime, mEndTime);
                    }
                    // Dismissing comes only after the listener has the times; a rejected pair
                    // returned above without closing.
                    dismiss();
                }, R.id.iv_confirm);
    }

    public static SelectTimeDialog with(Context context) {
        return new SelectTimeDialog(context);
    }

    public SelectTimeDialog setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
        return this;
    }

    /**
     * Meant for a value from initItems, such as "09:15". Any other string still sits in mStartTime
     * until the start wheel is scrolled, while the wheel itself shows 00:00.
     */
    public SelectTimeDialog setStartTime(String startTime) {
        this.mStartTime = startTime;
        return this;
    }

    public SelectTimeDialog setEndTime(String endTime) {
        this.mEndTime = endTime;
        return this;
    }

    public void dismiss() {
        if (null != mDialogLayer) {
            mDialogLayer.dismiss();
        }
    }

    public void show() {
        if (null != mDialogLayer) {
            mDialogLayer.show();
        }
    }

    /**
     * Scans a fresh list and, on a match, calls indexOf on another fresh copy, which yields the
     * same position. For example, "08:30" gives 8*4+2 = 34. With no match, including null (equals
     * returns false for a null argument), the result is 0.
     */
    private int getItemIndex(String itemValue) {
        for (String item : initItems()) {
            if (item.equals(itemValue)) {
                return initItems().indexOf(item);
            }
        }
        return 0;
    }

    /**
     * Builds 97 slots: four per hour from 00:00 to 23:45 make 96 entries, and "23:59" is appended
     * as index 96. A new list is created on every call.
     */
    private static List<String> initItems() {
        List<String> items = new ArrayList<>();
        items.add("00:00");
        items.add("00:15");
        items.add("00:30");
        items.add("00:45");
        items.add("01:00");
        items.add("01:15");
        items.add("01:30");
        items.add("01:45");
        items.add("02:00");
        items.add("02:15");
        items.add("02:30");
        items.add("02:45");
        items.add("03:00");
        items.add("03:15");
        items.add("03:30");
        items.add("03:45");
        items.add("04:00");
        items.add("04:15");
        items.add("04:30");
        items.add("04:45");
        items.add("05:00");
        items.add("05:15");
        items.add("05:30");
        items.add("05:45");
        items.add("06:00");
        items.add("06:15");
        items.add("06:30");
        items.add("06:45");
        items.add("07:00");
        items.add("07:15");
        items.add("07:30");
        items.add("07:45");
        items.add("08:00");
        items.add("08:15");
        items.add("08:30");
        items.add("08:45");
        items.add("09:00");
        items.add("09:15");
        items.add("09:30");
        items.add("09:45");
        items.add("10:00");
        items.add("10:15");
        items.add("10:30");
        items.add("10:45");
        items.add("11:00");
        items.add("11:15");
        items.add("11:30");
        items.add("11:45");
        items.add("12:00");
        items.add("12:15");
        items.add("12:30");
        items.add("12:45");
        items.add("13:00");
        items.add("13:15");
        items.add("13:30");
        items.add("13:45");
        items.add("14:00");
        items.add("14:15");
        items.add("14:30");
        items.add("14:45");
        items.add("15:00");
        items.add("15:15");
        items.add("15:30");
        items.add("15:45");
        items.add("16:00");
        items.add("16:15");
        items.add("16:30");
        items.add("16:45");
        items.add("17:00");
        items.add("17:15");
        items.add("17:30");
        items.add("17:45");
        items.add("18:00");
        items.add("18:15");
        items.add("18:30");
        items.add("18:45");
        items.add("19:00");
        items.add("19:15");
        items.add("19:30");
        items.add("19:45");
        items.add("20:00");
        items.add("20:15");
        items.add("20:30");
        items.add("20:45");
        items.add("21:00");
        items.add("21:15");
        items.add("21:30");
        items.add("21:45");
        items.add("22:00");
        items.add("22:15");
        items.add("22:30");
        items.add("22:45");
        items.add("23:00");
        items.add("23:15");
        items.add("23:30");
        items.add("23:45");
        items.add("23:59");
        return items;
    }

    /**
     * Receives the confirmed pair as HH:mm strings, start first.
     */
    public interface OnSelectListener {
        void onSelect(String start, String end);
    }
}
