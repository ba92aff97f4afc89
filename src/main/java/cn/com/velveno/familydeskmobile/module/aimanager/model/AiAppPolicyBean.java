/*
 * An entity type that adds no fields or methods to BaseEntity.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.model;

import cn.com.velveno.core.base.BaseEntity;

public class AiAppPolicyBean extends BaseEntity {
}
