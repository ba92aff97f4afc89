/*
 * Binds app rows that show an icon, a name and up to four buttons, with the buttons chosen by both
 * the row's app status and an adapter-wide type. When appStatus is 0, only the delete button and
 * the warning are shown. When it is 1, the limit text and the top, center and bottom buttons are
 * set according to mType. Any host learns which button was pressed from the view id, because click
 * listeners are added on all four button ids. forEach walks the data with both list index and
 * adapter position, so callers can update one row and notify it at the right position.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.AppAuthorizedBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppAuthorizedAdapter extends BaseQuickAdapter<AppAuthorizedBean, BaseViewHolder> {
    /**
     * 不限时
     */
    public static final int TYPE_NOT_LIMIT = 0;
    /**
     * 已限制
     */
    public static final int TYPE_LIMITED = 1;
    /**
     * 已停用
     */
    public static final int TYPE_DISABLED = 2;

    /**
     * Applies to every row; setType does not notify the adapter, so rows already shown keep their
     * old look until they are bound again.
     */
    private int mType = TYPE_NOT_LIMIT;

    public AppAuthorizedAdapter() {
        super(R.layout.rv_item_app_authorized);
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public AppAuthorizedBean getAppAuthorizedBean(int position) {
        return getItem(position);
    }

    /**
     * The callback receives the data index and that index plus the header count, which is the
     * position notifyItemChanged expects. Returning true stops the walk, for example at the first
     * match.
     */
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
        // Only statuses 0 and 1 set button visibility here.
        switch (item.getAppStatus()) {
            case 0:
                holder.setVisible(R.id.sl_top_btn, false);
                holder.setVisible(R.id.sl_center_btn, false);
                holder.setVisible(R.id.sl_bottom_btn, false);
                holder.setVisible(R.id.tv_limit_desc, false);
                holder.setVisible(R.id.sl_delete_btn, true);
                holder.setVisible(R.id.tv_warning, true);
                break;
            case 1:
                holder.setVisible(R.id.sl_delete_btn, false);
                holder.setVisible(R.id.tv_warning, false);
                String info;
                // An hour of "0" leaves out the hours, so 0 hours and 30 minutes reads "每日限制使用
                // 30分钟" and 1 hour and 30 minutes reads "每日限制使用 1小时30分钟". The text is only visible
                // for TYPE_LIMITED.
                if ("0".equals(item.getUsableTimeHour())) {
                    info = String.format("每日限制使用 %1$s分钟", item.getUsableTimeMinute());
                } else {
                    info = String.format("每日限制使用 %1$s小时%2$s分钟", item.getUsableTimeHour(), item.getUsableTimeMinute());
                }
                holder.setText(R.id.tv_limit_desc, info);
                holder.setVisible(R.id.tv_limit_desc, mType == TYPE_LIMITED);

                // Every type sets text, color and background for all three buttons, even hidden
                // ones, so a reused holder cannot keep a label from another type. Only
                // TYPE_DISABLED shows the center button, and only it hides the top and bottom
                // ones.
                switch (mType) {
                    case TYPE_NOT_LIMIT:
                        holder.setVisible(R.id.sl_top_btn, true);
                        holder.setText(R.id.tv_top_btn, "限时");
                        holder.setTextColor(R.id.tv_top_btn, ContextCompat.getColor(mContext, R.color.white));
                        holder.setBackgroundRes(R.id.tv_top_btn, R.drawable.shape_bg_item_app_confirm);

                        holder.setVisible(R.id.sl_center_btn, false);
                        holder.setText(R.id.tv_center_btn, "");
                        holder.setTextColor(R.id.tv_center_btn, ContextCompat.getColor(mContext, R.color.common_text_color));
                        holder.setBackgroundRes(R.id.tv_center_btn, R.drawable.shape_bg_item_app_unable);

                        holder.setVisible(R.id.sl_bottom_btn, true);
                        holder.setText(R.id.tv_bottom_btn, "禁用");
                        holder.setTextColor(R.id.tv_bottom_btn, ContextCompat.getColor(mContext, R.color.color_a1a0a0));
                        holder.setBackgroundRes(R.id.tv_bottom_btn, R.drawable.shape_bg_item_app_cancel);
                        break;
                    case TYPE_LIMITED:
                        holder.setVisible(R.id.sl_top_btn, true);
                        holder.setText(R.id.tv_top_btn, "调整限时");
                        holder.setTextColor(R.id.tv_top_btn, ContextCompat.getColor(mContext, R.color.white));
                        holder.setBackgroundRes(R.id.tv_top_btn, R.drawable.shape_bg_item_app_confirm);

                        holder.setVisible(R.id.sl_center_btn, false);
                        holder.setText(R.id.tv_center_btn, "");
                        holder.setTextColor(R.id.tv_center_btn, ContextCompat.getColor(mContext, R.color.common_text_color));
                        holder.setBackgroundRes(R.id.tv_center_btn, R.drawable.shape_bg_item_app_unable);

                        holder.setVisible(R.id.sl_bottom_btn, true);
                        holder.setText(R.id.tv_bottom_btn, "取消限时");
                        holder.setTextColor(R.id.tv_bottom_btn, ContextCompat.getColor(mContext, R.color.common_text_color));
                        holder.setBackgroundRes(R.id.tv_bottom_btn, R.drawable.shape_bg_item_app_unable);
                        break;
                    case TYPE_DISABLED:
                        holder.setVisible(R.id.sl_top_btn, false);
                        holder.setText(R.id.tv_top_btn, "");
                        holder.setTextColor(R.id.tv_top_btn, ContextCompat.getColor(mContext, R.color.white));
                        holder.setBackgroundRes(R.id.tv_top_btn, R.drawable.shape_bg_item_app_confirm);

                        holder.setVisible(R.id.sl_center_btn, true);
                        holder.setText(R.id.tv_center_btn, "取消禁用");
                        holder.setTextColor(R.id.tv_center_btn, ContextCompat.getColor(mContext, R.color.common_text_color));
                        holder.setBackgroundRes(R.id.tv_center_btn, R.drawable.shape_bg_item_app_unable);

                        holder.setVisible(R.id.sl_bottom_btn, false);
                        holder.setText(R.id.tv_bottom_btn, "");
                        holder.setTextColor(R.id.tv_bottom_btn, ContextCompat.getColor(mContext, R.color.common_text_color));
                        holder.setBackgroundRes(R.id.tv_bottom_btn, R.drawable.shape_bg_item_app_unable);
                        break;
                }
                break;
        }

        // Listeners are added on all four buttons whichever are visible, and a hidden button
        // cannot be tapped.
        holder.addOnClickListener(R.id.sl_top_btn, R.id.sl_center_btn, R.id.sl_delete_btn, R.id.sl_bottom_btn);
    }

    public interface AppAuthorizedForEach {
        boolean forEach(int index, int position, AppAuthorizedBean appAuthorizedBean);
    }
}
