/*
 * Binds live lesson entries into rows that show the lesson name and a single schedule line built
 * from its date, weekday and start and end times.
 */
package cn.com.velveno.familydeskmobile.module.order.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.model.CourseCataBean;
import cn.com.velveno.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;

public class VideoLiveAdapter extends BaseQuickAdapter<CourseCataBean.LiveCatalogBean, BaseViewHolder> {

    public VideoLiveAdapter() {
        super(R.layout.rv_item_video_live_class);
    }
    @Override
    protected void convert(BaseViewHolder helper, CourseCataBean.LiveCatalogBean item) {
        helper.setText(R.id.tv_item_title,item.getLessonName());
        // The lesson date is turned into a four-digit-year, two-digit month and day string before
        // it is combined with the other fields.
        String date = DateUtils.formatDate(item.getLessonDate(), "yyyy-MM-dd");
        // date, weekday, start-end time
        String dateAndTime = String.format(Locale.getDefault(), "%1$s %2$s %3$s-%4$s", date, item.getWeekType(), item.getLessonTimeStart(),
                item.getLessonTimeEnd());
        // The combined text puts single spaces between date, weekday and time range, and joins
        // start and end with a hyphen.
        helper.setText(R.id.tv_item_date,dateAndTime);

    }
}
