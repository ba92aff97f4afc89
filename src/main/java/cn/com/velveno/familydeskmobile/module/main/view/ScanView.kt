/*
 * Declares a view contract that adds no members to BaseView.
 */
package cn.com.velveno.familydeskmobile.module.main.view

import cn.com.velveno.core.base.BaseView

interface ScanView : BaseView
