/*
 * Searches for schools by region ids and a name, and forwards the matching SchoolBean list, or the
 * failure code and message, to a SearchSchoolView.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.SchoolBean;
import cn.com.velveno.familydeskmobile.module.control.view.SearchSchoolView;

import java.util.List;

public class SearchSchoolPresenter extends BasePresenter<SearchSchoolView> {
    public void querySchoolList(String provinceId, String cityId, String areaId, String schoolName) {
        addToRxLife(ControlRequest.querySchoolInfo(provinceId, cityId, areaId, schoolName, new RequestCallback<List<SchoolBean>>() {
            @Override
            public void onSuccess(int code, List<SchoolBean> result) {
                // Only the list reaches the view on success, and the result code is dropped,
                // unlike the failure path, which passes the code on.
                getBaseView().searchSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().searchFailure(code, message);
            }
        }));
    }
}
