/*
 * Shows a control panel for the selected family device: a two-column grid of feature tiles, a
 * header with the device's name and status, and a pull-to-refresh that fetches the device list
 * again. The current device and the device list live in DeviceSPUtils. initView and loadData read
 * them at startup, while getDeviceListSuccess and the device-switch popup overwrite them.
 * Main-thread EventBus handlers keep the header and the tile set in step when other screens rename
 * or reselect a device or report pending request counts. A non-empty refresh ends only when the
 * getAuditRecordCount request it starts reports back through getRequestSuccess or
 * getRequestFailure.
 */
package cn.com.velveno.familydeskmobile.module.control.fragment;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.base.BasePopup;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.DeviceNameChangeEvent;
import cn.com.velveno.familydeskmobile.event.DeviceNameEvent;
import cn.com.velveno.familydeskmobile.event.RefreshDeviceListEvent;
import cn.com.velveno.familydeskmobile.event.RefreshHomeEvent;
import cn.com.velveno.familydeskmobile.event.TabNoticeEvent;
import cn.com.velveno.familydeskmobile.module.aimanager.activity.AiManagerActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.AppControlActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.DeskStatisticActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.DeviceControlActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.DeviceShutDownActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.RemindRestActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.ScreenCaptureActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.TimeLimitedActivity;
import cn.com.velveno.familydeskmobile.module.control.adapter.ControlAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.ItemBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.ControlPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.ControlView;
import cn.com.velveno.familydeskmobile.module.home.adapter.DeviceItemAdapter;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.decoration.SpacesItemDecoration;
import cn.com.velveno.utils.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;

/**
 * @Desc 控制模块
 */

public class ControlFragment extends BaseFragment<ControlPresenter> implements ControlView {

    @BindView(R.id.abx)
    ActionBarEx abx;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private ControlAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * The fragment's own copy of the device list, which feeds the switch popup. It is replaced
     * with clear/addAll, so the same list instance stays in place. A size of 1 stops onClick2 from
     * opening the popup.
     */
    private List<FamilyDeviceBean> deviceBeans = new ArrayList<>();

    public static ControlFragment create() {
        return new ControlFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceNameChangeEvent(DeviceNameChangeEvent event) {
        // Skips the update once the fragment is detached, so the header views are left alone.
        if (isDetached()) {
            return;
        }
        // Renames the header only when the changed device is the current one, matched by device
        // ID. getCurrentDevice() is dereferenced directly, so this relies on a current device
        // being saved.
        if (event.isChange() && DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId().equals(event.getBean().getDeviceId())) {
            tvDevice.setText(event.getBean().getDeviceName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceNameEvent(DeviceNameEvent event) {
        if (isDetached()) {
            return;
        }
        // Same rule as the ID-based rename, but the device is matched by device number and the new
        // name comes from the event itself.
        if (event.isChange() && DeviceSPUtils.getInstance().getCurrentDevice().getDeviceNo().equals(event.getDeviceNo())) {
            tvDevice.setText(event.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceListEvent(RefreshDeviceListEvent event) {
        if (isDetached()) {
            return;
        }
        // Acts only when the event is both a refresh and a selection. The header is rebuilt from
        // the event's bean, and the tiles are reloaded by role: managers get initItems, everyone
        // else gets initNotItems.
        if (event.isRefresh() && event.isSelect()) {
            tvDevice.setText(event.getBean().getDeviceName());
            tvStatus.setText(CommonUtils.getDeviceStatus(event.getBean().getUseStatus()));
            tvDevice.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            if (CommonUtils.isFamilyManager()) {
                if (mAdapter != null) {
                    mAdapter.setNewData(presenter.initItems());
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.setNewData(presenter.initNotItems());
                }
            }
            // This local list shadows the field. It is read fresh from DeviceSPUtils to choose
            // between the empty and content states, and the field receives a copy of it.
            List<FamilyDeviceBean> deviceBeans = DeviceSPUtils.getInstance().getDeviceList();
            MultiStateUtils.toLoading(msv);
            if (deviceBeans == null || deviceBeans.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
                tvDevice.setVisibility(View.GONE);
                tvDevice.setText("----");
                tvDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvStatus.setVisibility(View.GONE);
                tvStatus.setText("----");
            } else {
                MultiStateUtils.toContent(msv);
                this.deviceBeans.clear();
                this.deviceBeans.addAll(deviceBeans);
                // The switch arrow appears only when there is something to switch to. For example,
                // 2 devices show the arrow and 1 device clears it.
                if (deviceBeans.size() > 1) {
                    tvDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_flag, 0);
                } else {
                    tvDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
            // The count is requested on both branches, using the event bean's device number rather
            // than the saved current device.
            presenter.getAuditRecordCount(event.getBean().getDeviceNo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabNoticeEvent(TabNoticeEvent event) {
        // Updates the badge on the tile whose display name matches, setting the event's request
        // count and redrawing only that adapter index. mAdapter is used without a null check, so
        // this relies on initView having run.
        if (event.isRequest()) {
            mAdapter.forEach(new ControlAdapter.RequestForEach() {
                @Override
                public boolean forEach(int id, int index, ItemBean item) {
                    if ("应用管理".equals(item.getName())) {
                        item.setCount(event.getRequestCount());
                        mAdapter.notifyItemChanged(index);
                        return true;
                    }
                    return false;
                }
            });
        }
        // Only asks for the current device's count again, and the answer arrives in
        // getRequestSuccess or getRequestFailure.
        if (event.isRefresh()) {
            presenter.getAuditRecordCount(CommonUtils.getCurDeviceNo());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_control;
    }

    @Override
    protected ControlPresenter initPresenter() {
        return new ControlPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Pulling down calls queryDeviceList with the parent ID and type 0. The result comes back
        // in getDeviceListSuccess or getDeviceListFailure, which end the refresh.
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.queryDeviceList(UserUtils.getInstance().getParentId(), 0);
            }
        });
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.addItemDecoration(new SpacesItemDecoration(15, 15));
        // Tiles are chosen by role when the adapter is created. The same manager/non-manager rule
        // is applied again whenever the device list or the selection changes.
        if (CommonUtils.isFamilyManager()) {
            mAdapter = new ControlAdapter(presenter.initItems());
        } else {
            mAdapter = new ControlAdapter(presenter.initNotItems());
        }
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each tap first passes the login check, then dispatches on the tile's ItemBean id
            // rather than its grid position.
            if (!UserUtils.getInstance().doIfLogin(getContext())) {
                return;
            }
            ItemBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            expandItem(item.getId());
        });
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Builds the header purely from saved data. The only network call is the count request for
        // the saved device, and the list is refreshed only by pull-to-refresh.
        MultiStateUtils.toLoading(msv);
        if (DeviceSPUtils.getInstance().getCurrentDevice() == null) {
            MultiStateUtils.toEmpty(msv);
            tvDevice.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        } else {
            MultiStateUtils.toContent(msv);
            presenter.getAuditRecordCount(DeviceSPUtils.getInstance().getCurrentDevice().getDeviceNo());
            tvDevice.setText(DeviceSPUtils.getInstance().getCurrentDevice().getDeviceName());
            tvStatus.setText(CommonUtils.getDeviceStatus(DeviceSPUtils.getInstance().getCurrentDevice().getUseStatus()));
            tvDevice.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            List<FamilyDeviceBean> deviceBeans = DeviceSPUtils.getInstance().getDeviceList();
            this.deviceBeans.clear();
            // Unlike the event handler, this path adds the saved list without a null or empty
            // check, so a saved current device implies a saved list.
            this.deviceBeans.addAll(deviceBeans);
            if (deviceBeans.size() > 1) {
                tvDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_flag, 0);
            } else {
                tvDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    /**
     * Handles clicks on the statistic icon and the device name by passing them to BaseFragment.
     * onClick2 holds the per-view handling.
     */
    @Override
    @OnClick({R.id.iv_statistic, R.id.tv_device})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.iv_statistic:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    DeskStatisticActivity.start(getContext());
                }
                break;
            case R.id.tv_device:
                if (!UserUtils.getInstance().doIfLogin(getContext())) {
                    return;
                }
                // A single device has nothing to switch to, so no popup opens. A null or empty
                // list still reaches showDeviceListPop.
                if (deviceBeans != null && deviceBeans.size() == 1) {
                    return;
                }
                showDeviceListPop(deviceBeans, tvDevice);
                break;
        }
    }

    /**
     * Built lazily on first use and kept for reuse, so its size, animation and layout are set only
     * once.
     */
    private BasePopup mPopDevice = null;

    private void showDeviceListPop(List<FamilyDeviceBean> deviceBeans, View anchor) {
        if (mPopDevice == null) {
            // The width is 120dp converted to pixels with the display metrics. For example, at a
            // density of 3.0 this gives 360px.
            mPopDevice = new BasePopup.Builder(getContext())
                    .setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics()))
                    .setAnimationStyle(R.style.anim_panel_down_from_top)
                    .setContentViewId(R.layout.layout_pop_device_list)
                    .build();
        }
        // A new layout manager and a new adapter over the passed list are installed on every show,
        // so the rows match the list as it is at that moment.
        RecyclerView popRv = mPopDevice.getView(R.id.rv);
        popRv.setLayoutManager(new LinearLayoutManager(getContext()));
        DeviceItemAdapter adapter = new DeviceItemAdapter(deviceBeans);
        popRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a device updates the header, saves the device as current along with its
                // family ID, requests its count and posts RefreshHomeEvent. The tile set is not
                // rebuilt on this path.
                FamilyDeviceBean item = (FamilyDeviceBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                tvDevice.setText(item.getDeviceName());
                tvStatus.setText(CommonUtils.getDeviceStatus(item.getUseStatus()));
                DeviceSPUtils.getInstance().saveCurrentDevice(item);
                UserUtils.getInstance().saveCurFamilyId(item.getFamilyId());
                presenter.getAuditRecordCount(item.getDeviceNo());
                RefreshHomeEvent.postRefreshList(item);
                mPopDevice.dismiss();
            }
        });
        mPopDevice.showAsDropDown(anchor);
    }

    /**
     * These values are matched against ItemBean.getId(), not against adapter positions.
     */
    private static final int INDEX_ITEM_ONE = 0;
    private static final int INDEX_ITEM_TWO = 1;
    private static final int INDEX_ITEM_THREE = 2;
    private static final int INDEX_ITEM_FOUR = 3;
    private static final int INDEX_ITEM_FIVE = 4;
    private static final int INDEX_ITEM_SIX = 5;
    private static final int INDEX_ITEM_SEVEN = 6;
    private static final int INDEX_ITEM_EIGHT = 7;
    private static final int INDEX_ITEM_NINE = 8;

    private void expandItem(int id) {
        switch (id) {
            case INDEX_ITEM_ONE:  //投屏
                // Only the screen-cast tile checks login again here. The grid's click listener has
                // already checked it before calling expandItem.
                if (!UserUtils.getInstance().doIfLogin(getContext())) {
                    return;
                }
                ScreenCaptureActivity.start(getContext());
                break;
            case INDEX_ITEM_TWO:  //时长限制
                TimeLimitedActivity.start(getContext());
                break;
            case INDEX_ITEM_THREE:  //应用管理
                AppControlActivity.start(getContext());
                break;
            case INDEX_ITEM_FOUR:  //休息提醒
                RemindRestActivity.start(getContext());
                break;
            case INDEX_ITEM_FIVE:  //立即关机
                // Shutdown is the only screen that receives a device, taken from the presenter.
                DeviceShutDownActivity.start(getContext(), presenter.getCurDevice());
                break;
            case INDEX_ITEM_EIGHT:  //设备管理
                DeviceControlActivity.start(getContext());
                break;
            case INDEX_ITEM_NINE:  //AI管家
                AiManagerActivity.start(getContext());
                break;
        }
    }

    @Override
    public void getDeviceListSuccess(int type, List<FamilyDeviceBean> data) {
        // The fetched list is saved before branching, even when it is empty, so the stored list
        // always matches the last successful fetch.
        DeviceSPUtils.getInstance().saveDeviceList(data);
        MultiStateUtils.toLoading(msv);
        // With no devices, the header shows placeholders and is hidden, and the current device is
        // cleared. The refresh ends here because no count request follows.
        if (data == null || data.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
            tvDevice.setVisibility(View.GONE);
            tvDevice.setText("----");
            tvDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvStatus.setVisibility(View.GONE);
            tvStatus.setText("----");
            DeviceSPUtils.getInstance().saveCurrentDevice(null);
            mSmartRefreshUtils.success();
        } else {
            MultiStateUtils.toContent(msv);
            deviceBeans.clear();
            deviceBeans.addAll(data);
            // Chooses the current device. If none is saved, the first one is used. If checkVerify
            // rejects the saved device against the new list, the first one is used again.
            // Otherwise the saved copy is replaced by the list's bean with the same ID, bringing
            // in its fresh name and status. For example, with nothing saved and a list [A, B], A
            // is saved, and the loop then re-saves A's bean from the list.
            if (DeviceSPUtils.getInstance().getCurrentDevice() == null) {
                DeviceSPUtils.getInstance().saveCurrentDevice(data.get(0));
            }
            if (!presenter.checkVerify(DeviceSPUtils.getInstance().getCurrentDevice(), data)) {
                DeviceSPUtils.getInstance().saveCurrentDevice(data.get(0));
            } else {
                for (FamilyDeviceBean bean : data) {
                    if (DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId().equals(bean.getDeviceId())) {
                        DeviceSPUtils.getInstance().saveCurrentDevice(bean);
                    }
                }
            }
            // The family ID always follows whichever device ended up current.
            UserUtils.getInstance().saveCurFamilyId(DeviceSPUtils.getInstance().getCurrentDevice().getFamilyId());
            tvDevice.setText(DeviceSPUtils.getInstance().getCurrentDevice().getDeviceName());
            if (CommonUtils.isFamilyManager()) {
                if (mAdapter != null) {
                    mAdapter.setNewData(presenter.initItems());
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.setNewData(presenter.initNotItems());
                }
            }
            tvStatus.setText(CommonUtils.getDeviceStatus(DeviceSPUtils.getInstance().getCurrentDevice().getUseStatus()));
            tvDevice.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            if (data.size() > 1) {
                tvDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_flag, 0);
            } else {
                tvDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // getCurDeviceNo is read after the current device was settled above, so the count
            // belongs to the chosen device.
            presenter.getAuditRecordCount(CommonUtils.getCurDeviceNo());
        }
    }

    @Override
    public void getDeviceListFailure(int type, String msg) {
        LogUtils.e("device_list", msg);
        // The refresh is marked failed here; a successful non-empty list fetch waits for the
        // request-count call to finish it.
        mSmartRefreshUtils.fail();
    }

    @Override
    public void getRequestSuccess(int type, Integer requestCount) {
        // Ends the refresh. It also runs after count requests made outside a pull, from loadData,
        // events or a device switch.
        mSmartRefreshUtils.success();
    }

    @Override
    public void getRequestFailure(int type, String msg) {
        LogUtils.e("request", msg);
        // Logs the message and marks the refresh as failed, matching the list-fetch failure path.
        mSmartRefreshUtils.fail();
    }
}
