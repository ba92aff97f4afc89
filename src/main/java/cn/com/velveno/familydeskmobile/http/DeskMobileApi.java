/*
 * Declares the mobile client's HTTP endpoints as an annotated interface nested in a class that
 * extends the rxhttp Api helper. Callers get an implementation through api() and then call one
 * method per endpoint. Each method's annotations set the HTTP verb, the path, and how arguments
 * travel: as query parameters, form fields, path segments, or a RequestBody the caller builds.
 * Every method but one returns an RxJava Observable, so nothing goes over the network until the
 * result is subscribed. The token refresh method returns a Retrofit Call instead. Relative paths
 * resolve against Retrofit's base URL, and absolute paths reach other hosts with their own
 * response wrappers.
 */
package cn.com.velveno.familydeskmobile.http;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppBean;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppPolicyBean;
import cn.com.velveno.familydeskmobile.module.aimanager.model.MallOrderBean;
import cn.com.velveno.familydeskmobile.module.aimanager.model.UsableTimeBean;
import cn.com.velveno.familydeskmobile.module.control.model.AppAuthorizedBean;
import cn.com.velveno.familydeskmobile.module.control.model.AppDetailBean;
import cn.com.velveno.familydeskmobile.module.control.model.AuthorizationAppBean;
import cn.com.velveno.familydeskmobile.module.control.model.DeskStatisticBean;
import cn.com.velveno.familydeskmobile.module.control.model.FactionBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyJoinBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyMemberBean;
import cn.com.velveno.familydeskmobile.module.control.model.JoinBean;
import cn.com.velveno.familydeskmobile.module.control.model.JoinCodeBean;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;
import cn.com.velveno.familydeskmobile.module.control.model.ParentTypeBean;
import cn.com.velveno.familydeskmobile.module.control.model.SchoolBean;
import cn.com.velveno.familydeskmobile.module.control.model.ScreenCaptureBean;
import cn.com.velveno.familydeskmobile.module.control.model.StudentAccountBean;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.familydeskmobile.module.control.model.UploadPhotoBean;
import cn.com.velveno.familydeskmobile.module.home.model.ArticleBean;
import cn.com.velveno.familydeskmobile.module.home.model.DeviceBindInfoBean;
import cn.com.velveno.familydeskmobile.module.home.model.PlainSnBean;
import cn.com.velveno.familydeskmobile.module.home.model.StudentRecord;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.UserVipBean;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.module.main.model.GradeBean;
import cn.com.velveno.familydeskmobile.module.main.model.ReportDataBean;
import cn.com.velveno.familydeskmobile.module.main.model.StudyRecordBean;
import cn.com.velveno.familydeskmobile.module.main.model.UpdateBean;
import cn.com.velveno.familydeskmobile.module.message.model.MessageBean;
import cn.com.velveno.familydeskmobile.module.mine.model.FeedBackBean;
import cn.com.velveno.familydeskmobile.module.mine.model.HeaderImageBean;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.CourseBean;
import cn.com.velveno.familydeskmobile.module.order.model.CourseCataBean;
import cn.com.velveno.familydeskmobile.module.order.model.InvoiceBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderResponse;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderDetailBean;
import cn.com.velveno.familydeskmobile.module.order.model.YzdToken;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import per.goweii.rxhttp.request.Api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络请求接口
 */
public class DeskMobileApi extends Api {

    /**
     * Static entry point for making requests: callers write api().someMethod(...) and subscribe to
     * the result. The Observable returned by an endpoint method only describes one request, and
     * Retrofit's RxJava adapter performs it on each subscription. Building it without subscribing
     * sends nothing, and subscribing twice sends the request twice.
     */
    public static ApiService api() {
        // The class literal fixes the generic type argument of the inherited helper, so the result
        // comes back typed as ApiService without a cast.
        return api(ApiService.class);
    }

    /**
     * The members below are public static final ints initialised with literals, so they are
     * compile-time constants. Java copies their values into any class that uses them when that
     * class is compiled. After changing a value here, those classes must be recompiled as well, or
     * they keep comparing against the old number.
     */
    @SuppressWarnings("unused")
    public static class ApiCode {
        public static final int SUCCESS = 0;
        public static final int ERROR = 1000;
        public static final int FAILED_NO_CACHE = -9000;
        public static final int FAILED_NOT_LOGIN = -1001;
    }

    public interface ApiService {
        //通过phone、验证码登录
        @POST("v1/auth/login")
        @FormUrlEncoded
        Observable<DeskMobileResponse<LoginBean>> loginByCode(
                @Field("phone") String phone,
                @Field("verifyCode") String verifyCode,
                @Field("appCode") String appCode
        );

        //账号密码登录
        @POST("v1/auth/password/login")
        @FormUrlEncoded
        Observable<DeskMobileResponse<LoginBean>> loginByPassword(
                @Field("phone") String phone,
                @Field("password") String password,
                @Field("appCode") String appCode
        );

        //获取验证码
        @POST("v1/auth/verify/code")
        @FormUrlEncoded
        Observable<DeskMobileResponse<String>> getVerifyCode(
                @Field("phone") String phone
        );

        //退出登录
        @GET("v1/auth/logout")
        Observable<DeskMobileResponse<Object>> logout(
                @Query("appCode") String appCode
        );

        //上传图片
        @POST("v1/filemanager/upload/")
        Observable<DeskMobileResponse<HeaderImageBean>> uploadHeadIcon(
                @Body RequestBody body
        );

        //上传照片给ai接口
        @POST("v1/filemanager/upload/studentPhoto")
        Observable<DeskMobileResponse<UploadPhotoBean>> uploadStudentPhoto(
                @Body RequestBody body
        );

        //主页获取消息未读数量
        @GET("v1/sysnotices/getUnreadCount")
        Observable<DeskMobileResponse<Integer>> getUnreadCount(
                @Query("receiveCode") String receiveCode, //接收方账号ID
                @Query("appCode") String appCode, //应用编码
                @Query("firstTypeCodes") String firstTypeCodes //一级分类编码，多个以逗号分隔;不传默认取配置的所有一级分类下的未读消息
        );

        //批量标记已读
        @POST("v1/sysnotices/editNoticestatus")
        Observable<DeskMobileResponse<Object>> changeMessageStatus(
                @Body RequestBody body
        );

        //查询消息记录
        @GET("v1/sysnotices/queryNotice")
        Observable<DeskMobileResponse<BasePageBean<MessageBean>>> queryNotice(
                @Query("firstTypeCode") String firstTypeCode, //一级分类编码，例如001 系统消息
                @Query("receiveCode") String receiveCode, //接收方账号ID
                @Query("readFlag") int readFlag, //是否已读标识;0:未读;1:已读
                @Query("desTerminalCode") String desTerminalCode, //目标端代码
                @Query("pageNum") int pageNum,
                @Query("pageSize") int pageSize
        );

        //提交反馈
        @POST("v1/feedbackinfos/")
        @FormUrlEncoded
        Observable<DeskMobileResponse<FeedBackBean>> submitFeedback(
                @Field("content") String content,
                @Field("terminalCode") String terminalCode
        );

        //家人字典类型查询
        @GET("v1/dict/list")
        Observable<DeskMobileResponse<List<ParentTypeBean>>> queryParentTypeList(
                @Query("type") String type
        );

        //年级版本下拉查询
        @GET("v1/resourcedir/loadGrades")
        Observable<DeskMobileResponse<List<GradeBean>>> loadGrades();

        //获取用户vip
        @SuppressWarnings("UnusedAssignment")
        @GET("v1/auth/loadUserVip")
        Observable<DeskMobileResponse<UserVipBean>> loadUserVip(
                @Query("accountId") String accountId
        ) ;

        //查询学生绑定设备信息列表
        @GET("v1/studentfamilyrelations/studentInfoList")
        Observable<DeskMobileResponse<List<ChildInfoBean>>> getChildListByFamilyId(
                @Query("familyId") String familyId
        ) ;

        /**
         * Looks up a single child by studentCode and returns one ChildInfoBean, while
         * getChildListByFamilyId returns a list for a whole family. studentCode travels as a query
         * parameter, so a null code is left out of the URL entirely rather than sent as text. The
         * response type here is the bean itself, not a List, so the JSON must hold an object at
         * that position for conversion to succeed.
         */
        @GET("v1/studentfamilyrelations/getStudentInfoByCode")
        Observable<DeskMobileResponse<ChildInfoBean>> getStudentInfoByCode(
                @Query("studentCode") String studentCode
        );

        //添加孩子
        @POST("v1/studentfamilyrelations/addStudent")
        Observable<DeskMobileResponse<ChildInfoBean>> addStudent(
                @Body RequestBody body
        );

        //删除孩子
        @SuppressWarnings("UnusedAssignment")
        @POST("v1/studentfamilyrelations/delStudent")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Boolean>> delStudent(
                @Field("studentCode") String studentCode,
                @Field("parentId") String parentId,
                @Field("familyId") String familyId
        );

        //编辑孩子信息
        @POST("v1/studentfamilyrelations/editStudent")
        Observable<DeskMobileResponse<Boolean>> editStudent(
                @Body RequestBody body
        );

        //查询家庭信息
        @GET("v1/familys/{id}")
        Observable<DeskMobileResponse<FamilyInfoBean>> getFamilyInfo(
                @Path("id") String id
        );

        //编辑家庭信息
        @POST("v1/familys/editFamily")
        @FormUrlEncoded
        Observable<DeskMobileResponse<FamilyInfoBean>> editFamily(
                @Field("id") String id,
                @Field("name") String familyName
        );

        //查询设备绑定关联信息
        @GET("v1/sysDevices/getDeviceRelateInfo")
        Observable<DeskMobileResponse<DeviceBindInfoBean>> getDeviceRelateInfo(
                @Query("deviceNo") String dn
        );

        //修改设备名称
        @POST("v1/sysDevices/changeDeviceName")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Boolean>> changeDeviceName(
                @Field("deviceName") String deviceName,
                @Field("parentId") String parentId,
                @Field("deviceNo") String deviceNo
        );

        //查询设备统计信息
        @GET("v1/deviceonlinerecords/useStatistics")
        Observable<DeskMobileResponse<DeskStatisticBean>> queryUseStatistic(
                @Query("deviceNo") String deviceNo
        );

        //设置班级助手创建的用户密码
        @SuppressWarnings("UnusedAssignment")
        @POST("v1/sysHomeSchools/bindTobStudent")
        Observable<DeskMobileResponse<Object>> bindTobStudent(
                @Body RequestBody body
        );

        //获取班级助手创建的用户 账号密码
        @SuppressWarnings("UnusedAssignment")
        @GET("v1/sysHomeSchools/getTobStudentInfo")
        Observable<DeskMobileResponse<StudentAccountBean>> getTobStudentInfo(
                @Query("uniqueCode") String uniqueCode
        );

        //解绑班级助手创建的用户
        @SuppressWarnings("UnusedAssignment")
        @POST("v1/sysHomeSchools/unBindTobStudent")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> unBindTobStudent(
                @Field("cstuCode") String uniqueCode
        );

        //查询陪读记录详情
        @GET("v1/studentthirdstudyhistorys/queryStudyRecord")
        Observable<DeskMobileResponse<List<StudyRecordBean>>> queryStudyRecord(
                @Query("studentCode") String studentCode,
                @Query("date") String date
        );

        //分页查询陪读记录
        @GET("v1/studentthirdstudyhistorys/queryStudyRecord2")
        Observable<DeskMobileResponse<BasePageBean<StudyRecordBean>>> queryStudyRecords(
                @Query("studentCode") String studentCode,
                @Query("pageNum") int pageNum,
                @Query("pageSize") int pageSize
        );

        /*报表最新上报数据*/
        @GET("v1/studentthirdstudyhistorys/queryLatestStudyRecord")
        Observable<DeskMobileResponse<StudentRecord>> queryLatestStudyRecord(
                @Query("studentCode") String studentCode,
                @Query("deviceNo") String deviceNo
        );

        //查询订单列表
        @POST("https://course-api.example/appApi/order/queryMyOrderNewTwo")
        Observable<OrderResponse<List<ClassOrderBean>>> loadOrderList(
                @Body RequestBody body
        );

        //付款成功上报
        @POST("https://course-api.example/appApi/payment/appUnionPay/{orderId}")
        Observable<OrderResponse<OrderPayBean>> appOrderPay(
                @Path("orderId") String orderId,
                @Body RequestBody body
        );

        //查询未支付订单列表
        @POST("https://course-api.example/appApi/order/queryMyOrderNewTwo")
        Observable<OrderResponse<List<ClassOrderBean>>> loadUnpaidOrderList(
                @Body RequestBody body
        );

        //订单删除
        @POST("https://course-api.example/appApi/order/delMyOrder")
        Observable<OrderResponse<Object>> deleteOrder(
                @Body RequestBody body
        );

        //订单取消
        @POST("https://course-api.example/appApi/order/abolishOrder")
        Observable<OrderResponse<Object>> abolishOrder(
                @Body RequestBody request
        );

        //获取易智点token
        @SuppressWarnings("UnusedAssignment")
        @POST("https://course-api.example/appApi/user/login-by-token")
        Observable<OrderResponse<YzdToken>> loadYzdToken(
                @Body RequestBody request
        );

        //删除手机存储的设备密码
        @POST("v1/commons/clearDeskAccessPwd")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> delDeskPwd(
                @Field("memberType") int memberType,//家人或者家庭  1家庭 2. 家人
                @Field("memberId") String memberId,//deviceId   or parentID
                @Field("familyId") String familyId
        );

        //手机存储设备密码
        @POST("v1/commons/setDeskAccessPwd")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> saveDeskPwd(
                @Field("memberType") int memberType,//家人或者家庭  1家庭 2. 家人
                @Field("memberId") String memberId,//deviceId   or parentID
                @Field("familyId") String familyId,
                @Field("pwd") String pwd
        );

        //转让管理员-验证管理员身份
        @POST("v1/joinfamilyapplys/verifyTransferManagerSms")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> verifyTransferManagerSms(
                @Field("familyId") String familyId,
                @Field("targetParentId") String targetParentId,
                @Field("verifyCode") String verifyCode
        );

        //转让管理员-发送验证码
        @POST("v1/joinfamilyapplys/sendTransferManagerSms")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> sendTransferManagerSms(
                @Field("familyId") String familyId,
                @Field("targetParentId") String targetParentId
        );

        //转让管理员
        @POST("v1/joinfamilyapplys/transferManager")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> changeManager(
                @Field("familyId") String familyId,
                @Field("targetParentId") String targetParentId
        );

        //判断能否加入家庭（是否已加入）
        @GET("v1/joinfamilyapplys/isJoinTargetFamily")
        Observable<DeskMobileResponse<Boolean>> checkJoinedFamily(
                @Query("parentId") String parentId,
                @Query("targetFamilyId") String targetFamilyId
        );

        //二维码扫描家人加入家庭
        @POST("v1/joinfamilyapplys/qrCodeJoinFamily")
        Observable<DeskMobileResponse<FamilyJoinBean>> qrCodeJoinFamily(@Body RequestBody body);

        //加入家庭
        @POST("v1/joinfamilyapplys/joinFamily")
        Observable<DeskMobileResponse<JoinBean>> joinFamily(@Body RequestBody body);

        //根据家长id查询智能设备信息列表
        @GET("v1/sysDevices/queryDeviceInfoList")
        Observable<DeskMobileResponse<List<FamilyDeviceBean>>> queryDeviceList(
                @Query("parentId") String parentId,
                @Query("isManageFlag") int isManageFlag
        );

        //根据设备ID查询智能设备信息
        @GET("v1/sysDevices/queryDeviceAndStudentInfo")
        Observable<DeskMobileResponse<FamilyDeviceBean>> queryDeviceAndStudentInfo(
                @Query("familyId") String familyId,
                @Query("deviceId") String deviceId
        );

        //根据家庭ID查询家庭所有成员
        @GET("v1/familys/queryFamilyGeneralMemberInfo")
        Observable<DeskMobileResponse<List<ParentBean>>> queryFamilyGeneralMembers(
                @Query("familyId") String familyId
        );

        //设备绑定
        @POST("v1/sysDevices/deviceBind")
        Observable<DeskMobileResponse<FamilyInfoBean>> deviceBind(@Body RequestBody body);

        //生成二维码内容
        @GET("v1/qrcode/generateqrcodecontent")
        Observable<DeskMobileResponse<String>> generateQrCode(@Query("type") int type, @Query("appCode") String appCode, @Query("fmid") String fmid);

        //家庭成员退出家庭
        @POST("v1/parentfamilyrelations/remove")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Boolean>> removeMember(
                @Field("parentId") String parentId,
                @Field("familyId") String familyId);

        //设备解绑
        @POST("v1/sysDevices/deviceUnbind")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> deviceUnbind(
                @Field("parentId") String parentId,
                @Field("deviceNo") String deviceNo);

        //管理员删除成员
        @POST("v1/joinfamilyapplys/parentQuitFamily")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> memberQuitFamily(
                @Field("parentId") String parentId,
                @Field("familyId") String familyId
        );

        //设备置为重启
        @POST("v1/sysDevices/deviceRecovery")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> deviceRecovery(
                @Field("parentId") String parentId,
                @Field("deviceNo") String deviceNo);

        //设备置为关机
        @POST("v1/sysDevices/deviceShut")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> deviceShut(
                @Field("deviceId") String deviceId,
                @Field("parentId") String parentId);

        //查询单个用户所拥有所有家庭列表，供切换家庭界面使用
        @GET("v1/familys/queryAllFamilysByParentId")
        Observable<DeskMobileResponse<List<FamilyInfoBean>>> queryAllFamilysByParentId(
                @Query("parentId") String parentId
        );

        //管理员身份家庭列表
        @GET("v1/familys/queryManagedFamilysByParentId")
        Observable<DeskMobileResponse<List<FamilyInfoBean>>> queryManagedFamilysByParentId(
                @Query("parentId") String parentId
        );

        //根据条件查询中小学列表
        @GET("v1/sysSchools/querySchoolInfo")
        Observable<DeskMobileResponse<List<SchoolBean>>> querySchoolInfo(
                @Query("provinceCode") String provinceCode,
                @Query("cityCode") String cityCode,
                @Query("areaCode") String areaCode,
                @Query("name") String name
        );

        //功能策略列表查询
        @GET("v1/funcpolicyconfs/list")
        Observable<DeskMobileResponse<List<FactionBean>>> queryFactionList(
                @Query("deviceId") String deviceId
        );

        //功能策略设置
        @POST("v1/funcpolicyconfs/put")
        Observable<DeskMobileResponse<FactionBean>> setFactionInfo(@Body RequestBody body);

        //ai app查询
        @GET("v1/aiapppolicyconfs/aiAppList")
        Observable<DeskMobileResponse<BasePageBean<AiAppBean>>> queryAiAppList(
                @Query("deviceId") String deviceId,
                @Query("familyId") String familyId,
                @Query("pageNum") int pageNum,
                @Query("pageSize") int pageSize
        );

        //ai app状态修改
        @POST("v1/aiapppolicyconfs/changeStatus")
        Observable<DeskMobileResponse<AiAppBean>> changeAiAppStatus(@Body RequestBody body);

        //ai 查询时间段列表
        @GET("v1/aiappusabletimepolicys/usableTimeList")
        Observable<DeskMobileResponse<List<UsableTimeBean>>> getUsableTimeList(
                @Query("aiappId") String aiAppId,
                @Query("deviceId") String deviceId,
                @Query("familyId") String familyId
        );

        //ai 添加时间段
        @POST("v1/aiappusabletimepolicys/addUsableTimePolicy")
        Observable<DeskMobileResponse<UsableTimeBean>> addUsableTimePolicy(
                @Body RequestBody body
        );

        //ai 更新时间段
        @POST("v1/aiappusabletimepolicys/updateUsableTimePolicy")
        Observable<DeskMobileResponse<UsableTimeBean>> updateUsableTimePolicy(
                @Body RequestBody body
        );

        //ai 删除时间段
        @POST("v1/aiappusabletimepolicys/delUsableTimePolicy")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> delUsableTimePolicy(
                @Field("id") String id
        );

        //ai 修改授权时间段状态
        @POST("v1/aiappusabletimepolicys/changeStatus")
        @FormUrlEncoded
        Observable<DeskMobileResponse<AiAppPolicyBean>> changeUsableTimeStatus(
                @Field("id") String id,
                @Field("status") int status
        );

        //查询屏幕截图列表
        @GET("v1/devicescreenfiles/")
        Observable<DeskMobileResponse<List<ScreenCaptureBean>>> queryScreenFiles(
                @Query("parentId") String parentId,
                @Query("deviceId") String deviceId
        );

        //删除截图
        @DELETE("v1/devicescreenfiles/{id}")
        Observable<DeskMobileResponse<Object>> deleteScreenFiles(@Path("id") String id); //截图id

        //远程截图
        @POST("v1/devicescreenfiles/screenShot")
        Observable<DeskMobileResponse<ScreenCaptureBean>> screenShot(
                @Body RequestBody body
        );

        //查询应用授权申请列表
        @GET("v1/appauthapplys/list")
        Observable<DeskMobileResponse<List<AppAuthorizedBean>>> getAuthorApplyList(
                @Query("deviceNo") String deviceNo
        );

        //查询设备的审核记录数量
        @GET("v1/appauthapplys/queryGkTaskCountOfDevice")
        Observable<DeskMobileResponse<Integer>> getAuditRecordCount(
                @Query("deviceNo") String deviceNo
        );

        //新版应用授权界面 查询
        @GET("v1/applys/pendingAuth")
        Observable<DeskMobileResponse<BasePageBean<AuthorizationAppBean>>> queryPendingAuthApps(
                @Query("deviceNo") String deviceNo //设备编码
        );

        //授权
        @POST("v1/appauthapplys/audit")
        @FormUrlEncoded
        Observable<DeskMobileResponse<AuthorizationAppBean>> authApplyApp(
                @Field("appId") String appId, //app编码
                @Field("deviceNo") String deviceNo, //设备编码
                @Field("appId") String second_appId //app编码
        );

        //查询已授权app列表
        @GET("v1/appauthapplys/auditpasslist")
        Observable<DeskMobileResponse<List<AppAuthorizedBean>>> getAuditPassList(
                @Query("deviceNo") String deviceNo, //设备编码,不传默认所有孩子
                @Query("timeLimitFlag") int timeLimitFlag //是否限制时长
        );

        //权限禁用启用设置
        @POST("v1/appauthapplys/setDisabledForApp")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> setDisabledForApp(
                @Field("authApplyId") String authApplyId, //应用授权申请被唯一键
                @Field("disabledFlag") int disabledFlag
        );

        //查询已禁用app列表
        @GET("v1/appauthapplys/disabledlist")
        Observable<DeskMobileResponse<List<AppAuthorizedBean>>> disabledList(
                @Query("deviceNo") String deviceNo //设备编码,不传默认所有孩子
        );

        //使用时间限制设置
        @POST("v1/appauthapplys/setUsableTimeForApp")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> setUseLimitOfApp(
                @Field("authApplyId") String authApplyId, //应用授权申请被唯一键
                @Field("usableTimeHour") String usableTimeHour,
                @Field("usableTimeMinute") String usableTimeMinute
        );

        //应用独立申请详情
        @GET("v1/applys/detail/{id}")
        Observable<DeskMobileResponse<AppDetailBean>> getAppDetail(
                @Path("id") String id //应用id
        );

        //应用独立申请  审核
        @POST("v1/appauthapplys/audit")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> applyAudit(
                @Field("authApplyId") String authApplyId, //应用授权通过唯一id
                @Field("auditStatus") int auditStatus //审核状态：0未审核，1审核未通过，2审核通过
        );

        //取消应用授权
        @POST("v1/appauthapplys/cancelAppAuth")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> cancelAppAuth(
                @Field("authApplyId") String authApplyId //应用授权通过唯一id
        );

        //删除OTIC申请应用记录 抹除应用
        @DELETE("v1/appauthapplys/deleteAppAuth/{ids}")
        Observable<DeskMobileResponse<Boolean>> deleteAppRecord(@Path("ids") String id);

        //取消已授权应用
        @POST("v1/appauthapplys/cancelAppAuthCheck")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Boolean>> cancelAppAuthCheck(
                @Field("authApplyId") String authApplyId); //应用授权申请被唯一键

        //取消使用时限
        @POST("v1/appauthapplys/cancelUsableTimeForApp")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> cancelUseLimitOfApp(
                @Field("authApplyId") String authApplyId //应用授权申请被唯一键
        );

        //屏幕使用时长
        @POST("v1/parentappstartlogs/whitelist/")
        Observable<DeskMobileResponse<ReportDataBean>> reportUsage(
                @Body RequestBody body
        );

        //查询家长弹窗列表
        @GET("v1/agreement/getAgreementInfos")
        Observable<DeskMobileResponse<List<ProtocolLinkBean>>> getProtocolVersions(
                @Query("typeIds") String typeIds,
                @Query("terminalCode") String terminalCode
        );

        //查询单个link链接
        @GET("v1/agreement/getAgreementInfo")
        Observable<DeskMobileResponse<ProtocolLinkBean>> getProtocolLink(
                @Query("typeId") int typeId,
                @Query("terminalCode") String terminalCode
        );

        //查询课程目录
        @GET("https://course-api.example/appApi/course/queryCourseCatalog/{commodityId}")
        Observable<OrderResponse<CourseCataBean>> queryCourseCatalog(
                @Path("commodityId") String commodityId
        );

        //查询课程详情
        @GET("https://course-api.example/appApi/course/queryCourseDetailByOrderId/{orderId}")
        Observable<OrderResponse<CourseBean>> queryCourseDetailByOrderId(
                @Path("orderId") long orderId
        );

        /**
         * Fetches a PlainSnBean from the v1/sysDevices path using the query key dn.
         * getDeviceRelateInfo also takes a device value but sends it under the key deviceNo, so
         * the two build different URLs even for the same argument. Pick the method by the key the
         * endpoint expects, not by the shape of the value. A null dn is dropped from the query
         * string.
         */
        @GET("v1/sysDevices/getDeviceInfoByDn")
        Observable<DeskMobileResponse<PlainSnBean>> getSnInfo(
                @Query("dn") String dn
        );

        /**
         * Lists TimeLimitedBean entries for one device, filtered by the int type. Because type is
         * primitive it is always sent, so a caller cannot leave it out; for example, passing 0
         * sends type=0 rather than omitting the filter. restClock, setTimeLimit, switchTimeLimit
         * and deleteById below work on the same v1/devicetimes path prefix and exchange the same
         * bean type, so an id taken from this list is what switchTimeLimit and deleteById expect.
         */
        @GET("v1/devicetimes/")
        Observable<DeskMobileResponse<List<TimeLimitedBean>>> getTimeList(
                @Query("deviceId") String deviceId,
                @Query("type") int type
        );

        /**
         * Posts a caller-built RequestBody, so its field names, media type and encoding are set
         * entirely by whoever builds the body, not by this declaration. The answer is a single
         * TimeLimitedBean, so a caller can update a list entry from the response instead of
         * calling getTimeList again.
         */
        @POST("v1/devicetimes/restclock")
        Observable<DeskMobileResponse<TimeLimitedBean>> restClock(
                @Body RequestBody body
        );

        /**
         * Shares the body-based shape of restClock but targets the usetime path, so the two are
         * told apart only by URL. A body built for one is not checked against the other before
         * sending. The response is again a single TimeLimitedBean.
         */
        @POST("v1/devicetimes/usetime")
        Observable<DeskMobileResponse<TimeLimitedBean>> setTimeLimit(
                @Body RequestBody body
        );

        /**
         * Sends the entry id and an int status as form fields and gets a Boolean result back.
         * status is primitive and always present, while a null id would be left out of the form.
         * The Boolean inside the wrapper is a boxed value, so code that unboxes it should expect
         * it might be absent.
         */
        @POST("v1/devicetimes/changeStatus")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Boolean>> switchTimeLimit(
                @Field("id") String id,
                @Field("status") int status
        );

        /**
         * Removes an entry by id, sending parentId alongside it as a second form field. The result
         * type is Object, so the payload is not converted into a bean; callers that only need
         * success or failure should read that from the wrapper, not the payload. If either string
         * is null, that field is left out of the form body.
         */
        @POST("v1/devicetimes/del")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> deleteById(
                @Field("id") String id,
                @Field("parentId") String parentId
        );

        //==============================================服务订单===============================================

        /**
         * 服务订单详情查询
         * @param id 服务订单id
         * @return OrderDetailBean
         */
        @GET("v1/userorders/whitelist/queryOrderDetails")
        Observable<DeskMobileResponse<ServiceOrderDetailBean>> queryOrderDetails(@Query("id") String id);

        /**
         * 服务支付成功未完成服务的订单的详情接口
         * @param accountId 家庭成员id
         * @param pageNo 页码
         * @param pageSize 每页条数
         * @return 返回订单列表
         */
        @GET("v1/userorders/list")
        Observable<DeskMobileResponse<BasePageBean<ServiceOrderDetailBean>>> queryAllServiceOrderList(@Query("pageNum") int pageNo, @Query("pageSize") int pageSize,
                                                                                                      @Query("mobileNo") String mobileNo, @Query("accountId") String accountId);

        /**
         * 服务订单列表查询，用户查询订单列表，按服务状态查询要控制登录人的权限
         * @param orderStatus 服务状态
         * @param pageNo 页码
         * @param pageSize 每页条数
         * @return  返回订单列表
         */
        @GET("v1/userorders/list")
        Observable<DeskMobileResponse<BasePageBean<ServiceOrderDetailBean>>> queryServiceOrderList(@Query("orderStatus") int orderStatus,
                                                                                                   @Query("pageNum") int pageNo, @Query("pageSize") int pageSize,
                                                                                                   @Query("mobileNo") String mobileNo, @Query("accountId") String accountId);

        /**
         * 服务订单数量统计
         * @param accountId 用户id（家人id）
         * @return ServiceOrderCountBean
         */
        @GET("v1/userorders/queryOrderCount/{accountId}")
        Observable<DeskMobileResponse<ServiceOrderCountBean>> queryServiceOrderCount(@Path("accountId") String accountId);

        /**
         * 服务订单取消接口
         * @param body [orderId 	服务订单id
         * accountId 	操作人账户id
         * accountName 	账户名或者称呼
         * memberType 	家庭成员类型
         * eg: 1：爸爸 2：妈妈 3:奶奶 4:小宝宝 5:弟弟 6:妹妹
         * reason 	取消原因]
         */
        @POST("v1/userorders/cancelUserOrder")
        Observable<DeskMobileResponse<Boolean>> cancelServiceOrder(@Body RequestBody body);

        /**
         * 服务订单删除接口
         * @param id 服务订单id
         */
        @DELETE("v1/userorders/{id}")
        Observable<DeskMobileResponse<Boolean>> delServiceOrder(@Path("id") String id);

        //发票详情
        @GET("v1/invoices/{id}")
        Observable<DeskMobileResponse<InvoiceBean>> toCheckInvoice(@Path("id") String id);

        //开发票
        @POST("v1/invoices/")
        Observable<DeskMobileResponse<InvoiceBean>> toInvoice(@Body RequestBody body);

        //发票下载地址
        @GET("v1/invoices/download")
        Observable<DeskMobileResponse<String>> getInvoiceUrl(@Query("id") String id);

        //分页查询智桌首页寻宝图
        @GET("v1/consultingcontents/morelist")
        Observable<DeskMobileResponse<BasePageBean<ArticleBean>>> queryHomePageArticles(
                @Query("pageNum") int pageNum, //页码
                @Query("pageSize") int pageSize //当前页数量
        );

        //查询家庭成员
        @GET("v1/familys/queryFamilyMemberInfo")
        Observable<DeskMobileResponse<FamilyMemberBean>> queryFamilyMemberInfo(@Query("familyId") String familyId);

        /**
         * Unlike the form-encoded methods around it, this sends the whole parent record as a
         * caller-built RequestBody and returns the edited ParentBean. That returned bean can
         * replace the local copy, which keeps the screen in step with what the server stored
         * without a separate query.
         */
        @POST("v1/sysParents/editParentInfo")
        Observable<DeskMobileResponse<ParentBean>> editParentInfo(@Body RequestBody body);

        //查询home版本更新
        @GET("v1/appupgrade/whitelist/loadAppUpgrade")
        Observable<DeskMobileResponse<UpdateBean>> update(@Query("appCode") String appCode, @Query("versionNumber") int versionNumber);

        @FormUrlEncoded
        @POST("v1/parentfamilyrelations/updateParentType")
        Observable<DeskMobileResponse<Boolean>> updateParentType(
                @Field("parentId") String parentId,
                @Field("familyId") String familyId,
                @Field("parentType") int parentType,// 家人类型1家长 2 青少年,对应家庭成员类型
                @Field("parentTypeName") String parentTypeName//家人类型值
        );

        /**
         * 获取mall商城订单数量
         * @param froms 来源
         * @param token 商城token
         * @param platform 平台
         */
        @GET("https://mall.example/api/v2/home/waitpay")
        Observable<MallOrderResponse<MallOrderBean>> queryOrderSum(@Query("froms") String froms, @Query("token") String token, @Query("platform") String platform);

        //刷新轮询
        @GET("v1/auth/refreshtoken")
        Call<DeskMobileResponse<LoginBean>> getNewToken(@Query("refreshToken") String refreshToken, @Query("appCode") String appCode);

        //重新加载登录账号信息
        @GET("v1/auth/reloaduseraccount")
        Observable<DeskMobileResponse<LoginBean>> reloadLoginAccount(@Query("phone") String phone, @Query("appCode") String appCode);

        //更改手机号
        @POST("v1/auth/phoneChange")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> phoneChange(
                @Field("accountId") String accountId,
                @Field("phone") String phone,
                @Field("verifyCode") String verifyCode
        );

        //更改手机号验证码
        @POST("v1/auth/sendPhoneChangeSMS")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> getPhoneChangeCode(@Field("phone") String phone);

        //修改密码
        @POST("v1/auth/setupPwd")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> setupPwd(
                @Field("phone") String phone,
                @Field("oldPassword") String oldPassword,
                @Field("newPassword") String newPassword
        );

        /**
         * Sends only phone and the new password, where setupPwd also sends oldPassword. The
         * related SMS steps in this interface are sendEditPwdCode and verifyEditPwdCode, but this
         * declaration does not tie the three together, so any required order of calls has to be
         * kept by the caller. Both values go as plain form fields in the request body.
         */
        @POST("v1/auth/editPwd")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> editPwd(
                @Field("phone") String phone,
                @Field("password") String password
        );

        //修改密码时，获取验证码
        @POST("v1/auth/sendEditPwdSMS")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> sendEditPwdCode(@Field("phone") String phone);

        //判断修改密码时的验证码对不对
        @POST("v1/auth/verifyEditPwdSMS")
        @FormUrlEncoded
        Observable<DeskMobileResponse<Object>> verifyEditPwdCode(
                @Field("phone") String phone,
                @Field("verifyCode") String verifyCode
        );

        //发送加入家庭短信
        @POST("v1/joinfamilyapplys/sendJoinFamilySms")
        @FormUrlEncoded
        Observable<DeskMobileResponse<JoinCodeBean>> sendJoinFamilySms(
                @Field("phone") String phone,
                @Field("familyId") String familyId
        );

        //验证码加入家庭
        @POST("v1/joinfamilyapplys/verifyJoinFamilySms")
        Observable<DeskMobileResponse<Object>> verifyJoinFamilySms(@Body RequestBody body);

        /**
         * 第三方课程商店对接部分接口 易智点使用
         */
        //获取课程订单数量
        @POST("https://course-api.example/appApi/order/familyAppGetOrderNum")
        Observable<OrderResponse<OrderCountBean>> getOrderNum(@Body RequestBody request);
    }
}
