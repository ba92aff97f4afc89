/*
 * Data for one AI app row. aiappId identifies the app when updateApp matches rows, and
 * disabledFlag 1 makes AiManagerActivity's center button lift the ban. Only the id and the two
 * flags have setters, so only they change after loading.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.model;

import cn.com.velveno.core.base.BaseEntity;

public class AiAppBean extends BaseEntity {

    private String aiappId;
    private String name;
    private String logoUrl;
    private String describes;
    private int disabledFlag;
    private int usableTimeFlag;

    public String getAiappId() {
        return aiappId;
    }

    public void setAiappId(String aiappId) {
        this.aiappId = aiappId;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDescribes() {
        return describes;
    }

    public int getDisabledFlag() {
        return disabledFlag;
    }

    public void setDisabledFlag(int disabledFlag) {
        this.disabledFlag = disabledFlag;
    }

    public int getUsableTimeFlag() {
        return usableTimeFlag;
    }

    public void setUsableTimeFlag(int usableTimeFlag) {
        this.usableTimeFlag = usableTimeFlag;
    }
}
