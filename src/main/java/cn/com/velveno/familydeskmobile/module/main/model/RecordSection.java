/*
 * Lets the record list mix date-header rows and record rows in one adapter through SectionEntity;
 * the header constructor carries text, the other carries one record detail.
 */
package cn.com.velveno.familydeskmobile.module.main.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 陪读记录列表的一项：日期标题或一条学习记录
 */
public class RecordSection extends SectionEntity<StudyRecordBean.StudentThirdDetailVOSBean> {

    /**
     * Passes the header flag and its text straight to SectionEntity.
     */
    public RecordSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public RecordSection(StudyRecordBean.StudentThirdDetailVOSBean t) {
        super(t);
    }
}
