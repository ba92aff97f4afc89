package cn.com.velveno.familydeskmobile.module.home.model;

import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

import per.goweii.rxhttp.core.RxLife;

/**
 * @Description :首页-接口请求类
 */
public class HomePageRequest extends BaseRequest {

    /**
     * 查询课桌列表
     */
    public static Disposable queryDeviceList(String parentId, int curPage, RequestListener<List<FamilyDeviceBean>> requestListener) {
        // Returns the Disposable so the caller can add it to its own lifecycle; the cached
        // variants instead bind to the RxLife passed in.
        return request(DeskMobileApi.api().queryDeviceList(parentId, curPage), requestListener);
    }

    /**
     * 查询家长管理的课桌列表
     */
    public static void queryManageDeviceList(RxLife rxLife, int curPage, boolean isRefresh, RequestListener<List<FamilyDeviceBean>> listener) {
        // The device list is cached under "devices/homepage/json"; isRefresh is handed to
        // cacheAndNetList, which decides how cache and network are combined. Only the current
        // user's parent id is used, unlike queryDeviceList, which takes it as an argument.
        cacheAndNetList(rxLife, DeskMobileApi.api().queryDeviceList(UserUtils.getInstance().getParentId(), curPage), isRefresh, "devices/homepage/json", FamilyDeviceBean.class, listener);
    }

    /**
     * 课桌在线学生列表
     */
    public static void queryDeviceStudentList(RxLife lifecycle, String deviceId, boolean isRefresh, RequestListener<FamilyDeviceBean> listener) {
        String familyId = UserUtils.getInstance().getCurFamilyId();
        // The family id is read at call time, so switching family before the call changes which
        // cache entry and request are used. Cache key "children/device/json" is shared by every
        // device id.
        cacheAndNetBean(lifecycle, DeskMobileApi.api().queryDeviceAndStudentInfo(familyId, deviceId), isRefresh, "children/device/json", FamilyDeviceBean.class, listener);
    }

    /**
     * 课桌绑定
     */
    public static Disposable deviceBind(RequestBody requestBody, RequestListener<FamilyInfoBean> listener) {
        return request(DeskMobileApi.api().deviceBind(requestBody), listener);
    }

    /**
     * 获取课桌信息
     */
    public static Disposable getSnInfo(String cpu, RequestListener<PlainSnBean> listener) {
        return request(DeskMobileApi.api().getSnInfo(cpu), listener);
    }

    /**
     * 查询课桌关联的家庭信息
     */
    public static Disposable getDeviceRelateInfo(String deviceId, RequestListener<DeviceBindInfoBean> listener) {
        return request(DeskMobileApi.api().getDeviceRelateInfo(deviceId), listener);
    }

    /**
     * 查询家庭下孩子列表
     */
    public static Disposable getChildListByFamilyId(String familyId, RequestListener<List<ChildInfoBean>> listener) {
        return request(DeskMobileApi.api().getChildListByFamilyId(familyId), listener);
    }

    /**
     * 查询学生最近的学习记录
     *
     * @param childId  孩子ID
     * @param callback 回调
     */
    public static Disposable queryLatestStudyRecord(String childId, String schoolId, RequestCallback<StudentRecord> callback) {
        // Takes a RequestCallback rather than a RequestListener; both are accepted by request
        // here.
        return request(DeskMobileApi.api().queryLatestStudyRecord(childId, schoolId), callback);
    }

}
