/*
 * Holds two independent payloads: an UploadPhotoBean for an added icon and a HeaderImageBean for
 * an updated one. Each static helper sets one flag with its bean and leaves the other flag false
 * and its bean null, so subscribers should read the bean that matches whichever flag is true.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.control.model.UploadPhotoBean;
import cn.com.velveno.familydeskmobile.module.mine.model.HeaderImageBean;

/**
 * Function:已添加子账号头像
 */
public class HeaderImageEvent extends BaseEvent {
    private boolean isAddIcon;
    private UploadPhotoBean bean;

    private boolean isUpdateIcon;
    private HeaderImageBean imageBean;

    /**
     * The argument order pairs each flag with its bean: the add flag then the upload bean, then
     * the update flag then the header bean.
     */
    public HeaderImageEvent(boolean isAddIcon, UploadPhotoBean bean, boolean isUpdateIcon,HeaderImageBean imageBean) {
        this.isAddIcon = isAddIcon;
        this.bean = bean;
        this.isUpdateIcon = isUpdateIcon;
        this.imageBean = imageBean;
    }

    public boolean isAddIcon() {
        return isAddIcon;
    }

    public void setAddIcon(boolean addIcon) {
        isAddIcon = addIcon;
    }

    public UploadPhotoBean getBean() {
        return bean;
    }

    public void setBean(UploadPhotoBean bean) {
        this.bean = bean;
    }

    public boolean isUpdateIcon() {
        return isUpdateIcon;
    }

    public void setUpdateIcon(boolean updateIcon) {
        isUpdateIcon = updateIcon;
    }

    public HeaderImageBean getImageBean() {
        return imageBean;
    }

    public void setImageBean(HeaderImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public static void postAddIcon(UploadPhotoBean bean) {
        new HeaderImageEvent(true, bean,false,null).post();
    }

    public static void postUpdateIcon(HeaderImageBean bean) {
        new HeaderImageEvent(false, null,true,bean).post();
    }
}
