/*
 * Presenter for the add-member screen: it refreshes the stored login profile, loads a family's
 * member list, binds a device, and uploads photos. Results go to AddChildView through
 * getBaseView(), and some steps also post RefreshHomePageEvent or HeaderImageEvent so other
 * screens can update. Requests made through MainRequest and HomePageRequest are tied to the
 * presenter lifecycle with getRxLife() or addToRxLife(). The two multipart uploads are instead
 * subscribed directly through DeskMobileApi with the Observer built by the public wrapper methods.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.event.HeaderImageEvent;
import cn.com.velveno.familydeskmobile.event.RefreshHomePageEvent;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.DeskMobileResponse;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.http.RxScheduler;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.UploadPhotoBean;
import cn.com.velveno.familydeskmobile.module.control.view.AddChildView;
import cn.com.velveno.familydeskmobile.module.home.model.BindDeviceBean;
import cn.com.velveno.familydeskmobile.module.home.model.HomePageRequest;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.TokenBean;
import cn.com.velveno.familydeskmobile.module.main.model.MainRequest;
import cn.com.velveno.familydeskmobile.module.mine.model.HeaderImageBean;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AddChildPresenter extends BasePresenter<AddChildView> {

    //重新登录
    public void reloadLogin() {
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        // With no stored login bean the method returns at once, and neither reloadOk nor
        // reloadFailure reaches the view.
        if (loginBean == null) return;
        // The current token is captured before the request, because the refreshed profile is
        // stored with this token in place of whatever the response carries.
        TokenBean old = loginBean.getToken();
        MainRequest.reloadLogin(getRxLife(), loginBean.getMobilePhone(), new RequestCallback<LoginBean>() {
            @Override
            public void onSuccess(int code, LoginBean t) {
                // A successful call with a null body calls no view method at all, so the view gets
                // neither reloadOk nor reloadFailure.
                if (t != null) {
                    t.setToken(old);
                    UserUtils.getInstance().update(t);
                    // The stored profile is updated before the home-page refresh event is posted,
                    // so listeners that read UserUtils see the new data.
                    RefreshHomePageEvent.postRefresh();
                    getBaseView().reloadOk(code, true);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().reloadFailure(code, msg);
            }
        });
    }

    /**
     * 根据家庭id 获取该家庭下的所有用户
     */
    public void getChildListByFamilyId(String familyId) {
        // The member list is handed to the view unchanged, with no filtering or null check.
        addToRxLife(HomePageRequest.getChildListByFamilyId(familyId, new RequestCallback<List<ChildInfoBean>>() {
            @Override
            public void onSuccess(int code, List<ChildInfoBean> t) {
                getBaseView().getChildListSuccess(code, t);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().getChildListFailure(code, msg);
            }
        }));
    }

    /**
     * 绑定设备
     */
    public void bindDevice(BindDeviceBean bean) {
        // The bean is serialized into the request body by RequestHelper.object2RequestBody; the
        // loading dialog opens in onStart and is closed in onFinish.
        addToRxLife(HomePageRequest.deviceBind(RequestHelper.object2RequestBody(bean), new RequestListener<FamilyInfoBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在绑定");
            }

            @Override
            public void onSuccess(int code, FamilyInfoBean t) {
                getBaseView().bindDeviceAndChildSuccess(code, t);
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().bindFailure(code, msg);
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //上传头像
    public void uploadStudentPhoto(File file) {
        // The loading dialog opens on subscribe; on success onNext does not close it, and
        // onComplete does.
        addChildPhoto(file, new Observer<DeskMobileResponse<UploadPhotoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoadingDialog("正在更换");
            }

            @Override
            public void onNext(DeskMobileResponse<UploadPhotoBean> response) {
                if (response != null) {
                    // Only response code 0 counts as success; any other code shows the failure
                    // dialog, and a null response shows a network toast.
                    if (response.getCode() == 0) {
                        showSuccessDialog("更换成功");
                        getBaseView().addPhotoSuccess(response.getData());
                        // The uploaded photo data is posted as an add-icon event after the view
                        // callback, so other screens receive the same UploadPhotoBean.
                        HeaderImageEvent.postAddIcon(response.getData());
                    } else {
                        showFailureDialog("更换失败");
                        dismissLoadingDialog();
                    }
                } else {
                    dismissLoadingDialog();
                    ToastMaker.showShort("网络异常,请稍后重试");
                }

            }

            @Override
            public void onError(Throwable e) {
                showFailureDialog("更换失败");
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds a form-type multipart body with one part, "resourceFile", using the file's own name,
     * and sends it with uploadStudentPhoto. The call passes through the RxScheduler transformer
     * before the given observer subscribes.
     */
    public void addChildPhoto(File file, Observer<DeskMobileResponse<UploadPhotoBean>> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("resourceFile", file.getName(), requestBody);
        MultipartBody build = builder.build();
        DeskMobileApi.api().uploadStudentPhoto(build)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    //某个成员上传头像
    public void uploadHeadImg(File file, String busiCode, ChildInfoBean infoBean) {
        // infoBean must be non-null, because its code is sent as the busiId form field.
        uploadPhoto(file, busiCode, infoBean.getCode(), new Observer<DeskMobileResponse<HeaderImageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoadingDialog("正在更换");
            }

            @Override
            public void onNext(DeskMobileResponse<HeaderImageBean> response) {
                if (response != null) {
                    if (response.getCode() == 0) {
                        // On success the update-icon event is posted before the toast and the
                        // editPhotoSuccess callback; the loading dialog is closed later in
                        // onComplete.
                        HeaderImageEvent.postUpdateIcon(response.getData());
                        ToastMaker.showShort("更改成功");
                        getBaseView().editPhotoSuccess(response.getData());
                    } else {
                        dismissLoadingDialog();
                        ToastMaker.showShort("更改失败");
                    }
                } else {
                    dismissLoadingDialog();
                    ToastMaker.showShort("网络异常,请稍后重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only closes the loading dialog and shows no message.
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Same multipart upload as addChildPhoto, plus the plain-text fields busiCode and busiId, sent
     * with uploadHeadIcon instead.
     */
    public void uploadPhoto(File file, String busiCode, String busiId, Observer<DeskMobileResponse<HeaderImageBean>> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("resourceFile", file.getName(), requestBody)
                .addFormDataPart("busiCode", busiCode)
                .addFormDataPart("busiId", busiId);
        MultipartBody build = builder.build();
        DeskMobileApi.api().uploadHeadIcon(build)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
