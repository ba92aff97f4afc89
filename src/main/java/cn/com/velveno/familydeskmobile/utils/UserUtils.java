/*
 * Keeps the signed-in user's state in one lazily created instance, with each value held in a field
 * and in the default SPUtils store. login and update store the LoginBean as JSON, copy its access
 * and refresh tokens under their own keys, then ask the server for a YzdToken, which the callback
 * saves only on code 0. The getters read the store when the field is null, and logout clears both
 * the fields and the whole store. Login checks and re-login send the user to LoginActivity.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.core.dialog.OtherLoginDialog;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;
import cn.com.velveno.familydeskmobile.module.order.model.YzdToken;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.SPUtils;

import com.google.gson.Gson;

import java.util.WeakHashMap;

/**
 * @Description: 用户的登录状态的工具类
 */
public class UserUtils {
    private static final String KEY_LOGIN_BEAN = "KEY_LOGIN_BEAN";
    private static final String KEY_YZDTOKEN_BEAN = "KEY_YZDTOKEN_BEAN";
    private static final String KEY_CURRENT_IS_MANAGER = "key_current_is_manager";
    private static final String KEY_CURRENT_FAMILY_ID = "key_current_family_id";

    private static final String TOKEN_ACCESS = "tokenAccess";
    private static final String TOKEN_REFRESH = "tokenRefresh";

    public static long sGetTokenTime = 0L;

    /**
     * Lazily loaded cache of the stored LoginBean; reset only by logout, login or update.
     */
    private LoginBean mLoginBean = null;
    private YzdToken mYzdToken = null;
    private String mCurFamilyId = null;

    /**
     * Runs when Holder first loads, so the cached LoginBean is filled before any caller uses the
     * instance.
     */
    private UserUtils() {
        // 先获取登录实体对象
        getLoginBean();
    }

    public static UserUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void setManagerTag(boolean isManager) {
        SPUtils.getInstance().save(KEY_CURRENT_IS_MANAGER, isManager);
    }

    public boolean getManagerTag() {
        return SPUtils.getInstance().get(KEY_CURRENT_IS_MANAGER, false);
    }


    public void saveCurFamilyId(String familyId) {
        mCurFamilyId = familyId;
        SPUtils.getInstance().save(KEY_CURRENT_FAMILY_ID, familyId);
    }

    public String getCurFamilyId() {
        // The field is set only by saveCurFamilyId, so after a restart or logout the stored value
        // is used, and "" when none was saved.
        return null == mCurFamilyId ? SPUtils.getInstance().get(KEY_CURRENT_FAMILY_ID, "") : mCurFamilyId;
    }

    // 获取缓存的登陆信息
    public LoginBean getLoginBean() {
        if (mLoginBean == null) {
            String loginBeanString = SPUtils.getInstance().get(KEY_LOGIN_BEAN, "");
            if (!TextUtils.isEmpty(loginBeanString)) {
                try {
                    mLoginBean = new Gson().fromJson(loginBeanString, LoginBean.class);
                } catch (Exception ignored) {
                }
            }
        }
        return mLoginBean;
    }

    // 根据登陆接口的返回值获取的登录实体类
    public void login(LoginBean loginBean) {
        mLoginBean = loginBean;
        String loginBeanString = new Gson().toJson(loginBean);
        SPUtils.getInstance().save(KEY_LOGIN_BEAN, loginBeanString);
        // The tokens go to their own keys so getTokenAccess and getTokenRefresh don't need to
        // parse the bean; a null bean stores "" for both.
        setTokenAccess(null == loginBean ? "" : loginBean.getAccessToken());
        setTokenRefresh(null == loginBean ? "" : loginBean.getRefreshToken());
        getYzdToken();
    }

    // 点智点获取登录token
    private void getYzdToken() {
        // Returns early without a LoginBean, so a null login or update makes no request.
        if (mLoginBean == null) return;
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // Both values come from the bean just cached by login or update.
        map.put("token", UserUtils.getInstance().getLoginBean().getAccessToken());
        map.put("mobile", UserUtils.getInstance().getLoginBean().getMobilePhone());
        LoginRequest.getYzdToken(RequestHelper.object2RequestBody(map), new RequestCallback<YzdToken>() {
            @Override
            public void onSuccess(int code, YzdToken yzdToken) {
                // A response with any code other than 0 leaves the previous YzdToken in place.
                if (code == 0) {
                    UserUtils.this.saveYzdToken(yzdToken);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e("login", "get yzd token: " + msg);
            }
        });
    }

    // 保存点智点的登录token
    public void saveYzdToken(YzdToken yzdToken) {
        mYzdToken = yzdToken;
        String loginBeanString = new Gson().toJson(yzdToken);
        SPUtils.getInstance().save(KEY_YZDTOKEN_BEAN, loginBeanString);
    }

    // 获取点智点得登录token
    public YzdToken getYzdTokenBean() {
        // Falls back to the stored JSON when the field is null; a missing or unparsable value
        // returns null.
        if (mYzdToken == null) {
            String yzdTokenBeanString = SPUtils.getInstance().get(KEY_YZDTOKEN_BEAN, "");
            if (!TextUtils.isEmpty(yzdTokenBeanString)) {
                try {
                    mYzdToken = new Gson().fromJson(yzdTokenBeanString, YzdToken.class);
                } catch (Exception ignored) {
                }
            }
        }
        return mYzdToken;
    }

    // 清除登录信息
    public void logout() {
        mLoginBean = null;
        mYzdToken = null;
        mCurFamilyId = null;
        // Clears the whole default preferences file, including tokens, manager tag and family id.
        SPUtils.getInstance().clear();
    }

    // 更新登陆信息
    public void update(LoginBean loginBean) {
        // Same steps as login: cache, persist, copy tokens, then request a new YzdToken.
        mLoginBean = loginBean;
        String loginBeanString = new Gson().toJson(loginBean);
        SPUtils.getInstance().save(KEY_LOGIN_BEAN, loginBeanString);
        setTokenAccess(null == loginBean ? "" : loginBean.getAccessToken());
        setTokenRefresh(null == loginBean ? "" : loginBean.getRefreshToken());
        getYzdToken();
    }

    /**
     * Logged in means a cached or stored LoginBean with a non-empty account id; a bean without one
     * counts as logged out.
     */
    public boolean isLogin() {
        LoginBean loginBean = getLoginBean();
        if (loginBean == null)
            return false;
        else
            return !TextUtils.isEmpty(loginBean.getAccountId());
    }

    public String getUserAccountId() {
        LoginBean loginBean = getLoginBean();
        if (loginBean == null)
            return null;
        else {
            return loginBean.getAccountId();
        }
    }

    public boolean isVip() {
        LoginBean loginBean = getLoginBean();
        if (loginBean == null)
            return false;
        else {
            return loginBean.isVip();
        }
    }

    public String getParentId() {
        LoginBean loginBean = getLoginBean();
        if (loginBean == null) {
            return null;
        } else {
            return loginBean.getParentId();
        }
    }

    /**
     * Returns true when logged in; otherwise opens LoginActivity and returns false, so callers
     * stop their action.
     */
    public boolean doIfLogin(Context context) {
        if (isLogin()) {
            return true;
        } else {
            LoginActivity.start(context, 1);
            return false;
        }
    }

    // 保存或刷新 accessToken
    public void setTokenAccess(String accessToken) {
        SPUtils.getInstance().save(TOKEN_ACCESS, accessToken);
    }

    // 获取 accessToken
    public String getTokenAccess() {
        return SPUtils.getInstance().get(TOKEN_ACCESS, "");
    }

    // 保存或刷新 refreshToken
    public void setTokenRefresh(String refreshToken) {
        SPUtils.getInstance().save(TOKEN_REFRESH, refreshToken);
    }

    // 获取 refreshToken
    public String getTokenRefresh() {
        return SPUtils.getInstance().get(TOKEN_REFRESH, "");
    }

    /**
     * Logout runs before LoginActivity opens, so the login screen starts with an empty store.
     */
    public static void doReLogin(Context context) {
        UserUtils.getInstance().logout();
        LoginActivity.start(context, 1);
    }

    public static void showOtherLoginTipsDialog(Context context) {
        // The dialog is shown from a queued task; onComplete calls the task's complete(), and
        // toLogin logs out and opens LoginActivity just as doReLogin does.
        TaskQueen taskQueen = new TaskQueen();
        taskQueen.append(new TaskQueen.Task() {
            @Override
            public void run() {
                OtherLoginDialog.with(context)
                        .onOtherLoginListener(new OtherLoginDialog.OtherCallback() {
                            @Override
                            public void onComplete() {
                                complete();
                            }

                            @Override
                            public void toLogin() {
                                UserUtils.getInstance().logout();
                                LoginActivity.start(context, 1);
                            }
                        })
                        .show();
            }
        });
    }

    private static class Holder {
        private final static UserUtils INSTANCE = new UserUtils();
    }
}
