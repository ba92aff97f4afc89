/*
 * Binds parent rows in the mixed family list. Each row gets an avatar chosen by photo and sex, a
 * display name, and a role line. It also gets a marker icon whose visibility depends on the
 * signed-in user.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.widget.ImageView;

import cn.com.velveno.core.base.BaseEntity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * 家长数据组装
 */
public class ParentItemProvider extends BaseItemProvider<BaseEntity, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, BaseEntity data, int position) {
        // The cast holds only if every entity with typePersen 2 is a ParentBean; otherwise it
        // throws ClassCastException.
        ParentBean bean = (ParentBean) data;
        ImageLoader.userParentIcon((ImageView) helper.getView(R.id.civ_child), bean.getHeadPhotoUrl(), bean.getSex());
        // A null nickname falls back to the mobile number; an empty nickname is shown as it is.
        helper.setText(R.id.tv_name, bean.getNickName() == null ? bean.getMobile() : bean.getNickName());
        helper.setText(R.id.tv_right, String.format(mContext.getString(R.string.text_parent_right), bean.getParentTypeName() == null ? "" : bean.getParentTypeName(), bean.isManager() ? "超级管理成员" : "普通管理成员"));
        //当前用户身份标识
        if (UserUtils.getInstance().getParentId().equals(bean.getId())) {
            // On the signed-in parent's own row the marker is always shown. Other rows show it
            // only when the signed-in user's manager tag is true.
            helper.setVisible(R.id.iv_right, true);
        } else {
            //管理身份标识
            helper.setVisible(R.id.iv_right, UserUtils.getInstance().getManagerTag());
        }
    }

    @Override
    public int viewType() {
        return MultipleFamilyItemAdapter.TYPE_PARENT;
    }

    @Override
    public int layout() {
        return R.layout.rv_item_child;
    }
}
