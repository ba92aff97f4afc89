/*
 * Event object carrying only a sync flag; postSynchApp builds one with the flag true and posts it,
 * so the posted event carries no app data of its own.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * Function:AI应用同步状态 Event
 */
public class AiAppSynchEvent extends BaseEvent {
    private boolean isSynch;

    public AiAppSynchEvent(boolean isSynch) {
        this.isSynch = isSynch;
    }

    public static void postSynchApp() {
        new AiAppSynchEvent(true).post();
    }

    public boolean isSynch() {
        return isSynch;
    }

    public void setSynch(boolean synch) {
        isSynch = synch;
    }
}
