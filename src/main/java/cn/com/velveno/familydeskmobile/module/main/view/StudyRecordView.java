package cn.com.velveno.familydeskmobile.module.main.view;

import cn.com.velveno.core.base.BaseView;

/**
 * 陪读记录：每个孩子一页，页面自己加载
 */
public interface StudyRecordView extends BaseView {
}
