/*
 * Request body for binding a desk. It has setters only and no getters, so a caller can fill it but
 * not read it back. The nested StudentDTOBean adds nothing to the student object used when adding
 * a student, so both requests send the same student fields. Unset string fields stay null.
 */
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

    /**
     * 与添加学生时的 studentDTO 相同
     */
    public static class StudentDTOBean extends ChildRequestBean.StudentDTOBean {
    }
}
