/*
 * Binds message rows and hides or shows a check mark on each row, depending on the adapter-wide
 * edit mode.
 */
package cn.com.velveno.familydeskmobile.module.message.adapter;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.message.model.MessageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 消息列表：编辑模式下每行显示选中标记
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private static final int MODE_EDIT = 1;
    /**
     * 0 is the normal mode; only the value 1 shows the check marks.
     */
    private int mEditMode = 0;

    public MessageAdapter() {
        super(R.layout.rv_item_message, null);
    }

    public MessageBean getMessageBean(int position) {
        return getItem(position);
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
        // All rows are rebound, so every check mark appears or disappears together.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_msg_title, item.getTitle());
        helper.setGone(R.id.iv_check, mEditMode == MODE_EDIT);
        // The icon is set even when the mark is hidden, so it is already correct when edit mode
        // turns on.
        helper.setImageResource(R.id.iv_check, item.isSelected() ? R.drawable.icon_all_selected : R.drawable.icon_cancel_all);
        helper.addOnClickListener(R.id.tv_msg_link);
    }
}
