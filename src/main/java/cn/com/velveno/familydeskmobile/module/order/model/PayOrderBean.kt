/*
 * Payment-order reply; all four fields are nullable without defaults, so each constructor call
 * must pass every one.
 */
package cn.com.velveno.familydeskmobile.module.order.model

import cn.com.velveno.core.base.BaseEntity

data class PayOrderBean(
        var body: String?,//商品内容
        var mwebUrl: String?,//订单地址
        var orderPayId: String?,//生成订单记录id
        var qrCode: String?,//二维码地址
) : BaseEntity()
