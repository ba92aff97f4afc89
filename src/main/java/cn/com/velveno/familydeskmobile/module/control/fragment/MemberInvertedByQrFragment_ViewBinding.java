/*
 * Connects MemberInvertedByQrFragment's annotated fields to views found in a source layout and
 * routes clicks on the retry text and the share row to its onClick. Every lookup is required, so a
 * layout missing any of the five ids fails in the constructor. unbind reverses all of it and can
 * run only once per binding.
 */
package cn.com.velveno.familydeskmobile.module.control.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.velveno.familydeskmobile.R;

public class MemberInvertedByQrFragment_ViewBinding implements Unbinder {
    private MemberInvertedByQrFragment target;

    /**
     * Kept so that unbind can detach the listeners after the target's fields are nulled.
     */
    private View viewTvGet;
    private View viewLlShare;

    public MemberInvertedByQrFragment_ViewBinding(final MemberInvertedByQrFragment target, View source) {
        this.target = target;

        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.rlTopImg = Utils.findRequiredViewAsType(source, R.id.rl_top_img, "field 'rlTopImg'", RelativeLayout.class);
        target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'tvErrorDesc'", TextView.class);
        View view;
        // The view is looked up once and used for both the field and the listener, because this id
        // carries both a field and a click method.
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onClick'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
        viewTvGet = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not fire the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MemberInvertedByQrFragment target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrCode = null;
        target.rlTopImg = null;
        target.tvErrorDesc = null;
        target.tvGet = null;
        target.llShare = null;

        // Removing the listeners drops their reference to the fragment, which they hold through
        // the captured target.
        viewTvGet.setOnClickListener(null);
        viewTvGet = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
    }
}
