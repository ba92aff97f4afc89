/*
 * Turns three login-failure signals into broadcasts private to this app and handles them in one
 * receiver on the main thread. Action names are the package name plus a fixed suffix, so register
 * and send build matching strings independently. onReceive chooses the response from the topmost
 * activity.
 */
package cn.com.velveno.core.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.com.velveno.core.base.App;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.Utils;

/**
 * 登录状态失效的广播：未登录、需重新登录、账号在其他设备登录。
 * 发送方可在任意线程（含网络线程）调用 send*；Application 启动时调用 register。
 */
public class LoginReceiver extends BroadcastReceiver {
    private static final String NOT_LOGIN = ".action.NOT_LOGIN";
    private static final String RE_LOGIN = ".action.RE_LOGIN";
    private static final String OTHER_LOGIN = ".action.OTHER_LOGIN";

    public static void register(Context app) {
        String pkg = app.getPackageName();
        IntentFilter filter = new IntentFilter();
        filter.addAction(pkg + NOT_LOGIN);
        filter.addAction(pkg + RE_LOGIN);
        filter.addAction(pkg + OTHER_LOGIN);
        // From API 33 a dynamically registered receiver must declare whether other apps may reach
        // it; not exported keeps these actions internal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(new LoginReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(new LoginReceiver(), filter);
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
        // Restricting the intent to this package keeps other apps from receiving it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 提示框要显示在前台页面上
        Activity top = App.getTopActivity();
        if (top instanceof LoginActivity) {
            // 已在登录页，只清掉失效的登录信息
            UserUtils.getInstance().logout();
        } else if (intent.getAction().endsWith(OTHER_LOGIN) && top != null) {
            // Reached only with a top activity, since the dialog needs an activity window; without
            // one the other-device case falls through to re-login using the receiver's context.
            UserUtils.showOtherLoginTipsDialog(top);
        } else {
            UserUtils.doReLogin(top != null ? top : context);
        }
    }
}
