package cn.com.velveno.familydeskmobile.module.home.presenter;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.MessageEvent;
import cn.com.velveno.familydeskmobile.event.TabNoticeEvent;
import cn.com.velveno.familydeskmobile.event.UpdatePersonInfoEvent;
import cn.com.velveno.familydeskmobile.http.AbstractObserver;
import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.MallOrderResponse;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.aimanager.model.MallOrderBean;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.ParentTypeBean;
import cn.com.velveno.familydeskmobile.module.home.model.ArticleBean;
import cn.com.velveno.familydeskmobile.module.home.model.ControlItemBean;
import cn.com.velveno.familydeskmobile.module.home.model.HomePageRequest;
import cn.com.velveno.familydeskmobile.module.home.view.HomePageView;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.TokenBean;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.module.main.model.MainRequest;
import cn.com.velveno.familydeskmobile.module.main.model.ReportDataBean;
import cn.com.velveno.familydeskmobile.module.message.model.MessageRequest;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderCountBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.NoticeUtils;
import cn.com.velveno.familydeskmobile.utils.ParentTypesUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

/**
 * @Description :首页-逻辑处理类
 */
public class HomePagePresenter extends BasePresenter<HomePageView> {

    /**
     * Item ids 0 to 5 follow list order; callers that switch on the id depend on this numbering
     * matching each label and icon.
     */
    public List<ControlItemBean> initItems() {
        List<ControlItemBean> items = new ArrayList<>();
        items.add(new ControlItemBean(0, "屏幕截图", R.drawable.icon_control_item_screencapture));
        items.add(new ControlItemBean(1, "课桌限时", R.drawable.icon_control_item_clock));
        items.add(new ControlItemBean(2, "应用管理", R.drawable.icon_control_item_apps));
        items.add(new ControlItemBean(3, "Ai管理", R.drawable.icon_control_item_ai));
        items.add(new ControlItemBean(4, "休息提醒", R.drawable.icon_control_item_rest));
        items.add(new ControlItemBean(5, "课桌关机", R.drawable.icon_control_item_deviceshut));
        return items;
    }

    /***
     * 重新请求登录
     */
    public void reloadLogin() {
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        // Without a stored login there is no phone number to log in again with, so nothing is
        // sent.
        if (loginBean == null) return;
        // The token is captured before the request so the refreshed profile keeps the current
        // token instead of whatever the reload returns.
        TokenBean oldToken = loginBean.getToken();
        MainRequest.reloadLogin(getRxLife(), loginBean.getMobilePhone(), new RequestCallback<LoginBean>() {
            @Override
            public void onSuccess(int code, LoginBean serverData) {
                if (serverData != null) {
                    // Restores the old token before saving, then posts the stored bean so
                    // listeners see the saved state.
                    serverData.setToken(oldToken);
                    UserUtils.getInstance().update(serverData);
                    UpdatePersonInfoEvent.postUpdateSuccess(UserUtils.getInstance().getLoginBean());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e("reload", msg);
            }
        });
    }

    /**
     * 查询家庭成员角色类型列表
     */
    public void queryParentTypeList() {
        MainRequest.queryParentTypeList(getRxLife(), "parent_type", new RequestCallback<List<ParentTypeBean>>() {
            @Override
            public void onSuccess(int code, List<ParentTypeBean> serverData) {
                // Only code 0 saves the list; a success callback with another code neither saves
                // nor notifies the view.
                if (code == 0) {
                    ParentTypesUtils.getInstance().saveTypeList(serverData);
                    getBaseView().queryTypeSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().queryTypeFault();
                LogUtils.e("parent_type_list", msg);
            }
        });
    }

    /**
     * 查询待审核申请数量
     */
    public void getAuditRecordCount(String deviceNo) {
        addToRxLife(ControlRequest.getAuditRecordCount(deviceNo, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(int code, Integer serverData) {
                if (code == 0) {
                    // Posted even when the view is detached, because the count goes to an event
                    // bus rather than the view.
                    TabNoticeEvent.postRequestCount(serverData);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) LogUtils.e("get_record", msg);
            }
        }));
    }

    /**
     * 查询家庭课桌列表
     */
    public void queryDeviceList(int curPage, boolean isRefresh) {
        HomePageRequest.queryManageDeviceList(getRxLife(), curPage, isRefresh, new RequestCallback<List<FamilyDeviceBean>>() {
            @Override
            public void onSuccess(int code, List<FamilyDeviceBean> serverData) {
                // isRefresh is passed through so the view can replace rather than append the page.
                if (isAttach()) getBaseView().getDeviceListSuccess(serverData, isRefresh);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().getDeviceListFailure(code, msg);
            }
        });
    }

    /**
     * 查询课桌绑定学生列表
     */
    public void queryStudentsInDevice(String deviceId, boolean isRefresh) {
        HomePageRequest.queryDeviceStudentList(getRxLife(), deviceId, isRefresh, new RequestCallback<FamilyDeviceBean>() {
            @Override
            public void onSuccess(int code, FamilyDeviceBean serverData) {
                if (isAttach()) getBaseView().getStudentListSuccess(serverData);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().getStudentListFailure(code, msg);
            }
        });
    }

    /**
     * 查询文章列表
     */
    public void queryHomePageArticles(int curPage) {
        // Fixed page size of 12 articles per page.
        Disposable d1 = MainRequest.queryHomePageArticles(curPage, 12, new RequestCallback<BasePageBean<ArticleBean>>() {
            @Override
            public void onSuccess(int code, BasePageBean<ArticleBean> serverData) {
                if (isAttach()) getBaseView().getArticleListSuccess(serverData);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().getArticleListFailure(code, msg);
            }
        });
        addToRxLife(d1);
    }

    /**
     * 判断课桌是否已在列表中
     */
    public boolean checkVerify(FamilyDeviceBean deviceBean, List<FamilyDeviceBean> list) {
        // Matches by device id only; a null id on deviceBean throws, and an empty list returns
        // false.
        for (FamilyDeviceBean item : list) {
            if (deviceBean.getDeviceId().equals(item.getDeviceId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 应用审核申请数量
     */
    private void getAppAuditApplyNum(String deviceNo) {
        // Same request as getAuditRecordCount but posts the count whatever the code, without
        // checking attach state.
        Disposable d = ControlRequest.getAuditRecordCount(deviceNo, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(int code, Integer serverData) {
                TabNoticeEvent.postRequestCount(serverData);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e("auditApplyNum= ", msg);
            }
        });
        addToRxLife(d);
    }

    /**
     * 查询未读消息数量
     */
    public void queryUnreadMsgCount(String userId, String firstTypeCodes) {
        MessageRequest.getUnreadCount(getRxLife(), userId, firstTypeCodes, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(int code, Integer serverData) {
                // The unread count is saved and posted to both the message and tab listeners only
                // on code 0.
                if (code == 0) {
                    NoticeUtils.newInstance().saveMsgCount(serverData);
                    MessageEvent.postMessageCount(serverData);
                    TabNoticeEvent.postMessageCount(serverData);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e("message", msg);
            }
        });
    }

    /**
     * 查询课桌商城未完成订单数
     */
    public void queryGoodsUnpaidOrderCount() {
        // Assumes a stored login; a null login bean throws here. This request is not added to the
        // presenter's RxLife.
        String token = UserUtils.getInstance().getLoginBean().getAccessToken();
        DeskMobileApi.api().queryOrderSum("desk", token, "A02")
                .compose(BaseRequest.compose())
                .subscribe(new AbstractObserver<MallOrderResponse<MallOrderBean>>(getContext()) {
                    @Override
                    public void onNext(MallOrderResponse<MallOrderBean> orderNumBean) {
                        // Only a "success" status updates the badge; a missing data block is
                        // treated as zero orders.
                        if (orderNumBean != null && "success".equals(orderNumBean.getStatus())) {
                            MallOrderBean data = orderNumBean.getData();
                            if (data != null) {
                                NoticeUtils.newInstance().saveMallOrderCount(data.getCount());
                                TabNoticeEvent.postOrderCount(data.getCount());
                            } else {
                                NoticeUtils.newInstance().saveMallOrderCount(0);
                                TabNoticeEvent.postOrderCount(0);
                            }
                        }
                    }
                });
    }

    /**
     * 查询班校待缴费订单数
     */
    public void queryClassUnpaidOrderCount(String token, long userId, int schoolId) {
        // A WeakHashMap holds the request fields only until they are serialized on the next line;
        // the keys are string literals, so no entry is dropped meanwhile.
        Map<String, Object> map = new WeakHashMap<>();
        map.put("token", token);
        map.put("userId", userId);
        map.put("schoolId", schoolId);

        RequestBody requestBody = RequestHelper.object2RequestBody(map);
        OrderRequest.queryOrderNum(getRxLife(), requestBody, new RequestCallback<OrderCountBean>() {
            @Override
            public void onSuccess(int code, OrderCountBean serverData) {
                if (isAttach()) {
                    // A null body is shown as zero unpaid orders rather than left unchanged.
                    if (serverData == null) {
                        NoticeUtils.newInstance().saveClassOrderCount(0);
                        TabNoticeEvent.postClassOrderCount(0);
                    } else {
                        NoticeUtils.newInstance().saveClassOrderCount(serverData.getOrderNonCount());
                        TabNoticeEvent.postClassOrderCount(serverData.getOrderNonCount());
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    LogUtils.e("unpaid_order_sum", msg);
                }
            }
        });
    }

    /**
     * 查询服务预约订单数量
     */
    public void queryServiceOrderCount(String token) {
        OrderRequest.queryServiceOrderCount(getRxLife(), token, new RequestCallback<ServiceOrderCountBean>() {
            @Override
            public void onSuccess(int code, ServiceOrderCountBean serverData) {
                // No isAttach check here: the count is saved and posted even after the view
                // detaches, since neither touches the view.
                if (serverData == null) {
                    NoticeUtils.newInstance().saveServerOrderCount(0);
                    TabNoticeEvent.postServiceOrderCount(0);
                } else {
                    NoticeUtils.newInstance().saveServerOrderCount(serverData.getWaitCount());
                    TabNoticeEvent.postServiceOrderCount(serverData.getWaitCount());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e("service_order_count", msg);
            }
        });
    }

    public void queryAppAuditApplyNum() {
        // Skipped when no device is selected, as there is no device number to query.
        if (CommonUtils.getCurDevice() != null) {
            getAppAuditApplyNum(CommonUtils.getCurDevice().getDeviceNo());
        }
    }

    public void reportData(long duration, String startTime, String quitTime) {
        String parentId = UserUtils.getInstance().getParentId();
        // All values are sent as strings; duration is converted, e.g. 90 becomes "90".
        Map<String, String> param = new WeakHashMap<>();
        param.put("parentId", parentId);
        param.put("duration", String.valueOf(duration));
        param.put("startTime", startTime);
        param.put("quitTime", quitTime);
        Disposable disposable = MainRequest.reportData(RequestHelper.map2RequestBody(param), new RequestCallback<ReportDataBean>() {
            @Override
            public void onSuccess(int code, ReportDataBean serverData) {
                // Outcome is only logged; nothing is retried or shown to the user.
                if (code == 0) {
                    LogUtils.d("report_data", "上报成功");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.d("report_data", msg);
            }
        });
        addToRxLife(disposable);
    }
}
