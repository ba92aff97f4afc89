/*
 * Renders selectable family types as labels whose background follows only each FamilyBean's check
 * flag, so a change in selection shows once the row is bound again.
 */
package cn.com.velveno.familydeskmobile.module.home.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.home.model.FamilyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JoinFamilyAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {

    public JoinFamilyAdapter(List<FamilyBean> data) {
        super(R.layout.rv_item_select_family_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBean entity) {
        helper.setText(R.id.tv_type, entity.getName());
        // Both branches set a background so a recycled label never keeps the selected look.
        if (entity.isCheck()){
            helper.setBackgroundRes(R.id.tv_type,R.drawable.icon_item_bg_selected);
        }else {
            helper.setBackgroundRes(R.id.tv_type,R.drawable.shape_bg_rv_item_radius_white_5);
        }
    }
}
