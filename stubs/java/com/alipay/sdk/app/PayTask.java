// Stands in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android 15.8.x, vendor SDK, not
// served). Payment is billing, which is not rebuilt here: it never pays. Like the real SDK,
// payInterceptorWithUrl(url, ...) returns false for a page that is not an Alipay H5 cashier (the
// web view loads it itself) and true for one it takes over: an http(s) URL on alipay.com or
// alipaydev.com (or a subdomain) whose path is /service/rest.htm, /cashier/mobilepay.htm,
// /home/exterfaceAssign.htm or /gateway.do. For such a URL it opens no cashier and calls the
// callback once on a new thread of its own (a daemon without a Looper, so the app may
// Looper.prepare() there): result code "6001" (the user cancelled) with an empty return URL.
// Only a test's own answerNextPayment(...) sets another answer, for the next taken-over URL only.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.Locale;

public class PayTask {

    private static final String RESULT_CANCELLED = "6001";

    private static String sNextResultCode;
    private static String sNextReturnUrl;
    private static int sThreadCount;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, final H5PayCallback callback) {
        if (!isH5PayUrl(url)) {
            return false;
        }
        String resultCode = RESULT_CANCELLED;
        String returnUrl = "";
        int threadNumber;
        synchronized (PayTask.class) {
            if (sNextResultCode != null) {
                resultCode = sNextResultCode;
                returnUrl = sNextReturnUrl == null ? "" : sNextReturnUrl;
                sNextResultCode = null;
                sNextReturnUrl = null;
            }
            threadNumber = ++sThreadCount;
        }
        final H5PayResultModel result = new H5PayResultModel(resultCode, returnUrl);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPayResult(result);
                }
            }
        }, "AlipayH5Pay-" + threadNumber);
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    /**
     * Test hook: the next URL payInterceptorWithUrl takes over, and only that one, answers this
     * result code (e.g. "9000" paid, "4000" failed) and return URL (null or "" for none) instead of
     * "6001" with no return URL.
     */
    public static synchronized void answerNextPayment(String resultCode, String returnUrl) {
        sNextResultCode = resultCode == null ? RESULT_CANCELLED : resultCode;
        sNextReturnUrl = returnUrl;
    }

    private static boolean isH5PayUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        if (scheme == null || host == null || path == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        host = host.toLowerCase(Locale.ROOT);
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return false;
        }
        if (!isDomain(host, "alipay.com") && !isDomain(host, "alipaydev.com")) {
            return false;
        }
        return path.equals("/service/rest.htm")
                || path.equals("/cashier/mobilepay.htm")
                || path.equals("/home/exterfaceAssign.htm")
                || path.equals("/gateway.do");
    }

    private static boolean isDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
