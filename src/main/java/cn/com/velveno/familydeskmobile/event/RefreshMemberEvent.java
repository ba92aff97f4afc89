/*
 * Describes a family member change: a member added, a child deleted, a parent deleted, or members
 * updated. Each static helper sets exactly one of the four flags and attaches at most one bean:
 * the ChildInfoBean passed to postDelChild, the ParentBean passed to postDelMember, and nothing
 * for add or update. Subscribers should check the flag before reading getChild or getParent, which
 * return null in the other cases.
 */
package cn.com.velveno.familydeskmobile.event;

import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;

/**
 * Function:家庭成员变化 Event
 */
public class RefreshMemberEvent extends BaseEvent {
    private boolean isAdd;
    private boolean isDelChild;
    private boolean isDelParent;
    private boolean isUpdate;
    private ChildInfoBean child;
    private ParentBean parent;

    /**
     * The argument order is four booleans and then the beans: add, delete child, delete parent,
     * update, child, parent. Swapping two of the booleans still compiles.
     */
    public RefreshMemberEvent(boolean isAdd, boolean isDelChild, boolean isDelParent, boolean isUpdate, ChildInfoBean child, ParentBean parent) {
        this.isAdd = isAdd;
        this.isDelChild = isDelChild;
        this.isDelParent = isDelParent;
        this.isUpdate = isUpdate;
        this.child = child;
        this.parent = parent;
    }

    public static void postAddMember() {
        new RefreshMemberEvent(true, false,false,false,null,null).post();
    }

    /**
     * Despite the general name, this sets isDelParent and stores the bean as the parent.
     */
    public static void postDelMember(ParentBean bean) {
        new RefreshMemberEvent(false, false,true,false,null,bean).post();
    }

    public static void postDelChild(ChildInfoBean bean) {
        new RefreshMemberEvent(false, true,false,false,bean,null).post();
    }

    public static void postUpdateMember() {
        new RefreshMemberEvent(false, false,false,true,null,null).post();
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isDelChild() {
        return isDelChild;
    }

    public void setDelChild(boolean delChild) {
        isDelChild = delChild;
    }

    public boolean isDelParent() {
        return isDelParent;
    }

    public void setDelParent(boolean delParent) {
        isDelParent = delParent;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public ChildInfoBean getChild() {
        return child;
    }

    public void setChild(ChildInfoBean child) {
        this.child = child;
    }

    public ParentBean getParent() {
        return parent;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }
}
