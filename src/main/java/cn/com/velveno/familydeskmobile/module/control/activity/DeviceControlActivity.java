/*
 * Lists the family's desks and offers rename, factory reset and unbind on each row. The list is
 * fetched through presenter.queryDeviceList on first load, on pull to refresh, or on a tap on the
 * empty or error view. Results come back through getDeviceListSuccess or getDeviceListFailure,
 * which switch the MultiStateView and end the refresh. Row actions open dialogs and call the
 * presenter only after the user confirms. mEditIndex links the rename dialog to the later
 * changeSuccess callback, which updates the row, the DeviceSPUtils caches and posts a
 * DeviceNameChangeEvent; unbind and reset both go to HomeActivity and close this screen.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.InputDialog;
import cn.com.velveno.familydeskmobile.dialog.ResetSettingDialog;
import cn.com.velveno.familydeskmobile.dialog.UnbindTipDialog;
import cn.com.velveno.familydeskmobile.event.DeviceNameChangeEvent;
import cn.com.velveno.familydeskmobile.module.control.adapter.DeviceControlAdapter;
import cn.com.velveno.familydeskmobile.module.control.presenter.DeviceControlPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.DeviceControlView;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.utils.RegexUtils;
import cn.com.velveno.utils.listener.SimpleCallback;
import cn.com.velveno.utils.listener.SimpleListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * <pre>
 *      @desc 设备操作
 * </pre>
 */

public class DeviceControlActivity extends BaseActivity<DeviceControlPresenter> implements DeviceControlView {
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    /**
     * Wraps srl so the list callbacks can end a refresh with success or fail.
     */
    private SmartRefreshUtils mSmartRefreshUtils;
    private DeviceControlAdapter mAdapter;

    // 正在编辑的课桌名称下标
    private int mEditIndex = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceControlActivity.class);
        context.startActivity(intent);
    }

    protected boolean swipeBackEnable() {
        // 禁止滑动返回
        return false;
    }

    @Override
    protected DeviceControlPresenter initPresenter() {
        return new DeviceControlPresenter();
    }

    @Override
    protected void initView() {
        // Pure scroll mode plus a refresh listener: pulling down reruns the same query that
        // loadData starts.
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.queryDeviceList(1);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));

        mAdapter = new DeviceControlAdapter();
        RvAnimUtils.setAnim(mAdapter, BaseQuickAdapter.SCALEIN);
        // Child clicks arrive with an adapter position; if no item exists there, the handler
        // stops.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FamilyDeviceBean mFamilyDeviceBean = mAdapter.getItem(position);
            if (mFamilyDeviceBean == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_edit_name:
                    //编辑课桌名称
                    mEditIndex = position;
                    InputDialog.with(getContext())
                            .setHint("请输入新名称")
                            .setTitle("编辑课桌名称")
                            .setNick(mFamilyDeviceBean.getDeviceName())
                            .show(new SimpleCallback<String>() {
                                @Override
                                public void onResult(String name) {
                                    // Validation stops at the first failing check: empty, longer
                                    // than 11 characters (11 passes, 12 fails), blank characters,
                                    // then anything RegexUtils rejects as not Chinese, letters or
                                    // digits.
                                    if (name == null || name.isEmpty()) {
                                        ToastMaker.showShort("课桌名称不能为空");
                                        return;
                                    }
                                    if (name.length() > 11) {
                                        ToastMaker.showShort("课桌名称最多11个字符");
                                        return;
                                    }
                                    if (!RegexUtils.checkBlank(name)) {
                                        ToastMaker.showShort("课桌名称不能包含空字符");
                                        return;
                                    }
                                    if (!RegexUtils.matchChineseLetterNumber(name)) {
                                        ToastMaker.showShort("课桌名称只支持中英文、数字");
                                        return;
                                    }
                                    // The request names the desk by deviceNo, while the cache
                                    // updates in changeSuccess match by deviceId.
                                    presenter.changeDeviceName(name, mFamilyDeviceBean.getDeviceNo());
                                }
                            });
                    break;
                case R.id.tv_action_reset:
                    //恢复出厂设置
                    ResetSettingDialog.with(getContext())
                            .setCurDevice(mFamilyDeviceBean)
                            .setOnResetListener(new ResetSettingDialog.OnResetListener() {
                                @Override
                                public void onReset(String deviceId) {
                                    // An empty id from the first dialog is ignored; otherwise a
                                    // second confirmation opens, so a reset needs two
                                    // confirmations.
                                    if (!TextUtils.isEmpty(deviceId)) {
                                        showResetDialog(deviceId);
                                    }
                                }
                            })
                            .show();
                    break;
                case R.id.tv_unbind:
                    //解绑
                    UnbindTipDialog.with(getContext()).setCurDevice(mFamilyDeviceBean)
                            .setOnUnbindListener(new UnbindTipDialog.OnUnbindListener() {
                                @Override
                                public void onUnbind(String deviceId) {
                                    // Same two-step confirmation as for reset.
                                    if (!TextUtils.isEmpty(deviceId)) {
                                        showUnbindDialog(deviceId);
                                    }
                                }
                            })
                            .show();
                    break;
                default:
                    break;
            }
        });
        rv.setAdapter(mAdapter);
        // A tap on the empty or error view returns to loading and queries again.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                presenter.queryDeviceList(1);
            }
        });
    }

    /**
     * 显示重置弹框
     */
    final void showResetDialog(String deviceNo) {
        // Only the yes button sends the request; deviceNo is the id that ResetSettingDialog
        // reported.
        TipDialog.with(getContext())
                .title("恢复出厂设置")
                .message("确定要恢复出厂设置吗？")
                .onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void data) {
                        presenter.deviceRecovery(deviceNo);
                    }
                }).show();
    }

    /**
     * 显示解绑弹框
     */
    final void showUnbindDialog(String deviceNo) {
        // Cancelling sends nothing; the unbind request goes out only on yes.
        TipDialog.with(getContext())
                .title("解除绑定")
                .message("确定要解绑吗？")
                .onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void data) {
                        presenter.deviceUnbind(deviceNo);
                    }
                }).show();
    }

    @Override
    protected void loadData() {
        // Shows the loading state before the first query so the screen is not blank while waiting.
        MultiStateUtils.toLoading(msv);
        presenter.queryDeviceList(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_control;
    }

    @Override
    public void getDeviceListSuccess(List<FamilyDeviceBean> data) {
        // Data is set before the state is chosen; null or an empty list shows the empty view,
        // anything else shows the content.
        mAdapter.setNewData(data);
        if (data == null || data.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
        }
        // Ends a pull to refresh if one is running.
        mSmartRefreshUtils.success();
    }

    @Override
    public void getDeviceListFailure(int code, String msg) {
        // The adapter keeps its old data, but the error view covers it.
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

    @Override
    public void changeSuccess(int code, boolean data, String msg) {
        // Only code 0 is handled. The new name is taken from msg, not from the text the user
        // typed. It is written to the row at mEditIndex, to every cached device with the same
        // deviceId, and to the current device when that is the same desk.
        if (code == 0) {
            FamilyDeviceBean mFamilyDeviceBean = mAdapter.getItem(mEditIndex);
            if (mFamilyDeviceBean != null) {
                mFamilyDeviceBean.setDeviceName(msg);
                mAdapter.notifyItemChanged(mEditIndex);
                //更新课桌列表缓存
                List<FamilyDeviceBean> mFamilyDeviceBeans = DeviceSPUtils.getInstance().getDeviceList();
                // A null or empty cached list is skipped; the loop renames every matching entry,
                // not just the first.
                if (mFamilyDeviceBeans != null && mFamilyDeviceBeans.size() > 0) {
                    for (FamilyDeviceBean db : mFamilyDeviceBeans) {
                        if (mFamilyDeviceBean.getDeviceId().equals(db.getDeviceId())) {
                            db.setDeviceName(msg);
                        }
                    }
                }
                //更新当前选中课桌缓存
                if (DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId().equals(mFamilyDeviceBean.getDeviceId())) {
                    DeviceSPUtils.getInstance().getCurrentDevice().setDeviceName(msg);
                }
                //发送名称修改的事件通知
                DeviceNameChangeEvent.postChangeName(mFamilyDeviceBean);
            }
            // Cleared after the update so a later callback cannot reuse this row.
            mEditIndex = -1;
        }
    }

    @Override
    public void changeFailure(int code, String msg) {
        // The server message is not shown; every failure gives the same toast, and the pending row
        // is forgotten.
        ToastMaker.showShort("修改失败");
        mEditIndex = -1;
    }

    @Override
    public void unbindSuccess(int code, Object data) {
        if (code == 0) {
            // The unbound desk is cleared as the current device before going to HomeActivity.
            DeviceSPUtils.getInstance().saveCurrentDevice(null);
            HomeActivity.start(getContext(), 0);
            finish();
        }
    }

    @Override
    public void recoverySuccess(int code, Object data) {
        if (code == 0) {
            // Unlike unbind, the current device is kept.
            HomeActivity.start(getContext(), 0);
            finish();
        }
    }
}
