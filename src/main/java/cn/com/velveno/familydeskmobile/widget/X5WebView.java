/*
 * Subclasses the X5 WebView from the Tencent SDK and turns on JavaScript in both constructors.
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯 X5 内核的 WebView，开启 JavaScript（页面回调 resize 用）
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
