/*
 * Mutable data class extending BaseEntity with a default for every field, so it can be built
 * without arguments; parentType is typed Any?, so it holds any value.
 */
package cn.com.velveno.familydeskmobile.module.control.model

import cn.com.velveno.core.base.BaseEntity

data class JoinBean(
    var id: String? = null,
    var parentId: String? = null,
    var familyId: String? = null,
    var familyManageFlag: Int = 0,
    var status: Int = 0,
    var crtDate: String? = null,
    var parentType: Any? = null
) : BaseEntity() {
}
