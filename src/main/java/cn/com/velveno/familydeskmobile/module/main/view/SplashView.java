/*
 * Callbacks from SplashPresenter for protocol versions and links, plus the three navigation
 * targets the splash screen can move to.
 */
package cn.com.velveno.familydeskmobile.module.main.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;

import java.util.List;

public interface SplashView extends BaseView {

    void queryVersionsSuccess(int code, List<ProtocolLinkBean> data);

    void toBannerPage();

    void toLoginPage();

    void toMainPage();

    void getUserProtocolSuccess(int code, ProtocolLinkBean data);

    void getPrivacySuccess(int code, ProtocolLinkBean data);
}
