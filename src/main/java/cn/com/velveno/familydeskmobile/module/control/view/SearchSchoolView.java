/*
 * Receives the list of matching schools, or a failure with its code and message.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.SchoolBean;

import java.util.List;

/**
 * FileName: SearchSchoolView
 * Profile: 搜索学校
 */
public interface SearchSchoolView extends BaseView {


    void searchSuccess(List<SchoolBean> list);

    void searchFailure(int code, String msg);
}
