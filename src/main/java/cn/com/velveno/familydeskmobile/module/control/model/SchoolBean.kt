/*
 * Mutable data class extending BaseEntity with a name and province, city and area names, each
 * paired with a code field; all default to null.
 */
package cn.com.velveno.familydeskmobile.module.control.model

import cn.com.velveno.core.base.BaseEntity

data class SchoolBean(
    var name: String? = null,
    var province: String? = null,
    var city: String? = null,
    var area: String? = null,
    var provinceCode: String? = null,
    var cityCode: String? = null,
    var areaCode: String? = null
) : BaseEntity() {

}
