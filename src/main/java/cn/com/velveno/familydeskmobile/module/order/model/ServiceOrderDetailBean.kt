package cn.com.velveno.familydeskmobile.module.order.model

import cn.com.velveno.core.base.BaseEntity

/**
 * @Description: 服务订单实体
 */
data class ServiceOrderDetailBean(
    var accountId: String?,
    var imgUrl: String?,
    var id: String?,
    /**
     * 实际支付金额
     */
    var actuallyPaid: Double = 0.0,
    /**
     * 订单创建时间
     */
    var createDate: String?,
    /**
     * 发票信息
     */
    var invoiceInfo: String?,
    /**
     * 发票ID
     */
    var invoiceId: String?,
    /**
     * 订单关联手机号码
     */
    var mobileNo: String?,
    /**
     * 订单名称
     */
    var orderName: String?,
    /**
     * 过期秒数
     */
    var expireSecond: Int = 0,
    /**
     * 过期时间
     */
    var expireDate: String?,
    /**
     * 订单号
     */
    var orderNo: String?,
    /**
     * 订单状态
     */
    var orderStatus: Int = 0,
    /**
     * 订单渠道类型
     */
    var orderChannelType: Int = 0,
    /**
     * 业务应用编码
     */
    var busiAppCode: String?,
    /**
     * 支付渠道
     */
    var payChannel: Int = 0,
    /**
     * 支付时间
     */
    var payTime: String?,
    /**
     * 商品价格
     */
    var price: Double = 0.0,
    /**
     * 商品规格
     */
    var spec: String?,
    /**
     * 服务订单绑定的昵称
     */
    var userName: String?
) : BaseEntity()
