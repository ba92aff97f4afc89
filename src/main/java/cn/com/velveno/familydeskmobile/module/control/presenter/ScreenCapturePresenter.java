/*
 * Takes screenshots of a device and manages the stored captures for the signed-in parent.
 * screenShot sends its request behind a loading dialog and, on success, broadcasts the new capture
 * through RefreshCaptureEvent instead of calling the view. queryScreenFiles lists the captures for
 * the parent and device. deleteScreenFile joins the chosen captures' ids into one comma-separated
 * string before requesting the delete.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.event.RefreshCaptureEvent;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.ScreenCaptureBean;
import cn.com.velveno.familydeskmobile.module.control.view.ScreenCaptureView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.List;
import java.util.WeakHashMap;

public class ScreenCapturePresenter extends BasePresenter<ScreenCaptureView> {
    /**
     * 开始截图
     *
     * @param deviceId 设备标识
     */
    public void screenShot(String deviceId) {
        // parentId always comes from UserUtils, so the request always names the signed-in parent,
        // never one passed in by the caller.
        String userId = UserUtils.getInstance().getParentId();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("deviceId", deviceId);
        map.put("parentId", userId);
        addToRxLife(ControlRequest.screenShot(RequestHelper.map2RequestBody(map), new RequestCallback<ScreenCaptureBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在截图");
            }

            @Override
            public void onSuccess(int code, ScreenCaptureBean result) {
                // The view is not called directly; subscribers of the event receive the new
                // ScreenCaptureBean.
                RefreshCaptureEvent.postAddCapture(result);
            }

            @Override
            public void onFailed(int code, String message) {
                // Failures show the server message as a short toast and do not reach the view.
                ToastMaker.showShort(message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 查询截屏文件
     *
     * @param deviceId 设备标识
     */
    public void queryScreenFiles(String deviceId) {
        String userId = UserUtils.getInstance().getParentId();
        addToRxLife(ControlRequest.queryScreenFiles(userId, deviceId, new RequestCallback<List<ScreenCaptureBean>>() {
            @Override
            public void onSuccess(int code, List<ScreenCaptureBean> result) {
                getBaseView().queryFileSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                getBaseView().queryFileFailure(code, message);
            }
        }));
    }

    /**
     * Joins the ids in list order with a comma between neighbours and none at the end. Ids 7, 8
     * and 9 give "7,8,9", and a single id 7 gives "7". A null or empty list yields null.
     */
    private String listToStr(List<ScreenCaptureBean> beans) {
        String fileIds = null;
        if (beans != null && beans.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < beans.size(); i++) {
                if (i < (beans.size() - 1)) {
                    builder.append(beans.get(i).getId()).append(",");
                } else {
                    builder.append(beans.get(i).getId());
                }
            }
            fileIds = builder.toString();
        }
        return fileIds;
    }

    /**
     * 删除截屏文件
     */
    public void deleteScreenFile(List<ScreenCaptureBean> beans) {
        // Returning early on a null or empty list means listToStr never hands its null result to
        // the delete request.
        if (beans == null || beans.isEmpty()) return;
        addToRxLife(ControlRequest.deleteScreenFile(listToStr(beans), new RequestCallback<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在删除");
            }

            @Override
            public void onSuccess(int code, Object result) {
                showSuccessDialog("删除成功");
                getBaseView().deleteSuccess(code, result);
            }

            @Override
            public void onFailed(int code, String message) {
                // Failures go to the view with their code and message, and the loading dialog is
                // closed only in onFinish.
                getBaseView().deleteFailure(code, message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
