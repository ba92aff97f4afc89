/*
 * Declares the callbacks for an AI app's limits screen: it receives the loaded usable-time list or
 * a failure message, and the app after a disable request.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppBean;
import cn.com.velveno.familydeskmobile.module.aimanager.model.UsableTimeBean;

import java.util.List;

public interface AiAppLimitsView extends BaseView {
    void getLimitsSuccess(int code, List<UsableTimeBean> list);

    void getLimitsFailure(int code, String msg);

    void disableSuccess(int code, AiAppBean bean);
}
