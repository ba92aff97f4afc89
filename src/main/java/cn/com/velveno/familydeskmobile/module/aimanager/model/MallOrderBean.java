/*
 * Holds a single int count, which is read-only from outside because only a getter exists.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.model;

import cn.com.velveno.core.base.BaseEntity;

public class MallOrderBean extends BaseEntity {

    private int count;

    public int getCount() {
        return count;
    }
}
