/*
 * Binds ClassOrderBean course orders into rv_item_order rows, showing cover, name, price, a
 * product-type label, a payment-state label with an action button, and a source badge. Payment
 * state comes from fixed Chinese status strings in the bean, and any status other than success or
 * expired is shown as awaiting payment with a pay button. The action views are registered as
 * child-click targets, so the hosting screen handles them through the adapter's child-click
 * listener. That screen can use getClassOrderBean or forEach to find the order behind a row.
 */
package cn.com.velveno.familydeskmobile.module.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * describe 订单适配器
 */
public class OrderAdapter extends BaseQuickAdapter<ClassOrderBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.rv_item_order);
    }

    /**
     * Takes an index into the data list, not an adapter position that counts header rows.
     */
    public ClassOrderBean getClassOrderBean(int position) {
        return getItem(position);
    }

    /**
     * Walks the data in order, handing the callback both the data index and the adapter position
     * offset by the header count. With one header, the third order arrives as 2 and 3. The walk
     * stops at the first callback that returns true.
     */
    public void forEach(OrderForEach orderForEach) {
        List<ClassOrderBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            ClassOrderBean item = data.get(i);
            if (orderForEach.forEach(i, getHeaderLayoutCount() + i, item)) {
                break;
            }
        }
    }

    /**
     * Returning true ends the iteration early, for example once the wanted order has been found.
     */
    public interface OrderForEach {
        boolean forEach(int originPosition, int adapterPosition, ClassOrderBean item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassOrderBean item) {
        //课程封面
        ImageView riv_coursecata_image = helper.getView(R.id.riv_order);
        ImageLoader.classImage(riv_coursecata_image, item.getCoverUrl());
        //课程名字
        helper.setText(R.id.tv_order_title, item.getCommodityName());
        // Always shows two decimals in the device locale: 12.5 becomes "12.50", or "12,50" where a
        // comma is the decimal mark.
        helper.setText(R.id.tv_price, String.format(Locale.getDefault(), "%.2f", item.getPayPrice()));
        //课程类型

        String classType = item.getCommdityType();
        // Only the two known product types set text; any other type leaves tv_class_type showing
        // what it already had.
        switch (classType) {
            case "COMMODITY_CLASS":
                helper.setText(R.id.tv_class_type, "课程");
                break;
            case "COMMODITY_PACKAGE":
                helper.setText(R.id.tv_class_type, "课程包");
                break;
            default:
                break;
        }
        //支付状态
        String payStatus = item.getPayStatus();
        // The success status hides both action views, and the expired status shows a grey delete
        // button. Every other status shows a white pay button.
        if ("支付成功".equals(payStatus)) {
            helper.setText(R.id.tv_order_status, "已支付");
            helper.setVisible(R.id.sl_order_operate, false);
            helper.setVisible(R.id.iv_order_operate, false);
        } else if ("订单已失效".equals(payStatus)) {
            helper.setText(R.id.tv_order_status, "已过期");
            helper.setVisible(R.id.sl_order_operate, true);
            helper.setText(R.id.tv_order_operate, "删除订单");
            helper.setTextColor(R.id.tv_order_operate, ContextCompat.getColor(mContext, R.color.common_text_color));
            helper.setBackgroundRes(R.id.tv_order_operate, R.drawable.shape_bg_item_app_unable);
            helper.setVisible(R.id.iv_order_operate, false);
        } else {
            helper.setText(R.id.tv_order_status, "待支付");
            helper.setVisible(R.id.sl_order_operate, true);
            helper.setText(R.id.tv_order_operate, "去支付");
            helper.setTextColor(R.id.tv_order_operate, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.tv_order_operate, R.drawable.shape_bg_bottom_btn_radius_enable);
            helper.setVisible(R.id.iv_order_operate, false);
        }
        // The badge appears only when the source is exactly "DESK". Both other branches hide it
        // and clear its text so a recycled row does not keep a previous badge.
        if (!TextUtils.isEmpty(item.getOrderSource())) {
            if ("DESK".equals(item.getOrderSource())) {
                helper.setVisible(R.id.tv_belong_family, true);
                helper.setText(R.id.tv_belong_family, "课桌先生");
            } else {
                helper.setVisible(R.id.tv_belong_family, false);
                helper.setText(R.id.tv_belong_family, "");
            }
        } else {
            helper.setVisible(R.id.tv_belong_family, false);
            helper.setText(R.id.tv_belong_family, "");
        }
        // Registers the operate container and icon as child-click views each time a row is bound.
        helper.addOnClickListener(R.id.sl_order_operate, R.id.iv_order_operate);
    }

}
