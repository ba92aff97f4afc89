/*
 * Adapts a flag, msg and data reply to RxHttp's BaseResponse, exposing flag through getCode and
 * setCode.
 */
package cn.com.velveno.familydeskmobile.module.order.model

import per.goweii.rxhttp.request.base.BaseResponse

class OrderResponse<E> : BaseResponse<E> {
    private var flag = 0
    private var msg: String? = null
    private var data: E? = null

    override fun getCode(): Int {
        return flag
    }

    override fun setCode(code: Int) {
        flag = code
    }

    override fun getData(): E? {
        return data
    }

    override fun setData(data: E) {
        this.data = data
    }

    /**
     * Throws NullPointerException when msg was never set or arrived null.
     */
    override fun getMsg(): String {
        return msg!!
    }

    override fun setMsg(msg: String) {
        this.msg = msg
    }
}
