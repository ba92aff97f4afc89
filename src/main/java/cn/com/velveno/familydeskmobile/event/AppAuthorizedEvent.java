/*
 * Reports an authorization outcome for one app id, with an audit status code beside the boolean
 * result. The three static helpers differ only in the flag and the code they pass to the
 * constructor.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * Function:app授权结果回调 Event
 */
public class AppAuthorizedEvent extends BaseEvent {
    private boolean isAuthorized;
    private String authorizedAppId;
    /**
     * The helpers set this to 2 on authorization and 1 otherwise; the constructor accepts any int.
     */
    private int auditStatus;

    public AppAuthorizedEvent(boolean authorized, String authorizedAppId, int auditStatus) {
        isAuthorized = authorized;
        this.authorizedAppId = authorizedAppId;
        this.auditStatus = auditStatus;
    }

    public static void postAuthorized(String authorizedAppId) {
        new AppAuthorizedEvent(true, authorizedAppId, 2).post();
    }

    /**
     * Refusal and cancellation build identical events (flag false, the same id, status 1), so a
     * subscriber cannot tell them apart from the fields alone.
     */
    public static void postRefuse(String authorizedAppId) {
        new AppAuthorizedEvent(false, authorizedAppId, 1).post();
    }

    public static void postCancelAuthorized(String authorizedAppId) {
        new AppAuthorizedEvent(false, authorizedAppId, 1).post();
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    public String getAuthorizedAppId() {
        return authorizedAppId;
    }

    public void setAuthorizedAppId(String authorizedAppId) {
        this.authorizedAppId = authorizedAppId;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
