/*
 * Holds one date's group of study entries for the paged record list; each nested entry has a time,
 * a content name and a duration.
 */
package cn.com.velveno.familydeskmobile.module.main.model;

import cn.com.velveno.core.base.BaseEntity;

import java.util.List;

public class StudyRecordBean extends BaseEntity {

    private String date;
    private List<StudentThirdDetailVOSBean> studentThirdDetailVOS;

    public String getDate() {
        return date;
    }

    public List<StudentThirdDetailVOSBean> getStudentThirdDetailVOS() {
        return studentThirdDetailVOS;
    }

    /**
     * Static nested, so it can be created without an enclosing StudyRecordBean instance.
     */
    public static class StudentThirdDetailVOSBean {

        private String time;
        private String contentName;
        // 分钟
        private int duration;

        public String getTime() {
            return time;
        }

        public String getContentName() {
            return contentName;
        }

        public int getDuration() {
            return duration;
        }
    }
}
