// Stand-in for the goweii RxHttp library (not served by the registry): the response envelope
// that RxRequest reads (business code, message, payload).
package per.goweii.rxhttp.request.base;

public interface BaseResponse<E> {

    int getCode();

    void setCode(int code);

    E getData();

    void setData(E data);

    String getMsg();

    void setMsg(String msg);
}
