package cn.com.velveno.core.base;

import java.io.Serializable;

/**
 * Gson 实体基类
 */
public class BaseEntity implements Serializable {

    /**
     * 1 = 孩子, 2 = 家长
     */
    public int typePersen;
}
