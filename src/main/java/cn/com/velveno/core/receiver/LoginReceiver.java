package cn.com.velveno.core.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.Utils;

import java.lang.ref.WeakReference;

/**
 * 登录状态失效的广播：未登录、需重新登录、账号在其他设备登录。
 * 发送方可在任意线程（含网络线程）调用 send*；Application 启动时调用 register。
 */
public class LoginReceiver extends BroadcastReceiver {
    private static final String NOT_LOGIN = ".action.NOT_LOGIN";
    private static final String RE_LOGIN = ".action.RE_LOGIN";
    private static final String OTHER_LOGIN = ".action.OTHER_LOGIN";
    /** 并发请求会连发同一广播，间隔内的重复只处理一次 */
    private static final long REPEAT_INTERVAL = 2000L;

    private static WeakReference<Context> sRegisteredOn = new WeakReference<>(null);
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);
    private static String sLastAction;
    private static long sLastTime;

    /**
     * 注册广播并跟踪前台 Activity（提示框要显示在它上面）。同一个 Application 只注册一次。
     */
    public static void register(Context context) {
        Context app = context.getApplicationContext();
        if (sRegisteredOn.get() == app) {
            return;
        }
        sRegisteredOn = new WeakReference<>(app);
        String pkg = app.getPackageName();
        IntentFilter filter = new IntentFilter();
        filter.addAction(pkg + NOT_LOGIN);
        filter.addAction(pkg + RE_LOGIN);
        filter.addAction(pkg + OTHER_LOGIN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(new LoginReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(new LoginReceiver(), filter);
        }
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
    }

    /** 接口返回未登录（-1001），登录信息已清除 */
    public static void sendNotLogin() {
        send(NOT_LOGIN);
    }

    /** token 失效且刷新失败 */
    public static void sendReLogin() {
        send(RE_LOGIN);
    }

    /** 账号在其他设备登录 */
    public static void sendOtherLogin() {
        send(OTHER_LOGIN);
    }

    private static void send(String action) {
        Context context = Utils.getAppContext();
        Intent intent = new Intent(context.getPackageName() + action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (action.equals(sLastAction) && now - sLastTime < REPEAT_INTERVAL) {
            return;
        }
        sLastAction = action;
        sLastTime = now;

        Activity top = sTopActivity.get();
        if (top != null && top.isFinishing()) {
            top = null;
        }
        if (top instanceof LoginActivity) {
            // 已在登录页，只清掉失效的登录信息
            UserUtils.getInstance().logout();
            return;
        }
        if (action.endsWith(OTHER_LOGIN) && top != null) {
            UserUtils.showOtherLoginTipsDialog(top);
        } else {
            // 没有前台页面时提示框无处显示，直接去登录
            UserUtils.doReLogin(top != null ? top : context);
        }
    }

    private static class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            sTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (sTopActivity.get() == activity) {
                sTopActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
