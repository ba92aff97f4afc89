/*
 * Describes one desk bound to a family: its ids, names, bind time, a use status and a task count,
 * plus the study records of its students. Only the device name and the use status have setters, so
 * those two can be changed after parsing.
 */
package cn.com.velveno.familydeskmobile.module.main.model;

import cn.com.velveno.core.base.BaseEntity;

import java.util.List;

public class FamilyDeviceBean extends BaseEntity {

    private String deviceId;
    private String deviceNo;
    private String deviceName;
    private String familyId;
    private String familyName;
    private String bindTime;
    /**
     * Kept as a raw int; this class gives no names to its values.
     */
    private int useStatus;
    private int taskCount;
    /**
     * The getter returns this same list, so changes made through it change the bean.
     */
    private List<StudentStudyRecordBean> studentStudyRecordVOS;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getBindTime() {
        return bindTime;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public List<StudentStudyRecordBean> getStudentStudyRecordVOS() {
        return studentStudyRecordVOS;
    }
}
