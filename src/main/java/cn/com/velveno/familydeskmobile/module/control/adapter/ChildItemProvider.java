/*
 * Draws child rows of view type 100 inside a multi-type adapter, showing avatar, nickname, a
 * member label and an arrow that depends on a user flag.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import cn.com.velveno.core.base.BaseEntity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ChildItemProvider extends BaseItemProvider<BaseEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.rv_item_child;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseEntity data, int position) {
        // The cast only works if every entity the adapter gives view type 100 is a ChildInfoBean;
        // any other type throws ClassCastException.
        final ChildInfoBean item = (ChildInfoBean) data;
        ImageLoader.userChildIcon(holder.getView(R.id.civ_child), item.getHeadPhotoUrl(), item.getSex());
        holder.setText(R.id.tv_name, item.getNickName());
        // typePersen 1 shows "学生", and any other value shows "家庭成员".
        holder.setText(R.id.tv_right, item.typePersen == 1 ? "学生" : "家庭成员");
        // The arrow shows only while UserUtils reports the manager tag as true.
        holder.setVisible(R.id.iv_right, UserUtils.getInstance().getManagerTag());
    }
}
