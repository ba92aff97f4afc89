/*
 * Callbacks reporting a family info query: the list of FamilyInfoBean on success, or a message on
 * failure, each keyed by request code.
 */
package cn.com.velveno.familydeskmobile.module.mine.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;

import java.util.List;

public interface FamilyListView extends BaseView {

    void querySuccess(int requestCode, List<FamilyInfoBean> infoList);

    void queryFailure(int requestCode, String message);
}
