/*
 * Connects FamilyManageActivity's view fields to the views in its layout and wires the add-member
 * button, then undoes all of it on unbind. Each lookup is required, so a missing id in the layout
 * makes construction fail, and unbind may be called only once.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FamilyManageActivity_ViewBinding implements Unbinder {
    private FamilyManageActivity target;

    private View view2131231037;

    public FamilyManageActivity_ViewBinding(FamilyManageActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // covered.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyManageActivity_ViewBinding(final FamilyManageActivity target, View source) {
        this.target = target;

        View view;
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        // The add-member view is both a field and a click source; its clicks go through a
        // debouncing listener to target.onClick, and the view is kept in a field so unbind can
        // detach that listener.
        view = Utils.findRequiredView(source, R.id.iv_add_member, "field 'ivAddMember' and method 'onClick'");
        target.ivAddMember = Utils.castView(view, R.id.iv_add_member, "field 'ivAddMember'", ImageView.class);
        view2131231037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        FamilyManageActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abc = null;
        target.ivAddMember = null;
        target.rv = null;
        target.srl = null;
        target.msv = null;

        view2131231037.setOnClickListener(null);
        view2131231037 = null;
    }
}
