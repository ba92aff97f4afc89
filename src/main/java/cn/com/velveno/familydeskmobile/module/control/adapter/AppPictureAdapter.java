/*
 * Shows one app picture per row by loading each item's picture URL into the row's image view.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.AppDetailBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AppPictureAdapter extends BaseQuickAdapter<AppDetailBean.PicturesBean, BaseViewHolder> {

    public AppPictureAdapter() {
        super(R.layout.rv_item_app_capture);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppDetailBean.PicturesBean item) {
        ImageLoader.image(holder.getView(R.id.riv_picture), item.getPictureUrl());
    }
}
