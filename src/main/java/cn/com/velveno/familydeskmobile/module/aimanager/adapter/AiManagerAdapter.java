/*
 * Binds AI app list items to a row layout whose three shadowed buttons are shown or hidden by the
 * item's disabled flag and time-limit flag, and fills in the logo (through ImageLoader), name and
 * description. A caller walks the adapter's data with forEach, gets both the data index and the
 * index offset by header rows, and can stop early by returning true. Taps on the three button
 * containers are registered as child clicks, so the hosting screen handles them through the base
 * adapter's child click listener and can fetch the item with getAiApp.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import java.util.List;

/**
 * AI应用适配器
 */

public class AiManagerAdapter extends BaseQuickAdapter<AiAppBean, BaseViewHolder> {
    /**
     * Kept only to resolve the text colour resource while binding rows.
     */
    private Context mContext;

    public AiManagerAdapter(Context context) {
        super(R.layout.rv_item_app_ai);
        this.mContext = context;
    }

    /**
     * The position is an index into the data list, not an adapter position that counts header
     * rows.
     */
    public AiAppBean getAiApp(int position) {
        return getItem(position);
    }

    /**
     * Visits items in data order. With one header and three items, position runs 0, 1, 2 while
     * realPosition runs 1, 2, 3. Returning true from the callback stops the loop after that item.
     */
    public void forEach(AiManagerForEach forEach) {
        List<AiAppBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            AiAppBean bean = data.get(i);
            if (forEach.forEach(i, i + getHeaderLayoutCount(), bean))
                break;
        }
    }

    /**
     * realPosition is the data index plus the header count, which is the position the RecyclerView
     * uses for that row.
     */
    public interface AiManagerForEach {
        boolean forEach(int position, int realPosition, @NonNull AiAppBean item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AiAppBean item) {
        ShadowLayout topShadowLayout = holder.getView(R.id.sl_top_btn);
        ShadowLayout centerShadowLayout = holder.getView(R.id.sl_center_btn);
        ShadowLayout bottomShadowLayout = holder.getView(R.id.sl_bottom_btn);
        ImageLoader.image((ImageView) holder.getView(R.id.riv_app), item.getLogoUrl());
        holder.setText(R.id.tv_app_name, item.getName());
        holder.setText(R.id.tv_limit_desc, item.getDescribes());
        int status = item.getDisabledFlag();
        int limitStatus = item.getUsableTimeFlag();
        //是否禁用（1：禁用）
        switch (status) {
            // The app is not disabled, so the buttons shown depend on the time-limit flag.
            case 0:
                //是否限时
                switch (limitStatus) {
                    // Flags 0 and 2 share one layout: top and bottom buttons visible, centre
                    // hidden. The centre button's text, colour and background are still set even
                    // though it is hidden.
                    case 0:
                    case 2:
                        topShadowLayout.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_center_btn, "调整限时");
                        holder.setTextColor(R.id.tv_center_btn, ContextCompat.getColor(mContext, R.color.common_text_color));
                        holder.setBackgroundRes(R.id.tv_center_btn, R.drawable.shape_bg_item_app_unable);
                        centerShadowLayout.setVisibility(View.GONE);
                        bottomShadowLayout.setVisibility(View.VISIBLE);
                        break;
                    // Flag 1 shows only the centre button, labelled for adjusting the limit. Any
                    // limitStatus other than 0, 1 or 2 sets no visibility here.
                    case 1:
                        topShadowLayout.setVisibility(View.GONE);
                        holder.setText(R.id.tv_center_btn, "调整限时");
                        holder.setTextColor(R.id.tv_center_btn, ContextCompat.getColor(mContext, R.color.common_text_color));
                        holder.setBackgroundRes(R.id.tv_center_btn, R.drawable.shape_bg_item_app_unable);
                        centerShadowLayout.setVisibility(View.VISIBLE);
                        bottomShadowLayout.setVisibility(View.GONE);
                        break;
                }
                break;
            // A disabled app shows only the centre button, labelled for cancelling the ban,
            // whatever its time-limit flag is.
            case 1:
                topShadowLayout.setVisibility(View.GONE);
                holder.setText(R.id.tv_center_btn, "取消禁用");
                holder.setTextColor(R.id.tv_center_btn, ContextCompat.getColor(mContext, R.color.common_text_color));
                holder.setBackgroundRes(R.id.tv_center_btn, R.drawable.shape_bg_item_app_unable);
                centerShadowLayout.setVisibility(View.VISIBLE);
                bottomShadowLayout.setVisibility(View.GONE);
                break;
        }
        // Registered on every bind, so all three containers report child clicks even when they are
        // hidden by the branches above.
        holder.addOnClickListener(R.id.sl_top_btn,R.id.sl_center_btn,R.id.sl_bottom_btn);
    }
}
