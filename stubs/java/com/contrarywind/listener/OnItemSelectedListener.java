// Stands in for WheelView 4.1.0 (com.contrarywind.listener.OnItemSelectedListener), which the
// registry does not serve: told the index a WheelView stops on after the user moves it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
