/*
 * Callbacks for a cache size already formatted as a string, a protocol link lookup and logout,
 * with success and failure reported separately for the last two.
 */
package cn.com.velveno.familydeskmobile.module.mine.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;

public interface SettingView extends BaseView {

    void getCacheSizeSuccess(String size);

    void getProtocolSuccess(int requestCode, ProtocolLinkBean protocolBean, int msgCode);

    void getProtocolFailure(int requestCode, String message);

    void logoutSuccess(int requestCode, Object object);

    void logoutFailed(int requestCode, String message);

}
