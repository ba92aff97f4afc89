/*
 * Reports screen captures that were added or deleted: an add carries a single ScreenCaptureBean
 * and a delete carries a list. The static helpers set exactly one of isAdd and isDelete and fill
 * only the matching payload, so subscribers read getBean for adds and getBeans for deletes.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.control.model.ScreenCaptureBean;

import java.util.List;

/**
 * Function:截屏对象改变 Event
 */
public class RefreshCaptureEvent extends BaseEvent {
    private boolean isAdd;
    private boolean isDelete;
    private ScreenCaptureBean bean;
    /**
     * Set only through the constructor; unlike the other fields it has no setter.
     */
    private List<ScreenCaptureBean> beans;

    /**
     * For an add, isAdd is true, the single bean is set and the list is null.
     */
    public static void postAddCapture(ScreenCaptureBean bean){
        new RefreshCaptureEvent(true,false,bean,null).post();
    }

    /**
     * Delete: the list is set, and the bean is null. The list is stored without copying, and
     * getBeans returns it.
     */
    public static void postDelCapture(List<ScreenCaptureBean> list){
        new RefreshCaptureEvent(false, true,null,list).post();
    }

    public RefreshCaptureEvent(boolean isAdd, boolean isDelete, ScreenCaptureBean bean, List<ScreenCaptureBean> beans) {
        this.isAdd = isAdd;
        this.isDelete = isDelete;
        this.bean = bean;
        this.beans = beans;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public ScreenCaptureBean getBean() {
        return bean;
    }

    public void setBean(ScreenCaptureBean bean) {
        this.bean = bean;
    }

    public List<ScreenCaptureBean> getBeans() {
        return beans;
    }

}
