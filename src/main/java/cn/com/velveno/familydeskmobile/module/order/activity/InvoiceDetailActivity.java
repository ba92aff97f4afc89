/*
 * Shows one invoice. The invoice id arrives as an Intent extra set by start(), and loadData passes
 * it to InvoiceDetailPresenter. When the answer comes back, getInvoiceInfoSuccess fills the text
 * views, and getInvoiceInfoFailure shows a toast instead.
 */
package cn.com.velveno.familydeskmobile.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.model.InvoiceBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.InvoiceDetailPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.InvoiceDetailView;

import java.util.Locale;

/**
 * 发票详情
 */
public class InvoiceDetailActivity extends BaseActivity<InvoiceDetailPresenter> implements InvoiceDetailView {

    /**
     * Extra key shared by start() and loadData. Both must use this same constant.
     */
    private static final String KEY_INVOICE_ID = "KEY_INVOICE_ID";

    /**
     * This is the only place that sets the id extra. An Intent built any other way reaches
     * loadData with a null id.
     */
    public static void start(Context context, String invoiceId) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra(KEY_INVOICE_ID, invoiceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected InvoiceDetailPresenter initPresenter() {
        return new InvoiceDetailPresenter();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
        // A missing extra yields null, which is passed to the presenter unchanged.
        presenter.getInvoiceInfo(getIntent().getStringExtra(KEY_INVOICE_ID));
    }

    @Override
    public void getInvoiceInfoSuccess(int statusCode, InvoiceBean data) {
        // Null data returns early, leaving the layout as inflated. Otherwise each view is looked
        // up by id and filled. The amount is formatted to two decimals in the default locale, so
        // 12.5 shows ¥12.50. Only a status equal to 1 counts as issued, and null or any other
        // value shows as in progress. Comparing with Integer.valueOf(1).equals also copes with a
        // null status.
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_invoice_subject)).setText(data.getSubjectName());
        ((TextView) findViewById(R.id.tv_invoice_content)).setText(data.getContent());
        ((TextView) findViewById(R.id.tv_invoice_amount)).setText(String.format(Locale.getDefault(), "¥%.2f", data.getOrderAmount()));
        ((TextView) findViewById(R.id.tv_invoice_order_no)).setText(data.getBusiOrderNo());
        ((TextView) findViewById(R.id.tv_invoice_status)).setText(Integer.valueOf(1).equals(data.getInvoiceStatus()) ? "已开票" : "开票中");
        ((TextView) findViewById(R.id.tv_invoice_date)).setText(data.getCreateDate());
    }

    @Override
    public void getInvoiceInfoFailure(int statusCode, String message) {
        // The server message is shown in a short toast, and the screen stays open with whatever it
        // already shows.
        ToastMaker.showShort(message);
    }
}
