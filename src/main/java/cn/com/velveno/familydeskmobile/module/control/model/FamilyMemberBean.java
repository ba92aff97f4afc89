/*
 * Groups a family's parent entries and student entries from one queryFamilyMemberInfo result; both
 * lists are null until set.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;

import java.util.List;

public class FamilyMemberBean extends BaseEntity{
    /**
     * Either list may be null or empty on its own, and the getters return the stored list itself.
     */
    private List<ParentBean> parentSimpleVOS;
    private List<ChildInfoBean> studentSimpleVOS;

    public List<ParentBean> getParentSimpleVOS() {
        return parentSimpleVOS;
    }

    public void setParentSimpleVOS(List<ParentBean> parentSimpleVOS) {
        this.parentSimpleVOS = parentSimpleVOS;
    }

    public List<ChildInfoBean> getStudentSimpleVOS() {
        return studentSimpleVOS;
    }

    public void setStudentSimpleVOS(List<ChildInfoBean> studentSimpleVOS) {
        this.studentSimpleVOS = studentSimpleVOS;
    }
}
