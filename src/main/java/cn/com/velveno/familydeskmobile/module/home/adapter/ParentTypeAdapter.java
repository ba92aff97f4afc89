/*
 * Renders ParentTypeBean choices as labels on the same item layout as the family-type list, styled
 * by each item's check flag through both background and text colour. It also offers lookup by data
 * index and a stoppable forEach that also reports adapter positions.
 */
package cn.com.velveno.familydeskmobile.module.home.adapter;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.ParentTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ParentTypeAdapter extends BaseQuickAdapter<ParentTypeBean, BaseViewHolder> {


    public ParentTypeAdapter(List<ParentTypeBean> data) {
        super(R.layout.rv_item_select_family_type, data);
    }

    /**
     * The position is a data index, so header views are not counted.
     */
    public ParentTypeBean getParentTypeBean(int position) {
        return getItem(position);
    }

    public interface ParentTypeForEach {
        boolean forEach(int position, int finalPos, ParentTypeBean item);
    }

    public void forEach(ParentTypeForEach action) {
        List<ParentTypeBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            ParentTypeBean item = list.get(i);
            // finalPos adds the header count, e.g. index 0 with two headers is adapter position 2;
            // an action returning true ends the loop.
            int finalPos = getHeaderLayoutCount() + i;

            if (action.forEach(i, finalPos, item))
                return;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentTypeBean entity) {
        helper.setText(R.id.tv_type,entity.getName());
        if (entity.isCheck()){
            helper.setBackgroundRes(R.id.tv_type,R.drawable.icon_item_bg_selected);
            // mContext is the adapter's context, used to resolve the colour resource.
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext,R.color.common_text_color));
        }else {
            helper.setBackgroundRes(R.id.tv_type,R.drawable.shape_bg_rv_item_radius_white_5);
            helper.setTextColor(R.id.tv_type,ContextCompat.getColor(mContext,R.color.text_btn_555555));
        }
    }
}
