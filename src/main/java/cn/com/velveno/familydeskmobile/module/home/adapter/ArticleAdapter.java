/*
 * Binds each ArticleBean to one article row: its title, a date cut from the creation timestamp,
 * and its photo loaded into the row's image view.
 */
package cn.com.velveno.familydeskmobile.module.home.adapter;

import android.widget.ImageView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.home.model.ArticleBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.rv_item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        ImageView article = helper.getView(R.id.iv_article_image);
        helper.setText(R.id.tv_title,item.getTitle());
        // Only the first ten characters of the creation date are shown; a null value or one
        // shorter than ten characters throws here.
        helper.setText(R.id.tv_public_date,item.getCreateDate().substring(0,10));
        ImageLoader.image(article,item.getPhotoUrl());
    }

    /**
     * Item ids are the positions, so an item's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
