/*
 * One usable time period: start and end hours as strings, the repeated weekdays, a repeat flag,
 * and a status that AiAppLimitsActivity's switch flips between 1 and 0.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.model;

import cn.com.velveno.core.base.BaseEntity;

public class UsableTimeBean extends BaseEntity {

    private String id;
    private String startHour;
    private String endHour;
    // 重复的星期, 形如 "[1, 3, 5]"
    private String day;
    // 0 不重复, 1 重复
    private int isRepeat;
    /**
     * There is no setter: the switch sends the wanted status to the presenter instead of changing
     * this field.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public int getStatus() {
        return status;
    }
}
