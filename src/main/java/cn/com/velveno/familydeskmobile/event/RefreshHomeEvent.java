/*
 * Carries a FamilyDeviceBean with a select flag; postRefreshList sets the flag to true and posts
 * it, just as the helper of the same name in RefreshDeviceListEvent does, but as a separate type.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;

public class RefreshHomeEvent  extends BaseEvent {

    private boolean isSelect;

    private FamilyDeviceBean bean;

    public RefreshHomeEvent(boolean isSelect, FamilyDeviceBean bean) {
        this.isSelect = isSelect;
        this.bean = bean;
    }


    /**
     * Leaves isSelect false and the bean null.
     */
    public RefreshHomeEvent() {
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public FamilyDeviceBean getBean() {
        return bean;
    }

    public void setBean(FamilyDeviceBean bean) {
        this.bean = bean;
    }

    public static void postRefreshList(FamilyDeviceBean bean) {
        new RefreshHomeEvent(true, bean).post();
    }
}
