/*
 * One screenshot taken on a desk device, with its file URL, device name, student name and creation
 * date, all as strings.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

public class ScreenCaptureBean extends BaseEntity {

    private String id;
    private String screenFileUrl;
    private String deviceName;
    private String studentName;
    private String createDate;
    /**
     * No setter exists here, so the flag keeps the value it was created with, which is false by
     * default.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getScreenFileUrl() {
        return screenFileUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean isSelected() {
        return selected;
    }
}
