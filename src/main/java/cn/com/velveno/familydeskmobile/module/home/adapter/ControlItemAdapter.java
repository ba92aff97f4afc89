/*
 * Shows control entries as icon-topped labels, with a count badge on one named entry only. forEach
 * walks the data and gives the action both the data index and the adapter position.
 */
package cn.com.velveno.familydeskmobile.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.home.model.ControlItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ControlItemAdapter extends BaseQuickAdapter<ControlItemBean, BaseViewHolder> {

    public ControlItemAdapter(List<ControlItemBean> data) {
        super(R.layout.rv_item_control_item, data);
    }

    /**
     * Callback for forEach; returning true stops the walk after the current item.
     */
    public interface ItemForEach {
        boolean forEach(int position, int finalPos, ControlItemBean item);
    }

    public void forEach(ItemForEach action) {
        List<ControlItemBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            ControlItemBean item = list.get(i);
            // Adapter positions count header views first, e.g. with one header the item at index 2
            // sits at position 3.
            int finalPos = getHeaderLayoutCount() + i;

            if (action.forEach(i, finalPos, item))
                return;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlItemBean entity) {
        TextView tv_desc = helper.getView(R.id.tv_item_desc);
        helper.setText(R.id.tv_item_desc, entity.getName());
        // The entry's icon resource is drawn above the label text; the zeros leave the other three
        // sides without a drawable.
        tv_desc.setCompoundDrawablesWithIntrinsicBounds(0, entity.getIcon(), 0, 0);
        TextView userInfo = helper.getView(R.id.tv_main_badge);
        // The badge shows only for the entry whose name equals this literal and whose count is
        // positive. The else branch hides and empties it so a recycled row never shows a stale
        // count.
        if ("应用管理".equals(entity.getName()) && entity.getCount() > 0) {
            userInfo.setVisibility(View.VISIBLE);
            userInfo.setText(entity.getCount() + "");
        } else {
            userInfo.setVisibility(View.GONE);
            userInfo.setText("");
        }
    }
}
