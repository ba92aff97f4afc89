/*
 * Backs the settings screen with two server calls. One fetches an agreement link using the app
 * code from AppConfig, and the other signs the user out. Each reports to SettingView only while
 * the view is attached.
 */
package cn.com.velveno.familydeskmobile.module.mine.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.mine.model.MineRequest;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.module.mine.view.SettingView;

/**
 * 设置：协议链接、退出登录
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    /**
     * The requested type is handed back with the result, so the view can match a link to the
     * request that asked for it when several overlap.
     */
    public void getProtocolLink(int type) {
        MineRequest.getProtocolLink(getRxLife(), type, AppConfig.getAppCode(), new RequestCallback<ProtocolLinkBean>() {
            @Override
            public void onSuccess(int code, ProtocolLinkBean bean) {
                if (isAttach()) getBaseView().getProtocolSuccess(code, bean, type);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().getProtocolFailure(code, msg);
            }
        });
    }

    /**
     * Logout sends only the app code and shows a dialog from onStart until onFinish. No local
     * session data is cleared here; only the view callbacks follow.
     */
    public void logout() {
        MineRequest.logout(getRxLife(), AppConfig.getAppCode(), new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在退出");
            }

            @Override
            public void onSuccess(int code, Object data) {
                // This runs only after the server accepts the logout. On failure, logoutFailed
                // gets the code and message instead.
                if (isAttach()) getBaseView().logoutSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().logoutFailed(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }
}
