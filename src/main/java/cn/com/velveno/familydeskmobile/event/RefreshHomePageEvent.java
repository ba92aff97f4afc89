/*
 * postRefresh always posts with refresh set to true. The constructor stays public, so a false
 * value can still be built and posted directly.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * 首页重新加载
 */
public class RefreshHomePageEvent extends BaseEvent {
    private final boolean refresh;

    public RefreshHomePageEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public static void postRefresh() {
        new RefreshHomePageEvent(true).post();
    }

    public boolean isRefresh() {
        return refresh;
    }
}
