/*
 * Carries one fresh flag. postFreshEvent builds an event with the flag set to true and posts it
 * through the base event.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * description 限时观看
 */
public class TimeLimitRefreshEvent extends BaseEvent{
    private boolean isFresh;

    public boolean isFresh() {
        return isFresh;
    }

    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }

    public TimeLimitRefreshEvent(boolean fresh) {
        isFresh = fresh;
    }

    public static void postFreshEvent(){
        new TimeLimitRefreshEvent(true).post();
    }
}
