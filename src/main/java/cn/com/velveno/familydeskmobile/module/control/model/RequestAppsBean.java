package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

/**
 * 应用安装申请（RequestAppsView 的数据，字段未使用）
 */
public class RequestAppsBean extends BaseEntity {
}
