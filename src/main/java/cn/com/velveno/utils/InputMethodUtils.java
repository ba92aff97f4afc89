/*
 * Hides the soft keyboard of the window a view belongs to. It asks the system InputMethodManager
 * through the view's own Context, and it ignores a null view.
 */
package cn.com.velveno.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public final class InputMethodUtils {

    private InputMethodUtils() {
    }

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hide(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
