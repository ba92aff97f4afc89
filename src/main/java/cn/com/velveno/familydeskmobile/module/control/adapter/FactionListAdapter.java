/*
 * Lists feature modules, each with an image, a name and a status text on the right. That text
 * comes from the disable flag and the optional end time. Helpers give lookup by position and an
 * early-exit walk whose callback gets both the data index and the header-adjusted adapter
 * position.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.text.TextUtils;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.FactionBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;
import cn.com.velveno.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.util.List;

public class FactionListAdapter extends BaseQuickAdapter<FactionBean, BaseViewHolder> {

    public FactionListAdapter() {
        super(R.layout.rv_item_faction);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactionBean item) {
        helper.setText(R.id.tv_name, item.getModuleName());
        RoundedImageView civ= helper.getView(R.id.civ_faction);
        ImageLoader.image(civ, item.getModuleImage());
        // Flag 0 shows "不限制" (unrestricted) when there is no end time. With an end time it shows a
        // descriptive date followed by a note that the feature will be disabled automatically.
        // Flag 1 shows "禁用" (disabled). Any other value sets no text, so a recycled row keeps its
        // previous text.
        switch (item.getDisableFlag()) {
            case 0:
                if (!TextUtils.isEmpty(item.getEndTime())) {
                    long dataStamp = 0L;
                    // If parsing fails, the stack trace is printed and the stamp stays 0, and that
                    // 0 is still passed to descriptiveData.
                    try {
                        dataStamp = DateUtils.dateToStamp(item.getEndTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    helper.setText(R.id.tv_right, DateUtils.descriptiveData(dataStamp) + "将自动禁用该功能");
                } else {
                    helper.setText(R.id.tv_right, "不限制");
                }
                break;
            case 1:
                helper.setText(R.id.tv_right, "禁用");
                break;
        }
    }

    /**
     * 根据index获取item对象
     */
    public FactionBean getFactionBean(int position) {
        return getItem(position);
    }

    /**
     * 遍历list列表
     */
    public void forEach(FactionForEach forEach) {
        List<FactionBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            FactionBean item = list.get(i);
            if (forEach.forEach(i, getHeaderLayoutCount() + i, item)) {
                break;
            }
        }
    }

    public interface FactionForEach {
        boolean forEach(int index, int position, FactionBean item);
    }
}
