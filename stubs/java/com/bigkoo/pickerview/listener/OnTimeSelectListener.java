// Stands in for Android-PickerView 4.1.9 (com.bigkoo.pickerview.listener.OnTimeSelectListener),
// which the registry does not serve: given the picked date by TimePickerView.returnData(), with the
// view that TimePickerView.show(View) was given.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
