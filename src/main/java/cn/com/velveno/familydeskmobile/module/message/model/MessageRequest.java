/*
 * Wraps the message endpoints of DeskMobileApi as static helpers. Each helper passes the result
 * through BaseRequest.request to the given listener and adds the returned subscription to rxLife,
 * so it follows the caller's lifetime.
 */
package cn.com.velveno.familydeskmobile.module.message.model;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.RequestListener;

import java.util.HashMap;
import java.util.Map;

import per.goweii.rxhttp.core.RxLife;

/**
 * 消息相关的请求
 */
public class MessageRequest extends BaseRequest {

    //未读消息数量；receiveCode 为接收方账号 ID，firstTypeCodes 为逗号分隔的一级分类，如 "1,6"
    public static void getUnreadCount(RxLife rxLife, String receiveCode, String firstTypeCodes, RequestListener<Integer> listener) {
        // The app code is always added from AppConfig, so callers pass only the account and the
        // categories.
        rxLife.add(request(DeskMobileApi.api().getUnreadCount(receiveCode, AppConfig.getAppCode(), firstTypeCodes), listener));
    }

    //消息列表（分页，每页 12 条）；readFlag 1 连已读的一起查
    public static void queryNotice(RxLife rxLife, String firstTypeCode, String receiveCode, int pageNum, RequestListener<BasePageBean<MessageBean>> listener) {
        // The read flag and the page size are fixed here rather than passed in, so every caller
        // gets the same page size.
        rxLife.add(request(DeskMobileApi.api().queryNotice(firstTypeCode, receiveCode, 1, AppConfig.getAppCode(), pageNum, 12), listener));
    }

    //变更消息状态：ids 逗号分隔（空为全部），status 1 已读，-1 删除
    public static void changeMessageStatus(RxLife rxLife, String receiveCode, String ids, int status, RequestListener<Object> listener) {
        // Sent as a body built from this map rather than as query parameters like the other two
        // calls.
        Map<String, Object> body = new HashMap<>();
        body.put("receiveCode", receiveCode);
        body.put("ids", ids);
        body.put("status", status);
        rxLife.add(request(DeskMobileApi.api().changeMessageStatus(RequestHelper.object2RequestBody(body)), listener));
    }
}
