package cn.com.velveno.familydeskmobile.module.mine.model;

import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.RequestListener;

import java.util.List;

import per.goweii.rxhttp.core.RxLife;

public class MineRequest extends BaseRequest {

    /**
     * 协议链接：typeId 10 用户协议，11 隐私政策
     */
    public static void getProtocolLink(RxLife rxLife, int typeId, String terminalCode, RequestListener<ProtocolLinkBean> listener) {
        rxLife.add(request(DeskMobileApi.api().getProtocolLink(typeId, terminalCode), listener));
    }

    public static void getProtocolVersions(RxLife rxLife, String typeIds, String terminalCode, RequestListener<List<ProtocolLinkBean>> listener) {
        rxLife.add(request(DeskMobileApi.api().getProtocolVersions(typeIds, terminalCode), listener));
    }
}
