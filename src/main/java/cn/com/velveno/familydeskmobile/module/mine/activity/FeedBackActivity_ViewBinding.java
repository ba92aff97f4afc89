/*
 * Binds FeedBackActivity's action bar, input field and counter text by id in the constructor and
 * sets them to null in unbind. Every lookup is required and typed, so a missing view or a wrong
 * type stops binding at once. A second unbind throws instead of clearing again.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // With no explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // The null check makes unbind usable only once for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abc = null;
        target.etSuggestion = null;
        target.tvTextLength = null;
    }
}
