/*
 * One agreement entry from the server: its type id as a string, an integer version number, and the
 * link to open. There are getters only, so every value is read-only after parsing.
 */
package cn.com.velveno.familydeskmobile.module.mine.model;

import cn.com.velveno.core.base.BaseEntity;

public class ProtocolLinkBean extends BaseEntity {

    private String typeId;
    private int versionNumber;
    private String link;

    public String getTypeId() {
        return typeId;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public String getLink() {
        return link;
    }
}
