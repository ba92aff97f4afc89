/*
 * Immutable event that pairs a page class with a page index, so a subscriber can check both its
 * own class and its position before acting.
 */
package cn.com.velveno.familydeskmobile.event;

/**
 * 让 clazz 类型、位于 position 页的页面滚动到顶部
 */
public class ScrollTopEvent extends BaseEvent {
    private final Class<?> clazz;
    private final int position;

    public ScrollTopEvent(Class<?> clazz, int position) {
        this.clazz = clazz;
        this.position = position;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public int getPosition() {
        return position;
    }
}
