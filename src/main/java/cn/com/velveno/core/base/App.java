/*
 * Application subclass that stores itself in a static field and, through lifecycle callbacks,
 * keeps a list of live activities in creation order. The list backs getTopActivity and exitApp,
 * and the static instance backs isMainProcess, so those helpers only work after onCreate has run.
 * It also records a start timestamp in tStart when the process starts.
 */
package cn.com.velveno.core.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Application 基类：记录打开的页面，供退出应用时一并关闭
 */
public class App extends Application {

    /** 启动页置 1，表示应用从启动页正常启动 */
    public static int APP_STATUS = 0;
    /** 本次使用的开始、结束时间（毫秒） */
    public static long tStart;
    public static long tEnd;

    private static App sInstance;
    /**
     * Added on create and removed on destroy, so it holds every activity not yet destroyed, oldest
     * first.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        tStart = System.currentTimeMillis();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
        });
    }

    public static boolean isMainProcess() {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) sInstance.getSystemService(Context.ACTIVITY_SERVICE);
        // If the process list cannot be read, the current process is assumed to be the main one.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // The main process is the one whose process name equals the package name.
                return sInstance.getPackageName().equals(info.processName);
            }
        }
        // Reached when no entry matches this pid, which is treated as the main process too.
        return true;
    }

    /**
     * 最后打开、还未关闭的页面，没有时为 null
     */
    public static Activity getTopActivity() {
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    /**
     * 关闭所有页面并结束进程
     */
    public static void exitApp() {
        // Iterates over a copy so the loop is unaffected by any changes to the list while
        // activities finish.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
        Process.killProcess(Process.myPid());
    }
}
