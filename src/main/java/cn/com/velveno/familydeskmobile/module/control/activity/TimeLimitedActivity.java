/*
 * Shows the list of time-limit entries, keeps it in sync with the server, and lets the user add,
 * edit, toggle and delete entries. Loading runs through the presenter, whose results come back
 * through the TimeLimitedView callbacks. Those callbacks fill the adapter, switch the
 * MultiStateView between loading, empty, error and content, and record the entry count. Add and
 * edit open AddLimitActivity, and EventBus events on the main thread ask for a fresh list. Toggles
 * are confirmed by openLimitSuccess, which flips the matching row locally instead of reloading.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.base.BaseDialog;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.MenuDialog;
import cn.com.velveno.familydeskmobile.event.TimeLimitEvent;
import cn.com.velveno.familydeskmobile.event.TimeLimitRefreshEvent;
import cn.com.velveno.familydeskmobile.module.control.adapter.DeviceLimitAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.TimeLimitedPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.TimeLimitedView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.utils.TimeLimitUtils;
import cn.com.velveno.utils.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 限时
 *
 */
public class TimeLimitedActivity extends BaseActivity<TimeLimitedPresenter> implements TimeLimitedView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private SmartRefreshUtils mSmartRefreshUtils;
    private DeviceLimitAdapter mAdapter;

    /**
     * Number of entries from the last successful load. It is 0 for a null or empty list and is
     * left unchanged when a load fails; onClick2 reads it to enforce the limit of ten.
     */
    public int mSumLimit = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, TimeLimitedActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reloads only when the event's fresh flag is set; the list keeps its current state view while
     * the request runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLimitRefreshEvent(TimeLimitRefreshEvent event) {
        if (event.isFresh()) presenter.getTimeLimitList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLimitEvent(TimeLimitEvent event) {
        if (event.isAdd()) {
            presenter.getTimeLimitList();
        }
        if (event.isEdit()) {
            presenter.getTimeLimitList();
        }
        if (event.isDel()) {
            MultiStateUtils.toLoading(msv);
            presenter.getTimeLimitList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limited_time;
    }

    @Override
    protected TimeLimitedPresenter initPresenter() {
        return new TimeLimitedPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            MultiStateUtils.toLoading(msv);
            presenter.getTimeLimitList();
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new DeviceLimitAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        // A tap opens the entry in mode 2 with the chosen bean, while the add button uses mode 1
        // with no bean.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TimeLimitedBean timeLimitBean = mAdapter.getTimeLimitBean(position);
            if (timeLimitBean == null) return;
            AddLimitActivity.start(this, 2, timeLimitBean);
        });

        // Sends the status opposite to the current one: status 1 asks for 0, and any other value
        // asks for 1. The row changes only after openLimitSuccess reports success.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TimeLimitedBean item = mAdapter.getItem(position);
            if (item == null) return;
            if (R.id.btn_switch == view.getId()) {
                presenter.switchTimeLimit(item.getId(), item.getStatus() == 1 ? 0 : 1);
            }

        });

        mAdapter.setOnSwitchChangedListener(new DeviceLimitAdapter.OnSwitchChangedListener() {
            @Override
            public void onItemChange(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Returning true consumes the long press so it is not also treated as a tap; a null bean
        // returns false and shows no menu.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            TimeLimitedBean timeLimitBean = mAdapter.getTimeLimitBean(position);
            if (timeLimitBean == null) return false;
            showDeleteMenu(CommonUtils.initDelete(), timeLimitBean);
            return true;
        });
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.getTimeLimitList();
        });
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.getTimeLimitList();
    }

    @Override
    public void getLimitBeanListSuccess(int code, List<TimeLimitedBean> limitBeanList) {
        mAdapter.setNewData(limitBeanList);

        TimeLimitUtils.getInstance().saveTimeLimitList(limitBeanList);

        if (limitBeanList == null || limitBeanList.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
            mSumLimit = 0;
        } else {
            mSumLimit = limitBeanList.size();
            MultiStateUtils.toContent(msv);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getLimitBeanListFailed(int code, String message) {
        LogUtils.e("limitList", message);
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

    @Override
    public void openLimitSuccess(int code, Boolean success, String msg) {
        if (code == 0) {
            mAdapter.forEach((index, position, bean) -> {
                if (bean.getId().equals(msg)) {
                    bean.setStatus(bean.getStatus() == 1 ? 0 : 1);
                    mAdapter.notifyItemChanged(position);
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void openLimitFailure(int code, String msg) {
        showFailureDialog("操作失败");
    }

    @Override
    @OnClick({R.id.iv_add_limit})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        if (R.id.iv_add_limit == v.getId()) {
            if (mSumLimit >= 10) {
                ToastMaker.showShort("最多添加10条");
                return;
            }
            AddLimitActivity.start(this, 1, null);
        }
    }

    /**
     * Shows the menu built from list; only the entry "删除" acts, and it asks for confirmation
     * before the presenter deletes the entity.
     */
    private void showDeleteMenu(List<String> list, TimeLimitedBean entity) {
        new MenuDialog.Builder(getContext())
                .setList(list)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        if ("删除".equals(data)) {
                            TipDialog.with(getContext()).title("删除")
                                    .message("确定要删除该条禁用时段吗？")
                                    .onYes(v -> presenter.deleteTimeLimit(entity)).show();
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }

                })
                .show();
    }

}
