/*
 * Builds the control page's grid entries and fetches data for ControlView. The two item builders
 * return fresh lists on each call. The network methods run their requests through HomePageRequest
 * and ControlRequest and report back only while a view is attached, so a closed page receives
 * nothing. getCurDevice and checkVerify read the stored current device and match it against a
 * fetched list.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.TabNoticeEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.ItemBean;
import cn.com.velveno.familydeskmobile.module.control.view.ControlView;
import cn.com.velveno.familydeskmobile.module.home.model.HomePageRequest;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管控页：宫格项、课桌列表、待审核申请数
 */
public class ControlPresenter extends BasePresenter<ControlView> {

    /**
     * 家庭管理员的宫格，id 对应 ControlFragment.expandItem
     */
    public List<ItemBean> initItems() {
        List<ItemBean> items = initNotItems();
        // Index 5 puts device management after the desk shutdown item and before Ai management,
        // giving the ids 0,1,2,3,4,7,8 in order. This needs initNotItems to return a mutable list
        // of at least five items, otherwise add throws.
        items.add(5, new ItemBean(7, "设备管理", R.drawable.icon_control_item_device, R.drawable.shape_bg_control_item));
        return items;
    }

    /**
     * 非家庭管理员的宫格：没有设备管理
     */
    public List<ItemBean> initNotItems() {
        // List order is grid order, so adding or moving an entry changes positions but not ids.
        List<ItemBean> items = new ArrayList<>();
        items.add(new ItemBean(0, "屏幕截图", R.drawable.icon_control_item_screencapture, R.drawable.shape_bg_control_item));
        items.add(new ItemBean(1, "课桌限时", R.drawable.icon_control_item_clock, R.drawable.shape_bg_control_item));
        items.add(new ItemBean(2, "应用管理", R.drawable.icon_control_item_apps, R.drawable.shape_bg_control_item));
        items.add(new ItemBean(3, "休息提醒", R.drawable.icon_control_item_rest, R.drawable.shape_bg_control_item));
        items.add(new ItemBean(4, "课桌关机", R.drawable.icon_control_item_deviceshut, R.drawable.shape_bg_control_item));
        items.add(new ItemBean(8, "Ai管理", R.drawable.icon_control_item_ai, R.drawable.shape_bg_control_item));
        return items;
    }

    /**
     * True when the list holds a device with the same deviceId. An empty list gives false, and
     * deviceBean must carry a non-null id because equals is called on it.
     */
    public boolean checkVerify(FamilyDeviceBean deviceBean, List<FamilyDeviceBean> list) {
        for (FamilyDeviceBean item : list) {
            if (deviceBean.getDeviceId().equals(item.getDeviceId())) {
                return true;
            }
        }
        return false;
    }

    public FamilyDeviceBean getCurDevice() {
        return DeviceSPUtils.getInstance().getCurrentDevice();
    }

    public void getAuditRecordCount(String deviceNo) {
        addToRxLife(ControlRequest.getAuditRecordCount(deviceNo, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(int code, Integer count) {
                // The badge event is posted even when no view is attached, so the tab count stays
                // current after the page closes.
                TabNoticeEvent.postRequestCount(count);
                if (isAttach()) getBaseView().getRequestSuccess(code, count);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().getRequestFailure(code, msg);
            }
        }));
    }

    /**
     * @param isManageFlag 0 家庭的全部课桌，1 管理的课桌
     */
    public void queryDeviceList(String parentId, int isManageFlag) {
        addToRxLife(HomePageRequest.queryDeviceList(parentId, isManageFlag, new RequestCallback<List<FamilyDeviceBean>>() {
            @Override
            public void onSuccess(int code, List<FamilyDeviceBean> list) {
                if (isAttach()) getBaseView().getDeviceListSuccess(code, list);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().getDeviceListFailure(code, msg);
            }
        }));
    }
}
