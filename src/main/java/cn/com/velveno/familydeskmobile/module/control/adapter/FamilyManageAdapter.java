/*
 * Binds ChildItemBean rows to a name and a right-hand text, backed by the list given to the
 * constructor.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.ChildItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FamilyManageAdapter extends BaseQuickAdapter<ChildItemBean, BaseViewHolder> {
    public FamilyManageAdapter(List<ChildItemBean> data) {
        super(R.layout.rv_item_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildItemBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_right, item.getRight());
    }
}
