package cn.com.velveno.familydeskmobile.module.home.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.main.model.UpdateBean;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;

import java.util.List;

/**
 * Callbacks for the home screen covering an update check, a type query, privacy and user-protocol
 * lookups, a protocol query keyed by type and a list of protocol versions. queryTypeFault is the
 * only failure callback declared here.
 */
public interface HomeView extends BaseView {
    void updateSuccess(int code, UpdateBean updateBean);

    void queryTypeFault();

    void queryTypeSuccess();

    void getPrivacySuccess(int code, ProtocolLinkBean bean);

    void getUserProtocolSuccess(int code, ProtocolLinkBean bean);

    /**
     * Unlike the other callbacks here, the result code comes last, after the protocol type and
     * bean.
     */
    void queryProtocolSuccess(int type, ProtocolLinkBean bean, int code);

    void queryVersionsSuccess(int code, List<ProtocolLinkBean> protocolLinkBeans);
}
