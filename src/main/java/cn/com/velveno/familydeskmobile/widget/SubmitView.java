/*
 * Styles a TextView as a button: centred text, clickable and focusable. It uses a default
 * background and text colour only when the tag sets none.
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;

/**
 * 提交按钮：文字取 android:text，居中；XML 没给 android:background / android:textColor 时用圆角底色、白字。
 */
public class SubmitView extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public SubmitView(Context context) {
        this(context, null);
    }

    public SubmitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        // Only attributes written on the XML tag itself count here. These defaults are set after
        // super has applied the XML, so a value from the tag is never overwritten.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            setBackgroundResource(R.drawable.shape_bg_submit_view);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(ContextCompat.getColor(context, R.color.submit_view_text));
        }
    }
}
