/*
 * Drives the add and edit time-limit screen. initWeekData builds the week-day list, marks the days
 * passed in as checked, and hands the list to the view. addUsableTime and editUsableTime each turn
 * a UsableTimeBean into a form map, post it through AiManagerRequest, and show loading, success
 * and failure dialogs. On a zero result code they both post a UsableTimeEditEvent for the app
 * detail screen and notify the view. Each request is added to the presenter's Rx lifecycle, and
 * its callbacks call getBaseView.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.event.UsableTimeEditEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiManagerRequest;
import cn.com.velveno.familydeskmobile.module.aimanager.model.UsableTimeBean;
import cn.com.velveno.familydeskmobile.module.aimanager.view.AddUsableTimeView;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 添加限时策略
 */

public class AddUsableTimePresenter extends BasePresenter<AddUsableTimeView> {

    /**
     * A single list instance is cleared and refilled on each initWeekData call and passed to the
     * view each time.
     */
    private ArrayList<DayRepeatBean> mDays;

    public AddUsableTimePresenter() {
        mDays = new ArrayList<>();
    }

    /**
     * Null or empty days leaves every day unchecked. With days [1, 3], the beans whose key is 1 or
     * 3 are checked. A value that matches no key is ignored, and duplicates only check the same
     * bean again.
     */
    public void initWeekData(@Nullable ArrayList<Integer> days) {
        mDays.clear();
        mDays.addAll(CommonUtils.getWeekDayList());
        if (days != null && days.size() != 0) {
            for (DayRepeatBean bean : mDays) {
                for (int i = 0; i < days.size(); i++) {
                    int day = days.get(i);
                    if (bean.getKey() == day) {
                        bean.setChecked(true);
                        break;
                    }
                }
            }
        }
        // The view is given the presenter's own list, so later calls change the list the view
        // holds.
        getBaseView().showDayList(mDays);
    }

    /**
     * 添加限时策略
     */
    public void addUsableTime(@NonNull String aiAppId, @NonNull UsableTimeBean timeBean) {
        // The device id comes from the stored current device, and the family id comes from
        // UserUtils.
        String deviceId = DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId();
        String currentFamilyId = UserUtils.getInstance().getCurFamilyId();
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // These key names become the form field names in the request body, so renaming one changes
        // what is sent.
        params.put("aiappId", aiAppId);
        params.put("deviceId", deviceId);
        params.put("familyId", currentFamilyId);
        // The day string is sent as the bean holds it; the bean's repeat flag and status are not
        // sent.
        params.put("day", timeBean.getDay());
        params.put("startHour", timeBean.getStartHour());
        params.put("endHour", timeBean.getEndHour());
        addToRxLife(AiManagerRequest.addUsableTimePolicy(RequestHelper.map2RequestBody(params),
                new RequestCallback<UsableTimeBean>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("正在添加");
                    }

                    @Override
                    public void onSuccess(int code, UsableTimeBean data) {
                        // A non-zero code that reaches onSuccess shows no dialog and does not
                        // notify the view or listeners.
                        if (code == 0) {
                            showSuccessDialog("添加成功");
                            //发送事件，通知AI应用详情刷新策略信息
                            UsableTimeEditEvent.postAddUsableTime(data);
                            getBaseView().addSuccess(code, data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showFailureDialog("添加失败");
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog that onStart opened.
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * 编辑限时策略
     *
     * @param timeBean 限时策略
     */
    public void editUsableTime(@NonNull UsableTimeBean timeBean) {
        // Unlike add, no app, device or family ids are sent; only the policy id and the time
        // fields go in the body.
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("id", timeBean.getId());
        params.put("day", timeBean.getDay());
        params.put("startHour", timeBean.getStartHour());
        params.put("endHour", timeBean.getEndHour());
        addToRxLife(AiManagerRequest.updateUsableTimePolicy(RequestHelper.map2RequestBody(params),
                new RequestCallback<UsableTimeBean>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("正在保存");
                    }

                    @Override
                    public void onSuccess(int code, UsableTimeBean data) {
                        // Same rule as add: only code 0 posts the edit event and calls
                        // editSuccess.
                        if (code == 0) {
                            showSuccessDialog("保存成功");
                            //发送事件，通知AI应用详情刷新策略信息
                            UsableTimeEditEvent.postEditUsableTime(data);
                            getBaseView().editSuccess(code, data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showFailureDialog("保存失败");
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }
}
