/*
 * Immutable one-flag event that senders build and broadcast with the inherited post().
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * 登录（true）或退出登录（false）
 */
public class LoginEvent extends BaseEvent {
    private final boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
