/*
 * Lists app authorization requests and lets the user authorize, refuse, delete or cancel each one
 * through AppAuthorizedPresenter. Results come back in the AppAuthorizedView callbacks. loadData
 * fetches the request list, while the audit record count is fetched separately on each visibility
 * and on refresh or retry. Cancelling takes two steps: cancelAppAuthCheck runs first, then
 * cancelCheckSuccess either confirms and calls cancelAppAuth or asks the user to wait. Event-bus
 * handlers keep the rows in step with changes made elsewhere, and an adapter left empty after a
 * removal triggers a reload.
 */
package cn.com.velveno.familydeskmobile.module.control.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.AppAuthorizedEvent;
import cn.com.velveno.familydeskmobile.event.AppDeletedEvent;
import cn.com.velveno.familydeskmobile.module.control.activity.AppDetailActivity;
import cn.com.velveno.familydeskmobile.module.control.adapter.AppRequestAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.AppAuthorizedBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.AppAuthorizedPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.AppAuthorizedView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.utils.DoubleClickHelper;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 授权请求
 *
 */
public class AppRequestFragment extends BaseFragment<AppAuthorizedPresenter>
        implements AppAuthorizedView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private AppRequestAdapter mAdapter;

    private SmartRefreshUtils mSmartRefreshUtils;

    public static AppRequestFragment create() {
        return new AppRequestFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_authorize_requests;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Same rule as the unlimited list: a delete event removes the matching row, and an emptied
     * list reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAppEvent(AppDeletedEvent event) {
        if (this.isDetached())
            return;

        if (event.isDelete()) {
            mAdapter.forEach((position, index, item) -> {
                if (item.getId().equals(event.getAppId())) {
                    mAdapter.remove(index);

                    if (mAdapter.getData().size() == 0) {
                        loadData();
                    }

                    return true;
                }
                return false;
            });
        }
    }

    /**
     * An authorized event sets the matching row to audit status 2 and redraws only that row. Any
     * other event removes the row and reloads the list if none remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppAuthorEvent(AppAuthorizedEvent event) {
        if (this.isDetached())
            return;

        if (event.isAuthorized()) {//已授权
            mAdapter.forEach((position, index, item) -> {
                if (item.getId().equals(event.getAuthorizedAppId())) {
                    item.setAuditStatus(2);
                    mAdapter.notifyItemChanged(index);
                    return true;
                }
                return false;
            });
        } else {//取消授权，移除这一项
            mAdapter.forEach((position, index, item) -> {
                if (item.getId().equals(event.getAuthorizedAppId())) {
                    mAdapter.remove(index);
                    if (mAdapter.getData().size() == 0) {
                        loadData();
                    }
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    protected AppAuthorizedPresenter initPresenter() {
        return new AppAuthorizedPresenter();
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // A refresh fetches both the request list and the audit record count. loadData fetches
        // only the list.
        mSmartRefreshUtils.setRefreshListener(() -> {
            presenter.getAuthorApplyList();
            getAuditRecord();
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new AppRequestAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        // Tapping a row opens the detail screen when the app status is 1 and shows a toast when it
        // is 0. Other status values do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> { //item点击
            AppAuthorizedBean appAuthorizedBean = mAdapter.getAppAuthorizedBean(position);
            if (appAuthorizedBean == null) {
                return;
            }
            if (1 == appAuthorizedBean.getAppStatus()) { //已上架
                AppDetailActivity.start(getContext(), appAuthorizedBean);
            } else if (appAuthorizedBean.getAppStatus() == 0) {//已下架
                ToastMaker.showShort("此应用已下架");
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> { //item里面控件点击
            // Taps that DoubleClickHelper reports as a double click are dropped, so a dialog or
            // request does not start twice.
            if (DoubleClickHelper.isOnDoubleClick())
                return;

            AppAuthorizedBean appAuthorizedBean = mAdapter.getAppAuthorizedBean(position);
            if (appAuthorizedBean == null) {
                return;
            }
            int id = view.getId();
            // The top button refuses rows already at audit status 2. Otherwise, after
            // confirmation, it calls applyAudit with 2.
            if (id == R.id.sl_top_btn) {
                //授权窗口
                if (appAuthorizedBean.getAuditStatus() == 2) {
                    ToastMaker.showShort("该应用已授权过了");
                    return;
                }

                //授权弹窗
                TipDialog.with(getContext()).title("授权")
                        .message("授权后，将在课桌先生设备上自动安装该应用。")
                        .onYes(v -> {
                            presenter.applyAudit(appAuthorizedBean, 2);
                        }).show();
            } else if (id == R.id.sl_delete_btn) {
                //删除
                presenter.deleteAppRecord(appAuthorizedBean);
            } else if (id == R.id.sl_bottom_btn) {
                // The bottom button depends on audit status. Status 1 confirms a refusal through
                // applyAudit with 3, status 2 starts the cancel check, and any other status does
                // nothing.
                if (appAuthorizedBean.getAuditStatus() == 1) {
                    //拒绝该授权请求
                    TipDialog.with(getContext()).title("拒绝授权")
                            .message("拒绝后，课桌先生设备将不能安装该应用。")
                            .onYes(v -> presenter.applyAudit(appAuthorizedBean, 3)).show();
                } else if (appAuthorizedBean.getAuditStatus() == 2) {
                    //取消授权 弹窗
                    presenter.cancelAppAuthCheck(appAuthorizedBean);
                }
            }
        });
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.getAuthorApplyList();
            getAuditRecord();
        });
    }

    /**
     * Only the list is fetched here; the record count comes from onVisible.
     */
    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.getAuthorApplyList();
    }

    @Override
    protected void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
        // The audit record count is fetched each time the fragment becomes visible, the first time
        // or not.
        getAuditRecord();
    }

    /**
     * Asks the presenter for the audit record count of the device number that CommonUtils returns.
     */
    private void getAuditRecord() {
        presenter.getAuditRecordCount(CommonUtils.getCurDeviceNo());
    }

    /**
     * A null or empty list shows the empty state, and anything else shows the content. The refresh
     * is marked successful in both cases.
     */
    @Override
    public void getAppsSuccess(List<AppAuthorizedBean> data) {
        mAdapter.setNewData(data);
        if (data == null || data.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
        }
        mSmartRefreshUtils.success();
    }

    /**
     * Shows the error as a toast, switches to the error view and marks the refresh as failed.
     */
    @Override
    public void getAppsFailure(String error) {
        ToastMaker.showShort(error);
        MultiStateUtils.toError(msv);
        mSmartRefreshUtils.fail();
    }

    /**
     * This is the second step of cancelling. Only errorCode 0 together with appStatus true shows
     * the confirmation, which calls cancelAppAuth with the same bean. Any other combination, such
     * as errorCode 1 or appStatus false, shows the toast asking to wait for the install.
     */
    @Override
    public void cancelCheckSuccess(int errorCode, boolean appStatus, AppAuthorizedBean bean) {
        //编号校验 0 成功   1 应用安装中，请稍后再试
        if (errorCode == 0 && appStatus) {
            TipDialog.with(getContext()).title("取消授权")
                    .message("取消授权后，课桌先生设备上将自动卸载该应用。")
                    .onYes(view -> {
                        presenter.cancelAppAuth(bean);
                    }).show();
        } else {
            ToastMaker.showShort("应用正在安装，请稍后再试");
        }
    }
}
