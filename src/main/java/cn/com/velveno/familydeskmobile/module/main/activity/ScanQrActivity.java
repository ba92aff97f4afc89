/*
 * Scans QR codes with the camera and routes each result by its type parameter: device binding
 * after a server check, a family-join confirmation, or a notice for other codes. The camera runs
 * from onStart to onStop. Recognition is started again after a delay on every resume and after
 * every non-empty scan. A torch button appears in dim light. Views are found by hand rather than
 * bound, and delays go through HandlerAction's postDelayed.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.com.velveno.core.action.HandlerAction;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.http.AbstractObserver;
import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.DeskMobileResponse;
import cn.com.velveno.familydeskmobile.module.home.activity.DeviceBindActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.JoinFamilyConfirmActivity;
import cn.com.velveno.familydeskmobile.module.home.model.PlainSnBean;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.file.UrlParseUtil;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ScanQrActivity extends AppCompatActivity implements QRCodeView.Delegate, HandlerAction {
    private ZXingView qrCodeView;
    private TextView tvQrTip;
    private ImageView ivTorch;
    private ActionBarCommon abc;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanQrActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        qrCodeView = findViewById(R.id.qrCodeView);
        tvQrTip = findViewById(R.id.tvQrTip);
        ivTorch = findViewById(R.id.ivTorch);
        abc = findViewById(R.id.abc);
        // Registers this activity for scan results, camera errors and brightness changes.
        qrCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera preview and the scan frame start on every onStart, paired with stopCamera in
        // onStop.
        qrCodeView.startCamera();
        qrCodeView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        tvQrTip.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recognition is started again 500 ms after each resume, once the camera set up in onStart
        // is running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                qrCodeView.startSpot(); // 开始识别
            }
        }, 500L);
    }

    @Override
    protected void onStop() {
        qrCodeView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        qrCodeView.onDestroy();// 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 ms as feedback for every decoded result, empty ones included.
            vibrator.vibrate(200L);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.d("ScanActivity", "result=" + result);
        vibrate();
        if (!TextUtils.isEmpty(result)) {
            // Keeps everything after the first '?'; when there is no '?', indexOf returns -1, so
            // the whole string is kept. For example, text ending in ?appCodes=A021,A022 yields
            // exactly that query and shows the same message as type 3.
            String paramsString = result.substring(result.indexOf("?") + 1);
            if ("appCodes=A021,A022".equals(paramsString)) {
                ToastMaker.showShort("您已安装课桌先生家长端");
            } else {
                // Any other code is routed by its type parameter: 1 checks the device named by dn
                // before binding, 2 passes the full scanned text to the family-join confirmation,
                // 3 repeats the notice above, and any other value shows a prompt to scan a
                // relevant code.
                String type = UrlParseUtil.getParamValue(result, "type");
                if ("1".equals(type)) { // 绑定设备
                    checkDeviceState(result, UrlParseUtil.getParamValue(result, "dn"));
                } else if ("2".equals(type)) { // 加入家庭
                    JoinFamilyConfirmActivity.start(this, result);
                } else if ("3".equals(type)) { // 安装端
                    ToastMaker.showShort("您已安装课桌先生家长端");
                } else {
                    ToastMaker.showShort("请扫描课桌相关二维码");
                }
            }
            // Scanning restarts 1.5 s after any non-empty result, whichever branch ran; an empty
            // result does not restart it here.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    qrCodeView.startSpot(); // 开始识别
                }
            }, 1500L);
        }
    }

    public void checkDeviceState(String result, String dn) {
        // Asks the server about device dn; a null response or a non-zero code leads to nothing in
        // onNext.
        DeskMobileApi.api().getSnInfo(dn)
                .compose(BaseRequest.compose())
                .subscribe(new AbstractObserver<DeskMobileResponse<PlainSnBean>>(this) {
                    @Override
                    public void onNext(DeskMobileResponse<PlainSnBean> response) {
                        if (response != null) {
                            if (response.getCode() == 0) {
                                PlainSnBean data = response.getData();
                                if (data != null) {
                                    // Checks run in order: a null body or an offline device gives
                                    // a network message, a false identification state gives a
                                    // support message, and DeviceBindActivity opens only when both
                                    // checks pass.
                                    boolean inline = data.getInline();
                                    if (!inline) {
                                        ToastMaker.showCenterMsg("网络异常，请稍后重试！");
                                        return;
                                    }
                                    boolean discernState = data.getDiscernState();
                                    if (!discernState) {
                                        ToastMaker.showCenterMsg("设备识别码异常，请联系客服！");
                                        return;
                                    }
                                    // dn is parsed again from the scanned text, which gives the
                                    // same value onScanQRCodeSuccess passed in as the dn argument.
                                    DeviceBindActivity.start(ScanQrActivity.this, UrlParseUtil.getParamValue(result, "dn"));
                                } else {
                                    ToastMaker.showCenterMsg("网络异常，请稍后重试！");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The torch button also stays visible while it is selected, so it can still be reached
        // while the flash is on; each such callback sets a new click listener in place of the old
        // one.
        if (isDark || ivTorch.isSelected()) {
            ivTorch.setVisibility(View.VISIBLE);
            ivTorch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection flips first, and the new state decides whether the flash is
                    // opened or closed.
                    ivTorch.setSelected(!ivTorch.isSelected());
                    if (ivTorch.isSelected()) {
                        qrCodeView.openFlashlight();  // 打开闪光灯
                    } else {
                        qrCodeView.closeFlashlight();  // 关闭闪光灯
                    }
                }
            });
        } else {
            // In bright light with the torch unselected, the button is hidden and reset, its
            // listener is removed and the flash is closed.
            ivTorch.setVisibility(View.GONE);
            ivTorch.setSelected(false);
            ivTorch.setOnClickListener(null);
            qrCodeView.closeFlashlight();  // 关闭闪光灯
        }
    }
}
