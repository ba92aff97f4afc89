// Stands in for Android-PickerView 4.1.9 (com.bigkoo.pickerview.view.TimePickerView), which the
// registry does not serve: a date/time picker of up to six wheels (year, month, day, hours,
// minutes, seconds) kept within the range of the builder, shown at the bottom in a dialog or laid
// over the activity's window. returnData() hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions mOptions;
    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    private final WheelView[] mWheels = new WheelView[FIELDS.length];
    private final int[] mMins = new int[FIELDS.length];
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mCurrent;
    private Dialog mDialog;
    private View mClickView;
    private boolean mShowing;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        mCurrent = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        mCurrent.set(Calendar.MILLISECOND, 0);

        mRootView = new FrameLayout(options.context);
        mContentContainer = new LinearLayout(options.context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(Color.WHITE);
        mContentContainer.setClickable(true);
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        View custom = null;
        if (options.layoutRes != 0) {
            custom = LayoutInflater.from(options.context).inflate(options.layoutRes, mContentContainer, false);
            mContentContainer.addView(custom);
        }
        ViewGroup wheelParent = findWheelParent(custom);
        for (int i = 0; i < FIELDS.length; i++) {
            mWheels[i] = createWheel(i);
            wheelParent.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mWheels[i].setVisibility(i < options.type.length && options.type[i] ? View.VISIBLE : View.GONE);
        }
        refreshWheels(0);
        if (options.customListener != null && custom != null) {
            options.customListener.customLayout(custom);
        }

        if (options.isDialog) {
            mDialog = new Dialog(options.context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mRootView);
            mDialog.setOnDismissListener(d -> mShowing = false);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            mRootView.setBackgroundColor(0x60000000);
            mRootView.setOnClickListener(v -> dismiss());
        }
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c;
    }

    /** The custom layout's ViewGroup with id "timepicker", else a row below the custom layout. */
    private ViewGroup findWheelParent(View custom) {
        if (custom != null) {
            int id = custom.getResources().getIdentifier("timepicker", "id", custom.getContext().getPackageName());
            View found = id != 0 ? custom.findViewById(id) : null;
            if (found instanceof ViewGroup) {
                return (ViewGroup) found;
            }
        }
        LinearLayout row = new LinearLayout(mOptions.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mContentContainer.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private WheelView createWheel(final int level) {
        WheelView wheel = new WheelView(mOptions.context);
        wheel.setTextSize(mOptions.textSizeContent);
        wheel.setItemsVisibleCount(mOptions.itemsVisibleCount);
        wheel.setLineSpacingMultiplier(mOptions.lineSpacingMultiplier);
        wheel.setAlphaGradient(mOptions.isAlphaGradient);
        wheel.setTextColorCenter(mOptions.textColorCenter);
        wheel.setTextColorOut(mOptions.textColorOut);
        wheel.setDividerColor(mOptions.dividerColor);
        wheel.setDividerType(mOptions.dividerType);
        wheel.setCyclic(mOptions.cyclic);
        wheel.setLabel(mOptions.labels[level]);
        wheel.isCenterLabel(mOptions.isCenterLabel);
        wheel.setOnItemSelectedListener(index -> {
            setField(FIELDS[level], toField(level, mMins[level] + index));
            refreshWheels(level + 1);
        });
        return wheel;
    }

    /** Sets a field of the current date, keeping its day within the (new) month. */
    private void setField(int field, int value) {
        if (field == Calendar.DAY_OF_MONTH) {
            mCurrent.set(field, Math.min(value, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)));
            return;
        }
        int day = mCurrent.get(Calendar.DAY_OF_MONTH);
        mCurrent.set(Calendar.DAY_OF_MONTH, 1);
        mCurrent.set(field, value);
        mCurrent.set(Calendar.DAY_OF_MONTH, Math.min(day, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Wheel values are shown as people count them (months from 1). */
    private static int toField(int level, int value) {
        return level == 1 ? value - 1 : value;
    }

    private static int toValue(int level, int field) {
        return level == 1 ? field + 1 : field;
    }

    /** Sets the range of each wheel from this level down, from the wheels above it, and keeps each value in its range. */
    private void refreshWheels(int fromLevel) {
        if (mCurrent.before(mStart)) {
            mCurrent.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mCurrent.after(mEnd)) {
            mCurrent.setTimeInMillis(mEnd.getTimeInMillis());
        }
        for (int level = 0; level < FIELDS.length; level++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int above = 0; above < level; above++) {
                atStart &= mCurrent.get(FIELDS[above]) == mStart.get(FIELDS[above]);
                atEnd &= mCurrent.get(FIELDS[above]) == mEnd.get(FIELDS[above]);
            }
            int min = atStart ? mStart.get(FIELDS[level]) : mCurrent.getActualMinimum(FIELDS[level]);
            int max = atEnd ? mEnd.get(FIELDS[level]) : mCurrent.getActualMaximum(FIELDS[level]);
            int field = Math.max(min, Math.min(max, mCurrent.get(FIELDS[level])));
            setField(FIELDS[level], field);
            if (level >= fromLevel) {
                mMins[level] = toValue(level, min);
                mWheels[level].setAdapter(new NumberAdapter(toValue(level, min), toValue(level, max)));
                mWheels[level].setCurrentItem(toValue(level, mCurrent.get(FIELDS[level])) - mMins[level]);
            }
        }
    }

    private static final class NumberAdapter implements WheelAdapter<Integer> {
        private final int mMin;
        private final int mMax;

        NumberAdapter(int min, int max) {
            mMin = min;
            mMax = max;
        }

        @Override
        public int getItemsCount() {
            return mMax - mMin + 1;
        }

        @Override
        public Integer getItem(int index) {
            return mMin + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - mMin;
        }
    }

    // ---- showing ----

    /** Shows the picker; v is handed back to the OnTimeSelectListener. */
    public void show(View v) {
        mClickView = v;
        show();
    }

    /**
     * Attaches the overlay or shows the dialog at once, with no enter animation, unlike
     * Android-PickerView, which slides the picker's container in from the bottom when it is laid
     * over the window.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        mShowing = true;
        if (mDialog != null) {
            mDialog.show();
        } else {
            ViewGroup decor = (ViewGroup) ((Activity) mOptions.context).getWindow().getDecorView();
            decor.addView(mRootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Removes the overlay at once, with no exit animation, unlike Android-PickerView, which first
     * plays an animation out of the picker's container and only then takes it off the window.
     */
    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        int[] values = new int[FIELDS.length];
        for (int level = 0; level < FIELDS.length; level++) {
            values[level] = mMins[level] + mWheels[level].getCurrentItem();
        }
        for (int level = 0; level < FIELDS.length; level++) {
            setField(FIELDS[level], toField(level, values[level]));
        }
        refreshWheels(0);
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(getDate(), mClickView);
        }
    }

    private Date getDate() {
        return mCurrent.getTime();
    }

    /** The dialog in dialog mode, else null. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The container of the picker's layout, placed at the bottom of the dialog or window. */
    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }
}
