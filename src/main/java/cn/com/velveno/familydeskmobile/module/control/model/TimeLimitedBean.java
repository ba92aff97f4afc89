/*
 * Stores one time-limit period for a device: start and end hours, repeat settings, status and the
 * rest-reminder interval. All of these have setters, so an entry can be edited before it is sent.
 * The item type has only a getter, which tells the multi-type adapter which layout to use.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TimeLimitedBean extends BaseEntity implements MultiItemEntity {

    private String id;
    private String deviceId;
    /**
     * Hours are kept as strings; no format is checked here.
     */
    private String startHour;
    private String endHour;
    // 重复的星期, 形如 "[1, 3, 5]"
    private String day;
    // 0 不重复, 1 重复
    private int isRepeat;
    /**
     * Plain int code; it is 0 when unset.
     */
    private int status;
    // 休息提醒间隔(分钟), 0 为不提醒
    private Integer restRemindInterval;
    // TimeAdapter.ITEM_TYPE_TIME (0)
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Returns the int flag, not a boolean, so compare it with 0 or 1.
     */
    public int isRepeat() {
        return isRepeat;
    }

    public void setRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Null means no value was set, which is different from 0.
     */
    public Integer getRestRemindInterval() {
        return restRemindInterval;
    }

    public void setRestRemindInterval(Integer restRemindInterval) {
        this.restRemindInterval = restRemindInterval;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
