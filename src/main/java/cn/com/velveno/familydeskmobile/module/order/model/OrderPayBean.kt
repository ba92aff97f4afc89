/*
 * Holds payment parameters returned for an order as mutable nullable strings.
 */
package cn.com.velveno.familydeskmobile.module.order.model

import cn.com.velveno.core.base.BaseEntity

import com.google.gson.annotations.SerializedName

class OrderPayBean : BaseEntity() {


    var payUrl: String? = null
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var noncestr: String? = null
    var timestamp: String? = null

    /**
     * package is a Kotlin keyword, so Gson maps that JSON key onto packageX.
     */
    @SerializedName("package")
    var packageX: String? = null
    var sign: String? = null

}
