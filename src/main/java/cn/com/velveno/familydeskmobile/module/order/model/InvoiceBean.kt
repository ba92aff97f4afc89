/*
 * Holds one invoice record as a BaseEntity data class, with nullable text fields and zero defaults
 * for headType, invoiceType and orderAmount.
 */
package cn.com.velveno.familydeskmobile.module.order.model

import cn.com.velveno.core.base.BaseEntity

/**
 * invoiceStatus stays nullable with no default, unlike the other Int fields.
 */
data class InvoiceBean(
        var accountId: String?,
        var busiOrderId: String?,
        var busiOrderNo: String?,
        var content: String?,//发票内容
        var createDate: String?,
        var downloadUrl: String?,
        var headType: Int = 0,
        var id: String?,
        var invoiceNo: String?,
        var invoiceStatus: Int?,
        var invoiceType: Int = 0,
        var mail: String?,
        var mobile: String?,
        var orderAmount: Double = 0.0,
        var subjectName: String?,
) : BaseEntity()
