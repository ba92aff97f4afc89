// Stand-in for the goweii RxHttp library (not served by the registry): holds the app context and
// the RequestSetting that Api builds its Retrofit from.
package per.goweii.rxhttp.core;

import android.content.Context;

import per.goweii.rxhttp.request.setting.RequestSetting;

public class RxHttp {

    private static Context sAppContext;
    private static RequestSetting sRequestSetting;

    private RxHttp() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sAppContext = app != null ? app : context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Registers the setting for all later Api calls; a new setting makes Api build a new Retrofit.
     */
    public static void initRequest(RequestSetting setting) {
        sRequestSetting = setting;
    }

    public static RequestSetting getRequestSetting() {
        if (sRequestSetting == null) {
            throw new IllegalStateException("RxHttp.initRequest(RequestSetting) has not been called");
        }
        return sRequestSetting;
    }
}
