/*
 * Carries a FactionBean and a refresh flag; postWithFaction builds one with the flag true and
 * posts it through the inherited post().
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.control.model.FactionBean;

/**
 * Function:选择达人后对象变化 Event
 */
public class FactionEvent extends BaseEvent {
    private boolean isRefresh;
    private FactionBean faction;

    public FactionEvent(boolean isRefresh, FactionBean faction) {
        this.isRefresh = isRefresh;
        this.faction = faction;
    }

    /**
     * Null is accepted and forwarded, and getFaction then returns null to subscribers.
     */
    public static void postWithFaction(FactionBean faction) {
        new FactionEvent(true, faction).post();
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public FactionBean getFaction() {
        return faction;
    }

    public void setFaction(FactionBean faction) {
        this.faction = faction;
    }
}
