/*
 * Binds each FamilyInfoBean to a row showing its name and a role label.
 */
package cn.com.velveno.familydeskmobile.module.mine.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 家庭列表：家庭名称和当前用户在该家庭的身份
 */
public class FamilyListAdapter extends BaseQuickAdapter<FamilyInfoBean, BaseViewHolder> {

    public FamilyListAdapter() {
        // Uses one row layout for all items and starts with no data.
        super(R.layout.rv_item_family_list);
    }

    public FamilyInfoBean getFamilyBean(int position) {
        return getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyInfoBean item) {
        helper.setText(R.id.tv_family_name, item.getName());
        // CommonUtils.isSuperManager decides the label: true picks family_role_super and false
        // picks family_role_general, both read from string resources through mContext.
        helper.setText(R.id.tv_family_role, mContext.getString(CommonUtils.isSuperManager(item) ? R.string.family_role_super : R.string.family_role_general));
    }
}
