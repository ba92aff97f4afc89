/*
 * An empty entity; it holds only the typePersen field inherited from BaseEntity.
 */
package cn.com.velveno.familydeskmobile.module.main.model;

import cn.com.velveno.core.base.BaseEntity;

public class UpdateBean extends BaseEntity {
}
