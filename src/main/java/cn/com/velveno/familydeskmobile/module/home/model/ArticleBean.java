/*
 * Holds one article's title, photo URL, link and creation date as strings, with getters only, so
 * nothing in this class sets them.
 */
package cn.com.velveno.familydeskmobile.module.home.model;

import cn.com.velveno.core.base.BaseEntity;

public class ArticleBean extends BaseEntity {

    private String title;
    private String photoUrl;
    private String link;
    private String createDate;

    public String getTitle() {
        return title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getLink() {
        return link;
    }

    public String getCreateDate() {
        return createDate;
    }
}
