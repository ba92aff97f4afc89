/*
 * Carries an order-count reply: status flag, message, token and payload, plus per-status counts
 * and paging figures, each given a default so any field may be omitted.
 */
package cn.com.velveno.familydeskmobile.module.order.model

import cn.com.velveno.core.base.BaseEntity

/**
 * totalCount is a nullable String, while every other count is an Int starting at 0.
 */
data class OrderCountBean(
        var flag: Int = 0,
        var msg: String? = null,//错误信息
        var data: String? = null,//返回数据内容
        var token: String? = null,//系统提供token

        var totalCount: String? = null,//查询的结果总条数
        var orderSuccessCount: Int = 0,//当前状态是成功数量
        var orderNonCount: Int = 0,//当前状态是未支付
        var orderCancleCount: Int = 0,//当前状态是取消数量
        var orderAllCount: Int = 0,//全部
        var page: Int = 0,//返回第几页
        var pageSize: Int = 0,//当前页总条数
        var totalPage: Int = 0,//查询的结果总跳页

        ) : BaseEntity()
