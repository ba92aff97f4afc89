/*
 * Shows a list of FamilyInfoBean rows, each with the family name and a check icon picked from the
 * bean's selected flag. Callers can read an item by position or walk all items with an early exit.
 */
package cn.com.velveno.familydeskmobile.module.login.adapter;

import android.widget.ImageView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectFamilyAdapter extends BaseQuickAdapter<FamilyInfoBean, BaseViewHolder> {

    public SelectFamilyAdapter() {
        super(R.layout.rv_item_select_family);
    }

    public FamilyInfoBean getFamilyBean(int position) {
        return getItem(position);
    }

    /**
     * Walks the data in order and gives each callback the data index and the adapter position,
     * which is shifted by the header count. With one header, item 0 is reported at position 1.
     */
    public void forEach(FamilyForEach familyForEach) {
        List<FamilyInfoBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            FamilyInfoBean item = data.get(i);
            // The walk stops as soon as the callback returns true.
            boolean interrupt = familyForEach.forEach(i, i + getHeaderLayoutCount(), item);
            if (interrupt) {
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyInfoBean item) {
        // Both branches set the icon, so a recycled row never keeps the previous item's checked
        // state.
        ImageView checkView = helper.getView(R.id.check_box);
        helper.setText(R.id.tv_family_name, item.getName());
        if (item.isSelected()) {
            checkView.setImageResource(R.drawable.ic_checked);
        } else {
            checkView.setImageResource(R.drawable.ic_uncheck);
        }
    }

    /**
     * Return true to stop the walk, false to go on to the next item.
     */
    public interface FamilyForEach {
        boolean forEach(int index, int position, FamilyInfoBean familyInfo);
    }
}
