/*
 * Binds ServiceOrderDetailBean service orders into the same rv_item_order row layout that the
 * course order list uses. Numeric order status drives the state label and action button: 1 and 4
 * await payment, 2 is paid, 3 is expired and 5 is cancelled. Expired and cancelled orders both
 * offer a delete button. A source badge is shown only for one business app code. Action views are
 * registered as child clicks, and getServiceOrderBean or forEach let the hosting screen map a row
 * back to its order.
 */
package cn.com.velveno.familydeskmobile.module.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.model.ServiceOrderDetailBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * describe 订单适配器
 */
public class ServiceOrderAdapter extends BaseQuickAdapter<ServiceOrderDetailBean, BaseViewHolder> {

    public ServiceOrderAdapter() {
        super(R.layout.rv_item_order);
    }

    /**
     * Takes a data-list index; header rows are not counted.
     */
    public ServiceOrderDetailBean getServiceOrderBean(int position) {
        return getItem(position);
    }

    /**
     * Same walk as the course order adapter: data index plus header-offset adapter position,
     * stopping at the first true return. With two headers, data index 0 maps to adapter position
     * 2.
     */
    public void forEach(OrderForEach orderForEach) {
        List<ServiceOrderDetailBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            ServiceOrderDetailBean item = data.get(i);
            if (orderForEach.forEach(i, getHeaderLayoutCount() + i, item)) {
                break;
            }
        }
    }

    /**
     * Returning true stops forEach before the remaining orders.
     */
    public interface OrderForEach {
        boolean forEach(int originPosition, int adapterPosition, ServiceOrderDetailBean item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderDetailBean item) {
        // A null entry returns before any view is touched, so the recycled row keeps its previous
        // content.
        if (item == null) {
            return;
        }
        //课程封面
        ImageView riv_coursecata_image = helper.getView(R.id.riv_order);
        ImageLoader.classImage(riv_coursecata_image, item.getImgUrl());
        //课程名字
        helper.setText(R.id.tv_order_title, item.getOrderName());
        // Formats the paid amount with two decimals in the device locale, for example 8 becomes
        // "8.00".
        helper.setText(R.id.tv_price, String.format(Locale.getDefault(), "%.2f", item.getActuallyPaid()));
        //支付状态
        switch (item.getOrderStatus()) {
            case 1:
            case 4:
                helper.setText(R.id.tv_order_status, "待支付");
                helper.setVisible(R.id.sl_order_operate, true);
                helper.setText(R.id.tv_order_operate, "去支付");
                helper.setTextColor(R.id.tv_order_operate, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundRes(R.id.tv_order_operate, R.drawable.shape_bg_bottom_btn_radius_enable);
                helper.setVisible(R.id.iv_order_operate, false);
                break;
            case 2:
                helper.setText(R.id.tv_order_status, "已支付");
                helper.setVisible(R.id.sl_order_operate, false);
                helper.setVisible(R.id.iv_order_operate, false);
                break;
            case 3:
                helper.setText(R.id.tv_order_status, "已过期");
                helper.setVisible(R.id.sl_order_operate, true);
                helper.setText(R.id.tv_order_operate, "删除订单");
                helper.setTextColor(R.id.tv_order_operate, ContextCompat.getColor(mContext, R.color.common_text_color));
                helper.setBackgroundRes(R.id.tv_order_operate, R.drawable.shape_bg_item_app_unable);
                helper.setVisible(R.id.iv_order_operate, false);
                break;
            case 5:
                helper.setText(R.id.tv_order_status, "已取消");
                helper.setVisible(R.id.sl_order_operate, true);
                helper.setText(R.id.tv_order_operate, "删除订单");
                helper.setTextColor(R.id.tv_order_operate, ContextCompat.getColor(mContext, R.color.common_text_color));
                helper.setBackgroundRes(R.id.tv_order_operate, R.drawable.shape_bg_item_app_unable);
                helper.setVisible(R.id.iv_order_operate, false);
                break;
            // Any other status code changes nothing, so the status and action views keep their
            // last bound state.
            default:
                break;
        }
        // TextUtils.equals returns false when the code is null, so a missing code hides and clears
        // the badge.
        if (TextUtils.equals(item.getBusiAppCode(), "C01")) {
            helper.setVisible(R.id.tv_belong_family, true);
            helper.setText(R.id.tv_belong_family, "课桌先生");
        } else {
            helper.setVisible(R.id.tv_belong_family, false);
            helper.setText(R.id.tv_belong_family, "");
        }
        // Makes the operate container and icon report clicks to the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.sl_order_operate, R.id.iv_order_operate);
    }

}
