/*
 * Describes one child: ids, nickname, sex, birth date, head photo, grade, school, region code and
 * name pairs, desk access password and the linked school account. The constructor sets
 * BaseEntity's typePersen, so every instance built through it carries the child mark before any
 * field is filled. Sex is a nullable Integer and grade a primitive int, so a missing grade reads
 * as 0 while a missing sex reads as null. ChildRequestBean sends both of these as strings.
 */
package cn.com.velveno.familydeskmobile.module.login.model;

import cn.com.velveno.core.base.BaseEntity;
import cn.com.velveno.familydeskmobile.module.control.model.StudentAccountBean;

public class ChildInfoBean extends BaseEntity {

    private String id;
    private String code;
    private String nickName;
    /**
     * An Integer rather than an int, so an absent sex stays null; unboxing it without a null check
     * throws.
     */
    private Integer sex;
    private String birthDate;
    private String headPhotoPath;
    private String headPhotoUrl;
    /**
     * A primitive, so an absent grade reads as 0 and cannot be told apart from a real 0.
     */
    private int grade;
    private String gradeName;
    private String schoolCode;
    private String schoolName;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    /**
     * Readable through getAccessDeskPwd; this class has no setter for it.
     */
    private String accessDeskPwd;
    // 已关联的学校账号
    private StudentAccountBean bindBStudent;

    /**
     * Runs for every instance made with new, so typePersen is set before any field is assigned
     * from outside.
     */
    public ChildInfoBean() {
        // 家庭成员列表里 1 = 孩子
        typePersen = 1;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setHeadPhotoPath(String headPhotoPath) {
        this.headPhotoPath = headPhotoPath;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAccessDeskPwd() {
        return accessDeskPwd;
    }

    public StudentAccountBean getBindBStudent() {
        return bindBStudent;
    }

    public void setBindBStudent(StudentAccountBean bindBStudent) {
        this.bindBStudent = bindBStudent;
    }
}
