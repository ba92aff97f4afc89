/*
 * Binds each SchoolBean row to one text view holding the school name, starting with no data until
 * the caller supplies a list.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.SchoolBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SchoolAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder> {
    public SchoolAdapter() {
        super(R.layout.rv_item_school, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolBean item) {
        helper.setText(R.id.tv_school_name, item.getName());
    }
}
