package cn.com.velveno.familydeskmobile.module.control.model

import cn.com.velveno.core.base.BaseEntity

/**
 * Mutable data class extending BaseEntity; disableFlag defaults to 0, but the nullable strings
 * have no defaults, so callers must pass them.
 */
data class FactionBean(
    var disableFlag: Int = 0,
    var endTime: String?,
    var id: String?,
    var moduleCode: String?,
    var moduleImage: String?,
    var moduleName: String?) : BaseEntity()
