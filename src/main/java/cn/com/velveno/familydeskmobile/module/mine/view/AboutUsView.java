/*
 * Callbacks through which a presenter reports an update check result, with its isTip flag passed
 * back, and a protocol link lookup, each success or failure tagged with its request code.
 */
package cn.com.velveno.familydeskmobile.module.mine.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.main.model.UpdateBean;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;

public interface AboutUsView extends BaseView {

    void updateSuccess(int requestCode, UpdateBean updateBean, boolean isTip);

    void updateFailed(int requestCode, String message, boolean isTip);

    void getProtocolSuccess(int requestCode, ProtocolLinkBean protocolBean, int msgCode);

    void getProtocolFailure(int requestCode, String message);

}
