/*
 * Holds a count and an author flag. The two static helpers build the only two combinations this
 * class posts itself.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * description 联系人数量
 */
public class RequestEvent extends BaseEvent {
    private int requestCount;
    private boolean isAuthor;

    public RequestEvent(int requestCount, boolean isAuthor) {
        this.requestCount = requestCount;
        this.isAuthor = isAuthor;
    }

    public static void postRequestCount(int count) {
        new RequestEvent(count, false).post();
    }

    /**
     * Uses zero as the count. A receiver that must tell this apart from postRequestCount(0) has to
     * check isAuthor, not the count.
     */
    public static void postAuthorHadRead() {
        new RequestEvent(0, true).post();
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }
}
