/*
 * Adds and edits a child's profile through ControlRequest, and uploads child photos as multipart
 * form posts through DeskMobileApi. Adding and editing serialize a ChildRequestBean with
 * RequestHelper.object2RequestBody, and their RequestListener handles are registered with
 * addToRxLife. Each photo path has two steps: a public entry point builds an RxJava Observer that
 * handles the dialogs and view callbacks, and a builder method assembles the multipart body and
 * subscribes that observer after RxScheduler.compose. Both upload paths post a HeaderImageEvent on
 * success, so other screens can pick up the new image.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.event.HeaderImageEvent;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.DeskMobileResponse;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.http.RxScheduler;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.UploadPhotoBean;
import cn.com.velveno.familydeskmobile.module.control.view.ChildInfoManageView;
import cn.com.velveno.familydeskmobile.module.home.model.ChildRequestBean;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.module.mine.model.HeaderImageBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ChildInfoManagePresenter extends BasePresenter<ChildInfoManageView> {

    /**
     * On success the ChildInfoBean returned by the server goes to saveChildSuccess. On failure the
     * server code and message go to saveChildFailure. The loading dialog covers the span from
     * onStart to onFinish.
     */
    public void addStudent(ChildRequestBean requestBean) {
        addToRxLife(ControlRequest.addStudent(RequestHelper.object2RequestBody(requestBean), new RequestListener<ChildInfoBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在添加");
            }

            @Override
            public void onSuccess(int code, ChildInfoBean bean) {
                getBaseView().saveChildSuccess(bean);
            }

            @Override
            public void onError(ExceptionHandle exceptionHandle) {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                getBaseView().saveChildFailure(code, errorMsg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * The callback captures requestBean, so editChildSuccess gets back the values that were sent
     * along with the server's Boolean result.
     */
    public void editStudent(ChildRequestBean requestBean) {
        addToRxLife(ControlRequest.editStudent(RequestHelper.object2RequestBody(requestBean), new RequestListener<Boolean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在保存");
            }

            @Override
            public void onSuccess(int code, Boolean bean) {
                getBaseView().editChildSuccess(code, bean, requestBean);
            }

            @Override
            public void onError(ExceptionHandle exceptionHandle) {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                getBaseView().editChildFailure(code, errorMsg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Uploads a new child photo. On success it reports the returned UploadPhotoBean to
     * addPhotoSuccess and posts the same bean as an add-icon HeaderImageEvent.
     */
    public void uploadStudentPhoto(File photo) {
        Observer<DeskMobileResponse<UploadPhotoBean>> observer = new Observer<DeskMobileResponse<UploadPhotoBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                showLoadingDialog("正在更换");
            }

            @Override
            public void onNext(DeskMobileResponse<UploadPhotoBean> photoBean) {
                // A response code of 0 counts as success. Any other code dismisses the loading
                // dialog and shows a failure dialog, and a null response shows a network-error
                // toast instead.
                if (photoBean != null) {
                    if (photoBean.getCode() == 0) {
                        showSuccessDialog("更换成功");
                        getBaseView().addPhotoSuccess(photoBean.getData());
                        HeaderImageEvent.postAddIcon(photoBean.getData());
                    } else {
                        dismissLoadingDialog();
                        showFailureDialog("更换失败");
                    }
                } else {
                    dismissLoadingDialog();
                    ToastMaker.showShort("网络异常,请稍后重试");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                showFailureDialog("更换失败");
                dismissLoadingDialog();
            }

            // On the success path, onNext leaves the loading dialog open, and this is where it
            // gets dismissed.
            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        };
        addChildPhoto(photo, observer);
    }

    /**
     * Builds a form-type multipart body with a single part named resourceFile. That part carries
     * the file under its own file name and uses the multipart/form-data media type. The caller's
     * observer is then subscribed to DeskMobileApi.uploadStudentPhoto after RxScheduler.compose.
     */
    public void addChildPhoto(File photo, Observer<DeskMobileResponse<UploadPhotoBean>> observer) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        multipartBodyBuilder.addFormDataPart("resourceFile", photo.getName(), fileBody);
        MultipartBody multipartBody = multipartBodyBuilder.build();
        DeskMobileApi.api().uploadStudentPhoto(multipartBody)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    /**
     * Replaces the head image tied to a business record. The record id comes from bean.getCode(),
     * so bean must not be null. On success the returned HeaderImageBean is posted as an
     * update-icon HeaderImageEvent, and then the success dialog and editPhotoSuccess follow.
     */
    public void uploadHeadImg(File photo, String busiCode, ChildInfoBean bean) {
        Observer<DeskMobileResponse<HeaderImageBean>> observer = new Observer<DeskMobileResponse<HeaderImageBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                showLoadingDialog("正在更换");
            }

            @Override
            public void onNext(DeskMobileResponse<HeaderImageBean> photoBean) {
                // Outcomes follow the same rules as the child photo upload: code 0 succeeds, any
                // other code shows the failure dialog, and null shows a network-error toast.
                if (photoBean != null) {
                    if (photoBean.getCode() == 0) {
                        HeaderImageEvent.postUpdateIcon(photoBean.getData());
                        showSuccessDialog("更换成功");
                        getBaseView().editPhotoSuccess(photoBean.getData());
                    } else {
                        dismissLoadingDialog();
                        showFailureDialog("更换失败");
                    }
                } else {
                    dismissLoadingDialog();
                    ToastMaker.showShort("网络异常,请稍后重试");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                showFailureDialog("更换失败");
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        };
        uploadPhoto(photo, busiCode, bean.getCode(), observer);
    }

    /**
     * Builds the same resourceFile part as addChildPhoto plus two text fields, busiCode and
     * busiId, and sends the body to DeskMobileApi.uploadHeadIcon. The caller's observer receives
     * the response on the schedulers set by RxScheduler.compose.
     */
    public void uploadPhoto(File photo, String busiCode, String busId, Observer<DeskMobileResponse<HeaderImageBean>> observer) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        multipartBodyBuilder.addFormDataPart("resourceFile", photo.getName(), fileBody);
        multipartBodyBuilder.addFormDataPart("busiCode", busiCode)
                .addFormDataPart("busiId", busId);
        MultipartBody multipartBody = multipartBodyBuilder.build();
        DeskMobileApi.api().uploadHeadIcon(multipartBody)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
