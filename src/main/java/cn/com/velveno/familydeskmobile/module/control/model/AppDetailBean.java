/*
 * Read-only details of an app: description, download count, file size, update date and a list of
 * screenshots, each field with only a getter.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

import java.util.List;

public class AppDetailBean extends BaseEntity {

    private String describes;
    private int downloadNumber;
    private double fileSize;
    private String updateDate;
    private List<PicturesBean> pictures;

    public String getDescribes() {
        return describes;
    }

    public int getDownloadNumber() {
        return downloadNumber;
    }

    public double getFileSize() {
        return fileSize;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Returns the stored list itself, which is null if never assigned.
     */
    public List<PicturesBean> getPictures() {
        return pictures;
    }

    public static class PicturesBean {

        private String pictureUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
