/*
 * Describes a change to one app, identified by appId: its authorization, a time limit given as
 * hour and minute strings, or a disabled state. Seven static helpers choose among three
 * constructors, and each constructor leaves the fields it does not take at false or null.
 * Subscribers tell the cases apart by flag combinations, since there is no single kind field.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * Function:关于app对象应用状态变化 Event
 */
public class RefreshAppEvent extends BaseEvent {
    private boolean isAuthor;
    private boolean isLimit;
    /**
     * Only the four-argument constructor sets this; events from the other constructors always have
     * it false.
     */
    private boolean isDisabled;
    private String appId;
    /**
     * The hour and minute are kept as strings exactly as passed; nothing here parses or
     * range-checks them.
     */
    private String limitHour;
    private String limitMinute;
    private boolean isAdd;
    private boolean isUpdate;


    /**
     * Uses the five-argument constructor, so isAuthor and isLimit are false and isAdd, isUpdate
     * and isDisabled stay false.
     */
    public static void postCancelAuthor(String appId) {
        new RefreshAppEvent(false, false, appId, null, null).post();
    }

    /**
     * postHadAuthor and postCancelLimit build identical events (isAuthor true, every other flag
     * false, limits null), so subscribers cannot separate them by fields.
     */
    public static void postHadAuthor(String appId) {
        new RefreshAppEvent(true, false, appId, null, null, false, false).post();
    }

    /**
     * Disabling and cancelling a disable both set isAuthor true and isLimit false; only isDisabled
     * differs.
     */
    public static void postAppDisabled(String appId) {
        new RefreshAppEvent(true, false, true, appId).post();
    }

    public static void postAppCancelDisabled(String appId) {
        new RefreshAppEvent(true, false, false, appId).post();
    }

    public static void postCancelLimit(String appId) {
        new RefreshAppEvent(true, false, appId, null, null, false, false).post();
    }

    /**
     * Adding and editing both set isLimit true with the given hour and minute, and isAdd or
     * isUpdate marks which one. For example, postAddLimit(id, "1", "30") gives isAdd true and
     * isUpdate false.
     */
    public static void postAddLimit(String appId, String limitHour, String limitMinute) {
        new RefreshAppEvent(true, true, appId, limitHour, limitMinute, true, false).post();
    }

    public static void postEditLimit(String appId, String limitHour, String limitMinute) {
        new RefreshAppEvent(true, true, appId, limitHour, limitMinute, false, true).post();
    }


    public RefreshAppEvent(boolean isAuthor, boolean isLimit, String appId, String limitHour, String limitMinute) {
        this.isAuthor = isAuthor;
        this.isLimit = isLimit;
        this.appId = appId;
        this.limitHour = limitHour;
        this.limitMinute = limitMinute;
    }

    public RefreshAppEvent(boolean isAuthor, boolean isLimit, boolean isDisabled, String appId) {
        this.isAuthor = isAuthor;
        this.isLimit = isLimit;
        this.isDisabled = isDisabled;
        this.appId = appId;
    }

    public RefreshAppEvent(boolean isAuthor, boolean isLimit, String appId, String limitHour, String limitMinute, boolean isAdd, boolean isUpdate) {
        this.isAuthor = isAuthor;
        this.isLimit = isLimit;
        this.appId = appId;
        this.limitHour = limitHour;
        this.limitMinute = limitMinute;
        this.isAdd = isAdd;
        this.isUpdate = isUpdate;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLimitHour() {
        return limitHour;
    }

    public void setLimitHour(String limitHour) {
        this.limitHour = limitHour;
    }

    public String getLimitMinute() {
        return limitMinute;
    }

    public void setLimitMinute(String limitMinute) {
        this.limitMinute = limitMinute;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
