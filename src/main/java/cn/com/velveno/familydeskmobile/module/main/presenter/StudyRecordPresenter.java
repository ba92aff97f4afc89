package cn.com.velveno.familydeskmobile.module.main.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.module.main.view.StudyRecordView;

/**
 * 陪读记录：孩子列表由首页传入，各页的请求在 RecordPresenter
 */
public class StudyRecordPresenter extends BasePresenter<StudyRecordView> {
}
