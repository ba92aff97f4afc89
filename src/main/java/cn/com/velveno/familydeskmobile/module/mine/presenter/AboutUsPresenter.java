/*
 * Fetches one agreement link for the about screen, sending the app code from AppConfig, and
 * reports the result or error to AboutUsView.
 */
package cn.com.velveno.familydeskmobile.module.mine.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.mine.model.MineRequest;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.module.mine.view.AboutUsView;

/**
 * 关于我们：协议链接
 */
public class AboutUsPresenter extends BasePresenter<AboutUsView> {

    /**
     * The requested type is passed back with the result, so the view can tell which link arrived
     * when several requests overlap. The isAttach() checks drop answers that come after the view
     * has detached.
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
}
