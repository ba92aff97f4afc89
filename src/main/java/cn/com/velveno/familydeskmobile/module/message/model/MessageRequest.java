package cn.com.velveno.familydeskmobile.module.message.model;

import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.RequestListener;

import per.goweii.rxhttp.core.RxLife;

/**
 * 消息相关的请求
 */
public class MessageRequest extends BaseRequest {

    //未读消息数量；receiveCode 为接收方账号 ID，firstTypeCodes 为逗号分隔的一级分类，如 "1,6"
    public static void getUnreadCount(RxLife rxLife, String receiveCode, String firstTypeCodes, RequestListener<Integer> listener) {
        rxLife.add(request(DeskMobileApi.api().getUnreadCount(receiveCode, AppConfig.getAppCode(), firstTypeCodes), listener));
    }
}
