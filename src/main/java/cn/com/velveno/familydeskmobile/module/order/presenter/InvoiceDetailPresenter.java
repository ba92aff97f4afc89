/*
 * Fetches one invoice by id through OrderRequest.toCheckInvoice and passes the outcome to
 * InvoiceDetailView.
 */
package cn.com.velveno.familydeskmobile.module.order.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.order.model.InvoiceBean;
import cn.com.velveno.familydeskmobile.module.order.model.OrderRequest;
import cn.com.velveno.familydeskmobile.module.order.view.InvoiceDetailView;

public class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailView> {
    /**
     * 查询发票详情
     */
    public void getInvoiceInfo(String  invoiceId) {
        OrderRequest.toCheckInvoice(getRxLife(), invoiceId, new RequestCallback<InvoiceBean>() {
            @Override
            public void onSuccess(int code, InvoiceBean result) {
                // Only code 0 reaches the view. Any other success code leaves the view without a
                // result or an error.
                if (code == 0) {
                    getBaseView().getInvoiceInfoSuccess(code, result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().getInvoiceInfoFailure(code, msg);
            }
        });
    }
}
