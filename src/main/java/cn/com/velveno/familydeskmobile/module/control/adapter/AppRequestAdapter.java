/*
 * Binds app authorization request rows with an icon, a name, an HTML description and authorize or
 * refuse buttons chosen by the audit status. appStatus 0 shows only the delete button and the
 * warning. appStatus 1 shows the description and the two action buttons. forEach works like the
 * one in AppAuthorizedAdapter and gives both data index and header-adjusted position.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.AppAuthorizedBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppRequestAdapter extends BaseQuickAdapter<AppAuthorizedBean, BaseViewHolder> {

    public AppRequestAdapter() {
        super(R.layout.rv_item_app_author_request);
    }

    public AppAuthorizedBean getAppAuthorizedBean(int position) {
        return getItem(position);
    }

    public void forEach(AppAuthorizedForEach appAuthorizedForEach) {
        List<AppAuthorizedBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            AppAuthorizedBean appAuthorizedBean = data.get(i);
            if (appAuthorizedForEach.forEach(i, i + getHeaderLayoutCount(), appAuthorizedBean)) {
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AppAuthorizedBean item) {
        ImageLoader.image((ImageView) holder.getView(R.id.riv_app), item.getAppLogoUrl());
        holder.setText(R.id.tv_app_name, item.getAppName());
        switch (item.getAppStatus()) {
            case 0:
                holder.setVisible(R.id.sl_top_btn, false);
                holder.setVisible(R.id.sl_bottom_btn, false);
                holder.setVisible(R.id.tv_app_desc, false);
                holder.setVisible(R.id.sl_delete_btn, true);
                holder.setVisible(R.id.tv_warning, true);
                break;
            case 1:
                holder.setVisible(R.id.sl_top_btn, true);
                holder.setVisible(R.id.sl_bottom_btn, true);
                holder.setVisible(R.id.tv_app_desc, true);
                holder.setVisible(R.id.sl_delete_btn, false);
                holder.setVisible(R.id.tv_warning, false);
                // An empty or null description becomes an empty string; anything else is parsed as
                // HTML before it is shown.
                holder.setText(R.id.tv_app_desc, TextUtils.isEmpty(item.getDescribes()) ? "" : Html.fromHtml(item.getDescribes()));
                // Audit status 1 offers authorize and refuse. Status 2 shows an already-authorized
                // label with background resource 0, which removes the background, and offers
                // cancel authorization. Other values leave the button texts unchanged.
                switch (item.getAuditStatus()) {
                    case 1:
                        holder.setText(R.id.tv_top_btn, "授权");
                        holder.setTextColor(R.id.tv_top_btn, Color.WHITE);
                        holder.setBackgroundRes(R.id.tv_top_btn, R.drawable.shape_bg_item_app_confirm);

                        holder.setText(R.id.tv_bottom_btn, "拒绝");
                        holder.setTextColor(R.id.tv_bottom_btn, ContextCompat.getColor(mContext, R.color.color_a1a0a0));
                        holder.setBackgroundRes(R.id.tv_bottom_btn, R.drawable.shape_bg_item_app_cancel);
                        break;
                    case 2:
                        holder.setText(R.id.tv_top_btn, "已授权");
                        holder.setTextColor(R.id.tv_top_btn, ContextCompat.getColor(mContext, R.color.common_text_color));
                        holder.setBackgroundRes(R.id.tv_top_btn, 0);

                        holder.setText(R.id.tv_bottom_btn, "取消授权");
                        holder.setTextColor(R.id.tv_bottom_btn, ContextCompat.getColor(mContext, R.color.color_a1a0a0));
                        holder.setBackgroundRes(R.id.tv_bottom_btn, R.drawable.shape_bg_item_app_cancel);
                        break;
                }
                break;
        }
        // The host tells the three buttons apart by view id.
        holder.addOnClickListener(R.id.sl_top_btn, R.id.sl_delete_btn, R.id.sl_bottom_btn);
    }

    public interface AppAuthorizedForEach {
        boolean forEach(int index, int position, AppAuthorizedBean appAuthorizedBean);
    }
}
