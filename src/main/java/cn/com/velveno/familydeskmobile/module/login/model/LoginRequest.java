/*
 * Static wrappers that each pair one DeskMobileApi call with a listener through BaseRequest's
 * request, or through requestOrder for the token call. None of them keeps state, so every call is
 * independent of the others. Some flows need calls in order: getAddMemberCode yields the id that
 * verifyJoinFamilySms needs, sendEditPwdCode and verifyEditPwdCode come before editPwd, and
 * getPhoneChangeCode sends the code that phoneChange takes.
 */
package cn.com.velveno.familydeskmobile.module.login.model;

import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyJoinBean;
import cn.com.velveno.familydeskmobile.module.control.model.JoinBean;
import cn.com.velveno.familydeskmobile.module.control.model.JoinCodeBean;
import cn.com.velveno.familydeskmobile.module.order.model.YzdToken;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 登录相关的请求：验证码、登录、找回/修改密码、换绑手机号、验证码邀请家人和易智点 token。
 * Each call returns the Disposable, which the caller disposes to stop delivery to the listener.
 */
public class LoginRequest extends BaseRequest {

    //获取登录验证码
    public static Disposable getVerifyCode(String phone, RequestListener<String> listener) {
        // Typed String, while the password and phone-change code senders use Object.
        return request(DeskMobileApi.api().getVerifyCode(phone), listener);
    }

    //账号密码登录，password 已是 MD5
    public static Disposable loginByPassword(String phone, String password, String appCode, RequestListener<LoginBean> listener) {
        // Hashing is the caller's job; the value is passed through unchanged.
        return request(DeskMobileApi.api().loginByPassword(phone, password, appCode), listener);
    }

    //验证码登录
    public static Disposable loginByCode(String phone, String verifyCode, String appCode, RequestListener<LoginBean> listener) {
        return request(DeskMobileApi.api().loginByCode(phone, verifyCode, appCode), listener);
    }

    //重新加载登录账号信息（返回的 LoginBean 不一定带 token）
    public static Disposable reloadLoginAccount(String phone, String appCode, RequestListener<LoginBean> listener) {
        // A returned bean may lack tokens, so anything merging it into a stored login should not
        // take null tokens from it.
        return request(DeskMobileApi.api().reloadLoginAccount(phone, appCode), listener);
    }

    //修改密码时，获取验证码
    public static Disposable sendEditPwdCode(String phone, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().sendEditPwdCode(phone), listener);
    }

    //判断修改密码时的验证码对不对
    public static Disposable verifyEditPwdCode(String phone, String verifyCode, RequestListener<Object> listener) {
        // Only checks the code; editPwd takes no code, so it belongs after this check succeeds.
        return request(DeskMobileApi.api().verifyEditPwdCode(phone, verifyCode), listener);
    }

    //设置新密码，password 已是 MD5
    public static Disposable editPwd(String phone, String password, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().editPwd(phone, password), listener);
    }

    //更改手机号验证码，发到新手机号
    public static Disposable getPhoneChangeCode(String phone, RequestListener<Object> listener) {
        // The phone passed here should be the same new number later given to phoneChange together
        // with the code.
        return request(DeskMobileApi.api().getPhoneChangeCode(phone), listener);
    }

    //更改手机号
    public static Disposable phoneChange(String accountId, String phone, String verifyCode, RequestListener<Object> listener) {
        // accountId names the account whose number becomes phone.
        return request(DeskMobileApi.api().phoneChange(accountId, phone, verifyCode), listener);
    }

    /**
     * 发送加入家庭短信。The JoinCodeBean's id names this invitation in verifyJoinFamilySms.
     */
    public static Disposable getAddMemberCode(String phone, String familyId, RequestListener<JoinCodeBean> listener) {
        return request(DeskMobileApi.api().sendJoinFamilySms(phone, familyId), listener);
    }

    //验证加入家庭的验证码，body: phone, familyId, id, verifyCode
    public static Disposable verifyJoinFamilySms(RequestBody body, RequestListener<Object> listener) {
        // The caller builds the body; this method does not check its fields.
        return request(DeskMobileApi.api().verifyJoinFamilySms(body), listener);
    }

    /**
     * The course store answers with OrderResponse, so this goes through requestOrder.
     */
    public static Disposable getYzdToken(RequestBody body, RequestListener<YzdToken> listener) {
        return requestOrder(DeskMobileApi.api().loadYzdToken(body), listener);
    }

    //查询家庭信息
    public static Disposable queryFamilyInfo(String familyId, RequestListener<FamilyInfoBean> listener) {
        // Both join pages read only the family name from this result.
        return request(DeskMobileApi.api().getFamilyInfo(familyId), listener);
    }

    //手机号邀请加入家庭
    public static Disposable joinFamily(RequestBody body, RequestListener<JoinBean> listener) {
        // Yields a JoinBean, the type JoinFamilyActivity.getJoinSuccess takes.
        return request(DeskMobileApi.api().joinFamily(body), listener);
    }

    //二维码扫描加入家庭
    public static Disposable qrCodeJoinFamily(RequestBody body, RequestListener<FamilyJoinBean> listener) {
        // Yields a FamilyJoinBean, the type JoinFamilyActivity.joinSuccess takes.
        return request(DeskMobileApi.api().qrCodeJoinFamily(body), listener);
    }
}
