/*
 * Holds an uploaded image's full file path and full URL as parsed from the server. There are
 * getters only, so neither value changes after parsing.
 */
package cn.com.velveno.familydeskmobile.module.mine.model;

import cn.com.velveno.core.base.BaseEntity;

public class HeaderImageBean extends BaseEntity {

    private String fileFullPath;
    private String fileFullUrl;

    public String getFileFullPath() {
        return fileFullPath;
    }

    public String getFileFullUrl() {
        return fileFullUrl;
    }
}
