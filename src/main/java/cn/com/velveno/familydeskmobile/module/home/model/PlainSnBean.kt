/*
 * Pairs a device number with its inline and discernState flags.
 */
package cn.com.velveno.familydeskmobile.module.home.model

import cn.com.velveno.core.base.BaseEntity

/**
 * All three properties are required and have no defaults.
 */
data class PlainSnBean(
    var deviceNo: String,
    var inline: Boolean,
    var discernState: Boolean,
) : BaseEntity()
