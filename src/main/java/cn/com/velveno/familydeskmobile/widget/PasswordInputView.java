/*
 * Passes text-password as the default input type to InputView; an android:inputType on the XML tag
 * still overrides it.
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 密码输入框，输入内容默认隐藏。
 */
public class PasswordInputView extends InputView {

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
