/*
 * Sends every click through ClickHelper.onlyFirstSameView, which decides whether onDelayClick
 * runs; final onClick leaves subclasses only onDelayClick.
 */
package cn.com.velveno.utils.listener;

import android.view.View;

import cn.com.velveno.utils.ClickHelper;

/**
 * 用来处理重复点击的延迟抽象类，使用时需要重写 onDelayClick() 方法
 */
public abstract class AbstractDelayClick implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        ClickHelper.onlyFirstSameView(v, this::onDelayClick);
    }

    public abstract void onDelayClick(View v);

}
