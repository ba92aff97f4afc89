/*
 * Read-only holder for a mall reply; it has a status string instead of a numeric code.
 */
package cn.com.velveno.familydeskmobile.http;

/**
 * 商城接口的返回体：{"status":"success","data":…}，status 由调用方自己判断。
 */
public class MallOrderResponse<E> {

    private String status;
    private E data;

    public String getStatus() {
        return status;
    }

    public E getData() {
        return data;
    }
}
