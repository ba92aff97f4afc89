/*
 * Issues the two requests behind a single child's record page and hands their results to
 * RecordView. Each request is registered with addToRxLife, which ties it to the presenter's
 * lifetime. Every callback checks isAttach first, so a result that arrives after the view detaches
 * is dropped.
 */
package cn.com.velveno.familydeskmobile.module.main.presenter;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.home.model.HomePageRequest;
import cn.com.velveno.familydeskmobile.module.home.model.StudentRecord;
import cn.com.velveno.familydeskmobile.module.main.model.MainRequest;
import cn.com.velveno.familydeskmobile.module.main.model.StudyRecordBean;
import cn.com.velveno.familydeskmobile.module.main.view.RecordView;

/**
 * 一个孩子的陪读记录：最新学习状态和按日期分页的记录
 */
public class RecordPresenter extends BasePresenter<RecordView> {

    /**
     * Sent as the page size on every records request; pageNum counts pages of this size.
     */
    private static final int PAGE_SIZE = 12;

    /**
     * 最新一次上报的学习状态
     */
    public void queryLatestStudyRecord(String studentCode, String deviceNo) {
        addToRxLife(HomePageRequest.queryLatestStudyRecord(studentCode, deviceNo, new RequestCallback<StudentRecord>() {
            @Override
            public void onSuccess(int code, StudentRecord data) {
                if (isAttach()) getBaseView().queryLatestRecordSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failures go to their own view method with the server code and message, which
                // keeps latest-record results apart from list results.
                if (isAttach()) getBaseView().queryLatestRecordFailure(code, msg);
            }
        }));
    }

    /**
     * 分页查询陪读记录，页码从 1 开始
     */
    public void queryStudyRecords(String studentCode, int pageNum) {
        // The same PAGE_SIZE goes with every page number, so page 2 asks for the second block of
        // 12 items.
        addToRxLife(MainRequest.queryStudyRecords(studentCode, pageNum, PAGE_SIZE, new RequestCallback<BasePageBean<StudyRecordBean>>() {
            @Override
            public void onSuccess(int code, BasePageBean<StudyRecordBean> data) {
                if (isAttach()) getBaseView().queryRecordsSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().queryRecordsFailure(code, msg);
            }
        }));
    }
}
