/*
 * Collects static helpers for the family desk app. They build day-of-week lists and labels, read
 * the current user, token and device from the UserUtils and DeviceSPUtils singletons, and validate
 * and format input. Others build RecyclerView dividers and web page addresses, or refresh the
 * access token. getCurDeviceId, getCurDeviceNo and checkOtherDeviceTask dereference the saved
 * current device, so one must have been saved first. doRefreshToken reads and writes
 * UserUtils.sGetTokenTime so that calls within four minutes of the last successful refresh send no
 * request.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.receiver.LoginReceiver;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.DeskMobileResponse;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.familydeskmobile.module.order.model.YzdToken;
import cn.com.velveno.familydeskmobile.widget.CommonItemDecoration;
import cn.com.velveno.familydeskmobile.widget.DivItemDecoration;
import cn.com.velveno.utils.DateUtils;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.RegexUtils;
import cn.com.velveno.utils.ResUtils;
import cn.com.velveno.utils.file.UrlParseUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import per.goweii.rxhttp.download.utils.RxNotify;

import retrofit2.Call;

public class CommonUtils {

    /**
     * Day numbers 1 to 7 with Monday as 1, the same numbering getName accepts; the DayRepeatBean
     * lists below count 0 to 6 instead, so the two schemes differ by one.
     */
    public static class WeekTag {
        public static final int MONDAY = 1;
        public static final int TUESDAY = 2;
        public static final int WEDNESDAY = 3;
        public static final int THURSDAY = 4;
        public static final int FRIDAY = 5;
        public static final int SATURDAY = 6;
        public static final int SUNDAY = 7;
    }

    /**
     * Distinct integer tags, one per page flow, so callers can switch on them without collisions.
     */
    public static class TypePage {
        public static final int PAGE_LOGIN = 0x1;
        public static final int PAGE_CHANGE_PHONE = 0x2;
        public static final int PAGE_RESET_PASSWORD_LOGIN = 0x3;
        public static final int PAGE_ADD_MEMBER = 0x4;
        public static final int PAGE_RESET_PASSWORD_SET = 0x5;
        public static final int PAGE_CHANGE_MANAGER = 0x6;

    }

    /**
     * Builds a new list on each call, so callers can toggle the selected flags without affecting
     * other lists; labels are single characters and values run 0 for Monday to 6 for Sunday.
     */
    public static ArrayList<DayRepeatBean> getWeekDayList() {
        ArrayList<DayRepeatBean> data = new ArrayList<>();
        // 数据从周一开始，取值 0 到 6
        data.add(new DayRepeatBean("一", false, 0));
        data.add(new DayRepeatBean("二", false, 1));
        data.add(new DayRepeatBean("三", false, 2));
        data.add(new DayRepeatBean("四", false, 3));
        data.add(new DayRepeatBean("五", false, 4));
        data.add(new DayRepeatBean("六", false, 5));
        data.add(new DayRepeatBean("日", false, 6));
        return data;
    }

    /**
     * Same 0 to 6 values as getWeekDayList but with the 周-prefixed labels, all initially
     * unselected.
     */
    public static ArrayList<DayRepeatBean> getDefaultDayRepeatList() {
        ArrayList<DayRepeatBean> data = new ArrayList<>();
        // 数据从周一开始，取值 0 到 6
        data.add(new DayRepeatBean("周一", false, 0));
        data.add(new DayRepeatBean("周二", false, 1));
        data.add(new DayRepeatBean("周三", false, 2));
        data.add(new DayRepeatBean("周四", false, 3));
        data.add(new DayRepeatBean("周五", false, 4));
        data.add(new DayRepeatBean("周六", false, 5));
        data.add(new DayRepeatBean("周日", false, 6));
        return data;
    }

    /**
     * True only when the current family id and the logged-in user's own family id are both
     * non-empty and equal; either one empty gives false.
     */
    public static boolean isFamilyManager() {
        String curFamilyId = UserUtils.getInstance().getCurFamilyId();
        String familyId = UserUtils.getInstance().getLoginBean().getFamilyId();
        return !TextUtils.isEmpty(curFamilyId) && !TextUtils.isEmpty(familyId) && !TextUtils.isEmpty(curFamilyId) && !TextUtils.isEmpty(familyId) && curFamilyId.equals(familyId);
    }

    /**
     * 判断当前用户是否为超级管理员
     *
     * @param familyInfoBean ${familyInfoBean}
     * @return boolean
     **/
    public static boolean isSuperManager(FamilyInfoBean familyInfoBean) {
        // Missing family info counts as not being the super manager rather than throwing.
        if (familyInfoBean == null) {
            return false;
        }
        // Compares the user's parent id with the family's manager id; getParentId must return
        // non-null here, since equals is called on it.
        return UserUtils.getInstance().getParentId().equals(familyInfoBean.getManagerId());
    }

    /**
     * 获取YzdToken
     *
     * @return cn.com.velveno.familydeskmobile.module.order.model.YzdToken
     **/
    public static YzdToken getYzdTokenBean() {
        return UserUtils.getInstance().getYzdTokenBean();
    }

    /**
     * Falls back to an empty string when no token bean is stored.
     */
    public static String getYzdToken() {
        YzdToken yzdTokenBean = getYzdTokenBean();
        if (yzdTokenBean == null) {
            return "";
        }
        return yzdTokenBean.getToken();
    }

    /**
     * Returns 0 when no token bean is stored, the same fallback getYzdSchoolId uses.
     */
    public static long getYzdUserId() {
        YzdToken yzdTokenBean = getYzdTokenBean();
        if (yzdTokenBean == null) {
            return 0;
        }
        return yzdTokenBean.getUserId();
    }

    public static int getYzdSchoolId() {
        YzdToken yzdTokenBean = getYzdTokenBean();
        if (yzdTokenBean == null) {
            return 0;
        }
        return yzdTokenBean.getSchoolId();
    }

    /**
     * Dereferences the saved current device directly, so DeviceSPUtils.saveCurrentDevice must have
     * been called first; getCurDeviceNo has the same requirement.
     */
    public static String getCurDeviceId() {
        return DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId();
    }

    public static String getCurDeviceNo() {
        return DeviceSPUtils.getInstance().getCurrentDevice().getDeviceNo();
    }

    /**
     * 随即生成昵称
     *
     * @return java.lang.String
     **/
    public static String randomNickName() {
        // nextInt(89999999) yields 0 to 89999998, so adding 10000000 gives an eight-digit number
        // from 10000000 to 99999998.
        return String.valueOf(new Random().nextInt(90000000 - 1) + 10000000);
    }

    /**
     * Returns null when no current device has been saved or the stored one fails to parse.
     */
    public static FamilyDeviceBean getCurDevice() {
        return DeviceSPUtils.getInstance().getCurrentDevice();
    }

    /**
     * 判断是否有其他设备绑定了任务
     *
     * @param deviceList 设备列表
     * @return boolean
     **/
    public static boolean checkOtherDeviceTask(List<FamilyDeviceBean> deviceList) {
        // Returns true at the first device whose id differs from the current device's and whose
        // task count is positive; an empty list gives false. The current device is read on every
        // pass, so it must be set.
        for (FamilyDeviceBean bean : deviceList) {
            if (!getCurDevice().getDeviceId().equals(bean.getDeviceId()) && bean.getTaskCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 验证手机号
     *
     * @param mobile ${mobile}
     * @return boolean
     **/
    public static boolean isMobile(String mobile) {
        // Both the RegexUtils pattern check and its length check must pass.
        return RegexUtils.matchPhone(mobile) && RegexUtils.matchPhoneLength(mobile);
    }

    /**
     * 验证设备名称
     *
     * @param text ${text}
     * @return boolean
     **/
    public static boolean checkDevName(String text) {
        // The trailing * lets the empty string match, so an empty name passes this check;
        // checkName uses the identical pattern.
        return Pattern.compile("[[\\u4e00-\\u9fa5]*|[a-zA-Z]*|\\d*]*").matcher(text).matches();
    }

    /**
     * 验证昵称
     *
     * @param text ${text}
     * @return boolean
     **/
    public static boolean checkName(String text) {
        return Pattern.compile("[[\\u4e00-\\u9fa5]*|[a-zA-Z]*|\\d*]*").matcher(text).matches();
    }

    /**
     * 验证设备密码（仅数字）
     *
     * @param text ${text}
     * @return boolean
     **/
    public static boolean checkDeskPwd(String text) {
        // Accepts digit strings, and also the empty string because of *.
        return Pattern.compile("(\\d*)").matcher(text).matches();
    }

    /**
     * 隐藏手机号中间四位
     *
     * @param phone 手机号
     * @return java.lang.String
     **/
    public static String hideCenter(String phone) {
        // Masks the four digits after the first three in each run of eleven digits, e.g.
        // 13812345678 becomes 138****5678; text without such a run comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 初始化照片选择
     *
     * @return java.util.List<java.lang.String>
     **/
    public static List<String> initPhoto() {
        // Returns a new two-item list each call: album first, camera second.
        List<String> list = new ArrayList<>();
        list.add("相册");
        list.add("拍照");
        return list;
    }

    /**
     * 初始化 新增家人 学生和监管
     *
     * @return java.util.List<java.lang.String>
     **/
    public static List<String> initAddType() {
        // Returns a new two-item list: student first, then parent as ordinary manager.
        List<String> list = new ArrayList<>();
        list.add("学生");
        list.add("家长(普通管理员)");
        return list;
    }

    /**
     * 初始化 删除
     *
     * @return java.util.List<java.lang.String>
     **/
    public static List<String> initDelete() {
        List<String> list = new ArrayList<>();
        list.add("删除");
        return list;
    }

    /**
     * The init*Item helpers here all build a DivItemDecoration for the given orientation and
     * differ only in the divider drawable; initHomeDivItem and initVerItem use the same
     * transparent drawable.
     */
    public static RecyclerView.ItemDecoration initDivItem(Context context, int orientation) {
        DivItemDecoration divItemDecoration = new DivItemDecoration(context, orientation);
        divItemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.shape_rcv_div_line));
        return divItemDecoration;
    }

    public static RecyclerView.ItemDecoration initDivLine(Context context, int orientation) {
        DivItemDecoration divItemDecoration = new DivItemDecoration(context, orientation);
        divItemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.shape_rcv_div_app_line));
        return divItemDecoration;
    }

    public static RecyclerView.ItemDecoration initDashDivItem(Context context, int orientation) {
        DivItemDecoration divItemDecoration = new DivItemDecoration(context, orientation);
        divItemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.shape_rcv_div_dash_line));
        return divItemDecoration;
    }

    public static RecyclerView.ItemDecoration initHomeDivItem(Context context, int orientation) {
        DivItemDecoration divItemDecoration = new DivItemDecoration(context, orientation);
        divItemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.shape_rcv_div_line_transparent));
        return divItemDecoration;
    }

    public static RecyclerView.ItemDecoration initVerItem(Context context, int orientation) {
        DivItemDecoration divItemDecoration = new DivItemDecoration(context, orientation);
        divItemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.shape_rcv_div_line_transparent));
        return divItemDecoration;
    }

    public static RecyclerView.ItemDecoration initOrderItem(Context context, int orientation) {
        DivItemDecoration divItemDecoration = new DivItemDecoration(context, orientation);
        divItemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.shape_rcv_div_line_transparent_dp5));
        return divItemDecoration;
    }

    /**
     * Uses CommonItemDecoration instead of DivItemDecoration, with the same transparent drawable
     * as initHomeDivItem.
     */
    public static RecyclerView.ItemDecoration initGridItem(Context context, int orientation) {
        CommonItemDecoration divItemDecoration = new CommonItemDecoration(context, orientation);
        divItemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.shape_rcv_div_line_transparent));
        return divItemDecoration;
    }

    private static boolean isListNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Null and empty lists both count as empty.
     */
    public static boolean isListEmpty(List<?> list) {
        return !isListNotEmpty(list);
    }

    /**
     * 取字符串中最后一个 "=" 之后的内容作为设备号
     */
    public static String getDeviceNo(String deviceNo) {
        // Splits on '=' and keeps the last piece, e.g. 'no=ABC123' gives 'ABC123', and input with
        // no '=' comes back whole. String.split drops trailing empty pieces, so 'ABC=' gives
        // 'ABC'.
        String[] split = deviceNo.split("=");
        int length = split.length - 1;
        return split[length];
    }

    public static String getBirthDate(String date) {
        // Keeps the first ten characters; input shorter than ten throws
        // StringIndexOutOfBoundsException.
        return date.substring(0, 10);
    }

    public static SpannableString formatTextStyle(String str, int start, int end, String color) {
        SpannableString span = new SpannableString(str);
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // text it cannot parse; the span then runs from start inclusive to end exclusive.
        ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor(color));
        span.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Turns a JSON array of day values into display text. Blank input gives an empty string, an
     * empty array gives ----, and seven entries give 每天. Otherwise each value is labelled through
     * DateUtils.getWeekDayDesc and the labels are joined with 、.
     */
    public static String getDayRepeatTxt(String weeks) {
        StringBuilder dayRepeat = new StringBuilder();
        if (!CommonUtils.isBlank(weeks)) {
            List<Integer> beans = parseJsonStr(weeks);
            if (beans.size() == 0) {
                dayRepeat.append("----");
            } else if (beans.size() == 7) {
                dayRepeat.append("每天");
            } else {
                for (int i = 0; i < beans.size(); i++) {
                    String str = beans.get(i) + "";
                    dayRepeat.append(DateUtils.getWeekDayDesc("周", Integer.valueOf(str)) + "、");
                }
                // Removes the trailing 、 left by the loop; the list is non-empty here, so there is
                // always one to remove.
                dayRepeat.setLength(dayRepeat.length() - 1);
            }
        }
        return dayRepeat.toString();
    }

    public static boolean isBlank(String str) {
        // Whitespace-only text and the literal text null also count as blank.
        return str == null || str.trim().length() == 0 || "".equals(str) || "null".equals(str);
    }

    public static List<Integer> parseJsonStr(String json) {
        Gson gson = new Gson();
        //先将json字符串转为JsonArray
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        //定义结果集合
        List<Integer> list = new ArrayList<>();
        for (JsonElement elem : array) {
            //将每个元素转为 Integer
            Integer obj = gson.fromJson(elem, Integer.class);
            list.add(obj);
        }
        return list;
    }

    /**
     * 分钟计时，转换成小时
     *
     * @param time 分钟时间总数
     */
    public static String covertMinToHour(int time) {
        // Under 60 minutes gives a minute count. From 60 on, it gives whole hours plus the
        // remainder as a fraction rounded to one decimal: 90 gives hours 1, remainder 30, fraction
        // 0.5, so 1.5小时, and 120 gives 2.0小时. Negative input returns an empty string.
        String timeStr = "";
        if (time < 60 && time >= 0) {
            timeStr = time + "分钟";
        } else if (time >= 60) {
            // time / 60 is already integer division, so the floor leaves the value unchanged.
            final int floor = (int) Math.floor(time / 60);
            int mim = time % 60;
            DecimalFormat df = new DecimalFormat("#.#");
            final double shi = Double.parseDouble(df.format((double) mim / 60));
            final double v = floor + shi;
            // Above 24 hours the fraction is dropped; 1530 minutes gives 25 plus 0.5, 25.5,
            // printed as 25小时.
            if (v > 24) {
                timeStr = (int) Math.floor(v) + "小时";
            } else {
                timeStr = v + "小时";
            }
        }
        return timeStr;
    }

    public static String getStringByKey(Context c, @StringRes int strKey, Object... strArgs) {
        String str = ""; // $NON-NLS
        try {
            str = c.getResources().getString(strKey, strArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;

    }

    /**
     * baseUrl must end with '/', since the path is appended directly; with base B/ the result is
     * B/v1/payment/routeRedirect?busiAppCode=X&action=payOrder&orderNo=Y. Parameters are appended
     * as given, without encoding.
     */
    public static String buildH5PayUrl(String baseUrl, String busiCode, String orderNo) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(baseUrl);
        // 易智宝支付地址
        buffer.append("v1/payment/routeRedirect");

        buffer.append("?busiAppCode=");
        buffer.append(busiCode);

        buffer.append("&action=payOrder");

        buffer.append("&orderNo=" + orderNo);

        return buffer.toString();
    }

    /**
     * 易智宝会员支付地址
     *
     * @param baseUrl 接口基本域名
     * @param userId  易智宝学生id
     * @return java.lang.String
     **/
    public static String buildVipH5PayUrl(String baseUrl, String userId) {
        // Same base and path as buildH5PayUrl but with fixed app and goods codes, the student id
        // as tuserId, and action goodsDetail.
        StringBuilder buffer = new StringBuilder();
        buffer.append(baseUrl);
        // 易智宝支付地址
        buffer.append("v1/payment/routeRedirect");
        buffer.append("?busiAppCode=A02");
        buffer.append("&goodCode=VIP007");
        buffer.append("&tuserId=" + userId);
        buffer.append("&action=goodsDetail");
        return buffer.toString();
    }

    /**
     * 帮助页面调用地址
     *
     * @param baseUrl 接口基本域名
     * @return java.lang.String
     **/
    public static String buildHelpUrl(String baseUrl) {
        // Appends a fixed page path and project code straight onto baseUrl, which therefore must
        // end with '/'.
        StringBuilder buffer = new StringBuilder();
        buffer.append(baseUrl);
        buffer.append("cunw-operation-h5/help/help.html");
        buffer.append("?projectCode=SC005");
        return buffer.toString();
    }

    /**
     * 商城的地址
     *
     * @param baseUrl 在线商城的地址
     * @return java.lang.String
     **/
    public static String buildMallUrl(String baseUrl) {
        StringBuilder mallData = new StringBuilder();
        // Reads the access token from the login bean, so a user must be logged in. Token, platform
        // and the current time in milliseconds as t are added through UrlParseUtil.appendParams;
        // the time makes each generated address differ.
        String token = "token" + "=" + UserUtils.getInstance().getLoginBean().getAccessToken();
        String platform = "platform" + "=" + "A02";
        String t = "t" + "=" + System.currentTimeMillis();
        String one = UrlParseUtil.appendParams(baseUrl, token);
        String two = UrlParseUtil.appendParams(one, platform + "&" + t);
        mallData.append(two);
        return mallData.toString();
    }

    /**
     * app列表单独设置
     *
     * @param baseUrl 在线商城的地址
     * @return java.lang.String
     **/
    public static String toMallOrderListPage(String baseUrl) {
        // Same steps as buildMallUrl except that platform is app.
        StringBuilder mallData = new StringBuilder();
        String token = "token" + "=" + UserUtils.getInstance().getLoginBean().getAccessToken();
        String platform = "platform" + "=" + "app";
        String timestamp = "t" + "=" + System.currentTimeMillis();
        String one = UrlParseUtil.appendParams(baseUrl, token);
        String two = UrlParseUtil.appendParams(one, platform + "&" + timestamp);
        mallData.append(two);
        return mallData.toString();
    }

    /**
     * 判断字符串是否包含 Emoji，防止后台mysql数据库无法 存储 Emoji 字符
     *
     * @param source 含有Emoj字符的字符串
     * @return boolean
     **/
    public static boolean containsEmoji(String source) {
        // Scans UTF-16 units in order and returns true at the first unit, or surrogate pair, that
        // falls in one of the listed ranges or single values; empty input gives false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            /** 如果不能匹配,则该字符是Emoji表情 , 关于正则:
             * Unicode extended all notation. 通用扩展券表示法.
             * "[\\x{10000}-\\x{10ffff}\\ud800-\\udfff]"
             * 关于Emoji表情的Unicode编码表示范围为:
             * (1). u1F300-u1F5FF;
             * (2). u1F600-u1F64F; \\x{10084}
             * (3). u1F680-u1F6FF;
             * (4).\u26AB\u26BD  <--->  \u203c\u2049\u2122  <--->  [\\x{2100}-\\x{27ff}]
             */
            if ((0xD800 <= codePoint && codePoint <= 0xDBFF)) {
                final int high = codePoint;
                // A high surrogate in the last position has no partner, so it is skipped rather
                // than read past the end.
                if (source.length() > 1 && i < source.length() - 1) {
                    final char low = source.charAt(i + 1);
                    // Combines the surrogate pair into a code point: 0xD83D then 0xDE00 gives
                    // 0x10000 + (0x3D << 10) + 0x200 = 0x1F600, which lies inside 0x1D000 to
                    // 0x1F77F.
                    final int codePoint2 = 0x10000 + ((high - 0xD800) << 10) + (low - 0xDC00);
                    if (0x1D000 <= codePoint2 && codePoint2 <= 0x1F77F) {
                        return true;
                    }
                }
            } else if (0x2100 <= codePoint && codePoint <= 0x27FF && codePoint != 0x263b) {
                return true;
            } else if (0x2B05 <= codePoint && codePoint <= 0x2B07) {
                return true;
            } else if (0x2934 <= codePoint && codePoint <= 0x2935) {
                return true;
            } else if (0x3297 <= codePoint && codePoint <= 0x3299) {
                return true;
            } else if (codePoint == 0xA9 || codePoint == 0xAE || codePoint == 0x303D
                    || codePoint == 0x3030 || codePoint == 0x2B55 || codePoint == 0x2B1C
                    || codePoint == 0x2B1B || codePoint == 0x2B50 || codePoint == 0x231A) {
                return true;
            } else if (source.length() > 1 && i < source.length() - 1 && source.charAt(i + 1) == 0x20e3) {
                return true;
            }
        }
        return false;
    }

    /**
     * An instance method, unlike the rest. It reads an asset file line by line and concatenates
     * the lines without separators. On IOException the text read so far, possibly empty, is
     * returned.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        // 获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        // 使用IO流读取json文件内容
        BufferedReader bufferedReader;
        try {
            bufferedReader =
                    new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * Refreshes tokens at most once per four-minute window. Inside the window no request is sent
     * and the callback gets false on the UI thread. Otherwise a new thread calls getNewToken
     * synchronously with the stored refresh token and reports the outcome back on the UI thread.
     */
    public static void doRefreshToken(final OnRefreshTokenCallBack back) {

        long curTime_1 = System.currentTimeMillis();
        long spTime = UserUtils.sGetTokenTime;
        long limitTime = 4 * 60 * 1000;
        long diffTime = curTime_1 - spTime;

        // 4 * 60 * 1000 = 240000 ms; a zero or negative difference, meaning a stored time not
        // earlier than now, also goes on to refresh.
        if (diffTime > 0 && diffTime <= limitTime) {
            LogUtils.d("doRefresh", "4分钟内有刷新过Token，" + "不再获取新的Token，" + "直接执行后面的业务");
            RxNotify.runOnUiThread(() -> {
                if (back != null) {
                    back.onGetTokenCom(false);
                }
            });
            return;
        }
        // Retrofit's execute blocks, so the request runs on this thread and results are posted
        // back through RxNotify.runOnUiThread.
        new Thread(() -> {
            String refreshToken = UserUtils.getInstance().getLoginBean().getRefreshToken();
            Call<DeskMobileResponse<LoginBean>> newToken = DeskMobileApi.api().getNewToken(refreshToken, "A02");
            try {
                DeskMobileResponse<LoginBean> body = newToken.execute().body();
                // A missing body or data sends the re-login broadcast; on this path and on the two
                // error-code paths below, the callback is never called.
                if (body == null || body.getData() == null) {
                    LoginReceiver.sendReLogin();
                } else {
                    if (body.getCode() == 0) {
                        LoginBean data = body.getData();
                        // Updates the tokens in the current login bean, stores the new bean, and
                        // only then records the refresh time, so the four-minute window starts
                        // from a successful refresh.
                        UserUtils.getInstance().getLoginBean().getToken().setRefreshToken(data.getRefreshToken());
                        UserUtils.getInstance().getLoginBean().getToken().setAccessToken(data.getAccessToken());
                        UserUtils.getInstance().update(data);
                        LogUtils.i("token", "token已刷新");
                        UserUtils.sGetTokenTime = System.currentTimeMillis();
                        RxNotify.runOnUiThread(() -> {
                            if (back != null) {
                                back.onGetTokenCom(true);
                            }
                        });
                    } else if (5300 == body.getCode()) {
                        LoginReceiver.sendOtherLogin();
                    } else {
                        LoginReceiver.sendReLogin();
                    }
                }

            } catch (IOException e) {
                // A network failure reports false and leaves the recorded refresh time unchanged,
                // so the next call tries again.
                e.printStackTrace();
                RxNotify.runOnUiThread(() -> {
                    if (back != null) {
                        back.onGetTokenCom(false);
                    }
                });
            }
        }).start();
    }

    /**
     * 0, 1 and 2 map to named labels; any other value becomes 其他.
     */
    public static String covertPayWay(int payWay) {
        String payWayStr = "";
        switch (payWay) {
            case 0:
                payWayStr = "支付宝";
                break;
            case 1:
                payWayStr = "微信";
                break;
            case 2:
                payWayStr = "银联";
                break;
            default:
                payWayStr = "其他";
                break;
        }
        return payWayStr;
    }

    /**
     * States 1 to 3 map to labels; anything else yields an empty string.
     */
    public static String getDeviceStatus(int state) {
        String statusStr = "";
        switch (state) {
            case 1:
                statusStr = "在线";
                break;
            case 2:
                statusStr = "待机";
                break;
            case 3:
                statusStr = "离线";
                break;
            default:
                break;
        }
        return statusStr;
    }

    /**
     * 获取星期几
     *
     * @param weekDay 1-7，1 为星期一
     * @return 星期名称，超出范围返回空串
     */
    public static String getName(int weekDay) {
        String name = "";
        // Uses the WeekTag numbering, so WeekTag.MONDAY gives 星期一.
        switch (weekDay) {
            case 1:
                name = "星期一"; // $NON-NLS-1$
                break;
            case 2:
                name = "星期二"; // $NON-NLS-1$
                break;
            case 3:
                name = "星期三"; // $NON-NLS-1$
                break;
            case 4:
                name = "星期四"; // $NON-NLS-1$
                break;
            case 5:
                name = "星期五"; // $NON-NLS-1$
                break;
            case 6:
                name = "星期六"; // $NON-NLS-1$
                break;
            case 7:
                name = "星期日"; // $NON-NLS-1$
                break;
            default:
                break;
        }
        return name;
    }
}
