/*
 * Renders a two-level collapsible catalog: level-0 rows are module headers (VideoCatalogBean) and
 * level-1 rows are lessons (CatalogVOBean). The constructor links each level to its own layout.
 * convert switches on the holder's view type and casts the item to the matching bean, so an item's
 * reported type must agree with its class or the cast fails. Tapping a header calls the library's
 * expand or collapse for that position, and the arrow icon is chosen from isExpanded each time the
 * header is bound.
 */
package cn.com.velveno.familydeskmobile.module.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.model.CourseCataBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys that the multi-item base uses to pick a layout; entities in the list must
     * report these same values as their item type.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.rv_item_video_record_class_head);
        addItemType(TYPE_LEVEL_1, R.layout.rv_item_video_record_class_common);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final CourseCataBean.VideoCatalogBean videoCatalog = (CourseCataBean.VideoCatalogBean) item;
                holder.setText(R.id.tv_item_title, videoCatalog.getModuleName())
                        .setImageResource(R.id.arrow_image,videoCatalog.isExpanded() ? R.drawable.icon_up : R.drawable.icon_down);
                // The listener is set again on every bind and reads the position only when
                // clicked, because expanding or collapsing groups above shifts rows and a position
                // captured at bind time would point at the wrong header.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (videoCatalog.isExpanded()) {
                            collapse(pos,true);
                        } else {
                            expand(pos,true);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                CourseCataBean.VideoCatalogBean.CatalogVOBean catalogVOBean = (CourseCataBean.VideoCatalogBean.CatalogVOBean) item;
                // A null lesson leaves the recycled row showing whatever it was last bound with.
                if (catalogVOBean == null){
                    return;
                }
                TextView tvVideoClass = holder.getView(R.id.tv_item_common);
                // A null or empty lesson name is shown as an empty string rather than passed
                // through.
                tvVideoClass.setText(TextUtils.isEmpty(catalogVOBean.getLessonName())?"":catalogVOBean.getLessonName());
                String fileType;
                // With no file type the row gets the video icon and returns before the switch.
                if (TextUtils.isEmpty(catalogVOBean.getFileType())){
                    tvVideoClass.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video,0,0,0);
                    return;
                }
                fileType = catalogVOBean.getFileType();
                // The match is exact and case-sensitive: "audio", "ppt" and "doc" get their own
                // icons, while "video", "flash" and any other value, such as "Audio", fall to the
                // video icon.
                switch (fileType) {
                    case "audio":
                        tvVideoClass.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_mp3,0,0,0);
                        break;
                    case "ppt":
                        tvVideoClass.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ppt,0,0,0);
                        break;
                    case "doc":
                        tvVideoClass.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word,0,0,0);
                        break;
                    case "video":
                        tvVideoClass.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video,0,0,0);
                        break;
                    case "flash":
                        tvVideoClass.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video,0,0,0);
                        break;
                    default:
                        tvVideoClass.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video,0,0,0);
                }
                break;
            default:
                break;
        }
    }
}
