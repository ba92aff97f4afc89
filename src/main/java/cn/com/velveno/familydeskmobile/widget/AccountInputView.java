/*
 * Account input field that only forwards both constructors to InputView and adds no behaviour of
 * its own.
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 账号输入框（手机号、名称等），输入类型默认文本，由 android:inputType 或 getEditText() 改。
 */
public class AccountInputView extends InputView {

    public AccountInputView(Context context) {
        super(context);
    }

    /**
     * This is the constructor that layout inflation uses, so XML attributes reach InputView
     * through it.
     */
    public AccountInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
