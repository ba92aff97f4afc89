/*
 * Shows a paged message list with pull-to-refresh and load-more, opens message links in
 * WebActivity, and lets the user select and delete messages in an edit mode. Requests go through
 * MessagePresenter and return through the MessageView callbacks. queryMessageSuccess and
 * queryMessageFailure drive the list and its loading, empty and error states. changeStateSuccess
 * either posts a read event or removes the deleted rows. index counts the selected beans, and each
 * path that changes a selection updates index together with the delete label, its icon and the
 * select-all button.
 */
package cn.com.velveno.familydeskmobile.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.RefreshMessageEvent;
import cn.com.velveno.familydeskmobile.module.main.activity.WebActivity;
import cn.com.velveno.familydeskmobile.module.message.adapter.MessageAdapter;
import cn.com.velveno.familydeskmobile.module.message.model.MessageBean;
import cn.com.velveno.familydeskmobile.module.message.presenter.MessagePresenter;
import cn.com.velveno.familydeskmobile.module.message.view.MessageView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.widget.loadmore.CunwLoadMoreView;

import com.kennyc.view.MultiStateView;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import per.goweii.actionbarex.ActionBarEx;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView {

    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.iv_action_back)
    ImageView ivActionBack;
    @BindView(R.id.tv_action_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_action_delete)
    TextView tvActionDelete;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.ll_btn_select)
    LinearLayout llBtnSelect;
    @BindView(R.id.iv_delete_icon)
    ImageView ivDeleteIcon;
    @BindView(R.id.tv_delete_num)
    TextView tvDeleteNum;
    @BindView(R.id.ll_btn_del)
    LinearLayout llBtnDel;
    @BindView(R.id.sl_bottom_bar)
    ShadowLayout slBottomBar;
    /**
     * Next page number to fetch: reset to PAGE_START before a reload, and set to the returned page
     * number plus one after each success.
     */
    private int curPage = PAGE_START;
    private static final int PAGE_START = 1;
    private SmartRefreshUtils mSmartRefreshUtils;
    private MessageAdapter mAdapter;
    /**
     * Mode values handed to the adapter through setEditMode; in MYLIVE_MODE_EDIT the bottom delete
     * bar is also shown.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    private int mEditMode = MYLIVE_MODE_CHECK;
    //是否全选
    private boolean isSelectAll = false;
    /**
     * Tracks mEditMode == MYLIVE_MODE_EDIT; row taps toggle selection only while it is true.
     */
    private boolean editorStatus = false;
    //已选个数
    private int index = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    private void getNotice(int current) {
        // Each query sends the fixed first argument "1,6" with the page number; the result arrives
        // in queryMessageSuccess or queryMessageFailure.
        presenter.queryNotice("1,6", current);
    }

    @Override
    protected void initView() {
        tvActionTitle.setText("消息");
        tvActionDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete, 0, 0, 0);
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            // In edit mode a pull only ends the refresh animation, leaving the list and its
            // selections as they are. Otherwise the selection count and page are reset and page 1
            // is requested.
            if (mEditMode != MYLIVE_MODE_EDIT) {
                index = 0;
                curPage = PAGE_START;
                getNotice(curPage);
            } else {
                mSmartRefreshUtils.success();
            }
        });
        //设置管理器
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        //分割线
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        //adapter
        mAdapter = new MessageAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the link view inside a row reacts; a position without a bean is ignored.
            if (R.id.tv_msg_link == view.getId()) {
                MessageBean messageBean = mAdapter.getMessageBean(position);
                if (null == messageBean) {
                    return;
                }
                WebActivity.start(getContext(), messageBean.getTitle(), messageBean.getLink());
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageBean messageBean = mAdapter.getMessageBean(position);
            if (null == messageBean) {
                return;
            }
            // Outside edit mode a row tap does nothing. Selecting adds one to index and switches
            // the bar to select-all once every row is chosen: with 3 rows, the third pick makes
            // index 3, which equals the size. Deselecting subtracts one and always clears
            // select-all. The delete label goes back to its grey empty look when index reaches 0.
            if (editorStatus) {
                if (!messageBean.isSelected()) {
                    index += 1;
                    messageBean.setSelected(true);
                    if (index == adapter.getData().size()) {
                        isSelectAll = true;
                        ivSelectAll.setImageResource(R.drawable.icon_all_selected);
                        tvSelectAll.setText("取消全选");
                    }
                    tvDeleteNum.setText(String.format(Locale.getDefault(), "删除 (%1$d)", index));
                    tvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.color_fd943a));
                    ivDeleteIcon.setImageResource(R.drawable.icon_delete);
                } else {
                    messageBean.setSelected(false);
                    index -= 1;
                    isSelectAll = false;
                    ivSelectAll.setImageResource(R.drawable.icon_cancel_all);
                    tvSelectAll.setText("全选");
                    if (index > 0) {
                        tvDeleteNum.setText(String.format(Locale.getDefault(), "删除 (%1$d)", index));
                        tvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.color_fd943a));
                        ivDeleteIcon.setImageResource(R.drawable.icon_delete);
                    } else {
                        tvDeleteNum.setText("删除");
                        tvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.color_ffddbf));
                        ivDeleteIcon.setImageResource(R.drawable.icon_delete_null);
                    }
                }
                // Redraws every row so the adapter shows the changed selection mark.
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setLoadMoreView(new CunwLoadMoreView());
        // Load-more stays off until a first page arrives; queryMessageSuccess turns it on.
        mAdapter.setEnableLoadMore(false);
        // Uses curPage, which the last success has already moved on to the following page.
        mAdapter.setOnLoadMoreListener(() -> getNotice(curPage), rv);

        rv.setAdapter(mAdapter);

        // Tapping the empty or error view shows loading and requests page 1 again.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            curPage = PAGE_START;
            getNotice(curPage);
        });
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        getNotice(curPage);
        // Also sends an empty id string with status 1; when it succeeds, changeStateSuccess posts
        // the read event.
        presenter.changeMessageStatus("", 1);
    }

    /**
     * The four views listed here are the same ids onClick2 switches on; onClick itself only hands
     * the click to the base class.
     */
    @OnClick({R.id.iv_action_back, R.id.tv_action_delete, R.id.ll_btn_select, R.id.ll_btn_del})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View view) {
        super.onClick2(view);
        switch (view.getId()) {
            case R.id.iv_action_back:
                finish();
                break;
            case R.id.tv_action_delete: {
                updateEditMode();
                break;
            }
            case R.id.ll_btn_select:
                selectAllMain();
                break;
            case R.id.ll_btn_del:
                deleteItems();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles between all rows selected and none, depending on isSelectAll. With 4 rows, selecting
     * all sets index to 4 and the label to 删除 (4); clearing sets index to 0 and restores the grey
     * label.
     */
    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                mAdapter.getData().get(i).setSelected(true);
            }
            index = mAdapter.getData().size();
            tvSelectAll.setText("取消全选");
            ivSelectAll.setImageResource(R.drawable.icon_all_selected);
            isSelectAll = true;
            tvDeleteNum.setText(String.format(Locale.getDefault(), "删除 (%1$d)", index));
            tvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.color_fd943a));
            ivDeleteIcon.setImageResource(R.drawable.icon_delete);
        } else {
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                mAdapter.getData().get(i).setSelected(false);
            }
            index = 0;
            tvSelectAll.setText("全选");
            ivSelectAll.setImageResource(R.drawable.icon_cancel_all);
            isSelectAll = false;
            tvDeleteNum.setText("删除");
            tvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.color_ffddbf));
            ivDeleteIcon.setImageResource(R.drawable.icon_delete_null);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void deleteItems() {
        // With nothing selected there is only a toast. One selection gets a singular prompt and
        // more get the count: with 3 selected the prompt reads 确定要删除所选的3条消息？
        if (index == 0) {
            ToastMaker.showShort("请选择要删除的消息");
            return;
        }
        String message;
        if (index == 1) {
            message = "确定要删除该消息？";
        } else {
            message = "确定要删除所选的" + index + "条消息？";
        }
        TipDialog.with(getContext())
                .title("删除消息")
                .message(message)
                .onYes(v -> {
                    // No row is removed here. The selected ids go out with status -1, and the list
                    // changes only in delete() after changeStateSuccess, so a failed request
                    // leaves the selections in place.
                    List<MessageBean> zhbfBeans = new ArrayList<>();
                    for (MessageBean zhbfBean : mAdapter.getData()) {
                        if (zhbfBean.isSelected()) {
                            zhbfBeans.add(zhbfBean);
                        }
                    }
                    //删除
                    presenter.changeMessageStatus(listToStr(zhbfBeans), -1);
                }).show();
    }

    //编辑模式
    private void updateEditMode() {
        // Switches between the two modes. Leaving edit mode also runs clearAll, so no row stays
        // selected and index returns to 0.
        mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;

        if (mEditMode == MYLIVE_MODE_EDIT) {
            tvActionDelete.setText("取消");
            tvActionDelete.setTextColor(ContextCompat.getColor(this, R.color.text_btn_555555));
            tvActionDelete.setBackgroundResource(0);
            tvActionDelete.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            slBottomBar.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            tvActionDelete.setText("删除");
            tvActionDelete.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
            tvActionDelete.setBackgroundResource(R.drawable.shape_bg_actionbar_screen_radius);
            tvActionDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete, 0, 0, 0);
            slBottomBar.setVisibility(View.GONE);
            editorStatus = false;
            clearAll();
        }
        mAdapter.setEditMode(mEditMode);
    }

    /**
     * Resets every bean's selection, the select-all toggle and the delete label, and redraws the
     * list.
     */
    private void clearAll() {
        tvDeleteNum.setText("删除");
        tvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.color_ffddbf));
        ivDeleteIcon.setImageResource(R.drawable.icon_delete_null);
        //全选状态
        isSelectAll = false;
        ivSelectAll.setImageResource(R.drawable.icon_cancel_all);
        tvSelectAll.setText("全选");
        int size = mAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            mAdapter.getData().get(i).setSelected(false);
        }
        index = 0;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryMessageSuccess(int requestCode, BasePageBean<MessageBean> data) {
        // curPage becomes the returned page plus one: page 1 sets 2 and page 2 sets 3. The first
        // branch runs when the returned page is 0 or 1. It replaces the data, enables load-more
        // and shows either the empty state, hiding the delete button, or the content. Other pages
        // are appended.
        curPage = data.getPageNum() + 1;
        if (PAGE_START == curPage || data.getPageNum() == PAGE_START) {
            mAdapter.setNewData(data.getList());
            mAdapter.setEnableLoadMore(true);
            if (data.getList() == null || data.getList().isEmpty()) {
                MultiStateUtils.toEmpty(msv);
                tvActionDelete.setVisibility(View.GONE);
            } else {
                MultiStateUtils.toContent(msv);
                tvActionDelete.setVisibility(View.VISIBLE);
            }
        } else {
            mAdapter.addData(data.getList());
            mAdapter.loadMoreComplete();
        }
        // On the last page load-more is ended, so no further page is requested.
        if (data.isIsLastPage()) {
            mAdapter.loadMoreEnd();
        }
        // Ends any pull-to-refresh animation in both branches.
        mSmartRefreshUtils.success();
    }

    /**
     * 变更状态
     *
     * @param requestCode 请求码
     * @param status      状态，1代表已读、-1代表删除
     */
    @Override
    public void changeStateSuccess(int requestCode, int status) {
        // Selected rows are removed locally only after a confirmed delete; a read result posts
        // RefreshMessageEvent.postMessageRead for other listeners.
        if (status == -1) {
            showSuccessDialog("删除成功");
            delete();
        } else if (status == 1) {
            RefreshMessageEvent.postMessageRead();
        }
    }

    @Override
    public void queryMessageFailure(int requestCode, String errMsg) {
        ToastMaker.showShort(errMsg);
        mSmartRefreshUtils.fail();
        mAdapter.loadMoreFail();
        // The error view appears only when curPage is PAGE_START, as on the first load, after a
        // pull-to-refresh or after a retry from the empty or error view. A failed later page keeps
        // the list and marks load-more as failed.
        if (curPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
    }

    @Override
    public void changeStateFailure(int requestCode, String errMsg) {
        ToastMaker.showShort(errMsg);
    }

    /**
     * Joins the ids with commas, so ids 5 and 9 give "5,9"; a null or empty list returns null.
     */
    private String listToStr(List<MessageBean> list) {
        String str = null;
        if (list != null && list.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    stringBuilder.append(list.get(i).getId()).append(",");
                } else {
                    stringBuilder.append(list.get(i).getId());
                }
            }
            return stringBuilder.toString();
        } else {
            return str;
        }
    }

    private void delete() {
        int size = mAdapter.getData().size();
        // Walks from the end so that removing a bean does not shift the rows still to be checked.
        for (int i = size; i > 0; i--) {
            MessageBean itemBean = mAdapter.getData().get(i - 1);
            if (itemBean.isSelected()) {
                mAdapter.getData().remove(itemBean);
                index -= 1;
            }
        }
        index = 0;
        tvDeleteNum.setText("删除");
        tvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.color_ffddbf));
        ivDeleteIcon.setImageResource(R.drawable.icon_delete_null);
        // When nothing is left, mEditMode is set to EDIT so that updateEditMode flips it to CHECK,
        // hiding the bar and clearing selections. Page 1 is then requested again with the loading
        // view shown.
        if (mAdapter.getData().size() == 0) {
            mEditMode = MYLIVE_MODE_EDIT;
            updateEditMode();
            MultiStateUtils.toLoading(msv);
            getNotice(PAGE_START);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    protected boolean swipeBackEnable() {
        return false;
    }
}
