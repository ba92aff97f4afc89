/*
 * Plain holder for the code, msg and data of a backend reply, exposed through BaseResponse getters
 * and setters so the request library can read and fill it. E is the type of data, which stays null
 * when the JSON has no data field.
 */
package cn.com.velveno.familydeskmobile.http;

import per.goweii.rxhttp.request.base.BaseResponse;

/**
 * 后台接口的统一返回体：{"code":0,"msg":"","data":…}，code 0 为成功。
 */
public class DeskMobileResponse<E> implements BaseResponse<E> {

    private int code;
    private String msg;
    private E data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public E getData() {
        return data;
    }

    @Override
    public void setData(E data) {
        this.data = data;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
