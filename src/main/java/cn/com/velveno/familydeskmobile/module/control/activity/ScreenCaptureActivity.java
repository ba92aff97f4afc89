/*
 * Shows the screen captures of the current desk and switches between a viewing mode and an edit
 * mode. In viewing mode a tap opens the capture full size, the capture button asks the presenter
 * for a new shot, and the list reloads on refresh or on RefreshCaptureEvent. In edit mode reloads
 * are held back, taps toggle entries in mSelected, the adapter draws check boxes from that list,
 * and the bottom bar shares or deletes the selection. setEditMode is the only place the mode
 * changes, and it always empties the selection.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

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
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.RefreshCaptureEvent;
import cn.com.velveno.familydeskmobile.module.control.adapter.ScreenCaptureAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.ScreenCaptureBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.ScreenCapturePresenter;
import cn.com.velveno.familydeskmobile.module.control.view.ScreenCaptureView;
import cn.com.velveno.familydeskmobile.module.main.activity.PhotoViewActivity;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 屏幕截图：截取当前课桌的屏幕，列出截图，点开看大图；编辑时多选后分享或删除
 */
public class ScreenCaptureActivity extends BaseActivity<ScreenCapturePresenter> implements ScreenCaptureView {

    @BindView(R.id.tv_action_title)
    TextView tvActionTitle;
    @BindView(R.id.iv_action_back)
    ImageView ivActionBack;
    @BindView(R.id.tv_action_delete)
    TextView tvActionDelete;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.iv_capture)
    ImageView ivCapture;
    @BindView(R.id.ll_bottom_dialog)
    ShadowLayout llBottomDialog;
    @BindView(R.id.ll_btn_share)
    LinearLayout llBtnShare;
    @BindView(R.id.iv_share_all)
    ImageView ivShareAll;
    @BindView(R.id.tv_share_all)
    TextView tvShareAll;
    @BindView(R.id.iv_delete_icon)
    ImageView ivDeleteIcon;
    @BindView(R.id.tv_delete_num)
    TextView tvDeleteNum;
    @BindView(R.id.ll_btn_del)
    LinearLayout llBtnDel;

    /**
     * The viewing and editing modes. mEditMode starts in MODE_CHECK, and setEditMode also hands it
     * to the adapter.
     */
    private static final int MODE_CHECK = 0;
    private static final int MODE_EDIT = 1;
    private int mEditMode = MODE_CHECK;
    private SmartRefreshUtils mSmartRefreshUtils;
    private ScreenCaptureAdapter mAdapter;
    /**
     * ScreenCaptureBean has no setter for its selected flag, so the screen keeps the choice here
     * and draws the check boxes from it.
     */
    private final List<ScreenCaptureBean> mSelected = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ScreenCaptureActivity.class);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCaptureEvent(RefreshCaptureEvent event) {
        // A new capture reloads the list, so it shows in the server's order.
        if (event.isAdd() && mEditMode == MODE_CHECK) {
            // Skipped while editing, because queryFileSuccess clears mSelected and replaces the
            // rows the user is choosing from.
            presenter.queryScreenFiles(CommonUtils.getCurDeviceId());
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_capture;
    }

    @Override
    protected ScreenCapturePresenter initPresenter() {
        return new ScreenCapturePresenter();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        tvActionTitle.setText("屏幕截图");
        tvActionDelete.setText("编辑");
        llBottomDialog.setVisibility(View.GONE);
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            // No reload while editing, so the selection is not lost.
            if (mEditMode == MODE_CHECK) {
                presenter.queryScreenFiles(CommonUtils.getCurDeviceId());
            } else {
                // In edit mode the pull only stops the spinner; nothing is requested.
                mSmartRefreshUtils.success();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        // The subclass adds the check box image on top of the base row binding, but only in edit
        // mode; in viewing mode the base adapter alone decides how the row looks.
        mAdapter = new ScreenCaptureAdapter() {
            @Override
            protected void convert(BaseViewHolder helper, ScreenCaptureBean item) {
                super.convert(helper, item);
                if (mEditMode == MODE_EDIT) {
                    // contains relies on ScreenCaptureBean's equals, as do remove and removeAll
                    // further down.
                    helper.setImageResource(R.id.check_box, mSelected.contains(item) ? R.drawable.ic_checked : R.drawable.ic_uncheck);
                }
            }
        };
        RvAnimUtils.setAnim(mAdapter, 2);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScreenCaptureBean bean = mAdapter.getScreenCaptureBean(position);
            if (bean == null) return;
            if (mEditMode == MODE_EDIT) {
                // A second tap on a chosen capture removes it, so each bean is in mSelected at
                // most once.
                if (mSelected.contains(bean)) {
                    mSelected.remove(bean);
                } else {
                    mSelected.add(bean);
                }
                // Only the tapped row is redrawn, and the counter on the delete button is updated
                // to match.
                mAdapter.notifyItemChanged(position);
                updateSelectedNum();
            } else {
                PhotoViewActivity.start(getContext(), bean);
            }
        });
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view retries the query for the current desk.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.queryScreenFiles(CommonUtils.getCurDeviceId());
        });
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.queryScreenFiles(CommonUtils.getCurDeviceId());
    }

    @OnClick({R.id.iv_action_back, R.id.tv_action_delete, R.id.iv_capture, R.id.ll_btn_share, R.id.ll_btn_del})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.iv_action_back:
                finish();
                break;
            case R.id.tv_action_delete:
                // The same action bar button enters edit mode and, once it shows 取消, leaves it
                // again.
                setEditMode(mEditMode == MODE_CHECK ? MODE_EDIT : MODE_CHECK);
                break;
            case R.id.iv_capture:
                // The list is not reloaded here; a new capture appears when onRefreshCaptureEvent
                // receives an added event.
                presenter.screenShot(CommonUtils.getCurDeviceId());
                break;
            case R.id.ll_btn_share:
                shareSelected();
                break;
            case R.id.ll_btn_del:
                deleteSelected();
                break;
            default:
                break;
        }
    }

    /**
     * Clearing mSelected on every switch means that entering or leaving edit mode always starts
     * with nothing chosen. The label and bottom bar follow the mode, and the counter is reset
     * before the adapter learns the new mode.
     */
    private void setEditMode(int mode) {
        mEditMode = mode;
        mSelected.clear();
        if (mode == MODE_EDIT) {
            tvActionDelete.setText("取消");
            llBottomDialog.setVisibility(View.VISIBLE);
        } else {
            tvActionDelete.setText("编辑");
            llBottomDialog.setVisibility(View.GONE);
        }
        updateSelectedNum();
        mAdapter.setEditMode(mode);
    }

    /**
     * Example: with three captures chosen the label reads 删除 (3) in the accent colour. With none
     * it reads 删除 in the disabled colour, though the button stays clickable and deleteSelected
     * answers with a toast.
     */
    private void updateSelectedNum() {
        if (mSelected.isEmpty()) {
            tvDeleteNum.setText("删除");
            tvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.control_text_disable));
        } else {
            tvDeleteNum.setText(String.format(Locale.getDefault(), "删除 (%1$d)", mSelected.size()));
            tvDeleteNum.setTextColor(ContextCompat.getColor(this, R.color.control_accent));
        }
    }

    /**
     * The links of the chosen captures go to the system share sheet.
     */
    private void shareSelected() {
        if (mSelected.isEmpty()) {
            ToastMaker.showShort("请选择要分享的截图");
            return;
        }
        // The URLs are joined one per line and trim drops the final newline, so two captures give
        // their two URLs on two lines with no trailing break.
        StringBuilder builder = new StringBuilder();
        for (ScreenCaptureBean bean : mSelected) {
            builder.append(bean.getScreenFileUrl()).append("\n");
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, builder.toString().trim());
        startActivity(Intent.createChooser(intent, "分享截图"));
    }

    private void deleteSelected() {
        if (mSelected.isEmpty()) {
            ToastMaker.showShort("请选择要删除的截图");
            return;
        }
        // One capture gets the singular wording; for example, three give 确定要删除所选的3张截图？
        String message = mSelected.size() == 1 ? "确定要删除该截图？" : "确定要删除所选的" + mSelected.size() + "张截图？";
        // The presenter receives a copy, so later changes to mSelected do not alter the list being
        // deleted; mSelected itself is read again in deleteSuccess.
        TipDialog.with(getContext())
                .title("删除截图")
                .message(message)
                .onYes(v -> presenter.deleteScreenFile(new ArrayList<>(mSelected)))
                .show();
    }

    @Override
    public void queryFileSuccess(int code, List<ScreenCaptureBean> list) {
        // Old selections are dropped, since the new beans replace the rows they belonged to.
        mSelected.clear();
        mAdapter.setNewData(list);
        if (list == null || list.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
            // With no captures the edit button is hidden, so edit mode cannot be entered on an
            // empty list.
            tvActionDelete.setVisibility(View.GONE);
        } else {
            MultiStateUtils.toContent(msv);
            tvActionDelete.setVisibility(View.VISIBLE);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void queryFileFailure(int code, String msg) {
        // The old rows stay in the adapter behind the error view.
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

    @Override
    public void deleteSuccess(int code, Object bean) {
        // Must run before setEditMode, which empties mSelected. removeAll drops every row equal to
        // a chosen bean, and setEditMode then hands the mode to the adapter.
        mAdapter.getData().removeAll(mSelected);
        setEditMode(MODE_CHECK);
        // Deleting the last captures shows the empty state and hides the edit button, just as an
        // empty query result does.
        if (mAdapter.getData().isEmpty()) {
            MultiStateUtils.toEmpty(msv);
            tvActionDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteFailure(int code, String msg) {
        // Edit mode and the selection are both kept, so the user can try the deletion again.
        ToastMaker.showShort(msg);
    }
}
