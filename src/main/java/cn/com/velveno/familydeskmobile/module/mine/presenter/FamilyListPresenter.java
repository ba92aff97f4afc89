/*
 * Loads every family linked to the current user's parent id and hands the list, or the error code
 * and message, to FamilyListView.
 */
package cn.com.velveno.familydeskmobile.module.mine.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.mine.view.FamilyListView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.List;

/**
 * 家庭列表
 */
public class FamilyListPresenter extends BasePresenter<FamilyListView> {

    /**
     * 查询当前用户所在的全部家庭
     */
    public void queryFamilies() {
        // The parent id is read from the stored user at call time rather than taken as a
        // parameter. Each call therefore queries for whoever is signed in at that moment.
        String parentId = UserUtils.getInstance().getParentId();
        // The request is registered through addToRxLife on its returned value, instead of passing
        // an RxLife in as the MineRequest methods do.
        addToRxLife(ControlRequest.queryAllFamilysByParentId(parentId, new RequestCallback<List<FamilyInfoBean>>() {
            @Override
            public void onSuccess(int code, List<FamilyInfoBean> result) {
                getBaseView().querySuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().queryFailure(code, message);
            }
        }));
    }
}
