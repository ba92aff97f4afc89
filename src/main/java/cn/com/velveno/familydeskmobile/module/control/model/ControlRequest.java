/*
 * Gathers static entry points for the family, desk, app and student control calls. Each method
 * passes its arguments unchanged to the matching DeskMobileApi.api() call and hands the result,
 * together with the caller's RequestListener, to the inherited request helper. The returned
 * Disposable lets the caller cancel the call, for example when a screen goes away. The listener's
 * type parameter names the result type each call delivers. No method keeps state, so they can be
 * called in any order.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.module.mine.model.HeaderImageBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class ControlRequest extends BaseRequest {

    /**
     * type is forwarded as is, and the results arrive as a list of TimeLimitedBean.
     */
    public static Disposable getTimeList(String deskId, int type, RequestListener<List<TimeLimitedBean>> listener) {
        return request(DeskMobileApi.api().getTimeList(deskId, type), listener);
    }

    /**
     * id and id1 are forwarded in this order, and the listener gets a Boolean.
     */
    public static Disposable switchTimeLimit(String id, int id1, RequestListener<Boolean> listener) {
        return request(DeskMobileApi.api().switchTimeLimit(id, id1), listener);
    }

    /**
     * The caller builds the RequestBody; nothing here checks its content, and the listener gets a
     * TimeLimitedBean back.
     */
    public static Disposable setTimeLimit(RequestBody body, RequestListener<TimeLimitedBean> listener) {
        return request(DeskMobileApi.api().setTimeLimit(body), listener);
    }

    /**
     * Calls the API's deleteById, which takes a device number and type rather than a single id.
     */
    public static Disposable deleteTimeLimit(String deviceNo, String deviceType, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().deleteById(deviceNo, deviceType), listener);
    }

    public static Disposable screenShot(RequestBody body, RequestListener<ScreenCaptureBean> listener) {
        return request(DeskMobileApi.api().screenShot(body), listener);
    }

    /**
     * parentId and familyNo are sent in that order, and the listener receives a Boolean.
     */
    public static Disposable checkJoinedFamily(String parentId, String familyNo, RequestListener<Boolean> listener) {
        return request(DeskMobileApi.api().checkJoinedFamily(parentId, familyNo), listener);
    }

    /**
     * Takes the same argument as queryAllFamilysByParentId but uses a different API call; both
     * deliver lists of FamilyInfoBean.
     */
    public static Disposable queryManagedFamilysByParentId(String parentId, RequestListener<List<FamilyInfoBean>> listener) {
        return request(DeskMobileApi.api().queryManagedFamilysByParentId(parentId), listener);
    }

    public static Disposable queryAllFamilysByParentId(String parentId, RequestListener<List<FamilyInfoBean>> listener) {
        return request(DeskMobileApi.api().queryAllFamilysByParentId(parentId), listener);
    }

    public static Disposable queryFactionList(String familyId, RequestListener<List<FactionBean>> listener) {
        return request(DeskMobileApi.api().queryFactionList(familyId), listener);
    }

    public static Disposable setFactionInfo(RequestBody body, RequestListener<FactionBean> listener) {
        return request(DeskMobileApi.api().setFactionInfo(body), listener);
    }

    /**
     * Calls memberQuitFamily, with familyId before parentId.
     */
    public static Disposable exitFamily(String familyId, String parentId, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().memberQuitFamily(familyId, parentId), listener);
    }

    public static Disposable queryFamilyGeneralMembers(String familyId, RequestListener<List<ParentBean>> listener) {
        return request(DeskMobileApi.api().queryFamilyGeneralMembers(familyId), listener);
    }

    public static Disposable editFamily(String familyId, String name, RequestListener<FamilyInfoBean> listener) {
        return request(DeskMobileApi.api().editFamily(familyId, name), listener);
    }

    public static Disposable changeManager(String familyId, String parentId, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().changeManager(familyId, parentId), listener);
    }

    public static Disposable verifyTransferManagerSms(String familyId, String phone, String vaildCode, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().verifyTransferManagerSms(familyId, phone, vaildCode), listener);
    }

    public static Disposable sendTransferManagerSms(String familyId, String phone, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().sendTransferManagerSms(familyId, phone), listener);
    }

    /**
     * imgType is a String and is forwarded without any check.
     */
    public static Disposable queryScreenFiles(String deskId, String imgType, RequestListener<List<ScreenCaptureBean>> listener) {
        return request(DeskMobileApi.api().queryScreenFiles(deskId, imgType), listener);
    }

    /**
     * Forwards a single id to the API's deleteScreenFiles.
     */
    public static Disposable deleteScreenFile(String id, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().deleteScreenFiles(id), listener);
    }

    /**
     * Calls saveDeskPwd with type first and the old password last, in the API's parameter order.
     */
    public static Disposable saveDeskPassword(int type, String deskId, String password, String oldPassword, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().saveDeskPwd(type, deskId, password, oldPassword), listener);
    }

    public static Disposable getStudentInfoByCode(String verificationCode, RequestListener<ChildInfoBean> listener) {
        return request(DeskMobileApi.api().getStudentInfoByCode(verificationCode), listener);
    }

    /**
     * Unlike saveDeskPassword, this call takes no old password.
     */
    public static Disposable delDeskPassword(int type, String deskId, String password, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().delDeskPwd(type, deskId, password), listener);
    }

    public static Disposable queryUseStatistic(String deskId, RequestListener<DeskStatisticBean> listener) {
        return request(DeskMobileApi.api().queryUseStatistic(deskId), listener);
    }

    /**
     * Takes a caller-built body like setTimeLimit and also returns a TimeLimitedBean.
     */
    public static Disposable restClock(RequestBody body, RequestListener<TimeLimitedBean> listener) {
        return request(DeskMobileApi.api().restClock(body), listener);
    }

    public static Disposable cancelUseLimitOfApp(String id, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().cancelUseLimitOfApp(id), listener);
    }

    /**
     * durationTime is a String and is forwarded without parsing or validation.
     */
    public static Disposable setUseLimitOfApp(String pkgName, String deskId, String durationTime, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().setUseLimitOfApp(pkgName, deskId, durationTime), listener);
    }

    public static Disposable cancelAppAuth(String id, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().cancelAppAuth(id), listener);
    }

    public static Disposable deleteAppRecord(String id, RequestListener<Boolean> listener) {
        return request(DeskMobileApi.api().deleteAppRecord(id), listener);
    }

    public static Disposable cancelAppAuthCheck(String id, RequestListener<Boolean> listener) {
        return request(DeskMobileApi.api().cancelAppAuthCheck(id), listener);
    }

    public static Disposable getAuthorApplyList(String deskId, RequestListener<List<AppAuthorizedBean>> listener) {
        return request(DeskMobileApi.api().getAuthorApplyList(deskId), listener);
    }

    public static Disposable setDisabledForApp(String deskId, int status, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().setDisabledForApp(deskId, status), listener);
    }

    /**
     * Calls the API's disabledList.
     */
    public static Disposable queryDisabledList(String deskId, RequestListener<List<AppAuthorizedBean>> listener) {
        return request(DeskMobileApi.api().disabledList(deskId), listener);
    }

    /**
     * The listener parameter is named log here and in the next two methods; it plays the same
     * RequestListener role as elsewhere.
     */
    public static Disposable applyAudit(String id, int status, RequestListener<Object> log) {
        return request(DeskMobileApi.api().applyAudit(id, status), log);
    }

    public static Disposable getAuditPassList(String deskId, int status, RequestListener<List<AppAuthorizedBean>> log) {
        return request(DeskMobileApi.api().getAuditPassList(deskId, status), log);
    }

    public static Disposable getAppDetail(String pkg, RequestListener<AppDetailBean> log) {
        return request(DeskMobileApi.api().getAppDetail(pkg), log);
    }

    /**
     * The listener receives a single Integer rather than a list.
     */
    public static Disposable getAuditRecordCount(String deskId, RequestListener<Integer> listener) {
        return request(DeskMobileApi.api().getAuditRecordCount(deskId), listener);
    }

    public static Disposable changeDeviceName(String deskId, String parentId, String newName, RequestListener<Boolean> listener) {
        return request(DeskMobileApi.api().changeDeviceName(deskId, parentId, newName), listener);
    }

    public static Disposable deviceUnbind(String deskId, String memberId, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().deviceUnbind(deskId, memberId), listener);
    }

    public static Disposable deviceRecovery(String deviceNo, String deviceType, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().deviceRecovery(deviceNo, deviceType), listener);
    }

    public static Disposable deviceShut(String deviceNo, String deviceType, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().deviceShut(deviceNo, deviceType), listener);
    }

    /**
     * code, familyId and parentId go to generateQrCode, and the listener, named url, receives the
     * link as a String.
     */
    public static Disposable generateQrCode(int code, String familyId, String parentId, RequestListener<String> url) {
        return request(DeskMobileApi.api().generateQrCode(code, familyId, parentId), url);
    }

    /**
     * Sends both the int parentType and its parentTypeName string.
     */
    public static Disposable updateParentType(String deskId, String parentId, int parentType, String parentTypeName, RequestListener<Boolean> listener) {
        return request(DeskMobileApi.api().updateParentType(deskId, parentId, parentType, parentTypeName), listener);
    }

    /**
     * Both upload methods take a RequestBody already built by the caller.
     */
    public static Disposable uploadStudentPhoto(RequestBody imgs, RequestListener<UploadPhotoBean> listener) {
        return request(DeskMobileApi.api().uploadStudentPhoto(imgs), listener);
    }

    public static Disposable uploadHeadIcon(RequestBody imgs, RequestListener<HeaderImageBean> listener) {
        return request(DeskMobileApi.api().uploadHeadIcon(imgs), listener);
    }

    /**
     * 查询学校信息
     *
     * @param provinceId   省id
     * @param cityId       市id
     * @param districtId   区id
     * @param searchKey    学校搜索名称
     * @param querySchools 请求
     */
    public static Disposable querySchoolInfo(String provinceId, String cityId, String districtId, String searchKey, RequestListener<List<SchoolBean>> querySchools) {
        return request(DeskMobileApi.api().querySchoolInfo(provinceId, cityId, districtId, searchKey), querySchools);
    }

    /**
     * addStudent returns a ChildInfoBean, while editStudent below returns only a Boolean.
     */
    public static Disposable addStudent(RequestBody child, RequestListener<ChildInfoBean> listener) {
        return request(DeskMobileApi.api().addStudent(child), listener);
    }

    public static Disposable editStudent(RequestBody child, RequestListener<Boolean> listener) {
        return request(DeskMobileApi.api().editStudent(child), listener);
    }

    public static Disposable delStudent(String familyId, String parentId, String memberId, RequestListener<Boolean> listener) {
        return request(DeskMobileApi.api().delStudent(familyId, parentId, memberId), listener);
    }

    public static Disposable removeMember(String familyId, String targetId, RequestListener<Boolean> listener){
        return request(DeskMobileApi.api().removeMember(familyId, targetId), listener);
    }

    /**
     * Delivers parents and students together in one FamilyMemberBean.
     */
    public static Disposable queryFamilyMemberInfo(String id, RequestListener<FamilyMemberBean> listener) {
        return request(DeskMobileApi.api().queryFamilyMemberInfo(id), listener);
    }


    /**
     * Looks up a student by userName and returns a StudentAccountBean.
     */
    public static Disposable getTobStudentInfo(String userName, RequestListener<StudentAccountBean> listener) {
        return request(DeskMobileApi.api().getTobStudentInfo(userName), listener);
    }


    public static Disposable unBindTobStudent(String memberId, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().unBindTobStudent(memberId), listener);
    }


    /**
     * Binds from a caller-built body, while unBindTobStudent above needs only a memberId.
     */
    public static Disposable bindTobStudent(RequestBody body, RequestListener<Object> listener) {
        return request(DeskMobileApi.api().bindTobStudent(body), listener);
    }
}
