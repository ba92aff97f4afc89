/*
 * Walks the user through binding a desk device whose number arrives in the launching intent. On
 * load, the presenter fetches the device's serial info, and getSnSuccess or getFailure shows a
 * type image and the number. Pressing next asks the presenter for the device's current binding. No
 * binding opens EditDeviceNameActivity, a binding managed by the logged-in parent is sent again
 * through toBindDevice, and any other manager only gets a toast. A successful bind stores the
 * family id, opens HomeActivity and finishes this screen.
 */
package cn.com.velveno.familydeskmobile.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.activity.EditDeviceNameActivity;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.home.model.BindDeviceBean;
import cn.com.velveno.familydeskmobile.module.home.model.DeviceBindInfoBean;
import cn.com.velveno.familydeskmobile.module.home.model.PlainSnBean;
import cn.com.velveno.familydeskmobile.module.home.presenter.DeviceBindPresenter;
import cn.com.velveno.familydeskmobile.module.home.view.DeviceBindView;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

public class DeviceBindActivity extends BaseActivity<DeviceBindPresenter> implements DeviceBindView {

  private static final String KEY_DEVICE_NO = "KEY_DEVICE_NO";
  /**
   * These six-character device number prefixes pick the type image in getSnSuccess.
   */
  private static final String TYPE_A = "D800A1";
  private static final String TYPE_B = "D800B1";
  @BindView(R.id.iv_device_desc)
  ImageView ivDeviceDesc;
  @BindView(R.id.tv_device_ssid)
  TextView tvDeviceSsid;

  private String mDeviceNo = null;

  public static void start(Context from, String deviceNo) {
    Intent intent = new Intent(from, DeviceBindActivity.class);
    intent.putExtra(KEY_DEVICE_NO, deviceNo);
    from.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_device_bind;
  }

  @Override
  protected DeviceBindPresenter initPresenter() {
    return new DeviceBindPresenter();
  }

  @Override
  protected void initView() {
    if (getIntent() != null) {
      mDeviceNo = getIntent().getStringExtra(KEY_DEVICE_NO);
      // the desk being bound, to which ChildInfoManageActivity adds children
      DeviceSPUtils.getInstance().saveBindDeviceNo(mDeviceNo);
    }
  }

  @Override
  protected void loadData() {
    // Without a device number no serial lookup is made, so the image and number text stay as the
    // layout sets them.
    if (mDeviceNo != null) {
      presenter.getSnInfo(mDeviceNo);
    }
  }

  @Override
  @OnClick(R.id.sl_bind_next)
  public void onClick(View v) {
    // This is kept so the view binding has an onClick target; the per-id handling sits in
    // onClick2.
    super.onClick(v);
  }

  @Override
  protected void onClick2(View v) {
    switch (v.getId()) {
      case R.id.sl_bind_next:
        presenter.getDeviceRelateInfo(mDeviceNo);
        break;
    }
  }

  protected boolean swipeBackEnable() {
    return false;
  }

  @Override
  public void bindDeviceSuccess(int code, FamilyInfoBean info) {
    //保存信息
    UserUtils.getInstance().saveCurFamilyId(info.getId());
    HomeActivity.start(this, 0);
    finish();
  }

  @Override
  public void bindFailure(int code, String error) {
    ToastMaker.showCenterMsg(error);
  }

  @Override
  public void getBindInfoSuccess(int code, DeviceBindInfoBean info) {
    // A null info leads to EditDeviceNameActivity for this device number; a non-null one is bound
    // again only when its manager id equals the logged-in parent id.
    if (info != null) {
      String parentId = UserUtils.getInstance().getParentId();
      String managerId = info.getManagerId();
      if (parentId.equals(managerId)) {
        toBindDevice(info);
      } else {
        //提示已被其它账号绑定
        ToastMaker.showCenterMsg("该设备已被其他账号绑定");
      }
    } else {
      EditDeviceNameActivity.start(this, mDeviceNo);
    }
  }

  private void toBindDevice(DeviceBindInfoBean info) {
    BindDeviceBean bean = new BindDeviceBean();
    bean.setDeviceNo(info.getDeviceNo());
    bean.setParentId(UserUtils.getInstance().getParentId());
    bean.setInMobile(UserUtils.getInstance().getLoginBean().getMobilePhone());
    // The student flag is fixed at 0 and the app code at a constant, while the device name and
    // family come from the existing binding info.
    bean.setIsHaveStudent(0);
    bean.setAppCode("A02");
    bean.setDeviceName(info.getDeviceName());
    bean.setFamilyId(info.getFamilyId());
    presenter.bindDevice(bean);
  }

  @Override
  public void getBindInfoFailure(int code, String error) {
    LogUtils.e("get_device_bind_info", error);
  }

  @Override
  public void getSnSuccess(int code, PlainSnBean bean) {
    // The length check guards substring. For example, "D800A1" followed by more characters gives
    // the prefix D800A1 and the first image, a five-character number skips the switch instead of
    // throwing, and any other prefix keeps the layout's image.
    if (bean != null && !TextUtils.isEmpty(bean.getDeviceNo()) && bean.getDeviceNo().length() >= 6) {
      //编码不为空，且长度不小于6
      String deviceType = bean.getDeviceNo().substring(0, 6);
      switch (deviceType) {
        case TYPE_A:
          ivDeviceDesc.setImageResource(R.drawable.image_device_type_one);
          break;
        case TYPE_B:
          ivDeviceDesc.setImageResource(R.drawable.image_device_type_two);
          break;
      }
    }
    // The number is shown even when the prefix matched nothing; only a null bean shows the error
    // text.
    tvDeviceSsid.setText((bean == null ? "系统异常，无法显示编码" : bean.getDeviceNo()));
  }

  @Override
  public void getFailure(int code, String msg) {
    //获取设备序列号异常
    tvDeviceSsid.setText("系统异常，无法显示编码");
  }
}
