/*
 * Turns on BaseQuickAdapter's item load animation of the given type. A null adapter is ignored.
 */
package cn.com.velveno.familydeskmobile.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表条目动画
 */
public class RvAnimUtils {

    /** animType: BaseQuickAdapter.ALPHAIN, SCALEIN, ... */
    public static void setAnim(BaseQuickAdapter<?, ?> adapter, int animType) {
        if (adapter != null) {
            adapter.openLoadAnimation(animType);
        }
    }
}
