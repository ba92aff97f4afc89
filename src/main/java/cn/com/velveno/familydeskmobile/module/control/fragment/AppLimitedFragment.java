/*
 * Shows the list of time-limited apps and lets a row's limit be changed or cancelled, or its
 * record deleted. initView sets up refresh, retry and row actions, all of which call
 * AppAuthorizedPresenter, and the results come back through getAppsSuccess and getAppsFailure. The
 * EventBus handlers keep the list current: an added limit refetches it, an updated limit patches
 * the matching row in place, and a non-limit event or a delete removes the row. A full reload
 * follows whenever the list becomes empty.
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
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLimitedFragment extends BaseFragment<AppAuthorizedPresenter> implements AppAuthorizedView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private SmartRefreshUtils mSmartRefreshUtils;
    private AppAuthorizedAdapter mAdapter;

    public static AppLimitedFragment create() {
        return new AppLimitedFragment();
    }

    /**
     * Main-thread delete handler. It is ignored when the fragment is detached; otherwise it
     * removes the row whose id equals the event's app id and reloads if no rows remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAppEvent(AppDeletedEvent event) {
        if (isDetached()) return;
        if (event.isDelete()) {
            mAdapter.forEach((section, position, bean) -> {
                if (bean.getId().equals(event.getAppId())) {
                    mAdapter.remove(position);
                    if (mAdapter.getData().size() == 0) {
                        loadData();
                    }
                    return true;
                }
                return false;
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAppEvent(RefreshAppEvent event) {
        if (isDetached()) return;
        // For limit events, only add-without-update refetches and only update-without-add patches
        // a row; with both flags set or neither, nothing happens. For example, isAdd=true and
        // isUpdate=false calls getAuditPassList(1), while isAdd=false and isUpdate=true rewrites
        // the hour and minute of the matching bean.
        if (event.isLimit()) {
            if (event.isAdd() && !event.isUpdate()) {
                presenter.getAuditPassList(1);
            } else if (!event.isAdd() && event.isUpdate()) {
                mAdapter.forEach((section, position, bean) -> {
                    if (bean.getId().equals(event.getAppId())) {
                        bean.setUsableTimeHour(event.getLimitHour());
                        bean.setUsableTimeMinute(event.getLimitMinute());
                        // The bean is changed in place, so only this row is rebound instead of the
                        // whole list being reloaded.
                        mAdapter.notifyItemChanged(position);
                        return true;
                    }
                    return false;
                });
            }
        } else {
            // Any event not flagged isLimit removes the matching row, whatever its other flags
            // are.
            mAdapter.forEach((section, position, bean) -> {
                if (bean.getId().equals(event.getAppId())) {
                    mAdapter.remove(position);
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
        // Unlike loadData, pull refresh queries without first switching the multi-state view to
        // loading.
        mSmartRefreshUtils.setRefreshListener(() -> presenter.getAuditPassList(1));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new AppAuthorizedAdapter();
        mAdapter.setType(1);
        RvAnimUtils.setAnim(mAdapter, 2);
        // The top button edits the limit through a time dialog, the delete button calls
        // deleteAppRecord straight away, and the bottom button asks for confirmation before
        // cancelUseLimitOfApp. A null item is ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AppAuthorizedBean item = (AppAuthorizedBean) adapter.getItem(position);
            if (item == null) return;
            if (R.id.sl_top_btn == view.getId()) {
                // The dialog is preset with the current limit plus its unit; for example, hour 2
                // and minute 30 give "2小时" and "30分钟".
                SelectAppTimeDialog.with(getContext())
                        .setHour(String.format(Locale.getDefault(), "%1$s小时", item.getUsableTimeHour()))
                        .setMinute(String.format(Locale.getDefault(), "%1$s分钟", item.getUsableTimeMinute()))
                        .setOnSelectListener((hour, minute) -> {
                            // Both values must be non-empty, and each is assumed to end with its
                            // two-character unit.
                            if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute)) {
                                // strip the two-character unit suffix
                                String separateHour = hour.substring(0, hour.length() - 2);
                                // "30分钟" has length 4, so substring(0, 2) leaves "30"; the bare
                                // numbers go to updateUseLimitOfApp with the app id.
                                String separateMinute = minute.substring(0, minute.length() - 2);
                                presenter.updateUseLimitOfApp(item.getId(), separateHour, separateMinute);
                            }
                        })
                        .show();
            } else if (R.id.sl_delete_btn == view.getId()) {
                presenter.deleteAppRecord(item);
            } else if (R.id.sl_bottom_btn == view.getId()) {
                TipDialog.with(getContext())
                        .title("取消限时")
                        .message("确定取消限时吗？")
                        .onYes(view1 -> presenter.cancelUseLimitOfApp(item.getId()))
                        .show();
            }
        });
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.getAuditPassList(1);
        });
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.getAuditPassList(1);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_app_limit;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Replaces the data before choosing the state: null or empty gives the empty view, otherwise
     * the content. The refresh helper is told of success either way.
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
        // Every failure message is toasted here, with no token-text check, before the error state
        // and the refresh failure are applied.
        ToastMaker.showShort(msg);
        MultiStateUtils.toError(msv);
        mSmartRefreshUtils.fail();
    }

    @Override
    public void cancelCheckSuccess(int position, boolean isCheck, AppAuthorizedBean bean) {

    }
}
