/*
 * Request body for adding or editing a student: family, desk number, mobile, desk access password,
 * and a nested student object with name, sex, birth date, grade, school, region and head photo.
 * The outer class has a getter for the nested object, so a caller can attach it and read it back
 * to change it. Every student value is a String, including sex and grade. ChildInfoBean holds sex
 * as an Integer and grade as an int, so copying a child into this request needs a conversion.
 */
package cn.com.velveno.familydeskmobile.module.home.model;

/**
 * 添加/编辑学生的请求体（addStudent、editStudent）
 */
public class ChildRequestBean {

    private String familyId;
    private String deviceNo;
    private String mobile;
    private String accessDeskPwd;
    /**
     * Null until setStudentDTO is called, and getStudentDTO returns null until then.
     */
    private StudentDTOBean studentDTO;

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAccessDeskPwd(String accessDeskPwd) {
        this.accessDeskPwd = accessDeskPwd;
    }

    public StudentDTOBean getStudentDTO() {
        return studentDTO;
    }

    public void setStudentDTO(StudentDTOBean studentDTO) {
        this.studentDTO = studentDTO;
    }

    /**
     * Public and static so that BindDeviceBean's nested class can extend it and share all of these
     * fields.
     */
    public static class StudentDTOBean {
        // 编辑时为学生编码，添加时为空
        private String code;
        private String nickName;
        // 1 男 0 女
        private String sex;
        private String birthDate;
        /**
         * Grade, school, province, city and area are each stored as a code and name pair; both
         * halves are sent, and nothing here keeps them matched.
         */
        private String grade;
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
         * The head photo path and URL are separate fields with nothing linking them here.
         */
        private String headPhotoPath;
        private String headPhotoUrl;

        public void setCode(String code) {
            this.code = code;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getSchoolCode() {
            return schoolCode;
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

        public String getHeadPhotoPath() {
            return headPhotoPath;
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
    }
}
