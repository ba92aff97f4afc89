/*
 * Declares the callbacks for the AI app list: it receives one page of AI apps, or a code and
 * message on failure.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.view;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppBean;

/**
 * AI管家-应用管理-view
 */
public interface AiManagerView extends BaseView {

    void getAppListSuccess(int code, BasePageBean<AiAppBean> list);

    void getAppListFailure(int code, String msg);
}
