/*
 * Holds one student's account, school, grade and class details. Every property has a default, so
 * the object can be built empty and filled in later.
 */
package cn.com.velveno.familydeskmobile.module.control.model

import cn.com.velveno.core.base.BaseEntity

/**
 * As a data class, copy and the generated equals and hashCode cover all fifteen properties; sex
 * and stage default to 0, not null.
 */
data class StudentAccountBean(
    var account: String? = null,
    var classCode: String? = null,
    var className: String? = null,
    var gradeCode: String? = null,
    var gradeName: String? = null,
    var profilePhoto: String? = null,
    var schoolCode: String? = null,
    var schoolName: String? = null,
    var uniqueCode: String? = null,
    var sex: Int = 0,
    var stage: Int = 0,
    var studentCode: String? = null,
    var studentId: String? = null,
    var studentName: String? = null,
    var studentNo: String? = null,

) : BaseEntity()
