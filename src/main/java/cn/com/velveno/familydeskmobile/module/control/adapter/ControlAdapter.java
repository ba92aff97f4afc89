/*
 * Renders each ItemBean as a cell with a background, a name, an icon and an optional count badge.
 * It also lets callers scan the items in order and stop early.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.view.View;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.ItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ControlAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

    public ControlAdapter(List<ItemBean> datas) {
        super(R.layout.rv_item_control_main, datas);
    }

    /**
     * The callback gets the data index, the adapter position (index plus header count) and the
     * item; returning true stops the scan.
     */
    public interface RequestForEach {
        boolean forEach(int position, int layout, ItemBean itemBean);
    }

    public void forEach(RequestForEach requestForEach) {
        List<ItemBean> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            ItemBean bean = datas.get(i);
            // With one header, item 0 is reported at layout position 1, so callers can address the
            // row as the adapter counts it.
            if (requestForEach.forEach(i, i + getHeaderLayoutCount(), bean)) {
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBean item) {
        helper.setBackgroundRes(R.id.ll_control_item, item.getIconBg());
        helper.setText(R.id.tv_item_name, item.getName());
        helper.setImageResource(R.id.iv_item_icon, item.getIcon());
        TextView tvBadge = helper.getView(R.id.tv_badge);
        // Only the item named "应用管理" with a positive count shows a badge. Every other cell hides
        // and empties it, so a reused view never keeps an old number.
        if ("应用管理".equals(item.getName()) && item.getCount() > 0) {
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setText(item.getCount() + "");
        } else {
            tvBadge.setVisibility(View.GONE);
            tvBadge.setText("");
        }
    }
}
