/*
 * Carries badge data for several kinds of item in one event type: orders, messages, class orders,
 * service orders, and requests with a refresh flag. Each static helper turns on the flag of one
 * kind and fills that kind's count. The eight-argument helpers mark every other kind false with a
 * count of -1. The request helpers leave the other fields at their Java defaults. A receiver
 * should check the flags to learn which count is meaningful before reading one.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * description 底部tab显示角标
 */
public class TabNoticeEvent extends BaseEvent {
    private boolean isOrder;    //邻居订单显示
    private int orderCount;
    private boolean isMsg;      //留言类型显示
    private int msgCount;
    private boolean isRequest;  //邻居查询
    private boolean isRefresh;
    private int requestCount;

    private boolean isClassOrder;//托管订单角标
    private int classOrderCount;

    private boolean isServiceOrder;//服务订单角标
    private int serviceOrderCount;

    /**
     * Request-only form. All order, message, class-order and service-order fields keep the Java
     * defaults false and 0, not the -1 used by the eight-argument form.
     */
    public TabNoticeEvent(boolean isRequest, boolean isRefresh, int count) {
        this.isRequest = isRequest;
        this.isRefresh = isRefresh;
        this.requestCount = count;
    }

    /**
     * serviceOrderFlag feeds isServiceOrder. Every helper calling this constructor passes -1 as
     * the count of each kind whose flag is false.
     */
    public TabNoticeEvent(boolean isOrder, int orderCount, boolean isMsg, int msgCount,boolean isClassOrder,int classOrderCount,boolean serviceOrderFlag,int serviceOrderCount) {
        this.isOrder = isOrder;
        this.orderCount = orderCount;
        this.isMsg = isMsg;
        this.msgCount = msgCount;
        this.isClassOrder = isClassOrder;
        this.classOrderCount = classOrderCount;
        this.isServiceOrder = serviceOrderFlag;
        this.serviceOrderCount = serviceOrderCount;
    }

    /**
     * Sets only the service-order pair. Every other flag stays false and every other count stays
     * 0.
     */
    public TabNoticeEvent(boolean serviceOrderFlag,int serviceOrderCount) {
        this.isServiceOrder = serviceOrderFlag;
        this.serviceOrderCount = serviceOrderCount;
    }

    /**
     * For example, postOrderCount(5) gives isOrder true and orderCount 5. The message, class-order
     * and service-order pairs are each false with -1.
     */
    public static void postOrderCount(int count) {
        new TabNoticeEvent(true, count, false, -1,false,-1,false,-1).post();
    }

    public static void postMessageCount(int count) {
        new TabNoticeEvent(false, -1, true, count,false,-1,false,-1).post();
    }

    /**
     * Asks for a refresh rather than giving a number, so the count is -1. isRefresh is what
     * separates this from postRequestCount.
     */
    public static void postRefreshRequest() {
        new TabNoticeEvent(true, true, -1).post();
    }

    /**
     * Example: postRequestCount(3) yields isRequest true, isRefresh false and requestCount 3.
     */
    public static void postRequestCount(int count) {
        new TabNoticeEvent(true, false, count).post();
    }

    public static void postClassOrderCount(int count){
        new TabNoticeEvent(false,-1,false,-1,true,count,false,-1).post();
    }

    public static void postServiceOrderCount(int count){
        new TabNoticeEvent(false,-1,false,-1,false,-1,true,count).post();
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public boolean isMsg() {
        return isMsg;
    }

    public void setMsg(boolean msg) {
        isMsg = msg;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public boolean isClassOrder() {
        return isClassOrder;
    }

    public void setClassOrder(boolean classOrder) {
        isClassOrder = classOrder;
    }

    public int getClassOrderCount() {
        return classOrderCount;
    }

    public void setClassOrderCount(int classOrderCount) {
        this.classOrderCount = classOrderCount;
    }

    public boolean isServiceOrder() {
        return isServiceOrder;
    }

    public void setServiceOrder(boolean serviceOrder) {
        isServiceOrder = serviceOrder;
    }

    public int getServiceOrderCount() {
        return serviceOrderCount;
    }

    public void setServiceOrderCount(int serviceOrderCount) {
        this.serviceOrderCount = serviceOrderCount;
    }
}
