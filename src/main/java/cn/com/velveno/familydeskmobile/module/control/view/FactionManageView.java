/*
 * Callbacks for querying the faction list and for setting one faction. Each operation has its own
 * success and failure callback carrying code and message.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.FactionBean;

import java.util.List;

/**
 * FileName: FactionManageView
 * Profile: 派系
 */
public interface FactionManageView extends BaseView {


    void querySuccess(int code, List<FactionBean> list);

    void queryFailure(int code, String msg);

    void setSuccess(int code, FactionBean bean);

    void setFailure(int code, String msg);
}
