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

public class PaidServiceOrderFragment_ViewBinding implements Unbinder {
    private PaidServiceOrderFragment target;

    public PaidServiceOrderFragment_ViewBinding(PaidServiceOrderFragment target, View source) {
        this.target = target;

        // ButterKnife throws here, naming the field, if the layout lacks the id or the view is of
        // a different type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        PaidServiceOrderFragment target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srl = null;
        target.msv = null;
    }
}
