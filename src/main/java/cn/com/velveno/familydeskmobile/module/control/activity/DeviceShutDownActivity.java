/*
 * Shows one family desk's name and current status and lets the user send it a remote shutdown
 * after a confirmation dialog. The device comes in as a Serializable intent extra. Its status is
 * fetched through the presenter on load and on pull-to-refresh. The callbacks update the status
 * line, save the device through DeviceSPUtils, and enable the close button only while the reported
 * useStatus is 1. A successful shutdown sets the device's status to 3 locally and disables the
 * button.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.presenter.DeviceShutPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.DeviceShutView;
import cn.com.velveno.familydeskmobile.module.home.model.DeviceBindInfoBean;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.utils.ResUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <p>描述：关闭课桌<p>
 */
public class DeviceShutDownActivity extends BaseActivity<DeviceShutPresenter> implements DeviceShutView {

    @BindView(R.id.tv_desk_name)
    TextView tvDeskName;
    @BindView(R.id.tv_desk_status)
    TextView tvDeskStatus;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Device passed in by start(). If the extra is missing it stays null, so no status request is
     * sent and the name line is left unset. Each status callback overwrites its useStatus.
     */
    private FamilyDeviceBean mCurDevice;
    private SmartRefreshUtils mSmartRefreshUtils;

    /**
     * The extra key must match the one initView reads back; the bean travels as a Serializable
     * extra.
     */
    public static void start(Context context, FamilyDeviceBean deviceBean) {
        Intent intent = new Intent(context, DeviceShutDownActivity.class);
        intent.putExtra("key_current_device", deviceBean);
        context.startActivity(intent);
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected DeviceShutPresenter initPresenter() {
        return new DeviceShutPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_shutdown;
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();

        if (getIntent() != null) {
            mCurDevice = (FamilyDeviceBean) getIntent().getSerializableExtra("key_current_device");
        }
        if (mCurDevice != null) {
            // The string template receives the device name. The arguments 0, 5 and the opaque grey
            // ARGB colour are passed to CommonUtils.formatTextStyle along with the formatted text;
            // the status lines below use the same arguments.
            tvDeskName.setText(CommonUtils.formatTextStyle(String.format(ResUtils.getString(R.string.text_device_name), mCurDevice.getDeviceName()),
                    0, 5, "#FF8F8F8F"));
        }
        // Pull-to-refresh repeats the loadData request. The answer reaches getBindInfoSuccess or
        // getBindInfoFailure, which end the refresh with success() or fail().
        mSmartRefreshUtils.setRefreshListener(() -> {
            if (mCurDevice != null) {
                presenter.getDeviceRelateInfo(mCurDevice.getDeviceNo());
            }
        });
    }

    @Override
    protected void loadData() {
        if (mCurDevice != null) {
            presenter.getDeviceRelateInfo(mCurDevice.getDeviceNo());
        }
    }

    @OnClick({R.id.tv_close})
    @Override
    public void onClick(View view) {
        // Only tv_close is bound to this handler; its action is chosen in onClick2.
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                // The shutdown request is sent only from the dialog's yes action, never directly
                // from the button tap.
                TipDialog.with(getContext())
                        .title("关机")
                        .message("您确定要远程关闭当前课桌吗？")
                        .onYes(v -> presenter.deviceShut())
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void shutSuccess(int code, Object o) {
        // A non-zero code leaves the status text, the saved device and the button unchanged.
        if (code == 0) {
            // The status is set locally to 3 and persisted right away, so the saved device
            // reflects the shutdown before any new status query.
            mCurDevice.setUseStatus(3);
            DeviceSPUtils.getInstance().saveCurrentDevice(mCurDevice);
            tvDeskStatus.setText(CommonUtils.formatTextStyle(String.format(ResUtils.getString(R.string.text_device_status), CommonUtils.getDeviceStatus(mCurDevice.getUseStatus())),
                    0, 5, "#FF8F8F8F"));
            tvClose.setClickable(false);
            tvClose.setBackgroundResource(R.drawable.shape_bg_bottom_btn_radius_unable);
        }

    }

    @Override
    public void getBindInfoSuccess(int code, DeviceBindInfoBean deviceBindInfoBean) {
        // A null bean changes nothing on screen but still ends the refresh below.
        if (deviceBindInfoBean != null) {
            mCurDevice.setUseStatus(deviceBindInfoBean.getUseStatus());
            DeviceSPUtils.getInstance().saveCurrentDevice(mCurDevice);
            tvDeskStatus.setText(CommonUtils.formatTextStyle(String.format(ResUtils.getString(R.string.text_device_status), CommonUtils.getDeviceStatus(deviceBindInfoBean.getUseStatus())),
                    0, 5, "#FF8F8F8F"));
            // Only status 1 keeps the close button clickable. Every other value, for example a
            // reported 3, disables it and swaps in the disabled background.
            if (deviceBindInfoBean.getUseStatus() == 1) {
                tvClose.setClickable(true);
                tvClose.setBackgroundResource(R.drawable.shape_bg_bottom_btn_radius_enable);
            } else {
                tvClose.setClickable(false);
                tvClose.setBackgroundResource(R.drawable.shape_bg_bottom_btn_radius_unable);
            }
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getBindInfoFailure(int code, String msg) {
        // On failure the status reads "----" and the button is disabled, so no shutdown can be
        // requested while the state is unknown.
        ToastMaker.showShort("获取失败，请稍后重试~");
        mSmartRefreshUtils.fail();
        tvDeskStatus.setText(CommonUtils.formatTextStyle(String.format(ResUtils.getString(R.string.text_device_status), "----"),
                0, 5, "#FF8F8F8F"));
        tvClose.setClickable(false);
        tvClose.setBackgroundResource(R.drawable.shape_bg_bottom_btn_radius_unable);
    }
}
