/*
 * Event object pairing an AiAppBean with a refresh flag, built either through the constructor or
 * through postWithApp, which posts it at once via the inherited post().
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppBean;

/**
 * Function:AI应用对象状态变化 Event
 */
public class AiAppRefreshEvent extends BaseEvent {
    private boolean isRefresh;
    private AiAppBean bean;

    public AiAppRefreshEvent(boolean isRefresh, AiAppBean bean) {
        this.isRefresh = isRefresh;
        this.bean = bean;
    }

    /**
     * Always sets the flag to true; the bean is stored as passed, null included.
     */
    public static void postWithApp(AiAppBean bean) {
        new AiAppRefreshEvent(true, bean).post();
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public AiAppBean getBean() {
        return bean;
    }

    public void setBean(AiAppBean bean) {
        this.bean = bean;
    }
}
