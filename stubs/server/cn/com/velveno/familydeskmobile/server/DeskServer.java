// Stand-in for the app's backend (not available here): an HTTP server in the test JVM on
// 127.0.0.1 and a free port, answering the paths of http/DeskMobileApi with the envelope
// {"code":0,"msg":"","data":…}, and the course store's login with {"flag":…,"msg":…,"data":…}. It
// keeps in memory the requests it received (for the tests), the verification codes it made per
// phone, and the accounts with their passwords and tokens; what only a desk produces, the
// agreements and a first account come from data.json beside this file.
package cn.com.velveno.familydeskmobile.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Serves each HTTP exchange through handle(), which reads it into a Recorded, logs it under the
 * instance lock and passes it to dispatch(), where a RuntimeException becomes a status-500
 * envelope. dispatch() first answers the fixed GET pages (uploaded or bundled files, the pay,
 * help, message, article and agreement pages), then looks up the "METHOD path" route, then the
 * same path with its last segment replaced by "*", and otherwise answers 405 when the path is
 * routed for another method, else 404. Handlers behind signedIn() need "Bearer " plus a live
 * access token, while those behind storeSignedIn() need a token parameter of "yzd-" plus one.
 * Handlers change the parsed data.json and the in-memory maps in place, many of them synchronized
 * on this instance, so nothing is written back to the file. start() builds the routes and seed
 * accounts, loads the files folder, starts the server and only then sets the system properties to
 * url().
 */
public final class DeskServer {

    /** The app's AppConfig.getApiHost() reads this system property. */
    public static final String KEY_API_HOST = "deskmobile.api.host";
    /** The RxHttp stand-in sends requests for these hosts to this base URL instead. */
    public static final String KEY_REDIRECT_HOSTS = "rxhttp.redirect.hosts";
    public static final String KEY_REDIRECT_TO = "rxhttp.redirect.to";
    /** data.json, relative to the project root (the working directory under Maven). */
    static final String DATA_FILE = "stubs/server/cn/com/velveno/familydeskmobile/server/data.json";
    static final String FILES_DIR = "stubs/server/cn/com/velveno/familydeskmobile/server/files";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One request as the stand-in received it; path has no leading '/'. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        /** Form fields, or the members of a JSON object body (JSON numbers are Doubles). */
        public final Map<String, Object> body;
        public final String rawBody;
        /** the Authorization header, or null */
        public final String authorization;

        Recorded(String method, String path, Map<String, String> query, Map<String, Object> body,
                 String rawBody, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.rawBody = rawBody;
            this.authorization = authorization;
        }

        /** A query parameter, else a body field, as a string (null if absent). */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            Object value = body.get(name);
            return value == null ? null : String.valueOf(value);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body;
        }
    }

    /** An HTTP answer: status, content type, body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        /** the Location header of a redirect, or null */
        String location;

        Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class Agreement {
        String typeId;
        String name;
        int versionNumber;
        String body;
    }

    private final HttpServer server;
    private final JsonObject data;
    private final List<Agreement> agreements;
    /** "METHOD path" -> handler */
    private final Map<String, Function<Recorded, Reply>> routes = new HashMap<>();
    private final List<Recorded> requests = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new SecureRandom();

    private DeskServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        this.agreements = GSON.fromJson(data.get("agreements"),
                new TypeToken<List<Agreement>>() { }.getType());

        route("GET", "v1/agreement/getAgreementInfos", this::agreementInfos);
        route("GET", "v1/agreement/getAgreementInfo", this::agreementInfo);
        route("POST", "v1/auth/verify/code", this::sendCode);
        route("POST", "v1/auth/login", this::loginByCode);
        route("POST", "v1/auth/password/login", this::loginByPassword);
        route("POST", "v1/auth/sendEditPwdSMS", this::sendEditPwdCode);
        route("POST", "v1/auth/verifyEditPwdSMS", this::verifyEditPwdCode);
        route("POST", "v1/auth/editPwd", this::editPwd);
        route("GET", "v1/auth/refreshtoken", this::refreshToken);
        route("GET", "v1/auth/reloaduseraccount", req -> signedIn(req, a -> ok(loginBean(a))));
        route("POST", "appApi/user/login-by-token", this::courseStoreLogin);
        route("GET", "v1/dict/list", this::dictionary);
        route("GET", "v1/consultingcontents/morelist", req -> ok(page(articles(), req)));
        route("GET", "v1/sysDevices/queryDeviceInfoList", req -> signedIn(req, a -> familyDesks(a, "1".equals(req.param("isManageFlag")))));
        route("GET", "v1/sysDevices/queryDeviceAndStudentInfo", req -> signedIn(req, a -> deskWithStudents(a, req)));
        route("GET", "v1/appauthapplys/queryGkTaskCountOfDevice", req -> signedIn(req, a -> ok(apps(req.param("deviceNo"), app -> app.get("auditStatus").getAsInt() == 1).size())));
        route("GET", "v1/appauthapplys/list", req -> signedIn(req, a -> ok(apps(req.param("deviceNo"), app -> app.get("auditStatus").getAsInt() != 3))));
        route("GET", "v1/appauthapplys/auditpasslist", req -> signedIn(req, a -> ok(apps(req.param("deviceNo"), app -> installed(app, 0)
                && app.get("usableTimeHour").isJsonNull() != "1".equals(req.param("timeLimitFlag"))))));
        route("GET", "v1/appauthapplys/disabledlist", req -> signedIn(req, a -> ok(apps(req.param("deviceNo"), app -> installed(app, 1)))));
        route("POST", "v1/appauthapplys/audit", req -> signedIn(req, a -> changeApp(req, "auditStatus", req.param("auditStatus"))));
        route("POST", "v1/appauthapplys/cancelAppAuthCheck", req -> signedIn(req, a -> ok(app(req.param("authApplyId")) != null)));
        route("POST", "v1/appauthapplys/cancelAppAuth", req -> signedIn(req, a -> changeApp(req, "auditStatus", "3")));
        route("POST", "v1/appauthapplys/setDisabledForApp", req -> signedIn(req, a -> changeApp(req, "disabledFlag", req.param("disabledFlag"))));
        route("POST", "v1/appauthapplys/setUsableTimeForApp", req -> signedIn(req, a -> changeApp(req, "usableTimeHour", req.param("usableTimeHour"))));
        route("POST", "v1/appauthapplys/cancelUsableTimeForApp", req -> signedIn(req, a -> changeApp(req, "usableTimeHour", null)));
        route("DELETE", "v1/appauthapplys/deleteAppAuth/*", req -> signedIn(req, a -> deleteApps(lastSegment(req))));
        route("GET", "v1/applys/detail/*", req -> signedIn(req, a -> appDetail(lastSegment(req))));
        route("POST", "v1/devicescreenfiles/screenShot", req -> signedIn(req, a -> screenShot(req.param("deviceId"))));
        route("GET", "v1/devicescreenfiles/", req -> signedIn(req, a -> ok(screenshots(req.param("deviceId")))));
        route("DELETE", "v1/devicescreenfiles/*", req -> signedIn(req, a -> deleteScreenshots(lastSegment(req))));
        route("GET", "v1/sysnotices/getUnreadCount", req -> signedIn(req, a -> ok(messages(a, true).size())));
        route("GET", "v1/sysnotices/queryNotice", req -> signedIn(req, a -> ok(page(messages(a, false), req))));
        route("POST", "v1/sysnotices/editNoticestatus", req -> signedIn(req, a -> changeMessages(a, req)));
        route("GET", "v1/auth/logout", req -> signedIn(req, this::logout));
        route("POST", "v1/auth/setupPwd", req -> signedIn(req, a -> changePassword(a, req)));
        route("POST", "v1/auth/sendPhoneChangeSMS", req -> signedIn(req, a -> accounts.containsKey(req.param("phone"))
                ? fail(1005, "该手机号已注册") : sendCode(req)));
        route("POST", "v1/auth/phoneChange", req -> signedIn(req, a -> changePhone(a, req)));
        route("POST", "v1/feedbackinfos/", req -> signedIn(req, a -> feedback(a, req.param("content"))));
        route("GET", "v1/auth/loadUserVip", req -> signedIn(req, a -> ok(Collections.singletonMap("vip", a.vip))));
        route("GET", "v1/userorders/queryOrderCount/*", req -> signedIn(req, this::serviceOrderCount));
        route("GET", "v1/userorders/list", req -> signedIn(req, a -> ok(page(serviceOrders(a, req.param("orderStatus")), req))));
        route("GET", "v1/userorders/whitelist/queryOrderDetails", req -> serviceOrder(req.param("id")) == null
                ? fail(9000, "订单不存在") : ok(withTimeLeft(serviceOrder(req.param("id")))));
        route("POST", "v1/userorders/cancelUserOrder", req -> signedIn(req, a -> cancelServiceOrder(req.param("id"))));
        route("DELETE", "v1/userorders/*", req -> signedIn(req, a -> deleteServiceOrder(lastSegment(req))));
        route("POST", "v1/invoices/", req -> signedIn(req, a -> invoice(a, req)));
        route("GET", "v1/invoices/*", req -> signedIn(req, a -> invoices.containsKey(lastSegment(req))
                ? ok(invoices.get(lastSegment(req))) : fail(9001, "发票不存在")));
        route("POST", "appApi/order/queryMyOrderNewTwo", req -> storeSignedIn(req, a -> courseOrderPage(a, req)));
        route("POST", "appApi/order/delMyOrder", req -> storeSignedIn(req, a -> changeCourseOrder(a, req.param("orderId"), null)));
        route("POST", "appApi/order/abolishOrder", req -> storeSignedIn(req, a -> changeCourseOrder(a, req.param("orderId"), "PAY_CANCEL")));
        route("POST", "appApi/payment/appUnionPay/*", req -> storeSignedIn(req, a -> payCourseOrder(a, lastSegment(req), req.param("payType"))));
        route("GET", "appApi/course/queryCourseDetailByOrderId/*", req -> courseOf(lastSegment(req)));
        route("GET", "appApi/course/queryCourseCatalog/*", req -> fromStore("courseCatalogs", lastSegment(req)));
        route("POST", "v1/parentappstartlogs/whitelist/", req -> ok(new LinkedHashMap<>()));
        route("GET", "v1/appupgrade/whitelist/loadAppUpgrade", req -> ok(null));
        route("GET", "v1/studentthirdstudyhistorys/queryLatestStudyRecord", req -> signedIn(req, a -> ok(student(req.param("studentCode")))));
        route("GET", "v1/studentthirdstudyhistorys/queryStudyRecord2", req -> signedIn(req, a -> ok(page(student(req.param("studentCode")).getAsJsonArray("records"), req))));
        route("GET", "api/v2/home/waitpay", this::mallUnpaidCount);
        route("GET", "v1/sysDevices/getDeviceInfoByDn", req -> signedIn(req, a -> snInfo(req.param("dn"))));
        route("GET", "v1/sysDevices/getDeviceRelateInfo", req -> signedIn(req, a -> relateInfo(req.param("deviceNo"))));
        route("POST", "v1/sysDevices/deviceBind", req -> signedIn(req, a -> bind(a, req)));
        route("GET", "v1/familys/queryManagedFamilysByParentId", req -> signedIn(req, a -> ok(familyBeans(families(a, true)))));
        route("GET", "v1/devicetimes/", req -> signedIn(req, a -> ok(deskTimes(req.param("deviceId"), Integer.parseInt(req.param("type"))))));
        route("POST", "v1/devicetimes/usetime", req -> signedIn(req, a -> saveDeskTime(req, 0)));
        route("POST", "v1/devicetimes/restclock", req -> signedIn(req, a -> saveDeskTime(req, 1)));
        route("POST", "v1/devicetimes/changeStatus", req -> signedIn(req, a -> changeDeskTime(req.param("id"), req.param("status"))));
        route("POST", "v1/devicetimes/del", req -> signedIn(req, a -> changeDeskTime(req.param("id"), null)));
        route("POST", "v1/sysDevices/deviceShut", req -> signedIn(req, a -> shutDown(req.param("deviceId"))));
        route("GET", "v1/deviceonlinerecords/useStatistics", req -> signedIn(req, a -> useStatistics(req.param("deviceNo"))));
        route("POST", "v1/sysDevices/changeDeviceName", req -> signedIn(req, a -> manageDesk(a, req.param("deviceNo"), "rename", req.param("deviceName"))));
        route("POST", "v1/sysDevices/deviceRecovery", req -> signedIn(req, a -> manageDesk(a, req.param("deviceNo"), "reset", null)));
        route("POST", "v1/sysDevices/deviceUnbind", req -> signedIn(req, a -> manageDesk(a, req.param("deviceNo"), "unbind", null)));
        route("GET", "v1/funcpolicyconfs/list", req -> signedIn(req, a -> ok(functions(req.param("deviceId")))));
        route("POST", "v1/funcpolicyconfs/put", req -> signedIn(req, a -> setFunction(req)));
        route("GET", "v1/aiapppolicyconfs/aiAppList", req -> signedIn(req, a -> ok(page(aiApps(req.param("deviceId")), req))));
        route("POST", "v1/aiapppolicyconfs/changeStatus", req -> signedIn(req, a -> disableAiApp(req)));
        route("GET", "v1/aiappusabletimepolicys/usableTimeList", req -> signedIn(req, a -> ok(usableTimes(req.param("deviceId"), req.param("aiappId")))));
        route("POST", "v1/aiappusabletimepolicys/addUsableTimePolicy", req -> signedIn(req, a -> saveUsableTime(req)));
        route("POST", "v1/aiappusabletimepolicys/updateUsableTimePolicy", req -> signedIn(req, a -> saveUsableTime(req)));
        route("POST", "v1/aiappusabletimepolicys/delUsableTimePolicy", req -> signedIn(req, a -> changeUsableTime(req.param("id"), null)));
        route("POST", "v1/aiappusabletimepolicys/changeStatus", req -> signedIn(req, a -> changeUsableTime(req.param("id"), req.param("status"))));
        route("POST", "v1/filemanager/upload/studentPhoto", req -> signedIn(req, a -> upload(req)));
        route("GET", "v1/familys/queryAllFamilysByParentId", req -> signedIn(req, a -> ok(familyBeans(families(a, false)))));
        route("GET", "v1/familys/queryFamilyMemberInfo", req -> signedIn(req, a -> familyMembers(req.param("familyId"))));
        route("GET", "v1/studentfamilyrelations/getStudentInfoByCode", req -> signedIn(req, a -> studentInfo(req.param("studentCode"))));
        route("POST", "v1/familys/editFamily", req -> signedIn(req, a -> renameFamily(a, req.param("id"), req.param("name"))));
        route("GET", "v1/familys/*", req -> signedIn(req, a -> family(lastSegment(req)) == null ? fail(2003, "家庭不存在")
                : ok(familyBeans(Collections.singletonList(family(lastSegment(req)))).get(0))));
        route("POST", "v1/studentfamilyrelations/addStudent", req -> signedIn(req, a -> saveStudent(a, req, true)));
        route("POST", "v1/studentfamilyrelations/editStudent", req -> signedIn(req, a -> saveStudent(a, req, false)));
        route("POST", "v1/studentfamilyrelations/delStudent", req -> signedIn(req, a -> deleteStudent(a, req)));
        route("POST", "v1/filemanager/upload/", req -> signedIn(req, a -> uploadHeadIcon(req)));
        route("POST", "v1/commons/setDeskAccessPwd", req -> signedIn(req, a -> deskPassword(req, req.param("pwd"))));
        route("POST", "v1/commons/clearDeskAccessPwd", req -> signedIn(req, a -> deskPassword(req, null)));
        route("GET", "v1/familys/queryFamilyGeneralMemberInfo", req -> signedIn(req, a -> family(req.param("familyId")) == null
                ? fail(2003, "家庭不存在") : ok(parents(family(req.param("familyId")), true))));
        route("GET", "v1/qrcode/generateqrcodecontent", req -> signedIn(req, a -> familyQr(a, req.param("fmid"))));
        route("POST", "v1/joinfamilyapplys/sendJoinFamilySms", req -> signedIn(req, a -> invite(a, req.param("phone"), req.param("familyId"))));
        route("POST", "v1/joinfamilyapplys/verifyJoinFamilySms", req -> signedIn(req, a -> checkCode(req.param("phone"), req.param("verifyCode"))
                ? ok(null) : fail(1001, "验证码错误")));
        route("POST", "v1/joinfamilyapplys/joinFamily", req -> signedIn(req, a -> join(a, req)));
        route("GET", "v1/joinfamilyapplys/isJoinTargetFamily", req -> signedIn(req, a -> family(req.param("targetFamilyId")) == null
                ? fail(2003, "家庭不存在") : ok(member(family(req.param("targetFamilyId")), req.param("parentId")) != null)));
        route("POST", "v1/joinfamilyapplys/qrCodeJoinFamily", req -> signedIn(req, a -> join(a, req)));
        route("POST", "v1/parentfamilyrelations/updateParentType", req -> signedIn(req, a -> memberType(a, req)));
        route("POST", "v1/parentfamilyrelations/remove", req -> signedIn(req, a -> leave(a, req, true)));
        route("POST", "v1/joinfamilyapplys/parentQuitFamily", req -> signedIn(req, a -> leave(a, req, false)));
        route("POST", "v1/joinfamilyapplys/sendTransferManagerSms", req -> signedIn(req, a -> transfer(a, req, "send")));
        route("POST", "v1/joinfamilyapplys/verifyTransferManagerSms", req -> signedIn(req, a -> transfer(a, req, "verify")));
        route("POST", "v1/joinfamilyapplys/transferManager", req -> signedIn(req, a -> transfer(a, req, "transfer")));
        route("GET", "v1/studentfamilyrelations/studentInfoList", req -> signedIn(req, a -> ok(students(req.param("familyId")))));
        route("GET", "v1/sysHomeSchools/getTobStudentInfo", req -> signedIn(req, a -> schoolStudent(req.param("uniqueCode"))));
        route("POST", "v1/sysHomeSchools/bindTobStudent", req -> signedIn(req, a -> linkSchoolStudent(req)));
        route("POST", "v1/sysHomeSchools/unBindTobStudent", req -> signedIn(req, a -> unlinkSchoolStudent(req.param("cstuCode"))));
        route("POST", "appApi/order/familyAppGetOrderNum", req -> storeSignedIn(req, this::courseOrderCount));
        for (JsonElement seed : data.getAsJsonArray("accounts")) {
            Account a = account(seed.getAsJsonObject().get("phone").getAsString());
            a.password = seed.getAsJsonObject().get("password").getAsString();
            a.vip = seed.getAsJsonObject().has("vip") && seed.getAsJsonObject().get("vip").getAsBoolean();
        }

        server.createContext("/", this::handle);
    }

    public static DeskServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            DeskServer desk = new DeskServer(http, loadData());
            // what desks and the app store show: pictures beside data.json, served under files/
            try (DirectoryStream<Path> pictures = Files.newDirectoryStream(Paths.get(System.getProperty("user.dir"), FILES_DIR))) {
                for (Path picture : pictures) {
                    desk.files.put("files/" + picture.getFileName(), Files.readAllBytes(picture));
                }
            }
            http.start();
            System.setProperty(KEY_API_HOST, desk.url());
            // the course store and the mall, named in full by the app, are answered here too
            System.setProperty(KEY_REDIRECT_HOSTS, "course-api.example,mall.example");
            System.setProperty(KEY_REDIRECT_TO, desk.url());
            return desk;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    private static JsonObject loadData() throws IOException {
        Path file = Paths.get(System.getProperty("user.dir"), DATA_FILE);
        if (!Files.isRegularFile(file)) {
            throw new IllegalStateException("backend stand-in data not found: " + file
                    + " (run from the project root)");
        }
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        if (url().equals(System.getProperty(KEY_API_HOST))) {
            System.clearProperty(KEY_API_HOST);
        }
    }

    /** data.json as loaded (for the desk-produced parts that later paths read). */
    public JsonObject data() {
        return data;
    }

    // ---- request log ----

    public synchronized List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request to this path (with or without a leading '/'), or null. */
    public synchronized Recorded last(String path) {
        String p = strip(path);
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(p)) {
                return requests.get(i);
            }
        }
        return null;
    }

    public synchronized void clearRequests() {
        requests.clear();
    }

    // ---- verification codes ----

    /** Makes a new 6-digit code for this phone, keeps it and prints it. */
    public synchronized String codeFor(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("code for " + phone + ": " + code);
        return code;
    }

    /** The code last made for this phone, or null. */
    public synchronized String codeOf(String phone) {
        return codes.get(phone);
    }

    /** Whether this is the code last made for this phone (a missing code never is). */
    public synchronized boolean checkCode(String phone, String code) {
        return phone != null && code != null && code.equals(codes.get(phone));
    }

    // ---- envelope ----

    public static Reply ok(Object data) {
        return json(200, envelope(0, "", data));
    }

    public static Reply fail(int code, String msg) {
        return json(200, envelope(code, msg, null));
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(body));
    }

    private static Reply html(String title, String text) {
        return new Reply(200, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                        + "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(text)
                        + "</p></body></html>");
    }

    // ---- routing ----

    private void route(String method, String path, Function<Recorded, Reply> handler) {
        routes.put(method + " " + path, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Recorded req = read(exchange);
            synchronized (this) {
                requests.add(req);
            }
            reply = dispatch(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, envelope(500, String.valueOf(e), null));
        }
        byte[] bytes = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Recorded req) {
        if (req.method.equals("GET") && files.containsKey(req.path)) {
            return new Reply(200, "image/jpeg", files.get(req.path));
        }
        if (req.method.equals("GET") && req.path.equals("v1/payment/routeRedirect")) {
            return html("支付订单", "订单 " + req.param("orderNo") + " 待支付");
        }
        if (req.method.equals("GET") && req.path.equals("alipay/h5pay")) {
            // the pay page goes on to Alipay's H5 cashier, which the app hands to PayTask
            Reply reply = new Reply(302, "text/html; charset=utf-8", "");
            reply.location = "https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no=" + req.param("orderNum");
            return reply;
        }
        if (req.method.equals("GET") && req.path.equals("cunw-operation-h5/help/help.html")) {
            return new Reply(200, "text/html; charset=utf-8", HELP_PAGE);
        }
        if (req.method.equals("GET") && req.path.startsWith("pages/message/") && req.path.endsWith(".html")) {
            JsonObject message = message(req.path.substring("pages/message/".length(), req.path.length() - ".html".length()));
            return message == null ? new Reply(404, "text/html; charset=utf-8", "")
                    : html(message.get("title").getAsString(), message.get("body").getAsString());
        }
        if (req.method.equals("GET") && req.path.startsWith("pages/article/") && req.path.endsWith(".html")) {
            return articlePage(req.path.substring("pages/article/".length(), req.path.length() - ".html".length()));
        }
        if (req.method.equals("GET") && req.path.startsWith("pages/agreement/")
                && req.path.endsWith(".html")) {
            return agreementPage(req.path.substring("pages/agreement/".length(),
                    req.path.length() - ".html".length()));
        }
        Function<Recorded, Reply> handler = routes.get(req.method + " " + req.path);
        if (handler == null && req.path.contains("/")) {
            // a path that ends in a value, e.g. v1/userorders/queryOrderCount/{accountId}
            handler = routes.get(req.method + " " + req.path.substring(0, req.path.lastIndexOf('/')) + "/*");
        }
        if (handler != null) {
            return handler.apply(req);
        }
        for (String key : routes.keySet()) {
            if (key.endsWith(" " + req.path)) {
                return json(405, envelope(405, "method not allowed: " + req.method, null));
            }
        }
        return json(404, envelope(404, "no such path: " + req.path, null));
    }

    private static Recorded read(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = strip(exchange.getRequestURI().getRawPath());
        path = URLDecoder.decode(path, StandardCharsets.UTF_8);
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        // a file upload keeps one char a byte
        String raw = new String(exchange.getRequestBody().readAllBytes(),
                type.startsWith("multipart/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        Map<String, Object> body = new LinkedHashMap<>();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            body.putAll(parseForm(raw));
        } else if (type.contains("json") || raw.trim().startsWith("{")) {
            if (raw.trim().startsWith("{")) {
                Map<String, Object> parsed = GSON.fromJson(raw,
                        new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                body.putAll(parsed);
            }
        }
        return new Recorded(method, path, Collections.unmodifiableMap(query),
                Collections.unmodifiableMap(body), raw, exchange.getRequestHeaders().getFirst("Authorization"));
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- agreements ----

    private Agreement agreement(String typeId) {
        for (Agreement a : agreements) {
            if (a.typeId.equals(typeId)) {
                return a;
            }
        }
        return null;
    }

    /** a ProtocolLinkBean: typeId, versionNumber, link (and name) */
    private Map<String, Object> agreementBean(Agreement a) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("typeId", a.typeId);
        bean.put("name", a.name);
        bean.put("versionNumber", a.versionNumber);
        bean.put("link", url() + "pages/agreement/" + a.typeId + ".html");
        return bean;
    }

    private Reply agreementInfos(Recorded req) {
        String typeIds = req.param("typeIds");
        if (typeIds == null || typeIds.isEmpty()) {
            return fail(1000, "typeIds 不能为空");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String typeId : typeIds.split(",")) {
            Agreement a = agreement(typeId.trim());
            if (a != null) {
                list.add(agreementBean(a));
            }
        }
        return ok(list);
    }

    private Reply agreementInfo(Recorded req) {
        Agreement a = agreement(String.valueOf(req.param("typeId")).trim());
        return a == null ? fail(1000, "协议不存在") : ok(agreementBean(a));
    }

    private Reply agreementPage(String typeId) {
        Agreement a = agreement(typeId);
        return a == null ? new Reply(404, "text/html; charset=utf-8", "") : html(a.name, a.body);
    }

    // ---- accounts and tokens ----

    private static final class Account {
        String accountId;
        String parentId;
        String phone;
        /** MD5, as the app sends it; null until one is set */
        String password;
        String accessToken;
        String refreshToken;
        boolean expired;
        /** a verified edit-password code allows one editPwd */
        boolean mayEditPassword;
        boolean vip;
        /** ids of the messages it has read, and of those it has deleted */
        final Set<String> readMessages = new HashSet<>();
        final Set<String> deletedMessages = new HashSet<>();
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();

    /** The account of this phone, made on first use (a code login registers the phone). */
    private synchronized Account account(String phone) {
        return accounts.computeIfAbsent(phone, p -> {
            Account a = new Account();
            int n = accounts.size() + 1;
            a.accountId = "A" + n;
            a.parentId = "P" + n;
            a.phone = p;
            return a;
        });
    }

    /** Makes this phone's access token expire (the next call with it answers 401 / 480). */
    public synchronized void expireAccessToken(String phone) {
        accounts.get(phone).expired = true;
    }

    /** Ends this phone's session on the server (the next call with its token answers -1001). */
    public synchronized void endSession(String phone) {
        Account a = accounts.get(phone);
        a.accessToken = null;
        a.refreshToken = null;
    }

    /** A login bean with new tokens for this account. */
    private Map<String, Object> signIn(Account a) {
        a.accessToken = "at-" + UUID.randomUUID();
        a.refreshToken = "rt-" + UUID.randomUUID();
        a.expired = false;
        return loginBean(a);
    }

    private Map<String, Object> loginBean(Account a) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("accessToken", a.accessToken);
        token.put("refreshToken", a.refreshToken);
        Map<String, Object> bean = new LinkedHashMap<>(token);
        bean.put("accountId", a.accountId);
        bean.put("parentId", a.parentId);
        // the family the account manages (its own), if any
        List<JsonObject> families = families(a, true);
        bean.put("familyId", families.isEmpty() ? null : families.get(0).get("id").getAsString());
        bean.put("mobilePhone", a.phone);
        bean.put("token", token);
        bean.put("manager", !families(a, true).isEmpty());
        return bean;
    }

    /** The account whose access token the request carries, else the reply that refuses it. */
    private synchronized Object signedIn(Recorded req) {
        String auth = req.authorization;
        for (Account a : accounts.values()) {
            if (a.accessToken != null && auth != null && auth.equals("Bearer " + a.accessToken)) {
                if (a.expired) {
                    Map<String, Object> body = envelope(401, "token已过期", null);
                    body.put("tokenCode", 480);
                    return json(200, body);
                }
                return a;
            }
        }
        return fail(-1001, "未登录");
    }

    private Reply sendCode(Recorded req) {
        codeFor(req.param("phone"));
        return ok(null);
    }

    private synchronized Reply loginByCode(Recorded req) {
        String phone = req.param("phone");
        if (!checkCode(phone, req.param("verifyCode"))) {
            return fail(1001, "验证码错误");
        }
        codes.remove(phone);
        return ok(signIn(account(phone)));
    }

    private synchronized Reply loginByPassword(Recorded req) {
        Account a = accounts.get(req.param("phone"));
        if (a == null || a.password == null || !a.password.equals(req.param("password"))) {
            return fail(1002, "账号或密码错误");
        }
        return ok(signIn(a));
    }

    private synchronized Reply sendEditPwdCode(Recorded req) {
        if (!accounts.containsKey(req.param("phone"))) {
            return fail(1003, "该手机号未注册");
        }
        codeFor(req.param("phone"));
        return ok(null);
    }

    private synchronized Reply verifyEditPwdCode(Recorded req) {
        String phone = req.param("phone");
        if (!accounts.containsKey(phone) || !checkCode(phone, req.param("verifyCode"))) {
            return fail(1001, "验证码错误");
        }
        codes.remove(phone);
        accounts.get(phone).mayEditPassword = true;
        return ok(null);
    }

    private synchronized Reply editPwd(Recorded req) {
        Account a = accounts.get(req.param("phone"));
        if (a == null || !a.mayEditPassword) {
            return fail(1004, "请先验证手机号");
        }
        a.mayEditPassword = false;
        a.password = req.param("password");
        return ok(null);
    }

    private synchronized Reply refreshToken(Recorded req) {
        for (Account a : accounts.values()) {
            if (a.refreshToken != null && a.refreshToken.equals(req.param("refreshToken"))) {
                return ok(signIn(a));
            }
        }
        return fail(5117, "登录已失效，请重新登录");
    }

    /** The course store's envelope is {flag, msg, data}; it knows the backend's access tokens. */
    private synchronized Reply courseStoreLogin(Recorded req) {
        Map<String, Object> body = new LinkedHashMap<>();
        for (Account a : accounts.values()) {
            if (a.accessToken != null && a.accessToken.equals(req.param("token"))
                    && a.phone.equals(req.param("mobile"))) {
                Map<String, Object> token = new LinkedHashMap<>();
                token.put("token", "yzd-" + a.accessToken);
                token.put("userId", Integer.parseInt(a.accountId.substring(1)));
                token.put("schoolId", 1);
                body.put("flag", 0);
                body.put("msg", "");
                body.put("data", token);
                return json(200, body);
            }
        }
        body.put("flag", 1);
        body.put("msg", "token无效");
        body.put("data", null);
        return json(200, body);
    }

    // ---- the home screen: desks, children, articles, badges (desk-produced parts from data.json) ----

    /** Runs the handler for the signed-in account, or refuses the request. */
    private Reply signedIn(Recorded req, Function<Account, Reply> handler) {
        Object who = signedIn(req);
        return who instanceof Reply ? (Reply) who : handler.apply((Account) who);
    }

    private Reply dictionary(Recorded req) {
        JsonElement list = data.getAsJsonObject("dictionaries").get(req.param("type"));
        return list == null ? fail(1000, "字典不存在") : ok(list);
    }

    /** One page of a list, as BasePageBean: list, pageNum, isFirstPage, isLastPage. */
    private static Map<String, Object> page(JsonArray all, Recorded req) {
        int pageNum = Integer.parseInt(req.param("pageNum"));
        int pageSize = Integer.parseInt(req.param("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(all.get(i));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("pageNum", pageNum);
        page.put("isFirstPage", pageNum == 1);
        page.put("isLastPage", pageNum * pageSize >= all.size());
        return page;
    }

    /** The articles, each linking to its page here. */
    private JsonArray articles() {
        JsonArray list = new JsonArray();
        for (JsonElement article : data.getAsJsonArray("articles")) {
            JsonObject a = article.getAsJsonObject().deepCopy();
            a.addProperty("link", url() + "pages/article/" + a.remove("id").getAsString() + ".html");
            a.remove("body");
            list.add(a);
        }
        return list;
    }

    private Reply articlePage(String id) {
        for (JsonElement article : data.getAsJsonArray("articles")) {
            JsonObject a = article.getAsJsonObject();
            if (a.get("id").getAsString().equals(id)) {
                return html(a.get("title").getAsString(), a.get("body").getAsString());
            }
        }
        return new Reply(404, "text/html; charset=utf-8", "");
    }

    /** The desks of the account's families (or of those it manages), with the fields of FamilyDeviceBean. */
    private List<JsonObject> desks(Account a, boolean managedOnly) {
        List<JsonObject> desks = new ArrayList<>();
        for (JsonObject family : families(a, managedOnly)) {
            desks.addAll(desksOf(family.get("id").getAsString()));
        }
        return desks;
    }

    /** The desks bound to this family. */
    private List<JsonObject> desksOf(String familyId) {
        List<JsonObject> desks = new ArrayList<>();
        for (JsonElement desk : data.getAsJsonArray("desks")) {
            if (familyId.equals(string(desk.getAsJsonObject(), "familyId"))) {
                desks.add(desk.getAsJsonObject());
            }
        }
        return desks;
    }

    private static JsonObject withoutStudents(JsonObject desk) {
        JsonObject copy = desk.deepCopy();
        copy.remove("students");
        copy.remove("apps");
        copy.remove("onlineRecords");
        return copy;
    }

    private Reply familyDesks(Account a, boolean managedOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject desk : desks(a, managedOnly)) {
            list.add(withoutStudents(desk));
        }
        return ok(list);
    }

    private Reply deskWithStudents(Account a, Recorded req) {
        for (JsonObject desk : desks(a, false)) {
            if (desk.get("deviceId").getAsString().equals(req.param("deviceId"))) {
                JsonObject bean = withoutStudents(desk);
                JsonArray students = new JsonArray();
                for (JsonElement student : desk.getAsJsonArray("students")) {
                    JsonObject s = student.getAsJsonObject().deepCopy();
                    s.remove("records");
                    students.add(s);
                }
                bean.add("studentStudyRecordVOS", students);
                return ok(bean);
            }
        }
        return fail(1000, "设备不存在");
    }

    /** The student of this code, or null. */
    private JsonObject student(String code) {
        for (JsonElement desk : data.getAsJsonArray("desks")) {
            for (JsonElement student : desk.getAsJsonObject().getAsJsonArray("students")) {
                if (student.getAsJsonObject().get("code").getAsString().equals(code)) {
                    return student.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- families, binding a desk, school accounts ----

    private int nextId = 100;

    /** A member's value, or null when absent or JSON null. */
    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The families the account belongs to, or only those it is the super manager of. */
    private List<JsonObject> families(Account a, boolean managedOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("families")) {
            JsonObject family = e.getAsJsonObject();
            boolean member = member(family, a.parentId) != null;
            if (managedOnly ? a.parentId.equals(string(family, "managerId")) : member) {
                list.add(family);
            }
        }
        return list;
    }

    private JsonObject family(String id) {
        for (JsonElement e : data.getAsJsonArray("families")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** FamilyInfoBean: id, name, managerId. */
    private static List<Map<String, Object>> familyBeans(List<JsonObject> families) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject family : families) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", string(family, "id"));
            bean.put("name", string(family, "name"));
            bean.put("managerId", string(family, "managerId"));
            list.add(bean);
        }
        return list;
    }

    private JsonObject desk(String deviceNo) {
        for (JsonElement desk : data.getAsJsonArray("desks")) {
            if (desk.getAsJsonObject().get("deviceNo").getAsString().equals(deviceNo)) {
                return desk.getAsJsonObject();
            }
        }
        return null;
    }

    /** PlainSnBean: a desk is online unless its status is 3, and recognised if it is known. */
    private Reply snInfo(String dn) {
        JsonObject desk = desk(dn);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("deviceNo", dn);
        bean.put("inline", desk == null || desk.get("useStatus").getAsInt() != 3);
        bean.put("discernState", desk != null);
        return ok(bean);
    }

    /** DeviceBindInfoBean of a bound desk; null for a desk that is not bound. */
    private Reply relateInfo(String deviceNo) {
        JsonObject desk = desk(deviceNo);
        if (desk == null) {
            return fail(2000, "设备不存在");
        }
        String familyId = string(desk, "familyId");
        if (familyId == null) {
            return ok(null);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String name : new String[]{"deviceId", "deviceNo", "deviceName", "familyId", "familyName", "bindParentId"}) {
            bean.put(name, string(desk, name));
        }
        bean.put("managerId", string(family(familyId), "managerId"));
        bean.put("useStatus", desk.get("useStatus").getAsInt());
        return ok(bean);
    }

    /** deviceBind: into the given family (its super manager only), or into a new one of the account's. */
    private synchronized Reply bind(Account a, Recorded req) {
        JsonObject body = JsonParser.parseString(req.rawBody).getAsJsonObject();
        JsonObject desk = desk(string(body, "deviceNo"));
        if (desk == null) {
            return fail(2000, "设备不存在");
        }
        String boundTo = string(desk, "familyId");
        if (boundTo != null && !a.parentId.equals(string(family(boundTo), "managerId"))) {
            return fail(2001, "该设备已被其他账号绑定");
        }
        String familyId = string(body, "familyId");
        JsonObject family;
        if (familyId == null || familyId.isEmpty()) {
            family = new JsonObject();
            family.addProperty("id", "F" + nextId++);
            family.addProperty("name", "我的家庭");
            family.addProperty("managerId", a.parentId);
            family.add("members", new JsonArray());
            family.getAsJsonArray("members").add(newMember(a.parentId));
            data.getAsJsonArray("families").add(family);
        } else {
            family = family(familyId);
            if (family == null || !a.parentId.equals(string(family, "managerId"))) {
                return fail(2002, "您不是该家庭的超级管理员");
            }
        }
        desk.addProperty("familyId", string(family, "id"));
        desk.addProperty("familyName", string(family, "name"));
        desk.addProperty("bindParentId", a.parentId);
        desk.addProperty("bindTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String name = string(body, "deviceName");
        if (name != null && !name.isEmpty()) {
            desk.addProperty("deviceName", name);
        }
        if (body.get("isHaveStudent").getAsInt() == 1) {
            desk.getAsJsonArray("students").add(newStudent(body.getAsJsonObject("studentDTO"), string(body, "accessDeskPwd")));
        }
        return ok(familyBeans(Collections.singletonList(family)).get(0));
    }

    /** A student as the app sent it (studentDTO), with its code, grade name and no records yet. */
    private JsonObject newStudent(JsonObject dto, String deskPassword) {
        JsonObject s = dto.deepCopy();
        String code = "S" + nextId++;
        s.addProperty("code", code);
        s.addProperty("id", code);
        s.addProperty("name", string(dto, "nickName"));
        s.addProperty("sex", Integer.parseInt(string(dto, "sex")));
        int grade = Integer.parseInt(string(dto, "grade"));
        s.addProperty("grade", grade);
        s.addProperty("gradeName", data.getAsJsonArray("grades").get(grade).getAsString());
        s.addProperty("accessDeskPwd", deskPassword);
        s.addProperty("useStatus", 0);
        s.addProperty("sumStudyDuration", 0);
        s.addProperty("todayStudyDuration", 0);
        s.add("records", new JsonArray());
        return s;
    }

    private final Map<String, byte[]> files = new HashMap<>();

    /** UploadPhotoBean of the multipart part "resourceFile", which is kept and served under files/. */
    private synchronized Reply upload(Recorded req) {
        String raw = req.rawBody;
        int part = raw.indexOf("name=\"resourceFile\"");
        int start = raw.indexOf("\r\n\r\n", Math.max(part, 0)) + 4;
        int end = raw.indexOf("\r\n" + raw.substring(0, Math.max(raw.indexOf("\r\n"), 0)), start);
        if (part < 0 || end < 0) {
            return fail(4000, "请选择要上传的文件");
        }
        String path = "files/" + nextId++ + ".jpg";
        files.put(path, raw.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("absolutePath", url() + path);
        bean.put("relativePath", path);
        return ok(bean);
    }

    /** The bytes of an uploaded file (files/…), or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** ChildInfoBeans of the students on the family's desks. */
    private JsonArray students(String familyId) {
        JsonArray list = new JsonArray();
        for (JsonObject desk : desksOf(familyId)) {
            for (JsonElement student : desk.getAsJsonArray("students")) {
                JsonObject s = student.getAsJsonObject().deepCopy();
                s.remove("records");
                list.add(s);
            }
        }
        return list;
    }

    /** FamilyMemberBean: its parents (ParentBean) and students (ChildInfoBean). */
    private synchronized Reply familyMembers(String familyId) {
        JsonObject family = family(familyId);
        if (family == null) {
            return fail(2003, "家庭不存在");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("parentSimpleVOS", parents(family, false));
        bean.put("studentSimpleVOS", students(familyId));
        return ok(bean);
    }

    private Reply studentInfo(String code) {
        JsonObject student = student(code);
        if (student == null) {
            return fail(3000, "学生不存在");
        }
        JsonObject bean = student.deepCopy();
        bean.remove("records");
        return ok(bean);
    }

    private JsonObject schoolAccount(String uniqueCode) {
        for (JsonElement e : data.getAsJsonArray("schoolStudents")) {
            if (e.getAsJsonObject().get("uniqueCode").getAsString().equals(uniqueCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply schoolStudent(String uniqueCode) {
        JsonObject account = schoolAccount(uniqueCode);
        return account == null ? fail(3001, "未查询到该学生信息，请核对个人识别码") : ok(account);
    }

    /** bindTobStudent: links the child (cstuCode) to the school account of uniqueCode, once. */
    private synchronized Reply linkSchoolStudent(Recorded req) {
        JsonObject student = student(req.param("cstuCode"));
        JsonObject account = schoolAccount(req.param("uniqueCode"));
        if (student == null || account == null) {
            return fail(3001, "未查询到该学生信息，请核对个人识别码");
        }
        for (JsonElement desk : data.getAsJsonArray("desks")) {
            for (JsonElement other : desk.getAsJsonObject().getAsJsonArray("students")) {
                JsonObject linked = other.getAsJsonObject().getAsJsonObject("bindBStudent");
                if (other != student && linked != null && account.get("uniqueCode").equals(linked.get("uniqueCode"))) {
                    return fail(3002, "该学生已被其他孩子关联");
                }
            }
        }
        student.add("bindBStudent", account.deepCopy());
        return ok(null);
    }

    private synchronized Reply unlinkSchoolStudent(String studentCode) {
        JsonObject student = student(studentCode);
        if (student == null || student.remove("bindBStudent") == null) {
            return fail(3003, "该学生未关联校园账户");
        }
        return ok(null);
    }

    // ---- a desk's settings: forbidden periods (type 0) and the rest reminder (type 1); managing it ----

    /** TimeLimitedBeans kept for the desks: id, deviceId, type, startHour, endHour, day, isRepeat, status, restRemindInterval. */
    private final JsonArray deskTimes = new JsonArray();

    private synchronized JsonArray deskTimes(String deviceId, int type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : deskTimes) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("deviceId").getAsString().equals(deviceId) && t.get("type").getAsInt() == type) {
                list.add(t);
            }
        }
        return list;
    }

    private JsonObject deskTime(String id) {
        for (JsonElement e : deskTimes) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** usetime / restclock: a new entry (no id; a desk has one rest reminder) or the one of that id. */
    private synchronized Reply saveDeskTime(Recorded req, int type) {
        String deviceId = req.param("deviceId");
        JsonObject t = deskTime(String.valueOf(req.param("id")));
        if (t == null && type == 1 && deskTimes(deviceId, 1).size() > 0) {
            t = deskTimes(deviceId, 1).get(0).getAsJsonObject();
        }
        if (t == null) {
            t = new JsonObject();
            t.addProperty("id", "T" + nextId++);
            t.addProperty("deviceId", deviceId);
            t.addProperty("type", type);
            t.addProperty("status", 1);
            deskTimes.add(t);
        }
        if (type == 0) {
            t.addProperty("startHour", req.param("startHour"));
            t.addProperty("endHour", req.param("endHour"));
            t.addProperty("day", req.param("day"));
            t.addProperty("isRepeat", Integer.parseInt(req.param("isRepeat")));
        } else {
            t.addProperty("restRemindInterval", Integer.parseInt(req.param("restRemindInterval")));
        }
        return ok(t);
    }

    /** changeStatus (status 0 or 1), or del (status null). */
    private synchronized Reply changeDeskTime(String id, String status) {
        JsonObject t = deskTime(id);
        if (t == null) {
            return fail(5000, "该时段不存在");
        }
        if (status == null) {
            deskTimes.remove(t);
            return ok(null);
        }
        t.addProperty("status", Integer.parseInt(status));
        return ok(true);
    }

    /** The desk turns itself off: it is offline (3) from then on. */
    private synchronized Reply shutDown(String deviceId) {
        for (JsonElement desk : data.getAsJsonArray("desks")) {
            if (desk.getAsJsonObject().get("deviceId").getAsString().equals(deviceId)) {
                if (desk.getAsJsonObject().get("useStatus").getAsInt() != 1) {
                    return fail(5001, "课桌不在线");
                }
                desk.getAsJsonObject().addProperty("useStatus", 3);
                return ok(null);
            }
        }
        return fail(2000, "设备不存在");
    }

    /** DeskStatisticBean, summed from the desk's online records (data.json): days, logins, seconds, daily rows. */
    private Reply useStatistics(String deviceNo) {
        JsonObject desk = desk(deviceNo);
        if (desk == null) {
            return fail(2000, "设备不存在");
        }
        int logins = 0;
        long seconds = 0;
        List<Map<String, Object>> days = new ArrayList<>();
        for (JsonElement e : desk.getAsJsonArray("onlineRecords")) {
            JsonObject day = e.getAsJsonObject();
            int dayLogins = day.get("loginCount").getAsInt();
            long daySeconds = day.get("seconds").getAsLong();
            logins += dayLogins;
            seconds += daySeconds;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date", day.get("date").getAsString());
            row.put("loginCount", dayLogins);
            row.put("duration", (daySeconds >= 3600 ? daySeconds / 3600 + "小时" : "") + daySeconds % 3600 / 60 + "分钟");
            days.add(row);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("sumDayCount", days.size());
        bean.put("sumLoginCount", logins);
        bean.put("sumDuration", seconds / 60);
        bean.put("second", seconds);
        bean.put("useStatisticsDetailVOS", days);
        return ok(bean);
    }

    /** Rename, factory reset (its settings are cleared) or unbind a desk: its family's super manager only. */
    private synchronized Reply manageDesk(Account a, String deviceNo, String action, String name) {
        JsonObject desk = desk(deviceNo);
        String familyId = desk == null ? null : string(desk, "familyId");
        if (familyId == null || !a.parentId.equals(string(family(familyId), "managerId"))) {
            return fail(2002, "您不是该家庭的超级管理员");
        }
        if (action.equals("rename")) {
            desk.addProperty("deviceName", name);
            return ok(true);
        }
        String deviceId = desk.get("deviceId").getAsString();
        for (int i = deskTimes.size() - 1; i >= 0; i--) {
            if (deskTimes.get(i).getAsJsonObject().get("deviceId").getAsString().equals(deviceId)) {
                deskTimes.remove(i);
            }
        }
        if (action.equals("unbind")) {
            // the desk leaves the family with its children
            for (String field : new String[]{"familyId", "familyName", "bindParentId", "bindTime"}) {
                desk.add(field, JsonNull.INSTANCE);
            }
            desk.add("students", new JsonArray());
        }
        return ok(null);
    }

    // ---- a desk's functions (data.json) and how long each may be used ----

    /** "deviceId moduleCode" -> usable minutes: -1 no limit, 0 disabled, else until endTime */
    private final Map<String, Object[]> functionPolicies = new HashMap<>();

    /** FactionBean of one function on the desk: id, moduleCode, moduleName, moduleImage, disableFlag, endTime. */
    private JsonObject function(String deviceId, JsonObject module) {
        JsonObject f = module.deepCopy();
        f.addProperty("id", deviceId + "-" + string(module, "moduleCode"));
        Object[] policy = functionPolicies.getOrDefault(deviceId + " " + string(module, "moduleCode"), new Object[]{-1, null});
        f.addProperty("disableFlag", (int) policy[0] == 0 ? 1 : 0);
        f.addProperty("endTime", (String) policy[1]);
        return f;
    }

    private synchronized JsonArray functions(String deviceId) {
        JsonArray list = new JsonArray();
        for (JsonElement module : data.getAsJsonArray("functions")) {
            list.add(function(deviceId, module.getAsJsonObject()));
        }
        return list;
    }

    /** put: usableTime -1 lifts the limit, 0 disables the function, n minutes end n minutes from now. */
    private synchronized Reply setFunction(Recorded req) {
        String deviceId = req.param("deviceId");
        int minutes = (int) Double.parseDouble(req.param("usableTime"));
        for (JsonElement module : data.getAsJsonArray("functions")) {
            if (string(module.getAsJsonObject(), "moduleCode").equals(req.param("moduleCode"))) {
                String end = minutes > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(System.currentTimeMillis() + minutes * 60_000L)) : null;
                functionPolicies.put(deviceId + " " + req.param("moduleCode"), new Object[]{minutes, end});
                return ok(function(deviceId, module.getAsJsonObject()));
            }
        }
        return fail(5002, "功能不存在");
    }

    // ---- apps on a desk: install requests (auditStatus 1 pending, 2 approved, 3 refused) and what the parent decides ----

    private static String lastSegment(Recorded req) {
        return req.path.substring(req.path.lastIndexOf('/') + 1);
    }

    /** AppAuthorizedBeans of the desk's apps (data.json) that pass the test. */
    private synchronized JsonArray apps(String deviceNo, Predicate<JsonObject> test) {
        JsonArray list = new JsonArray();
        JsonObject desk = desk(deviceNo);
        for (JsonElement app : desk == null ? new JsonArray() : desk.getAsJsonArray("apps")) {
            if (test.test(app.getAsJsonObject())) {
                list.add(app);
            }
        }
        return list;
    }

    /** An approved app, disabled (1) or not (0). */
    private static boolean installed(JsonObject app, int disabledFlag) {
        return app.get("auditStatus").getAsInt() == 2 && app.get("disabledFlag").getAsInt() == disabledFlag;
    }

    /** The app record of this authApplyId on any desk, or null. */
    private JsonObject app(String authApplyId) {
        for (JsonElement desk : data.getAsJsonArray("desks")) {
            for (JsonElement app : desk.getAsJsonObject().getAsJsonArray("apps")) {
                if (app.getAsJsonObject().get("id").getAsString().equals(authApplyId)) {
                    return app.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Sets one field of an app record (a time limit is hours and minutes; null lifts it). */
    private synchronized Reply changeApp(Recorded req, String field, String value) {
        JsonObject app = app(req.param("authApplyId"));
        if (app == null) {
            return fail(6000, "应用记录不存在");
        }
        if (field.equals("usableTimeHour")) {
            app.addProperty("usableTimeMinute", value == null ? null : req.param("usableTimeMinute"));
            app.addProperty(field, value);
        } else {
            app.addProperty(field, Integer.parseInt(value));
        }
        return ok(null);
    }

    private synchronized Reply deleteApps(String ids) {
        for (String id : ids.split(",")) {
            for (JsonElement desk : data.getAsJsonArray("desks")) {
                desk.getAsJsonObject().getAsJsonArray("apps").remove(app(id));
            }
        }
        return ok(true);
    }

    /** AppDetailBean of an app of the store (data.json), its pictures served here. */
    private Reply appDetail(String appId) {
        JsonElement detail = data.getAsJsonObject("appDetails").get(appId);
        if (detail == null) {
            return fail(6001, "应用不存在");
        }
        JsonObject bean = detail.getAsJsonObject().deepCopy();
        JsonArray pictures = new JsonArray();
        for (JsonElement name : bean.getAsJsonArray("pictures")) {
            JsonObject picture = new JsonObject();
            picture.addProperty("pictureUrl", url() + "files/" + name.getAsString());
            pictures.add(picture);
        }
        bean.add("pictures", pictures);
        return ok(bean);
    }

    // ---- screenshots: an online desk sends its screen (screen.png beside this file) ----

    private final JsonArray screenshots = new JsonArray();

    private synchronized Reply screenShot(String deviceId) {
        for (JsonElement e : data.getAsJsonArray("desks")) {
            JsonObject desk = e.getAsJsonObject();
            if (desk.get("deviceId").getAsString().equals(deviceId)) {
                if (desk.get("useStatus").getAsInt() != 1) {
                    return fail(5001, "课桌不在线");
                }
                JsonArray students = desk.getAsJsonArray("students");
                JsonObject shot = new JsonObject();
                shot.addProperty("id", "C" + nextId++);
                shot.addProperty("deviceId", deviceId);
                shot.addProperty("screenFileUrl", url() + "files/screen.png");
                shot.addProperty("deviceName", string(desk, "deviceName"));
                shot.addProperty("studentName", students.size() == 0 ? "" : string(students.get(0).getAsJsonObject(), "nickName"));
                shot.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                screenshots.add(shot);
                return ok(shot);
            }
        }
        return fail(2000, "设备不存在");
    }

    /** The desk's screenshots, newest first. */
    private synchronized JsonArray screenshots(String deviceId) {
        JsonArray list = new JsonArray();
        for (int i = screenshots.size() - 1; i >= 0; i--) {
            if (screenshots.get(i).getAsJsonObject().get("deviceId").getAsString().equals(deviceId)) {
                list.add(screenshots.get(i));
            }
        }
        return list;
    }

    private synchronized Reply deleteScreenshots(String ids) {
        for (String id : ids.split(",")) {
            for (int i = screenshots.size() - 1; i >= 0; i--) {
                if (screenshots.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                    screenshots.remove(i);
                }
            }
        }
        return ok(null);
    }

    // ---- AI apps (data.json): disabled per desk, and the windows in which each may be used ----

    /** "deviceId aiappId" of the disabled AI apps */
    private final Set<String> disabledAiApps = new HashSet<>();
    /** UsableTimeBeans with their deviceId and aiappId: id, startHour, endHour, day, isRepeat, status */
    private final JsonArray usableTimes = new JsonArray();

    /** AiAppBean on the desk: usableTimeFlag 0 without windows, 1 with one switched on, 2 with all off. */
    private JsonObject aiApp(String deviceId, JsonObject app) {
        JsonObject bean = app.deepCopy();
        String aiappId = string(app, "aiappId");
        bean.addProperty("disabledFlag", disabledAiApps.contains(deviceId + " " + aiappId) ? 1 : 0);
        JsonArray windows = usableTimes(deviceId, aiappId);
        int flag = windows.size() == 0 ? 0 : 2;
        for (JsonElement w : windows) {
            flag = w.getAsJsonObject().get("status").getAsInt() == 1 ? 1 : flag;
        }
        bean.addProperty("usableTimeFlag", flag);
        return bean;
    }

    private synchronized JsonArray aiApps(String deviceId) {
        JsonArray list = new JsonArray();
        for (JsonElement app : data.getAsJsonArray("aiApps")) {
            list.add(aiApp(deviceId, app.getAsJsonObject()));
        }
        return list;
    }

    private synchronized Reply disableAiApp(Recorded req) {
        String deviceId = req.param("deviceId");
        for (JsonElement app : data.getAsJsonArray("aiApps")) {
            if (string(app.getAsJsonObject(), "aiappId").equals(req.param("aiappId"))) {
                String key = deviceId + " " + req.param("aiappId");
                if ("1".equals(req.param("disabledFlag"))) {
                    disabledAiApps.add(key);
                } else {
                    disabledAiApps.remove(key);
                }
                return ok(aiApp(deviceId, app.getAsJsonObject()));
            }
        }
        return fail(7000, "AI应用不存在");
    }

    private synchronized JsonArray usableTimes(String deviceId, String aiappId) {
        JsonArray list = new JsonArray();
        for (JsonElement w : usableTimes) {
            JsonObject window = w.getAsJsonObject();
            if (window.get("deviceId").getAsString().equals(deviceId) && window.get("aiappId").getAsString().equals(aiappId)) {
                list.add(window);
            }
        }
        return list;
    }

    private JsonObject usableTime(String id) {
        for (JsonElement w : usableTimes) {
            if (w.getAsJsonObject().get("id").getAsString().equals(id)) {
                return w.getAsJsonObject();
            }
        }
        return null;
    }

    /** addUsableTimePolicy (a new window, switched on) or updateUsableTimePolicy (the window of that id). */
    private synchronized Reply saveUsableTime(Recorded req) {
        JsonObject window = usableTime(String.valueOf(req.param("id")));
        if (window == null) {
            if (req.param("aiappId") == null) {
                return fail(7001, "时段不存在");
            }
            window = new JsonObject();
            window.addProperty("id", "U" + nextId++);
            window.addProperty("deviceId", req.param("deviceId"));
            window.addProperty("aiappId", req.param("aiappId"));
            window.addProperty("isRepeat", 1);
            window.addProperty("status", 1);
            usableTimes.add(window);
        }
        window.addProperty("startHour", req.param("startHour"));
        window.addProperty("endHour", req.param("endHour"));
        window.addProperty("day", req.param("day"));
        return ok(window);
    }

    /** changeStatus (0 or 1), or delUsableTimePolicy (status null). */
    private synchronized Reply changeUsableTime(String id, String status) {
        JsonObject window = usableTime(id);
        if (window == null) {
            return fail(7001, "时段不存在");
        }
        if (status == null) {
            usableTimes.remove(window);
            return ok(null);
        }
        window.addProperty("status", Integer.parseInt(status));
        return ok(new JsonObject());
    }

    // ---- a family's members (parentId, parentType, parentTypeName, accessDeskPwd) and children ----

    private static JsonObject newMember(String parentId) {
        JsonObject member = new JsonObject();
        member.addProperty("parentId", parentId);
        return member;
    }

    /** The family's member of this parent, or null. */
    private static JsonObject member(JsonObject family, String parentId) {
        for (JsonElement e : family.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("parentId").getAsString().equals(parentId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** ParentBeans of the family's members (or of all but its super manager). */
    private synchronized List<Map<String, Object>> parents(JsonObject family, boolean generalOnly) {
        List<Map<String, Object>> parents = new ArrayList<>();
        for (JsonElement e : family.getAsJsonArray("members")) {
            JsonObject member = e.getAsJsonObject();
            boolean manager = member.get("parentId").getAsString().equals(string(family, "managerId"));
            for (Account a : accounts.values()) {
                if (a.parentId.equals(member.get("parentId").getAsString()) && !(generalOnly && manager)) {
                    Map<String, Object> parent = new LinkedHashMap<>();
                    parent.put("id", a.parentId);
                    parent.put("nickName", a.phone);
                    parent.put("mobile", a.phone);
                    parent.put("parentType", member.has("parentType") ? member.get("parentType").getAsInt() : 0);
                    parent.put("parentTypeName", string(member, "parentTypeName"));
                    parent.put("accessDeskPwd", string(member, "accessDeskPwd"));
                    parent.put("manager", manager);
                    parents.add(parent);
                }
            }
        }
        return parents;
    }

    /** The family when the account is its super manager, else null. */
    private JsonObject managed(Account a, String familyId) {
        JsonObject family = family(familyId);
        return family != null && a.parentId.equals(string(family, "managerId")) ? family : null;
    }

    private synchronized Reply renameFamily(Account a, String familyId, String name) {
        JsonObject family = managed(a, familyId);
        if (family == null) {
            return fail(2002, "您不是该家庭的超级管理员");
        }
        family.addProperty("name", name);
        for (JsonObject desk : desksOf(familyId)) {
            desk.addProperty("familyName", name);
        }
        return ok(familyBeans(Collections.singletonList(family)).get(0));
    }

    /** addStudent to the family (on the desk it names, else its first), or editStudent (studentDTO.code). */
    private synchronized Reply saveStudent(Account a, Recorded req, boolean add) {
        JsonObject body = JsonParser.parseString(req.rawBody).getAsJsonObject();
        JsonObject dto = body.getAsJsonObject("studentDTO");
        if (!add) {
            JsonObject student = student(string(dto, "code"));
            if (student == null) {
                return fail(3000, "学生不存在");
            }
            JsonObject edited = newStudent(dto, string(body, "accessDeskPwd"));
            for (String kept : new String[]{"code", "id", "useStatus", "sumStudyDuration", "todayStudyDuration", "records", "bindBStudent"}) {
                edited.add(kept, student.get(kept));
            }
            for (String name : edited.keySet()) {
                student.add(name, edited.get(name));
            }
            return ok(true);
        }
        String familyId = string(body, "familyId");
        List<JsonObject> desks = familyId == null || family(familyId) == null ? new ArrayList<>() : desksOf(familyId);
        if (desks.isEmpty()) {
            return fail(2004, "请先绑定课桌");
        }
        JsonObject desk = desks.get(0);
        for (JsonObject d : desks) {
            desk = d.get("deviceNo").getAsString().equals(string(body, "deviceNo")) ? d : desk;
        }
        JsonObject student = newStudent(dto, string(body, "accessDeskPwd"));
        desk.getAsJsonArray("students").add(student);
        return studentInfo(string(student, "code"));
    }

    private synchronized Reply deleteStudent(Account a, Recorded req) {
        JsonObject student = student(req.param("studentCode"));
        if (student == null || managed(a, req.param("familyId")) == null) {
            return fail(3004, "删除失败");
        }
        for (JsonObject desk : desksOf(req.param("familyId"))) {
            desk.getAsJsonArray("students").remove(student);
        }
        return ok(true);
    }

    /** HeaderImageBean of a picture uploaded for someone (busiCode, busiId), kept like the others. */
    private Reply uploadHeadIcon(Recorded req) {
        Reply uploaded = upload(req);
        JsonObject data = JsonParser.parseString(new String(uploaded.body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        if (data == null) {
            return uploaded;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("fileFullUrl", string(data, "absolutePath"));
        bean.put("fileFullPath", string(data, "relativePath"));
        return ok(bean);
    }

    /** setDeskAccessPwd / clearDeskAccessPwd (pwd null) of a child (memberType 2) or a member (1) of the family. */
    private synchronized Reply deskPassword(Recorded req, String password) {
        JsonObject family = family(req.param("familyId"));
        JsonObject who = "2".equals(req.param("memberType")) ? student(req.param("memberId"))
                : family == null ? null : member(family, req.param("memberId"));
        if (who == null) {
            return fail(3005, "成员不存在");
        }
        who.addProperty("accessDeskPwd", password);
        return ok(null);
    }

    // ---- joining a family (by an invitation to a phone, or by its QR), roles, leaving, the super manager ----

    /** cacheKey of a family's QR -> familyId */
    private final Map<String, String> familyQrs = new HashMap<>();
    /** "familyId targetParentId" that the super manager has confirmed with a code */
    private final Set<String> transfers = new HashSet<>();

    private synchronized Reply familyQr(Account a, String familyId) {
        if (managed(a, familyId) == null) {
            return fail(2002, "您不是该家庭的超级管理员");
        }
        String cacheKey = UUID.randomUUID().toString().replace("-", "");
        familyQrs.put(cacheKey, familyId);
        return ok(url() + "qr?type=2&fmid=" + familyId + "&cacheKey=" + cacheKey);
    }

    /** sendJoinFamilySms: a code to the invited phone (made an account if new); JoinCodeBean id = its parentId. */
    private synchronized Reply invite(Account a, String phone, String familyId) {
        JsonObject family = managed(a, familyId);
        if (family == null) {
            return fail(2002, "您不是该家庭的超级管理员");
        }
        Account invited = account(phone);
        if (member(family, invited.parentId) != null) {
            return fail(2005, "该用户已在家庭中");
        }
        codeFor(phone);
        return ok(Collections.singletonMap("id", invited.parentId));
    }

    /** joinFamily (the invited phone with its code) or qrCodeJoinFamily (the signed-in parent with the QR's cacheKey). */
    private synchronized Reply join(Account a, Recorded req) {
        String cacheKey = req.param("cacheKey");
        String familyId = cacheKey != null ? familyQrs.get(cacheKey) : req.param("familyId");
        Account joining = cacheKey != null ? a : accounts.get(req.param("phone"));
        if (familyId == null || family(familyId) == null) {
            return fail(2006, "二维码已失效");
        }
        if (cacheKey == null && (joining == null || !checkCode(joining.phone, req.param("verifyCode")))) {
            return fail(1001, "验证码错误");
        }
        JsonObject family = family(familyId);
        if (member(family, joining.parentId) != null) {
            return fail(2005, "该用户已在家庭中");
        }
        codes.remove(joining.phone);
        JsonObject member = newMember(joining.parentId);
        member.addProperty("parentType", Integer.parseInt(req.param("parentType")));
        member.addProperty("parentTypeName", cacheKey != null ? req.param("parentName") : req.param("parentTypeName"));
        family.getAsJsonArray("members").add(member);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", familyId + "-" + joining.parentId);
        bean.put("parentId", joining.parentId);
        bean.put("familyId", familyId);
        bean.put("parentType", member.get("parentType").getAsInt());
        return ok(bean);
    }

    /** updateParentType: a parent's role, set by the super manager or by the parent. */
    private synchronized Reply memberType(Account a, Recorded req) {
        JsonObject family = family(req.param("familyId"));
        JsonObject member = family == null ? null : member(family, req.param("parentId"));
        if (member == null || !(a.parentId.equals(req.param("parentId")) || managed(a, req.param("familyId")) != null)) {
            return fail(2007, "修改失败");
        }
        member.addProperty("parentType", Integer.parseInt(req.param("parentType")));
        member.addProperty("parentTypeName", req.param("parentTypeName"));
        return ok(true);
    }

    /** remove (the super manager removes someone) or parentQuitFamily (a parent leaves); the super manager stays. */
    private synchronized Reply leave(Account a, Recorded req, boolean removed) {
        JsonObject family = family(req.param("familyId"));
        String parentId = req.param("parentId");
        boolean allowed = removed ? managed(a, req.param("familyId")) != null : a.parentId.equals(parentId);
        if (family == null || member(family, parentId) == null || !allowed || parentId.equals(string(family, "managerId"))) {
            return fail(2008, removed ? "删除失败" : "超级管理员请先转让后再退出");
        }
        family.getAsJsonArray("members").remove(member(family, parentId));
        return removed ? ok(true) : ok(null);
    }

    /** The super manager hands the role to another member: a code to the manager's phone, its check, then the transfer. */
    private synchronized Reply transfer(Account a, Recorded req, String step) {
        JsonObject family = managed(a, req.param("familyId"));
        String target = req.param("targetParentId");
        if (family == null || member(family, target) == null || target.equals(a.parentId)) {
            return fail(2002, "您不是该家庭的超级管理员");
        }
        String key = req.param("familyId") + " " + target;
        if (step.equals("send")) {
            codeFor(a.phone);
        } else if (step.equals("verify")) {
            if (!checkCode(a.phone, req.param("verifyCode"))) {
                return fail(1001, "验证码错误");
            }
            codes.remove(a.phone);
            transfers.add(key);
        } else if (transfers.remove(key)) {
            family.addProperty("managerId", target);
        } else {
            return fail(1004, "请先验证手机号");
        }
        return ok(null);
    }

    // ---- the account: logging out, its password and phone, messages (data.json) and their read state, feedback ----

    /** The help page: its buttons call the app's bridge (helpPageActivity). */
    private static final String HELP_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>帮助与反馈</title></head><body>"
            + "<h1>帮助与反馈</h1><p>使用中遇到问题，可以在线咨询、致电客服或提交意见反馈。</p>"
            + "<button onclick=\"helpPageActivity.toOnlineMaintenance()\">在线咨询</button>"
            + "<button onclick=\"helpPageActivity.toCallCustomer()\">客服电话</button>"
            + "<button onclick=\"helpPageActivity.toFeedback()\">意见反馈</button></body></html>";

    /** Feedback as received: "accountId: content". */
    private final List<String> feedback = new ArrayList<>();

    private synchronized Reply logout(Account a) {
        a.accessToken = null;
        a.refreshToken = null;
        return ok(null);
    }

    private synchronized Reply changePassword(Account a, Recorded req) {
        if (!a.phone.equals(req.param("phone")) || a.password == null || !a.password.equals(req.param("oldPassword"))) {
            return fail(1002, "原密码错误");
        }
        a.password = req.param("newPassword");
        return ok(null);
    }

    /** phoneChange: the account moves to the new phone, with the code sent to that phone. */
    private synchronized Reply changePhone(Account a, Recorded req) {
        String phone = req.param("phone");
        if (!a.accountId.equals(req.param("accountId")) || !checkCode(phone, req.param("verifyCode"))) {
            return fail(1001, "验证码错误");
        }
        if (accounts.containsKey(phone)) {
            return fail(1005, "该手机号已注册");
        }
        codes.remove(phone);
        accounts.remove(a.phone);
        a.phone = phone;
        accounts.put(phone, a);
        return ok(null);
    }

    private JsonObject message(String id) {
        for (JsonElement m : data.getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("id").getAsString().equals(id)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** MessageBeans of the account (id, title, link, readFlag), or only its unread ones. */
    private synchronized JsonArray messages(Account a, boolean unreadOnly) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            boolean read = a.readMessages.contains(id);
            if (!a.deletedMessages.contains(id) && !(unreadOnly && read)) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", id);
                bean.addProperty("title", e.getAsJsonObject().get("title").getAsString());
                bean.addProperty("link", url() + "pages/message/" + id + ".html");
                bean.addProperty("readFlag", read ? 1 : 0);
                list.add(bean);
            }
        }
        return list;
    }

    /** editNoticestatus: status 1 marks the messages read (no ids: all of them), -1 deletes them. */
    private synchronized Reply changeMessages(Account a, Recorded req) {
        String ids = req.param("ids");
        List<String> chosen = new ArrayList<>();
        for (JsonElement m : messages(a, false)) {
            String id = m.getAsJsonObject().get("id").getAsString();
            if (ids == null || ids.isEmpty() || Arrays.asList(ids.split(",")).contains(id)) {
                chosen.add(id);
            }
        }
        int status = (int) Double.parseDouble(req.param("status"));
        (status == -1 ? a.deletedMessages : a.readMessages).addAll(chosen);
        return ok(null);
    }

    private synchronized Reply feedback(Account a, String content) {
        if (content == null || content.trim().isEmpty()) {
            return fail(8000, "反馈内容不能为空");
        }
        feedback.add(a.accountId + ": " + content);
        return ok(Collections.singletonMap("content", content));
    }

    /** The feedback received, as "accountId: content". */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- orders (data.json, per phone): the course store's {flag, msg, data}, the backend's service orders, the mall's count ----
    // No payment is made here: a course order is paid only by a test's own call (payCourseOrder).

    /** When the unpaid orders expire: the stand-in's start plus the time to pay (expireSecond in data.json). */
    private final long payBy = System.currentTimeMillis() + 1800 * 1000L;

    /** The service order, with its expiry and the time left to pay (computed now) if it is unpaid (1 or 4). */
    private JsonObject withTimeLeft(JsonObject order) {
        int s = order.get("orderStatus").getAsInt();
        if (s == 1 || s == 4) {
            order.addProperty("expireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(payBy)));
            order.addProperty("expireSecond", Math.max(0, (payBy - System.currentTimeMillis()) / 1000));
        }
        return order;
    }

    private static Reply store(int flag, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("flag", flag);
        body.put("msg", msg);
        body.put("data", data);
        return json(200, body);
    }

    /** Runs the handler for the account whose course-store token ("yzd-" + its access token) the request carries. */
    private synchronized Reply storeSignedIn(Recorded req, Function<Account, Reply> handler) {
        for (Account a : accounts.values()) {
            if (a.accessToken != null && ("yzd-" + a.accessToken).equals(req.param("token"))) {
                return handler.apply(a);
            }
        }
        return store(1, "token无效", null);
    }

    private static final Map<String, String> PAY_STATUS_TEXT = new HashMap<>();

    static {
        PAY_STATUS_TEXT.put("PAY_NON", "未支付");
        PAY_STATUS_TEXT.put("PAY_SUCCESS", "支付成功");
        PAY_STATUS_TEXT.put("PAY_CANCEL", "订单已失效");
    }

    /** The account's course orders, of one state (PAY_NON, PAY_SUCCESS, PAY_CANCEL) or all (null or ""). */
    private List<JsonObject> courseOrders(Account a, String state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("courseOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("phone").getAsString().equals(a.phone)
                    && (state == null || state.isEmpty() || state.equals(string(order, "state")))) {
                list.add(order);
            }
        }
        return list;
    }

    private JsonObject courseOrder(Account a, String id) {
        for (JsonObject order : courseOrders(a, null)) {
            if ((long) Double.parseDouble(id) == order.get("id").getAsLong()) {
                return order;
            }
        }
        return null;
    }

    /** ClassOrderBeans of one page (page from 1) of the account's orders in the state asked for. */
    private Reply courseOrderPage(Account a, Recorded req) {
        List<JsonObject> orders = courseOrders(a, req.param("payStatus"));
        int page = (int) Double.parseDouble(req.param("page"));
        int size = (int) Double.parseDouble(req.param("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(orders.size(), page * size); i++) {
            JsonObject bean = orders.get(i).deepCopy();
            bean.addProperty("payStatus", PAY_STATUS_TEXT.get(string(bean, "state")));
            if ("PAY_NON".equals(string(bean, "state"))) {
                bean.addProperty("validTime", payBy);
            }
            list.add(bean);
        }
        return store(0, "", list);
    }

    private Reply courseOrderCount(Account a) {
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("orderAllCount", courseOrders(a, null).size());
        count.put("orderNonCount", courseOrders(a, "PAY_NON").size());
        count.put("orderSuccessCount", courseOrders(a, "PAY_SUCCESS").size());
        count.put("orderCancleCount", courseOrders(a, "PAY_CANCEL").size());
        return store(0, "", count);
    }

    /** delMyOrder (state null) or abolishOrder (an unpaid order becomes PAY_CANCEL). */
    private Reply changeCourseOrder(Account a, String orderId, String state) {
        JsonObject order = courseOrder(a, orderId);
        if (order == null) {
            return store(1, "订单不存在", null);
        }
        if (state == null) {
            data.getAsJsonArray("courseOrders").remove(order);
        } else if (!"PAY_NON".equals(string(order, "state"))) {
            return store(1, "该订单不能取消", null);
        } else {
            order.addProperty("state", state);
        }
        return store(0, "", null);
    }

    /** appUnionPay: what the app needs to pay an unpaid order by WeChat (PAY_TYPE_WX_APP) or on Alipay's H5 page (PAY_TYPE_ZFB). */
    private Reply payCourseOrder(Account a, String orderId, String payType) {
        JsonObject order = courseOrder(a, orderId);
        if (order == null || !"PAY_NON".equals(string(order, "state"))) {
            return store(1, "订单不能支付", null);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        if ("PAY_TYPE_ZFB".equals(payType)) {
            bean.put("payUrl", url() + "alipay/h5pay?orderNum=" + string(order, "orderNum"));
            return store(0, "", bean);
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        bean.put("appid", "wx-desk-mobile");
        bean.put("partnerid", "1900000109");
        bean.put("prepayid", "wx" + string(order, "orderNum"));
        bean.put("noncestr", nonce);
        bean.put("timestamp", timestamp);
        bean.put("package", "Sign=WXPay");
        bean.put("sign", Integer.toHexString((string(order, "orderNum") + nonce + timestamp).hashCode()).toUpperCase());
        return store(0, "", bean);
    }

    /** A test's own call: the course order of this id is paid. */
    public synchronized void payCourseOrder(long id) {
        for (JsonElement e : data.getAsJsonArray("courseOrders")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                e.getAsJsonObject().addProperty("state", "PAY_SUCCESS");
                e.getAsJsonObject().addProperty("payType", "微信支付");
                e.getAsJsonObject().addProperty("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
        }
    }

    /** The course (CourseBean) an order bought. */
    private synchronized Reply courseOf(String orderId) {
        for (JsonElement e : data.getAsJsonArray("courseOrders")) {
            if (e.getAsJsonObject().get("id").getAsLong() == Long.parseLong(orderId)) {
                return fromStore("courses", string(e.getAsJsonObject(), "commodityId"));
            }
        }
        return store(1, "订单不存在", null);
    }

    /** A course (courses) or its catalogue (courseCatalogs, CourseCataBean) from data.json. */
    private Reply fromStore(String what, String commodityId) {
        JsonElement found = data.getAsJsonObject(what).get(commodityId);
        return found == null ? store(1, "课程不存在", null) : store(0, "", found);
    }

    /** The account's service orders (ServiceOrderDetailBean), of one status (1 unpaid also takes 4) or all. */
    private synchronized JsonArray serviceOrders(Account a, String status) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("serviceOrders")) {
            JsonObject order = e.getAsJsonObject();
            int s = order.get("orderStatus").getAsInt();
            if (order.get("mobileNo").getAsString().equals(a.phone)
                    && (status == null || s == Integer.parseInt(status) || "1".equals(status) && s == 4)) {
                list.add(withTimeLeft(order));
            }
        }
        return list;
    }

    private JsonObject serviceOrder(String id) {
        for (JsonElement e : data.getAsJsonArray("serviceOrders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized Reply serviceOrderCount(Account a) {
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("accountId", a.accountId);
        count.put("allCount", serviceOrders(a, null).size());
        count.put("payCount", serviceOrders(a, "2").size());
        count.put("waitCount", serviceOrders(a, "1").size());
        return ok(count);
    }

    /** cancelUserOrder: an unpaid order (1 or 4) is cancelled (5). */
    private synchronized Reply cancelServiceOrder(String id) {
        JsonObject order = serviceOrder(id);
        if (order == null || (order.get("orderStatus").getAsInt() != 1 && order.get("orderStatus").getAsInt() != 4)) {
            return fail(9002, "该订单不能取消");
        }
        order.addProperty("orderStatus", 5);
        return ok(true);
    }

    private synchronized Reply deleteServiceOrder(String id) {
        JsonObject order = serviceOrder(id);
        if (order == null) {
            return fail(9000, "订单不存在");
        }
        data.getAsJsonArray("serviceOrders").remove(order);
        return ok(true);
    }

    /** id -> InvoiceBean */
    private final Map<String, JsonObject> invoices = new HashMap<>();

    /** An invoice for a paid service order, once. */
    private synchronized Reply invoice(Account a, Recorded req) {
        JsonObject order = serviceOrder(req.param("busiOrderId"));
        if (order == null || order.get("orderStatus").getAsInt() != 2 || string(order, "invoiceId") != null) {
            return fail(9003, "该订单不能开发票");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("id", "I" + nextId++);
        bean.addProperty("accountId", a.accountId);
        bean.addProperty("busiOrderId", string(order, "id"));
        bean.addProperty("busiOrderNo", string(order, "orderNo"));
        bean.addProperty("content", string(order, "orderName"));
        bean.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        bean.addProperty("headType", (int) Double.parseDouble(req.param("headType")));
        bean.addProperty("invoiceType", (int) Double.parseDouble(req.param("invoiceType")));
        bean.addProperty("invoiceStatus", 0);
        bean.addProperty("orderAmount", order.get("actuallyPaid").getAsDouble());
        bean.addProperty("subjectName", req.param("subjectName"));
        bean.addProperty("mobile", a.phone);
        invoices.put(string(bean, "id"), bean);
        order.addProperty("invoiceId", string(bean, "id"));
        return ok(bean);
    }

    /** The mall's envelope is {status, data}: the account's mall orders waiting to be paid (data.json). */
    private synchronized Reply mallUnpaidCount(Recorded req) {
        int count = 0;
        for (Account a : accounts.values()) {
            if (a.accessToken != null && a.accessToken.equals(req.param("token"))) {
                for (JsonElement e : data.getAsJsonArray("mallOrders")) {
                    count += e.getAsJsonObject().get("phone").getAsString().equals(a.phone)
                            && "waitpay".equals(string(e.getAsJsonObject(), "status")) ? 1 : 0;
                }
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "success");
        body.put("data", Collections.singletonMap("count", count));
        return json(200, body);
    }
}
