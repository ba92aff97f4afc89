/*
 * Carries a HeaderImageBean plus two flags that mark whether the image belongs to a child or to a
 * parent. Each static helper sets exactly one of the flags, so a subscriber branches on isChild or
 * isParent to decide which case applies.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.mine.model.HeaderImageBean;

public class HeaderIconEvent extends BaseEvent {

    private boolean isChild;
    private boolean isParent;
    private HeaderImageBean imageBean;

    /**
     * The constructor allows both flags true or both false; only the helpers keep them exclusive.
     */
    public HeaderIconEvent(boolean isChild, boolean isParent, HeaderImageBean imageBean) {
        this.isChild = isChild;
        this.isParent = isParent;
        this.imageBean = imageBean;
    }

    public boolean isChild() {
        return isChild;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public HeaderImageBean getImageBean() {
        return imageBean;
    }

    public void setImageBean(HeaderImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public static void postChildIcon(HeaderImageBean bean) {
        new HeaderIconEvent(true, false,bean).post();
    }

    public static void postParentIcon(HeaderImageBean bean) {
        new HeaderIconEvent(false, true,bean).post();
    }
}
