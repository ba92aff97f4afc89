/*
 * Pairs an AiAppBean with a change flag, as its own event type apart from AiAppRefreshEvent even
 * though the fields match.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppBean;

/**
 * Function:AI应用状态变化 Event
 */
public class AiAppStatusEvent extends BaseEvent {
    private boolean isChange;
    private AiAppBean bean;

    public AiAppStatusEvent(boolean isChange, AiAppBean bean) {
        this.isChange = isChange;
        this.bean = bean;
    }

    /**
     * Posts with isChange fixed to true; the bean is passed through unchecked, so a null bean
     * reaches subscribers as null.
     */
    public static void postWithApp(AiAppBean bean) {
        new AiAppStatusEvent(true, bean).post();
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public AiAppBean getBean() {
        return bean;
    }

    public void setBean(AiAppBean bean) {
        this.bean = bean;
    }
}
