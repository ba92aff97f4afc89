/*
 * Input checks that return false for null and otherwise test the whole string against a fixed
 * pattern or a length.
 */
package cn.com.velveno.utils;

import java.util.regex.Pattern;

/**
 * 输入校验。null 一律视为不匹配。
 */
public final class RegexUtils {
    /** 大陆手机号 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 只含中文、英文字母、数字 */
    private static final Pattern CHINESE_LETTER_NUMBER = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");
    /** 只含英文字母、数字 */
    private static final Pattern NUMBER_AND_LETTER = Pattern.compile("^[A-Za-z0-9]+$");
    /** 只含数字 */
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    /** 含空白字符 */
    private static final Pattern BLANK = Pattern.compile("\\s");

    private RegexUtils() {
    }

    public static boolean matchPhone(String s) {
        // matches() needs the entire string to fit, so "13812345678" passes, "12812345678" fails
        // on its second digit and a 12-digit string fails on length.
        return s != null && PHONE.matcher(s).matches();
    }

    /** 手机号长度 11 位 */
    public static boolean matchPhoneLength(String s) {
        return s != null && s.length() == 11;
    }

    /** 登录密码 6-18 位 */
    public static boolean matchPasswordLength(String s) {
        // Length counts UTF-16 chars from 6 to 18 inclusive, so "12345" fails and "123456" passes.
        return s != null && s.length() >= 6 && s.length() <= 18;
    }

    /**
     * 长度正好 6 位。课桌密码另配 matchNumberStyle（6 位数字），个人识别码另配
     * matchNumberAndLetter（6 位数字字母）。
     */
    public static boolean matchDeskPwd(String s) {
        return s != null && s.length() == 6;
    }

    public static boolean matchChineseLetterNumber(String s) {
        return s != null && CHINESE_LETTER_NUMBER.matcher(s).matches();
    }

    public static boolean matchNumberAndLetter(String s) {
        return s != null && NUMBER_AND_LETTER.matcher(s).matches();
    }

    public static boolean matchNumberStyle(String s) {
        // Java's \d matches only ASCII digits by default, and the + rejects an empty string.
        return s != null && NUMBER.matcher(s).matches();
    }

    /**
     * 不含空白字符时返回 true（调用处 !checkBlank 即提示"不能包含空字符"）
     */
    public static boolean checkBlank(String s) {
        // find() looks for whitespace anywhere in the string, so "a b" gives false and an empty
        // string gives true.
        return s != null && !BLANK.matcher(s).find();
    }
}
