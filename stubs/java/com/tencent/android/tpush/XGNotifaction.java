package com.tencent.android.tpush;

/**
 * Stand-in for the XG/TPNS push SDK (vendor SDK, not served): a received notification.
 */
public class XGNotifaction {
    private final String title;
    private final String content;
    private final String customContent;

    public XGNotifaction(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    /**
     * Shows nothing; in the push SDK this call displays the notification.
     */
    public boolean doNotify() {
        return false;
    }
}
