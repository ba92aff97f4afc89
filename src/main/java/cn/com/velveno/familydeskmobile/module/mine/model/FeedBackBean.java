/*
 * Result type of a feedback submission. It adds no fields to BaseEntity.
 */
package cn.com.velveno.familydeskmobile.module.mine.model;

import cn.com.velveno.core.base.BaseEntity;

public class FeedBackBean extends BaseEntity {
}
