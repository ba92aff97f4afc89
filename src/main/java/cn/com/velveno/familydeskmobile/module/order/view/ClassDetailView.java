/*
 * Receives the result of a single course query: a CourseBean with its status code on success, or a
 * status code and message on failure.
 */
package cn.com.velveno.familydeskmobile.module.order.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.order.model.CourseBean;

public interface ClassDetailView extends BaseView {
    void queryCourseSuccess(int statusCode, CourseBean courseBean);

    void queryCourseFailure(int statusCode, String message);
}
