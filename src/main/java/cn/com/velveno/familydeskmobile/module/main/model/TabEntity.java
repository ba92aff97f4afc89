/*
 * Describes one bottom tab: name and icon are fixed at construction, while the badge count can
 * change.
 */
package cn.com.velveno.familydeskmobile.module.main.model;

/**
 * 底部 Tab：图标、名称、角标数
 */
public class TabEntity {
    private final String tabName;
    private final int tabIcon;
    /**
     * Starts at 0 and is the only field that can change, through setMsgCount.
     */
    private int msgCount;

    public TabEntity(String tabName, int tabIcon) {
        this.tabName = tabName;
        this.tabIcon = tabIcon;
    }

    public String getTabName() {
        return tabName;
    }

    public int getTabIcon() {
        return tabIcon;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
