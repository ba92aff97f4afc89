/*
 * Works like PasswordInputView, and also exposes InputView's second child, the bottom line, so
 * callers can change it, for example hide it with setVisibility(View.GONE).
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

/**
 * 密码输入框（学生的课桌访问密码），底线可由 getBottomLine() 隐藏。
 */
public class PasswordView extends InputView {

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public View getBottomLine() {
        // InputView: 0 输入框，1 底线
        return getChildAt(1);
    }
}
