/*
 * Declares no fields or methods; it is BaseEntity under its own name.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

public class AuthorizationAppBean extends BaseEntity {
}
