/*
 * Holds one student's profile and study figures as a mutable data class extending BaseEntity.
 */
package cn.com.velveno.familydeskmobile.module.home.model

import cn.com.velveno.core.base.BaseEntity

/**
 * Photo and study-content fields default to null and useStatus to 0, so callers may leave them
 * out.
 */
data class StudentRecord(
    var code: String,
    var grade: Int,
    var gradeName: String?,
    var headPhotoPath: String? = null,
    var headPhotoUrl: String? = null,
    var id: String,
    var name: String,
    var nickName: String,
    var sex: Int,
    var stage: String,
    var studyContentDate: String? = null,
    var studyContentEndDate: String? = null,
    var studyContentName: String? = null,
    var sumStudyDuration: Int,
    var todayStudyDuration: Int,
    var useStatus: Int = 0,
) : BaseEntity()
