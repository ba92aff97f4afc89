/*
 * Mutable class extending BaseEntity whose fields all have defaults, allowing a no-argument
 * construction; unlike a data class, it has no generated equals.
 */
package cn.com.velveno.familydeskmobile.module.control.model

import cn.com.velveno.core.base.BaseEntity

class FamilyManagedBean(
    var id: String? = null,
    var name: String? = null,
    var status: Int = 0,
    var crtDate: String? = null,
    var managerId: String? = null
    ) : BaseEntity() {

}
