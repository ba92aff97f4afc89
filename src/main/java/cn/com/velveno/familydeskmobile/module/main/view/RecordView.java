/*
 * Callbacks RecordPresenter uses to report the paged record list and the latest study record, each
 * with a success and a failure method.
 */
package cn.com.velveno.familydeskmobile.module.main.view;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.home.model.StudentRecord;
import cn.com.velveno.familydeskmobile.module.main.model.StudyRecordBean;

/**
 * 一个孩子的陪读记录页
 */
public interface RecordView extends BaseView {

    /**
     * Receives the server code and one page of StudyRecordBean results.
     */
    void queryRecordsSuccess(int code, BasePageBean<StudyRecordBean> data);

    void queryRecordsFailure(int code, String msg);

    void queryLatestRecordSuccess(int code, StudentRecord data);

    void queryLatestRecordFailure(int code, String msg);
}
