/*
 * Receives the desk usage statistics, or a failure message without a code.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.DeskStatisticBean;

/**
 * FileName: DeskStatisticView
 * Profile:使用统计
 */
public interface DeskStatisticView extends BaseView {

    void getUseDataSuccess(DeskStatisticBean deskStatisticBean);

    void getUseDataFailure(String msg);
}
