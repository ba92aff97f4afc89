/*
 * Holds an absolute path string and a relative path string for an uploaded photo, both read-only.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

public class UploadPhotoBean extends BaseEntity {

    private String absolutePath;
    private String relativePath;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getRelativePath() {
        return relativePath;
    }
}
