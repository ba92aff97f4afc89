package cn.com.velveno.familydeskmobile.module.order.model

import cn.com.velveno.core.base.BaseEntity

/**
 * @Description: 服务订单数量统计实体
 */
data class ServiceOrderCountBean(
    var accountId: String?,
    /**
     * 全部订单数量
     */
    var allCount: Int = 0,
    /**
     * 已付款数量
     */
    var payCount: Int = 0,
    /**
     * 待付款数量
     */
    var waitCount: Int = 0
) : BaseEntity()
