/*
 * Receives the result of an invoice lookup: an InvoiceBean with its status code, or a failure code
 * and message.
 */
package cn.com.velveno.familydeskmobile.module.order.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.order.model.InvoiceBean;

public interface InvoiceDetailView extends BaseView {
    /**
     * 获取发票信息
     **/
    void getInvoiceInfoSuccess(int statusCode, InvoiceBean data);

    void getInvoiceInfoFailure(int statusCode, String message);
}
