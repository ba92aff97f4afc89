/*
 * Holds a fixed id, title and icon resource for one grid cell. The only mutable field is count,
 * which starts at 0 until setCount is called.
 */
package cn.com.velveno.familydeskmobile.module.home.model;

/**
 * 首页管控宫格的一项：id 决定点击后打开的页面，icon 为标题上方的图标，count 为角标数
 */
public class ControlItemBean {
    private final int id;
    private final String name;
    private final int icon;
    private int count;

    public ControlItemBean(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
