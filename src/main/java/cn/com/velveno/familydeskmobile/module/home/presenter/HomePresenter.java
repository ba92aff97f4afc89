/*
 * Runs the home screen's network requests and sends each reply to one of three places: the
 * HomeView callbacks, the NoticeUtils badge counters plus TabNoticeEvent or MessageEvent posts, or
 * only the log. Each public method starts one request on its own, and none depends on another
 * having run first. The parent id, login token and current device are read from UserUtils and
 * CommonUtils when the call is made. Request bodies are built from keyed maps through
 * RequestHelper. Of the onFailed handlers, only queryParentTypeList's tells the view anything
 * (queryTypeFault); the others only log, so the view hears nothing of those failures.
 */
package cn.com.velveno.familydeskmobile.module.home.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.event.MessageEvent;
import cn.com.velveno.familydeskmobile.event.TabNoticeEvent;
import cn.com.velveno.familydeskmobile.http.AbstractObserver;
import cn.com.velveno.familydeskmobile.http.BaseRequest;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.MallOrderResponse;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.aimanager.model.MallOrderBean;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.ParentTypeBean;
import cn.com.velveno.familydeskmobile.module.home.view.HomeView;
import cn.com.velveno.familydeskmobile.module.main.model.MainRequest;
import cn.com.velveno.familydeskmobile.module.main.model.ReportDataBean;
import cn.com.velveno.familydeskmobile.module.main.model.UpdateBean;
import cn.com.velveno.familydeskmobile.module.message.model.MessageRequest;
import cn.com.velveno.familydeskmobile.module.mine.model.MineRequest;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderCountBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.NoticeUtils;
import cn.com.velveno.familydeskmobile.utils.ParentTypesUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Sends the session duration and start and quit times for the current parent. The outcome is
     * only logged and never reaches the view. duration is sent as its decimal string, so 125000
     * becomes "125000".
     */
    public void reportData(long duration, String startTime, String quitTime) {
        String parentId = UserUtils.getInstance().getParentId();
        Map<String, String> request = new WeakHashMap<>();
        request.put("parentId", parentId);
        request.put("duration", String.valueOf(duration));
        request.put("startTime", startTime);
        request.put("quitTime", quitTime);
        RequestBody requestBody = RequestHelper.map2RequestBody(request);

        // The subscription this call returns is handed to addToRxLife, whereas most methods here
        // pass getRxLife() into the request.
        addToRxLife(MainRequest.reportData(requestBody, new RequestCallback<ReportDataBean>() {
            @Override
            public void onSuccess(int code, ReportDataBean reportDataBean) {
                // A success callback with a non-zero code is ignored without any log line.
                if (code == 0) {
                    LogUtils.d("report_data", "上报成功");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.d("report_data", message);
            }
        }));
    }

    /**
     * Requests the protocol link for the given type and passes type back in queryProtocolSuccess,
     * so the view can tell which of several lookups answered.
     */
    public void getProtocolLink(int type) {
        MineRequest.getProtocolLink(getRxLife(), type, "A02", new RequestCallback<ProtocolLinkBean>() {
            @Override
            public void onSuccess(int code, ProtocolLinkBean bean) {
                getBaseView().queryProtocolSuccess(code, bean, type);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("get_protocol", message);
            }
        });
    }

    /**
     * Fetches the version list for one protocol code and passes it to the view with its code,
     * without checking the code here.
     */
    public void getProtocolVersions(String protocolCode) {
        MineRequest.getProtocolVersions(getRxLife(), protocolCode, "A02", new RequestCallback<List<ProtocolLinkBean>>() {
            @Override
            public void onSuccess(int code, List<ProtocolLinkBean> list) {
                getBaseView().queryVersionsSuccess(code, list);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("get_protocol", message);
            }
        });
    }

    /**
     * Makes the same request as getProtocolLink with type fixed at 10, but the reply goes to
     * getUserProtocolSuccess instead of queryProtocolSuccess.
     */
    public void getUserProtocol() {
        MineRequest.getProtocolLink(getRxLife(), 10, "A02", new RequestCallback<ProtocolLinkBean>() {
            @Override
            public void onSuccess(int code, ProtocolLinkBean bean) {
                getBaseView().getUserProtocolSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("get_protocol", message);
            }
        });
    }

    /**
     * Works like getUserProtocol with type 11, answering through getPrivacySuccess and logging
     * under its own tag.
     */
    public void getPrivacy() {
        MineRequest.getProtocolLink(getRxLife(), 11, "A02", new RequestCallback<ProtocolLinkBean>() {
            @Override
            public void onSuccess(int code, ProtocolLinkBean bean) {
                getBaseView().getPrivacySuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("get_privacy", message);
            }
        });
    }

    /**
     * Loads the parent-type list, caches it in ParentTypesUtils and then tells the view. The cache
     * is written before queryTypeSuccess, so the view can read the list from there.
     */
    public void queryParentTypeList() {
        MainRequest.queryParentTypeList(getRxLife(), "parent_type", new RequestCallback<List<ParentTypeBean>>() {
            @Override
            public void onSuccess(int code, List<ParentTypeBean> parentTypeList) {
                // A reply with a non-zero code neither saves nor notifies, so in that case the
                // view gets neither queryTypeSuccess nor queryTypeFault.
                if (code == 0) {
                    ParentTypesUtils.getInstance().saveTypeList(parentTypeList);
                    getBaseView().queryTypeSuccess();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // This is the only failure path in this class that informs the view.
                getBaseView().queryTypeFault();
                LogUtils.e("parent_type_list", message);
            }
        });

    }

    /**
     * 检查是否有新版本
     */
    public void update() {
        // Sends the app code and the current version code. The UpdateBean and its code are passed
        // on for the view to decide whether to offer an update.
        MainRequest.update(getRxLife(), AppConfig.getAppCode(), AppConfig.getVersionCode(),
                new RequestCallback<UpdateBean>() {
                    @Override
                    public void onSuccess(int code, UpdateBean updateBean) {
                        // Drops the result if the view has already detached.
                        if (isAttach()) {
                            getBaseView().updateSuccess(code, updateBean);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtils.e("update", message);
                    }
                });
    }

    /**
     * With no current device, no request is made and the audit badge keeps its last value.
     */
    public void queryAppAuditApplyNum() {
        if (CommonUtils.getCurDevice() != null) {
            getAppAuditApplyNum(CommonUtils.getCurDevice().getDeviceNo());
        }
    }

    private void getAppAuditApplyNum(String deviceNo) {
        // The count is posted to the tab badge whatever the response code. Unlike the other
        // counters, it is not saved to NoticeUtils.
        addToRxLife(ControlRequest.getAuditRecordCount(deviceNo, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(int code, Integer count) {
                TabNoticeEvent.postRequestCount(count);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("auditApplyNum= ", message);
            }
        }));
    }

    /**
     * firstTypeCodes is forwarded as given. On code 0, the count is stored and then sent to both
     * the message screen and the tab badge.
     */
    public void queryUnreadMsgCount(String userId, String firstTypeCodes) {
        MessageRequest.getUnreadCount(getRxLife(), userId, firstTypeCodes, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(int code, Integer count) {
                if (code == 0) {
                    // The count is saved before the events are posted, so the stored value is
                    // already current when they go out.
                    NoticeUtils.newInstance().saveMsgCount(count);
                    MessageEvent.postMessageCount(count);
                    TabNoticeEvent.postMessageCount(count);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("message", message);
            }
        });
    }

    /**
     * 查询商城未支付订单数
     */
    public void queryGoodsUnpaidOrderCount() {
        // Reads the access token from the login bean at call time, so this needs a login bean to
        // be present.
        String token = UserUtils.getInstance().getLoginBean().getAccessToken();
        // Unlike the other methods, this builds the Rx chain on the API directly and subscribes
        // with a context-bound AbstractObserver instead of a RequestCallback. It judges success by
        // the "success" status string rather than a numeric code.
        DeskMobileApi.api().queryOrderSum("desk", token, "A02")
                .compose(BaseRequest.compose())
                .subscribe(new AbstractObserver<MallOrderResponse<MallOrderBean>>(getContext()) {
                    @Override
                    public void onNext(MallOrderResponse<MallOrderBean> mallOrderBeanResponse) {
                        // Any other status leaves the stored mall-order count and the badge
                        // unchanged.
                        if (mallOrderBeanResponse != null && "success".equals(mallOrderBeanResponse.getStatus())) {
                            MallOrderBean mallOrderBean = mallOrderBeanResponse.getData();
                            if (mallOrderBean != null) {
                                NoticeUtils.newInstance().saveMallOrderCount(mallOrderBean.getCount());
                                TabNoticeEvent.postOrderCount(mallOrderBean.getCount());
                            } else {
                                NoticeUtils.newInstance().saveMallOrderCount(0);
                                TabNoticeEvent.postOrderCount(0);
                            }
                        }
                    }
                });
    }

    public void queryClassUnpaidOrderCount(String token, long userId, int schoolId) {
        // The map holds Object values so userId and schoolId go to object2RequestBody as Long and
        // Integer instead of being turned into strings as in the String maps elsewhere.
        Map<String, Object> requestMap = new WeakHashMap<>();
        requestMap.put("token", token);
        requestMap.put("userId", userId);
        requestMap.put("schoolId", schoolId);
        RequestBody requestBody = RequestHelper.object2RequestBody(requestMap);
        OrderRequest.queryOrderNum(getRxLife(), requestBody, new RequestCallback<OrderCountBean>() {
            @Override
            public void onSuccess(int code, OrderCountBean orderCountBean) {
                // After detach the reply is ignored, and the class-order counter and badge are not
                // updated.
                if (isAttach()) {
                    // A null bean counts as zero unpaid class orders. Otherwise orderNonCount is
                    // both saved and posted.
                    if (orderCountBean == null) {
                        NoticeUtils.newInstance().saveClassOrderCount(0);
                        TabNoticeEvent.postClassOrderCount(0);
                    } else {
                        NoticeUtils.newInstance().saveClassOrderCount(orderCountBean.getOrderNonCount());
                        TabNoticeEvent.postClassOrderCount(orderCountBean.getOrderNonCount());
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    LogUtils.e("unpaid_order_sum", message);
                }
            }
        });
    }

    /**
     * Updates the service-order counter and badge from waitCount, treating a null bean as zero.
     * The response code is not checked.
     */
    public void queryServiceOrderCount(String parentId) {
        OrderRequest.queryServiceOrderCount(getRxLife(), parentId, new RequestCallback<ServiceOrderCountBean>() {
            @Override
            public void onSuccess(int code, ServiceOrderCountBean bean) {
                if (bean == null) {
                    NoticeUtils.newInstance().saveServerOrderCount(0);
                    TabNoticeEvent.postServiceOrderCount(0);
                } else {
                    NoticeUtils.newInstance().saveServerOrderCount(bean.getWaitCount());
                    TabNoticeEvent.postServiceOrderCount(bean.getWaitCount());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("service_order_count", message);
            }
        });

    }

}
