// Stands in for Android-PickerView 4.1.9 (com.bigkoo.pickerview.listener.CustomListener), which
// the registry does not serve: given the picker's custom layout (TimePickerBuilder.setLayoutRes)
// once it is inflated, to bind its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
