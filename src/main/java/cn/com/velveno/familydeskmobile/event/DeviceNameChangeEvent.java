/*
 * Announces a name change on a FamilyDeviceBean; postChangeName wraps the bean with the change
 * flag set to true and posts it through the inherited post().
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;

/**
 * Function:有设备名称变化 Event
 */
public class DeviceNameChangeEvent extends BaseEvent {
    private boolean isChange;
    private FamilyDeviceBean bean;

    public DeviceNameChangeEvent(boolean isChange, FamilyDeviceBean bean) {
        this.isChange = isChange;
        this.bean = bean;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public FamilyDeviceBean getBean() {
        return bean;
    }

    public void setBean(FamilyDeviceBean bean) {
        this.bean = bean;
    }

    /**
     * The bean is stored as given, so subscribers see the same instance the caller holds.
     */
    public static void postChangeName(FamilyDeviceBean bean) {
        new DeviceNameChangeEvent(true, bean).post();
    }
}
