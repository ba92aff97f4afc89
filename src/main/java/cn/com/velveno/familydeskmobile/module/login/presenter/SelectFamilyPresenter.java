/*
 * Backs the page that binds a desk to a family. It lists the families the current parent manages,
 * binds a device to the chosen one, and can then reload the account. reloadLogin replaces the
 * stored LoginBean in UserUtils while keeping the old token, and posts a home-page refresh event
 * so other screens pick up the new profile.
 */
package cn.com.velveno.familydeskmobile.module.login.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.event.RefreshHomePageEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.home.model.BindDeviceBean;
import cn.com.velveno.familydeskmobile.module.home.model.HomePageRequest;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;
import cn.com.velveno.familydeskmobile.module.login.model.TokenBean;
import cn.com.velveno.familydeskmobile.module.login.view.SelectFamilyView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.List;

/**
 * 选择家庭：只列出当前用户管理的家庭，课桌绑定到选中的家庭
 */
public class SelectFamilyPresenter extends BasePresenter<SelectFamilyView> {

    public void queryFamilies() {
        // The parent id is read from the UserUtils singleton at the moment the call is made.
        addToRxLife(ControlRequest.queryManagedFamilysByParentId(UserUtils.getInstance().getParentId(), new RequestCallback<List<FamilyInfoBean>>() {
            @Override
            public void onSuccess(int code, List<FamilyInfoBean> list) {
                // Each callback in this class checks isAttach() first, because the page may be
                // gone by the time the response arrives.
                if (isAttach()) getBaseView().querySuccess(code, list);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().queryFailure(code, msg);
            }
        }));
    }

    public void bindDevice(BindDeviceBean bean) {
        // RequestHelper serializes the bean into the request body; the response carries the family
        // the device was bound to.
        addToRxLife(HomePageRequest.deviceBind(RequestHelper.object2RequestBody(bean), new RequestCallback<FamilyInfoBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在绑定");
            }

            @Override
            public void onSuccess(int code, FamilyInfoBean family) {
                if (isAttach()) getBaseView().bindDeviceSuccess(code, family);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().bindFailure(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 绑定后重新加载账号信息；保留原来的 token，只更新资料
     */
    public void reloadLogin() {
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        // With no stored login there is nothing to reload, so no request is sent and neither view
        // callback is called.
        if (loginBean == null) return;
        // The token is captured before the request so that the session in use is the one kept
        // after the reload.
        TokenBean old = loginBean.getToken();
        addToRxLife(LoginRequest.reloadLoginAccount(loginBean.getMobilePhone(), AppConfig.getAppCode(), new RequestCallback<LoginBean>() {
            @Override
            public void onSuccess(int code, LoginBean bean) {
                if (bean != null) {
                    // The old token is copied onto the new bean before UserUtils stores it, so the
                    // session is not replaced by whatever token the reload returned.
                    bean.setToken(old);
                    UserUtils.getInstance().update(bean);
                    // Posted only when a bean arrived and was stored, so the home page refreshes
                    // against the new profile.
                    RefreshHomePageEvent.postRefresh();
                }
                // A null body still counts as a finished call: the view gets reloadOk with false
                // rather than reloadFailure.
                if (isAttach()) getBaseView().reloadOk(code, bean != null);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().reloadFailure(code, msg);
            }
        }));
    }
}
