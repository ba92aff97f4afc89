/*
 * Lists parent members for selection. Each row has an avatar, a name, a role line and a check
 * image that reflects the item's selected flag. Lookup and early-exit walk helpers let callers
 * read or change selections by position.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.widget.ImageView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectMemberAdapter extends BaseQuickAdapter<ParentBean, BaseViewHolder> {

    public SelectMemberAdapter() {
        super(R.layout.rv_item_select_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentBean item) {
        ImageView iv = helper.getView(R.id.riv_member);
        ImageLoader.userParentIcon(iv, item.getHeadPhotoUrl(), item.getSex());
        // A null nickname falls back to the mobile number.
        helper.setText(R.id.tv_member_name, item.getNickName() == null ? item.getMobile() : item.getNickName());
        // Uses the same format resource as the parent rows in the family list, but the second
        // argument is the mobile number instead of the manager label. A null parent type name
        // becomes an empty string.
        helper.setText(R.id.tv_member_phone, String.format(mContext.getString(R.string.text_parent_right), item.getParentTypeName() == null ? "" : item.getParentTypeName(), item.getMobile()));
        ImageView checkBox = helper.getView(R.id.check_box);
        // Selection is only drawn here; to change it, update isSelected and rebind the row.
        if (item.isSelected()) {
            checkBox.setImageResource(R.drawable.ic_checked);
        } else {
            checkBox.setImageResource(R.drawable.ic_uncheck);
        }
    }

    /**
     * 根据index获取item对象
     */
    public ParentBean getParentBean(int position) {
        return getItem(position);
    }

    /**
     * 遍历list列表
     */
    public void forEach(ParentForEach forEach) {
        List<ParentBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            ParentBean item = list.get(i);
            if (forEach.forEach(i, getHeaderLayoutCount() + i, item)) {
                break;
            }
        }
    }

    public interface ParentForEach {
        boolean forEach(int index, int position, ParentBean item);
    }
}
