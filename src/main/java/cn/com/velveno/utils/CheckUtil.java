/*
 * Gives one emptiness test for any object: null, zero-length text, empty collections and maps, and
 * zero-length arrays count as empty, and everything else does not.
 */
package cn.com.velveno.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类：null、空字符串、空集合、空 Map、空数组都视为空
 */
public final class CheckUtil {

    private CheckUtil() {
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Reflection covers primitive arrays such as int[], which are not Object[].
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        // Any other object counts as non-empty, including the number 0 and Boolean.FALSE.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
