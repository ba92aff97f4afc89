/*
 * Immutable event carrying a device number, a new name and a change flag. It has no static post
 * helper, so senders build it and call the inherited post() themselves.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * Function:课桌改名 Event（按课桌编号匹配）
 */
public class DeviceNameEvent extends BaseEvent {
    private final boolean isChange;
    private final String deviceNo;
    private final String name;

    public DeviceNameEvent(boolean isChange, String deviceNo, String name) {
        this.isChange = isChange;
        this.deviceNo = deviceNo;
        this.name = name;
    }

    public boolean isChange() {
        return isChange;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getName() {
        return name;
    }
}
