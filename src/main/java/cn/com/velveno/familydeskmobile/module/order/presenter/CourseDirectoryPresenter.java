/*
 * Loads the course catalogue for an order: the commodity id is read from the ClassOrderBean and
 * passed to OrderRequest.queryCourseCatalog. The success or failure is then forwarded to
 * CourseDirectoryView without an isAttach() check.
 */
package cn.com.velveno.familydeskmobile.module.order.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.CourseCataBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.view.CourseDirectoryView;

public class CourseDirectoryPresenter extends BasePresenter<CourseDirectoryView> {
    /**
     * 查询课程目录
     */
    public void queryCourseCatalog(ClassOrderBean bean) {
        // The catalogue is selected by the order's commodity id rather than its order id. bean
        // must not be null.
        OrderRequest.queryCourseCatalog(getRxLife(), bean.getCommodityId(), new RequestCallback<CourseCataBean>() {
            @Override
            public void onSuccess(int code, CourseCataBean data) {
                getBaseView().queryCourseCataSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().queryCourseCataFailure(code, msg);
            }
        });
    }
}
