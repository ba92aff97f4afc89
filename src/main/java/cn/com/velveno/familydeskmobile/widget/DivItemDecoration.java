/*
 * Keeps DividerItemDecoration's default divider and passes the orientation through unchanged, for
 * example DividerItemDecoration.VERTICAL.
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线，setDrawable 设置样式
 */
public class DivItemDecoration extends DividerItemDecoration {

    public DivItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
