/*
 * One message in the list: id, title and link from the server, plus a selection flag that
 * MessageAdapter reads to pick its check icon.
 */
package cn.com.velveno.familydeskmobile.module.message.model;

import cn.com.velveno.core.base.BaseEntity;

public class MessageBean extends BaseEntity {

    private String id;
    private String title;
    private String link;
    // 界面选中状态, 接口不返回
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
