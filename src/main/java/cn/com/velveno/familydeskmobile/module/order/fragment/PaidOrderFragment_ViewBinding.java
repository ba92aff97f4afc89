/*
 * Binds the fragment's RecyclerView, SmartRefreshLayout and MultiStateView by id from the inflated
 * layout, and sets them back to null on unbind.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaidOrderFragment_ViewBinding implements Unbinder {
    private PaidOrderFragment target;

    public PaidOrderFragment_ViewBinding(PaidOrderFragment target, View source) {
        this.target = target;

        // ButterKnife throws here, naming the field, if the layout lacks the id or the view has
        // another type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        PaidOrderFragment target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srl = null;
        target.msv = null;
    }
}
