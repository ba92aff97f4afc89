package cn.com.velveno.core.action;

import cn.com.velveno.familydeskmobile.R;

/**
 * 弹窗动画样式
 */
public interface AnimAction {

    /**
     * 底部弹出
     */
    int ANIM_BOTTOM = R.style.BottomAnimStyle;

    /**
     * 缩放
     */
    int ANIM_SCALE = R.style.ScaleAnimStyle;
}
