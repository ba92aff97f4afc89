/*
 * Carries a FamilyDeviceBean with a refresh flag; postRefreshCurSelect builds one with the flag
 * true and posts it through the inherited post(), passing the bean by reference.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;

public class RefreshCurStatusEvent extends BaseEvent {

    private boolean refresh;
    private FamilyDeviceBean bean;

    public RefreshCurStatusEvent(boolean refresh, FamilyDeviceBean bean) {
        this.refresh = refresh;
        this.bean = bean;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public FamilyDeviceBean getBean() {
        return bean;
    }

    public void setBean(FamilyDeviceBean bean) {
        this.bean = bean;
    }

    /**
     * A null bean is not rejected here.
     */
    public static void postRefreshCurSelect(FamilyDeviceBean bean) {
        new RefreshCurStatusEvent(true, bean).post();
    }
}
