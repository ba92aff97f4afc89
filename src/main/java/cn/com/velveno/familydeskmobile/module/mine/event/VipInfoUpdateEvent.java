/*
 * Posts an empty event through the inherited post() to signal that membership info should be
 * refreshed; it carries no data.
 */
package cn.com.velveno.familydeskmobile.module.mine.event;

import cn.com.velveno.familydeskmobile.event.BaseEvent;

/**
 * 登录后刷新会员信息
 */
public class VipInfoUpdateEvent extends BaseEvent {

    public static void postVipUpdate() {
        new VipInfoUpdateEvent().post();
    }
}
