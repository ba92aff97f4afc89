/*
 * Both arrays are read by the same index, so index 4 gives 1小时 and 60 minutes; an index outside 0
 * to 6 throws ArrayIndexOutOfBoundsException.
 */
package cn.com.velveno.familydeskmobile.common;

/**
 * 常量
 */
public final class Constant {
    /** 在线商城首页 */
    public static final String MALL_MAIN_PAGE_URL = "https://mall.example/h5/index.html";

    /** 功能可用时长选项，与 TIME_SET_VALUES 一一对应 */
    private static final String[] TIME_SET_NAMES = {"不限制", "禁用", "15分钟", "30分钟", "1小时", "2小时", "3小时"};
    /** 可用时长（分钟）：-1 不限制，0 禁用 */
    private static final int[] TIME_SET_VALUES = {-1, 0, 15, 30, 60, 120, 180};

    private Constant() {
    }

    public static String getTimeSetName(int index) {
        return TIME_SET_NAMES[index];
    }

    public static int getTimeSetValue(int index) {
        return TIME_SET_VALUES[index];
    }
}
