/*
 * Shows screen captures as rows with a blurred image, a time, the student and device names, and a
 * check box. The mode is shared by the whole adapter: setEditMode stores it and redraws every row.
 * In edit mode each row then draws its check box from its own selected flag.
 */
package cn.com.velveno.familydeskmobile.module.control.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.ScreenCaptureBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScreenCaptureAdapter extends BaseQuickAdapter<ScreenCaptureBean, BaseViewHolder> {
    /**
     * Mode 0 is the browse state; any other int passed to setEditMode counts as edit mode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    //编辑
    int mEditMode = MYLIVE_MODE_CHECK;

    public ScreenCaptureAdapter() {
        super(R.layout.rv_item_screen_capture);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenCaptureBean item) {
        ImageView iv = helper.getView(R.id.iv_capture);
        ImageView checkBox = helper.getView(R.id.check_box);
        ImageLoader.userBlur(iv, item.getScreenFileUrl());
        helper.setText(R.id.tv_capture_time, item.getCreateDate());
        helper.setText(R.id.tv_child_name, item.getStudentName());
        helper.setText(R.id.tv_desk_name, item.getDeviceName());
        // In browse mode the check box is hidden and its image is left as it was. In edit mode it
        // shows the checked or unchecked drawable, chosen by isSelected.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            if (item.isSelected()) {
                checkBox.setImageResource(R.drawable.ic_checked);
            } else {
                checkBox.setImageResource(R.drawable.ic_uncheck);
            }
        }
    }

    /**
     * 根据index获取item对象
     */
    public ScreenCaptureBean getScreenCaptureBean(int position) {
        return getItem(position);
    }

    /**
     * 遍历list列表
     */
    public void forEach(ScreenCaptureForEach forEach) {
        List<ScreenCaptureBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            ScreenCaptureBean item = list.get(i);
            if (forEach.forEach(i, getHeaderLayoutCount() + i, item)) {
                break;
            }
        }
    }

    /**
     * 更新编辑模式
     */
    public void setEditMode(int mEditMode) {
        this.mEditMode = mEditMode;
        // A full refresh is needed because the mode changes every row's check box visibility, not
        // just one item.
        notifyDataSetChanged();
    }

    public interface ScreenCaptureForEach {
        boolean forEach(int index, int position, ScreenCaptureBean item);
    }
}
