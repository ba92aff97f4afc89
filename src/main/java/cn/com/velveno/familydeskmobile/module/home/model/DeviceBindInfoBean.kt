/*
 * Describes how a device is bound to a family, including the parent and manager ids.
 */
package cn.com.velveno.familydeskmobile.module.home.model

import cn.com.velveno.core.base.BaseEntity

/**
 * This is not a data class, so it has no copy; useStatus alone is read-only and defaults to 0.
 */
class DeviceBindInfoBean(
    var deviceId: String? = null,
    var deviceNo: String? = null,
    var deviceName: String? = null,
    var familyBindId: String? = null,
    var familyId: String? = null,
    var familyName: String? = null,
    var bindParentId: String? = null,
    var managerId: String? = null,
    val useStatus: Int = 0,
) : BaseEntity()
