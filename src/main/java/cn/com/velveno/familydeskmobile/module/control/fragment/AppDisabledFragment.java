/*
 * Shows the list of disabled apps in a refreshable multi-state RecyclerView and keeps it in step
 * with app events. initView wires pull refresh, the empty/error retry and the row buttons.
 * loadData and every retry switch to loading and call presenter.queryDisabledList, and the
 * presenter answers through getAppsSuccess or getAppsFailure, which fill the adapter and set the
 * view state. The EventBus handlers remove a row by app id or trigger a new query, and reload
 * whenever a removal empties the list.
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

public class AppDisabledFragment extends BaseFragment<AppAuthorizedPresenter> implements AppAuthorizedView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private SmartRefreshUtils mSmartRefreshUtils;
    private AppAuthorizedAdapter mAdapter;

    public static AppDisabledFragment create() {
        return new AppDisabledFragment();
    }

    /**
     * Runs on the main thread per ThreadMode.MAIN and returns early when the fragment is detached.
     * For a delete event it finds the row whose bean id equals the event's app id and removes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAppEvent(AppDeletedEvent event) {
        if (isDetached()) return;
        if (event.isDelete()) {
            mAdapter.forEach((section, position, bean) -> {
                if (bean.getId().equals(event.getAppId())) {
                    mAdapter.remove(position);
                    // When the last row goes, the list is fetched again instead of switching to
                    // the empty view locally, so the server result decides between empty and
                    // content.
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
     * Acts only on events flagged isAuthor and not isLimit. A disabled app reloads the whole list;
     * otherwise the row with the event's app id is removed, with the same reload when the list
     * empties.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAppEvent(RefreshAppEvent event) {
        if (isDetached()) return;
        if (event.isAuthor() && !event.isLimit()) {
            if (event.isDisabled()) {
                loadData();
            } else {
                mAdapter.forEach(new AppAuthorizedAdapter.AppAuthorizedForEach() {
                    @Override
                    public boolean forEach(int section, int position, AppAuthorizedBean bean) {
                        if (bean.getId().equals(event.getAppId())) {
                            mAdapter.remove(position);
                            if (mAdapter.getData().size() == 0) {
                                loadData();
                            }
                            return true;
                        }
                        return false;
                    }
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
        // Pull refresh shows the loading state before querying, the same two steps as loadData.
        mSmartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
            @Override
            public void onRefresh() {
                MultiStateUtils.toLoading(msv);
                presenter.queryDisabledList();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new AppAuthorizedAdapter();
        mAdapter.setType(2);
        RvAnimUtils.setAnim(mAdapter, 2);
        // The center button asks for confirmation before presenter.setDisabledForApp(item, 0),
        // while the delete button calls deleteAppRecord at once without a dialog. A null item is
        // ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AppAuthorizedBean item = (AppAuthorizedBean) adapter.getItem(position);
            if (item == null) return;
            if (R.id.sl_center_btn == view.getId()) {
                TipDialog.with(getContext())
                        .title("取消禁用")
                        .message("确定要取消禁用？")
                        .onYes(view1 -> presenter.setDisabledForApp(item, 0))
                        .show();
            } else if (R.id.sl_delete_btn == view.getId()) {
                presenter.deleteAppRecord(item);
            }
        });
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.queryDisabledList();
        });
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.queryDisabledList();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_app_disabled;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sets the data first, then picks the state: null or empty shows the empty view, anything else
     * the content. The refresh helper is told of success in both cases.
     */
    @Override
    public void getAppsSuccess(List<AppAuthorizedBean> authorizedBeanList) {
        mAdapter.setNewData(authorizedBeanList);
        if (authorizedBeanList == null || authorizedBeanList.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getAppsFailure(String msg) {
        // A message equal to the fixed token text is not toasted, but the error state and the
        // refresh failure are still applied.
        if (!"token非法".equals(msg)) {
            ToastMaker.showShort(msg);
        }
        MultiStateUtils.toError(msv);
        mSmartRefreshUtils.fail();
    }

    @Override
    public void cancelCheckSuccess(int position, boolean isCheck, AppAuthorizedBean bean) {

    }

}
