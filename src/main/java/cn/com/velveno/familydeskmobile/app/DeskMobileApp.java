/*
 * Application entry point that wires shared services in onCreate and holds the process-wide IWXAPI
 * handles and a queue of deferred SDK initialisers.
 */
package cn.com.velveno.familydeskmobile.app;

import cn.com.velveno.core.base.App;
import cn.com.velveno.core.receiver.LoginReceiver;
import cn.com.velveno.familydeskmobile.http.RxHttpRequestSetting;
import cn.com.velveno.utils.Utils;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

import per.goweii.rxhttp.core.RxHttp;

public class DeskMobileApp extends App {

    //微信SdkAppId
    public static String appId = "YOUR_WECHAT_APP_ID";

    //IWXAPI是第三方app和微信通信的openapi接口
    public static IWXAPI mWxApi;

    public static IWXAPIEventHandler eventHandler;

    /** 首次同意隐私政策后初始化的第三方 SDK */
    public static final InitTasks mInitTask = new InitTasks();

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first because later code such as LoginReceiver's send reads the application
        // context through Utils.
        Utils.init(this);
        LoginReceiver.register(this);
        RxHttp.init(this);
        RxHttp.initRequest(new RxHttpRequestSetting(new PersistentCookieJar(this)));
    }

    public static class InitTasks {
        private final List<Runnable> mTasks = new ArrayList<>();

        public InitTasks add(Runnable task) {
            mTasks.add(task);
            return this;
        }

        /**
         * Runs the queued tasks in order on the calling thread, then empties the queue, so a
         * second run does nothing unless new tasks were added.
         */
        public void run() {
            for (Runnable task : mTasks) {
                task.run();
            }
            mTasks.clear();
        }
    }
}
