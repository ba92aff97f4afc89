/*
 * Shows apps that are authorized but have no usage limit. The list is loaded through
 * AppAuthorizedPresenter and comes back through the AppAuthorizedView callbacks. initView wires
 * the list, pull-to-refresh and the multi-state container. Both loadData and a refresh fetch the
 * list, and the result lands in getAppsSuccess or getAppsFailure. Event-bus handlers drop an app
 * from the adapter when it is deleted, limited or otherwise revoked, and fetch the list again when
 * a new app is authorized. Whenever a removal empties the adapter, loadData runs again, so the
 * empty state comes from a fresh fetch.
 */
package cn.com.velveno.familydeskmobile.module.control.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.SelectAppTimeDialog;
import cn.com.velveno.familydeskmobile.event.AppDeletedEvent;
import cn.com.velveno.familydeskmobile.event.RefreshAppEvent;
import cn.com.velveno.familydeskmobile.module.control.adapter.AppAuthorizedAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.AppAuthorizedBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.AppAuthorizedPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.AppAuthorizedView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未限制的应用
 *
 */
public class AppNotLimitedFragment extends BaseFragment<AppAuthorizedPresenter> implements AppAuthorizedView {
    /**
     * Container that MultiStateUtils switches between the loading, empty, error and content
     * states.
     */
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private AppAuthorizedAdapter mAdapter;

    /**
     * Wraps srl and is told success or fail after each fetch, so the refresh header can end.
     */
    private SmartRefreshUtils mSmartRefreshUtils;

    public static AppNotLimitedFragment create() {
        return new AppNotLimitedFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_app_not_limit;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it changes the adapter. Only delete events act. The lambda
     * removes the item whose id equals the event's app id and returns true for it, and returns
     * false for every other item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAppEvent(AppDeletedEvent event) {
        // A detached fragment ignores the event, so the adapter is not touched while no view is
        // attached.
        if (this.isDetached())
            return;

        if (event.isDelete()) {
            mAdapter.forEach((position, index, item) -> {
                if (item.getId().equals(event.getAppId())) {
                    mAdapter.remove(index);

                    // Removing the last row refetches through loadData, which shows the loading
                    // state, instead of leaving a blank list with no state change.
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
     * Handles three cases. A limit event removes the app here, since it is no longer unlimited. An
     * authorize event refetches the whole list. Any other event also removes the app by id, and an
     * emptied list reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAppEvent(RefreshAppEvent event) {
        if (this.isDetached())
            return;

        if (event.isLimit()) {
            mAdapter.forEach((position, index, item) -> {
                if (item.getId().equals(event.getAppId())) {
                    //设为限制使用，刷新适配器
                    mAdapter.remove(index);

                    if (mAdapter.getData().size() == 0) {
                        loadData();
                    }

                    return true;
                }
                return false;
            });
        } else {
            if (event.isAuthor()) {
                //授权一个新应用，刷新列表
                presenter.getAuditPassList(0);
            } else {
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
    }

    @Override
    protected AppAuthorizedPresenter initPresenter() {
        return new AppAuthorizedPresenter();
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            presenter.getAuditPassList(0);
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new AppAuthorizedAdapter();
        mAdapter.setType(0);
        RvAnimUtils.setAnim(mAdapter, 2);
        // Handles the child buttons of each row. The top button opens the time picker, the delete
        // button removes the record, and the bottom button asks for confirmation before disabling.
        // A null bean for the position ends the handler.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AppAuthorizedBean appBean = mAdapter.getAppAuthorizedBean(position);
            if (appBean == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.sl_top_btn) {//设置使用时间
                // The picker starts at 0 hours and 30 minutes. Each chosen value has its last two
                // characters cut before it goes to setUseLimitOfApp: "0小时" gives "0" and "30分钟"
                // gives "30". Both values must therefore end with a two-character unit.
                SelectAppTimeDialog.with(getContext()).setHour("0小时").setMinute("30分钟")
                        .setOnSelectListener((hour, minute) -> {
                            if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute)) {
                                presenter.setUseLimitOfApp(appBean.getId(), hour.substring(0, hour.length() - 2), minute.substring(0, minute.length() - 2));
                            }
                        }).show();
            } else if (id == R.id.sl_delete_btn) {//删除记录
                presenter.deleteAppRecord(appBean);
            } else if (id == R.id.sl_bottom_btn) {
                TipDialog.with(getContext()).title("禁用").message("确定要禁用该应用？").onYes(v -> {
                    presenter.setDisabledForApp(appBean, 1);
                }).show();
            }
        });
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view shows loading and fetches the list again.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.getAuditPassList(0);
        });
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.getAuditPassList(0);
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
     * Shows the error text as a toast, switches to the error view and marks the refresh as failed.
     */
    @Override
    public void getAppsFailure(String error) {
        ToastMaker.showShort(error);
        MultiStateUtils.toError(msv);
        mSmartRefreshUtils.fail();
    }

    /**
     * Left empty because nothing in this fragment starts the cancel check that leads here.
     */
    @Override
    public void cancelCheckSuccess(int errorCode, boolean appStatus, AppAuthorizedBean bean) {

    }
}
