/*
 * Static wrappers for the mine module's server calls. Each method builds the call with
 * DeskMobileApi.api(), wraps it together with the listener using the inherited request(...), and
 * adds the result to the caller's RxLife. The caller's RxLife therefore holds every request
 * started here. Results and errors reach only the given listener, and no state is kept in this
 * class.
 */
package cn.com.velveno.familydeskmobile.module.mine.model;

import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.module.login.model.UserVipBean;

import java.util.List;

import per.goweii.rxhttp.core.RxLife;

public class MineRequest extends BaseRequest {

    /**
     * 协议链接：typeId 10 用户协议，11 隐私政策
     */
    public static void getProtocolLink(RxLife rxLife, int typeId, String terminalCode, RequestListener<ProtocolLinkBean> listener) {
        rxLife.add(request(DeskMobileApi.api().getProtocolLink(typeId, terminalCode), listener));
    }

    /**
     * typeIds is a single string, so several agreement types go in one request. The listener
     * receives one ProtocolLinkBean per type in a list.
     */
    public static void getProtocolVersions(RxLife rxLife, String typeIds, String terminalCode, RequestListener<List<ProtocolLinkBean>> listener) {
        rxLife.add(request(DeskMobileApi.api().getProtocolVersions(typeIds, terminalCode), listener));
    }

    /**
     * Only the app code is sent. Any local sign-out work is left to whoever handles the listener.
     */
    public static void logout(RxLife rxLife, String appCode, RequestListener<Object> listener) {
        rxLife.add(request(DeskMobileApi.api().logout(appCode), listener));
    }

    /** 已登录时修改密码，新旧密码都是 MD5 */
    public static void setupPwd(RxLife rxLife, String phone, String oldPassword, String newPassword, RequestListener<Object> listener) {
        rxLife.add(request(DeskMobileApi.api().setupPwd(phone, oldPassword, newPassword), listener));
    }

    /**
     * The listener receives a FeedBackBean, which carries only what BaseEntity holds.
     */
    public static void submitFeedback(RxLife rxLife, String content, String terminalCode, RequestListener<FeedBackBean> listener) {
        rxLife.add(request(DeskMobileApi.api().submitFeedback(content, terminalCode), listener));
    }

    /**
     * MinePresenter calls this with the account id from the stored login record.
     */
    public static void loadUserVip(RxLife rxLife, String accountId, RequestListener<UserVipBean> listener) {
        rxLife.add(request(DeskMobileApi.api().loadUserVip(accountId), listener));
    }
}
