/*
 * Fetches protocol versions and protocol links for the splash screen. Each request is sent with
 * the app code from AppConfig and the presenter's RxLife. Successful results are passed to
 * SplashView. Failures are only logged under the same tag, and the view gets no callback.
 */
package cn.com.velveno.familydeskmobile.module.main.presenter;

import android.os.Handler;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.main.view.SplashView;
import cn.com.velveno.familydeskmobile.module.mine.model.MineRequest;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.utils.LogUtils;

import java.util.List;

public class SplashPresenter extends BasePresenter<SplashView> {

    public Handler mHandler;

    public void getProtocolVersions(String typeIds) {
        MineRequest.getProtocolVersions(getRxLife(), typeIds, AppConfig.getAppCode(), new RequestCallback<List<ProtocolLinkBean>>() {
            @Override
            public void onSuccess(int code, List<ProtocolLinkBean> list) {
                getBaseView().queryVersionsSuccess(code, list);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("get_protocol", message);
            }
        });
    }

    public void getUserProtocol() {
        // Type id 10 is the user agreement; getProtocolLink routes its result to
        // getUserProtocolSuccess.
        getProtocolLink(10);
    }

    public void getPrivacy() {
        getProtocolLink(11);
    }

    private void getProtocolLink(int typeId) {
        MineRequest.getProtocolLink(getRxLife(), typeId, AppConfig.getAppCode(), new RequestCallback<ProtocolLinkBean>() {
            @Override
            public void onSuccess(int code, ProtocolLinkBean bean) {
                // The type id captured from the call picks the callback: 10 goes to the user
                // agreement method, and any other value, such as 11, goes to the privacy method.
                if (typeId == 10) {
                    getBaseView().getUserProtocolSuccess(code, bean);
                } else {
                    getBaseView().getPrivacySuccess(code, bean);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("get_protocol", message);
            }
        });
    }
}
