/*
 * Callbacks for the member QR screen. It receives a generated QR string and a join code. One
 * failure callback, generateQrFailure, is declared for both.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.JoinCodeBean;

/**
 * FileName: MemberInvertView
 * Profile: 所有成员二维码
 */
public interface MemberInvertView extends BaseView {

    void generateQrSuccess(String string);
    void getJoinCodeSuccess(int code, JoinCodeBean bean);
    void generateQrFailure(int code, String msg);
}
