/*
 * Carries one child's study summary as read-only fields and lets it travel between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must read and write the
 * same fields in the same order. CREATOR is what the platform calls to rebuild instances. There
 * are no setters, so values only come from that constructor or from however BaseEntity instances
 * are filled.
 */
package cn.com.velveno.familydeskmobile.module.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.velveno.core.base.BaseEntity;

/**
 * 首页孩子的学习概况（字段同 StudentRecord，另需 Parcelable 以便传给 StudyRecordActivity）
 */
public class StudentStudyRecordBean extends BaseEntity implements Parcelable {

    private String code;
    private String nickName;
    private String gradeName;
    private String headPhotoUrl;
    /**
     * Boxed so that a missing sex can stay null; the parcel code keeps this by using writeValue
     * and readValue.
     */
    private Integer sex;
    private String studyContentName;
    private String studyContentEndDate;
    private int sumStudyDuration;
    private int todayStudyDuration;

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A new field must be
     * added at the same position in both methods, or every later value shifts.
     */
    protected StudentStudyRecordBean(Parcel in) {
        code = in.readString();
        nickName = in.readString();
        gradeName = in.readString();
        headPhotoUrl = in.readString();
        // readValue returns null when null was written, so a null sex stays null instead of
        // becoming 0.
        sex = (Integer) in.readValue(Integer.class.getClassLoader());
        studyContentName = in.readString();
        studyContentEndDate = in.readString();
        sumStudyDuration = in.readInt();
        todayStudyDuration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(nickName);
        dest.writeString(gradeName);
        dest.writeString(headPhotoUrl);
        dest.writeValue(sex);
        dest.writeString(studyContentName);
        dest.writeString(studyContentEndDate);
        dest.writeInt(sumStudyDuration);
        dest.writeInt(todayStudyDuration);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<StudentStudyRecordBean> CREATOR = new Creator<StudentStudyRecordBean>() {
        @Override
        public StudentStudyRecordBean createFromParcel(Parcel in) {
            return new StudentStudyRecordBean(in);
        }

        @Override
        public StudentStudyRecordBean[] newArray(int size) {
            return new StudentStudyRecordBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public String getStudyContentName() {
        return studyContentName;
    }

    public String getStudyContentEndDate() {
        return studyContentEndDate;
    }

    public int getSumStudyDuration() {
        return sumStudyDuration;
    }

    public int getTodayStudyDuration() {
        return todayStudyDuration;
    }
}
