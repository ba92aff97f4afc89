package cn.com.velveno.familydeskmobile.module.home.model;

/**
 * 绑定课桌的请求体（deviceBind）；isHaveStudent 为 1 时带上 studentDTO（添加学生并绑定）
 */
public class BindDeviceBean {

    private String deviceNo;
    private String parentId;
    private String inMobile;
    // 1 带学生 0 不带
    private int isHaveStudent;
    private String appCode;
    private String deviceName;
    private String familyId;
    private String accessDeskPwd;
    private StudentDTOBean studentDTO;

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setInMobile(String inMobile) {
        this.inMobile = inMobile;
    }

    public void setIsHaveStudent(int isHaveStudent) {
        this.isHaveStudent = isHaveStudent;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setAccessDeskPwd(String accessDeskPwd) {
        this.accessDeskPwd = accessDeskPwd;
    }

    public void setStudentDTO(StudentDTOBean studentDTO) {
        this.studentDTO = studentDTO;
    }

    public static class StudentDTOBean {
        private String code;
        private String nickName;
        // 1 男 0 女
        private String sex;
        private String birthDate;
        private String grade;
        private String provinceCode;
        private String cityCode;
        private String areaCode;
        private String schoolName;
        private String headPhotoPath;
        private String headPhotoUrl;

        public void setCode(String code) {
            this.code = code;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setHeadPhotoPath(String headPhotoPath) {
            this.headPhotoPath = headPhotoPath;
        }

        public void setHeadPhotoUrl(String headPhotoUrl) {
            this.headPhotoUrl = headPhotoUrl;
        }
    }
}
