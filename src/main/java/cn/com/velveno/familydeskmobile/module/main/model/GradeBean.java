/*
 * One node in a grade tree, holding an id, a display name, a sort order and a stage. Child grades
 * sit in a list of the same type, and a checked flag tracks selection on screen.
 */
package cn.com.velveno.familydeskmobile.module.main.model;

import cn.com.velveno.core.base.BaseEntity;

import java.util.List;

public class GradeBean extends BaseEntity {

    private int id;
    private String name;
    private int sort;
    // 学段: 0 学前, 1 小学, 2 初中, 3 高中
    private int stage;
    /**
     * Holds child nodes of the same type, so a tree of any depth can be built.
     */
    private List<GradeBean> children;
    // 界面选中状态
    private boolean checked;

    public GradeBean() {
    }

    /**
     * Builds a node by hand with its children already attached; checked is not a parameter and
     * starts false.
     */
    public GradeBean(int id, String name, int sort, int stage, List<GradeBean> children) {
        this.id = id;
        this.name = name;
        this.sort = sort;
        this.stage = stage;
        this.children = children;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
