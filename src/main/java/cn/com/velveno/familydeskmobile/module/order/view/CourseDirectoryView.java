/*
 * Receives the result of a catalogue query: a CourseCataBean with its status code on success, or a
 * status code and message on failure.
 */
package cn.com.velveno.familydeskmobile.module.order.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.order.model.CourseCataBean;

public interface CourseDirectoryView extends BaseView {
    //目录查询
    void queryCourseCataSuccess(int statusCode, CourseCataBean courseCata);

    void queryCourseCataFailure(int statusCode, String message);
}
