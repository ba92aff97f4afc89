/*
 * Shows a bottom dialog with two cyclic wheels, one for an hour label from 0 to 23 and one for a
 * minute label in ten-minute steps, and hands the chosen pair of labels to a listener on confirm.
 * The selection lives in mHour and mMinute. setHour and setMinute seed these fields, the bind
 * callback reads them to position the wheels, and the wheel listeners overwrite them as the user
 * scrolls. While the hour is "0小时" the minute wheel uses a list without "0分钟", and each hour
 * change swaps the minute list. Labels are matched to wheel indices by string equality, and an
 * unmatched label falls back to index 0.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;

/**
 * 选择使用时间
 */
public class SelectAppTimeDialog {

    /**
     * These defaults are reported if no setter is called and the user confirms without scrolling.
     */
    private String mHour = "0小时";
    private String mMinute = "30分钟";

    private final Context mContext;
    private DialogLayer mDialogLayer;
    private OnSelectListener mOnSelectListener = null;

    private SelectAppTimeDialog(Context context) {
        mContext = context;
        // The bind lambda below reads mHour and mMinute when it runs, rather than copying them
        // here.
        mDialogLayer = AnyLayer.dialog(context);
        mDialogLayer.contentView(R.layout.dialog_select_app_time)
                .backgroundDimDefault().cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData(layer -> {
                    WheelView wvHour = layer.getView(R.id.wv_hour);
                    WheelView wvMinute = layer.getView(R.id.wv_minute);
                    wvHour.setTextSize(16);
                    wvHour.setLineSpacingMultiplier(3);
                    wvHour.setDividerWidth(2);
                    wvHour.setDividerColor(Color.parseColor("#FFCACACA"));
                    wvHour.setDividerType(WheelView.DividerType.WRAP);
                    wvHour.setTextColorCenter(ContextCompat.getColor(mContext, R.color.common_text_color));
                    wvHour.setTextColorOut(Color.parseColor("#FF939393"));
                    wvHour.setCyclic(true);
                    wvHour.setItemsVisibleCount(4);
                    wvHour.setAlphaGradient(false);
                    // Resolves the index from the label: "2小时" gives 2, and any label not in the
                    // list gives 0.
                    wvHour.setCurrentItem(getItemHourIndex(mHour));
                    wvHour.setAdapter(new ArrayWheelAdapter<>(initHourItems()));

                    wvMinute.setTextSize(16);
                    wvMinute.setLineSpacingMultiplier(3);
                    wvMinute.setDividerWidth(2);
                    wvMinute.setAlphaGradient(false);
                    wvMinute.setItemsVisibleCount(4);
                    wvMinute.setDividerColor(Color.parseColor("#FFCACACA"));
                    wvMinute.setDividerType(WheelView.DividerType.WRAP);
                    wvMinute.setTextColorCenter(ContextCompat.getColor(mContext, R.color.common_text_color));
                    wvMinute.setTextColorOut(Color.parseColor("#FF939393"));
                    wvMinute.setCyclic(true);
                    // The same label sits at different indices in the two lists: "30分钟" is index 2
                    // without "0分钟" and index 3 with it.
                    if ("0小时".equals(mHour)) {
                        wvMinute.setCurrentItem(getItemMinuteWithout0Index(mMinute));
                        wvMinute.setAdapter(new ArrayWheelAdapter<>(initMinuteWithOut0Items()));
                    } else {
                        wvMinute.setCurrentItem(getItemMinuteIndex(mMinute));
                        wvMinute.setAdapter(new ArrayWheelAdapter<>(initMinuteItems()));
                    }

                    // The index is applied to a freshly built hour list whose order matches the
                    // adapter's, so index 5 yields "5小时".
                    wvHour.setOnItemSelectedListener(index -> {
                        String item = initHourItems().get(index);
                        mHour = item;
                        if ("0小时".equals(item)) {
                            // Switching lists re-resolves the kept minute label. If mMinute is
                            // "0分钟" and the hour becomes zero, the label is missing, so the wheel
                            // shows index 0 ("10分钟") and mMinute is updated to that label.
                            mMinute = initMinuteWithOut0Items().get(getItemMinuteWithout0Index(mMinute));
                            wvMinute.setCurrentItem(getItemMinuteWithout0Index(mMinute));
                            wvMinute.setAdapter(new ArrayWheelAdapter<>(initMinuteWithOut0Items()));
                        } else {
                            // For a non-zero hour the kept label is looked up in the full list, so
                            // "10分钟" moves from index 0 to index 1 and the wheel keeps showing the
                            // same minute.
                            wvMinute.setCurrentItem(getItemMinuteIndex(mMinute));
                            wvMinute.setAdapter(new ArrayWheelAdapter<>(initMinuteItems()));
                        }
                    });
                    // The list must follow the current hour because the same index means different
                    // labels: index 0 is "10分钟" while the hour is zero and "0分钟" otherwise.
                    wvMinute.setOnItemSelectedListener(index -> {
                        String item;
                        if ("0小时".equals(mHour)) {
                            item = initMinuteWithOut0Items().get(index);
                        } else {
                            item = initMinuteItems().get(index);
                        }
                        mMinute = item;
                    });

                }).onClickToDismiss(R.id.iv_cancel)
                .onClick((layer, v) -> {
                    // The listener is optional. The dialog is dismissed on confirm whether or not
                    // one is set.
                    if (null != mOnSelectListener) {
                        mOnSelectListener.onSelect(mHour, mMinute);
                    }
                    dismiss();
                }, R.id.iv_confirm);
    }

    public static SelectAppTimeDialog with(Context context) {
        return new SelectAppTimeDialog(context);
    }

    public SelectAppTimeDialog setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        return this;
    }

    public SelectAppTimeDialog setHour(String hour) {
        mHour = hour;
        return this;
    }

    public SelectAppTimeDialog setMinute(String minute) {
        mMinute = minute;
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
     * Linear scan that returns the position of the first equal label, or 0 if none matches. hour
     * must not be null, because hour.equals would throw.
     */
    private int getItemHourIndex(String hour) {
        for (String item : initHourItems()) {
            if (hour.equals(item)) {
                return initHourItems().indexOf(item);
            }
        }
        return 0;
    }

    /**
     * Same lookup against the six-entry list that includes "0分钟".
     */
    private int getItemMinuteIndex(String minute) {
        for (String item : initMinuteItems()) {
            if (minute.equals(item)) {
                return initMinuteItems().indexOf(item);
            }
        }
        return 0;
    }

    /**
     * Same lookup against the five-entry list that starts at "10分钟", so indices are one lower than
     * in the full list.
     */
    private int getItemMinuteWithout0Index(String minute) {
        for (String item : initMinuteWithOut0Items()) {
            if (minute.equals(item)) {
                return initMinuteWithOut0Items().indexOf(item);
            }
        }
        return 0;
    }

    /**
     * Builds a new list on every call. The index lookups and listeners depend on its order
     * matching the adapter's list.
     */
    private static List<String> initHourItems() {
        List<String> items = new ArrayList<>();
        items.add("0小时");
        items.add("1小时");
        items.add("2小时");
        items.add("3小时");
        items.add("4小时");
        items.add("5小时");
        items.add("6小时");
        items.add("7小时");
        items.add("8小时");
        items.add("9小时");
        items.add("10小时");
        items.add("11小时");
        items.add("12小时");
        items.add("13小时");
        items.add("14小时");
        items.add("15小时");
        items.add("16小时");
        items.add("17小时");
        items.add("18小时");
        items.add("19小时");
        items.add("20小时");
        items.add("21小时");
        items.add("22小时");
        items.add("23小时");
        return items;
    }

    private static List<String> initMinuteItems() {
        List<String> items = new ArrayList<>();
        items.add("0分钟");
        items.add("10分钟");
        items.add("20分钟");
        items.add("30分钟");
        items.add("40分钟");
        items.add("50分钟");
        return items;
    }

    /**
     * The minute list without its first entry. It is used whenever the hour is "0小时".
     */
    private static List<String> initMinuteWithOut0Items() {
        List<String> items = new ArrayList<>();
        items.add("10分钟");
        items.add("20分钟");
        items.add("30分钟");
        items.add("40分钟");
        items.add("50分钟");
        return items;
    }

    /**
     * Receives the label strings themselves, for example "1小时" and "20分钟", not numbers.
     */
    public interface OnSelectListener {
        void onSelect(String hour, String minute);
    }

}
