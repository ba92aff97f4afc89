/*
 * Carries a FamilyDeviceBean with refresh and select flags. postRefreshList sets both flags to
 * true, while the no-argument constructor leaves both false and the bean null until the setters
 * fill them.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;

public class RefreshDeviceListEvent  extends BaseEvent {

    private boolean refresh;

    private boolean isSelect;

    private FamilyDeviceBean bean;

    public RefreshDeviceListEvent(boolean refresh, boolean isSelect, FamilyDeviceBean bean) {
        this.refresh = refresh;
        this.isSelect = isSelect;
        this.bean = bean;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Gives an all-default event (false, false, null); a caller that needs a payload must call the
     * setters before posting.
     */
    public RefreshDeviceListEvent() {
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
        new RefreshDeviceListEvent(true, true,bean).post();
    }
}
