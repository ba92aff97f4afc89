/*
 * Binds FamilyListActivity's list, refresh layout and multi-state view by id when it is
 * constructed, and sets them back to null in unbind. Each lookup is required, so a missing or
 * wrongly typed view fails at bind time and not at first use. unbind can run only once.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyListActivity_ViewBinding implements Unbinder {
    private FamilyListActivity target;

    public FamilyListActivity_ViewBinding(FamilyListActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyListActivity_ViewBinding(FamilyListActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        FamilyListActivity target = this.target;
        // A cleared target marks a finished unbind, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srl = null;
        target.msv = null;
    }
}
