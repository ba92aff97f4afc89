/*
 * Static wrappers over DeskMobileApi for the main screens; each one hands the API call and a
 * listener to BaseRequest.request. Two styles coexist. Methods that take an RxLife add the
 * resulting Disposable to it themselves and return nothing. The others return the Disposable,
 * leaving the caller to keep or dispose of it.
 */
package cn.com.velveno.familydeskmobile.module.main.model;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.module.control.model.ParentTypeBean;
import cn.com.velveno.familydeskmobile.module.home.model.ArticleBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

import per.goweii.rxhttp.core.RxLife;

/**
 * 首页的请求：家人角色字典、寻宝图文章、重新加载账号、使用时长上报、版本更新、陪读记录
 */
public class MainRequest extends BaseRequest {

    //家人字典类型查询，type 为 "parent_type"
    public static void queryParentTypeList(RxLife rxLife, String type, RequestListener<List<ParentTypeBean>> listener) {
        // The Disposable is added to the given RxLife, and nothing is returned to the caller.
        rxLife.add(request(DeskMobileApi.api().queryParentTypeList(type), listener));
    }

    //分页查询首页寻宝图，pageNum 从 1 开始
    public static Disposable queryHomePageArticles(int pageNum, int pageSize, RequestListener<BasePageBean<ArticleBean>> listener) {
        return request(DeskMobileApi.api().queryHomePageArticles(pageNum, pageSize), listener);
    }

    //重新加载登录账号信息（返回的 LoginBean 不一定带 token）
    public static void reloadLogin(RxLife rxLife, String phone, RequestListener<LoginBean> listener) {
        // The app code comes from AppConfig here, unlike update, which takes it as an argument.
        rxLife.add(request(DeskMobileApi.api().reloadLoginAccount(phone, AppConfig.getAppCode()), listener));
    }

    //上报 APP 使用时长，body: parentId, duration, startTime, quitTime
    public static Disposable reportData(RequestBody body, RequestListener<ReportDataBean> listener) {
        // The body is sent as given; building it with the listed fields is up to the caller.
        return request(DeskMobileApi.api().reportUsage(body), listener);
    }

    //检查版本更新
    public static void update(RxLife rxLife, String appCode, int versionCode, RequestListener<UpdateBean> listener) {
        rxLife.add(request(DeskMobileApi.api().update(appCode, versionCode), listener));
    }

    //分页查询陪读记录，pageNum 从 1 开始
    public static Disposable queryStudyRecords(String studentCode, int pageNum, int pageSize, RequestListener<BasePageBean<StudyRecordBean>> listener) {
        // Returns the Disposable instead of taking an RxLife, so the caller is responsible for it.
        return request(DeskMobileApi.api().queryStudyRecords(studentCode, pageNum, pageSize), listener);
    }
}
