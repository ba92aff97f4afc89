/*
 * Maps stored gender codes to display text.
 */
package cn.com.velveno.familydeskmobile.common;

/**
 * 性别，1 男 0 女（与 AddChildActivity 提交的 sex 一致）
 */
public enum GenderEnum {
    MALE(1, "男"),
    FEMALE(0, "女"),
    /** 未填写或未知的编码，显示为空 */
    UNKNOWN(-1, "");

    private final int code;
    private final String description;

    GenderEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Scans every constant, so code 1 returns MALE, -1 matches UNKNOWN directly, and null or an
     * unmatched code such as 5 also returns UNKNOWN.
     */
    public static GenderEnum getGenderByCode(Integer code) {
        if (code != null) {
            for (GenderEnum gender : values()) {
                if (gender.code == code) {
                    return gender;
                }
            }
        }
        return UNKNOWN;
    }

    public String getDescription() {
        return description;
    }
}
