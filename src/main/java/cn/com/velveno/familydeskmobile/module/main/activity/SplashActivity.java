/*
 * Runs the launch screen. It marks the app status, then queues the privacy policy dialog. The
 * dialog's callbacks do one of two things: wait two seconds and open the home screen for a
 * logged-in user, or, on agreement, start third-party SDKs once, record launch flags and ask the
 * presenter for protocol versions. Results come back through the SplashView methods, which store
 * agreed and notice versions, open protocol pages in WebActivity, or move to the guide, login or
 * home screen. Every navigation method finishes the splash, and onDestroy drops queued messages on
 * the presenter's handler.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import android.os.Bundle;
import android.util.Log;

import cn.com.velveno.core.base.App;
import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.app.BuglyInitTask;
import cn.com.velveno.familydeskmobile.app.DeskMobileApp;
import cn.com.velveno.familydeskmobile.app.MeizuPushInitTask;
import cn.com.velveno.familydeskmobile.app.MiPushInitTask;
import cn.com.velveno.familydeskmobile.app.OppoPushInitTask;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.dialog.PrivacyPolicyDialog;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.module.main.presenter.SplashPresenter;
import cn.com.velveno.familydeskmobile.module.main.view.SplashView;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.GuideSPUtils;
import cn.com.velveno.familydeskmobile.utils.NoticeUtils;
import cn.com.velveno.familydeskmobile.utils.TaskQueen;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    private static PersistentCookieJar mCookieJar;

    //微信SdkAppId
    public static String appId = "YOUR_WECHAT_APP_ID";

    //IWXAPI是第三方app和微信通信的openapi接口
    public static IWXAPI mWxApi;

    public static IWXAPIEventHandler eventHandler;

    @Override
    protected SplashPresenter initPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the base class's onCreate runs already sees
        // status 1.
        App.APP_STATUS = 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The only startup step here, since loadData is empty; all further flow hangs off the
        // dialog's callbacks.
        showPrivacyPolicyDialog();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void queryVersionsSuccess(int code, List<ProtocolLinkBean> data) {
        // A null or empty list leaves both stored versions untouched.
        if (CommonUtils.isListEmpty(data)) {
            return;
        }
        for (ProtocolLinkBean versionBean : data) {
            // Entries are matched by typeId: "10" records its version as agreed, "11" stores it as
            // the privacy notice version, and any other typeId is ignored. If a typeId repeats,
            // each entry is passed in list order, so the last one is applied last.
            if ("10".equals(versionBean.getTypeId())) {
                // 内部记录已同意的版本
                NoticeUtils.newInstance().agree(versionBean.getVersionNumber());
            } else if ("11".equals(versionBean.getTypeId())) {
                // 内部记录通知版本
                NoticeUtils.newInstance().savePrivacyVersion(versionBean.getVersionNumber());
            }
        }
    }

    @Override
    public void toBannerPage() {
        // All three navigation methods share this shape: start the target screen, apply the same
        // zoom transition, then finish so Back does not return to the splash.
        GuideActivity.start(getContext());
        overridePendingTransition(R.anim.zoom_small_in, R.anim.zoom_small_out);
        finish();
    }

    @Override
    public void toLoginPage() {
        LoginActivity.start(getContext(), 1);
        overridePendingTransition(R.anim.zoom_small_in, R.anim.zoom_small_out);
        finish();
    }

    @Override
    public void toMainPage() {
        HomeActivity.start(getContext(), 0);
        overridePendingTransition(R.anim.zoom_small_in, R.anim.zoom_small_out);
        finish();
    }

    @Override
    public void getUserProtocolSuccess(int code, ProtocolLinkBean data) {
        // A page opens only on code 0 with a non-null bean. WebActivity.start also returns early
        // when the link is null or empty, so nothing opens then either.
        if (code == 0 && data != null) {
            WebActivity.start(this, "用户协议", data.getLink());
        }
    }

    @Override
    public void getPrivacySuccess(int code, ProtocolLinkBean data) {
        if (code == 0 && data != null) {
            WebActivity.start(this, "隐私政策", data.getLink());
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, so nothing
        // queued there runs after the activity is gone.
        if (presenter.mHandler != null) {
            presenter.mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public boolean swipeBackEnable() {
        return false;
    }

    //初始化第三方
    private void initThird() {
        //信鸽推送Debug模式
        XGPushConfig.enableDebug(this, AppConfig.isDebug());
        // The WeChat API object is stored on DeskMobileApp rather than in this activity's own
        // static mWxApi field, and is then registered with the same app id.
        DeskMobileApp.mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //将APPID注册到微信
        DeskMobileApp.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        //初始化第三方
        DeskMobileApp.mInitTask
                .add(new BuglyInitTask())
                .add(new MiPushInitTask())
                .add(new OppoPushInitTask())
                .add(new MeizuPushInitTask())
                .run();
        //开启第三方推送
        XGPushConfig.enableOtherPush(this, true);

        // Registration is asynchronous and both outcomes are only logged, so a failure does not
        // block startup.
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogUtils.d("TPush", "注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtils.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        // 处理主进程推送通知
        if (App.isMainProcess()) {
            // Installed only in the main process. The callback logs title, content and custom
            // content, then hands the notification on with doNotify().
            XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
                @Override
                public void handleNotify(XGNotifaction notifaction) {
                    Log.i("test", "处理信鸽通知：" + notifaction);
                    String title = notifaction.getTitle();
                    String content = notifaction.getContent();
                    String customContent = notifaction.getCustomContent();
                    LogUtils.i("XGNotifaction", "XGNotifaction title=" + title);
                    LogUtils.i("XGNotifaction", "XGNotifaction content=" + content);
                    LogUtils.i("XGNotifaction", "XGNotifaction customContent=" + customContent);
                    notifaction.doNotify();
                }
            });
        }
        LogUtils.i("初始化", "首次启动APP初始化剩余第三方资源");
    }

    private void showPrivacyPolicyDialog() {
        new TaskQueen().append(new TaskQueen.Task() {
            @Override
            public void run() {
                // The first callback waits 2000 ms and opens the home screen only when doIfLogin
                // returns true for this activity. When it returns false, this code navigates
                // nowhere itself.
                PrivacyPolicyDialog.showIfFirst(getContext(), () -> {
                            postDelayed(() -> {
                                if (UserUtils.getInstance().doIfLogin(SplashActivity.this)) {
                                    toMainPage();
                                }
                            }, 2000);
                        },
                        new PrivacyPolicyDialog.OnAgreeListener() {
                            @Override
                            public void checkAgreementVersion() {
                                // isFirstLaunch is read before setFirstLaunch is called, so
                                // initThird runs on the first agreement only; swapping these lines
                                // would mean it never runs. The following request for "10,11" asks
                                // for exactly the typeIds that queryVersionsSuccess handles.
                                if (GuideSPUtils.getInstance().isFirstLaunch()) {
                                    initThird();
                                }
                                GuideSPUtils.getInstance().setFirstLaunch();
                                GuideSPUtils.getInstance().setPrivacyShown();
                                // 检查协议是否更新
                                presenter.getProtocolVersions("10,11");
                            }

                            @Override
                            public void openUserProtocol() {
                                // Only requests the link; the page itself is opened by
                                // getUserProtocolSuccess, not here, and the same holds for
                                // openPrivacy with getPrivacySuccess.
                                presenter.getUserProtocol();
                            }

                            @Override
                            public void openPrivacy() {
                                presenter.getPrivacy();
                            }
                        });
            }
        });
    }
}
