/*
 * Draws one bottom tab from a TabEntity: icon, name, a tint for the selected or normal state, and
 * an unread badge. A double tap on a tab scrolls its fragment to the top when the fragment
 * supports that.
 */
package cn.com.velveno.familydeskmobile.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.com.velveno.core.adapter.TabFragmentPagerAdapter;
import cn.com.velveno.core.common.ScrollTop;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.model.TabEntity;

public class MainTabAdapter implements TabFragmentPagerAdapter.Page.TabAdapter<TabEntity> {
    
    @Override
    public void onBindData(View view, TabEntity data, boolean isSelected) {
        Context context = view.getContext();
        ImageView tvIcon = view.findViewById(R.id.iv_tab_icon);
        TextView tvName = view.findViewById(R.id.tv_tab_name);
        TextView tvMsg = view.findViewById(R.id.tv_tab_msg);
        tvIcon.setImageResource(data.getTabIcon());
        tvName.setText(data.getTabName());
        // Icon tint and text color always switch together, so each rebind fully resets whatever
        // state the previous selection left behind.
        if (isSelected) {
            tvIcon.setColorFilter(ContextCompat.getColor(context, R.color.icon_tab_selected));
            tvName.setTextColor(ContextCompat.getColor(context, R.color.icon_tab_selected));
        } else {
            tvIcon.setColorFilter(ContextCompat.getColor(context, R.color.icon_tab_normal));
            tvName.setTextColor(ContextCompat.getColor(context, R.color.icon_tab_normal));
        }
        // The badge is hidden for zero or negative counts and capped above 99: a count of 5 shows
        // "5", and 150 shows "99+".
        if (data.getMsgCount() > 0) {
            tvMsg.setVisibility(View.VISIBLE);
            if (data.getMsgCount() > 99) {
                tvMsg.setText("99+");
            } else {
                tvMsg.setText(data.getMsgCount() + "");
            }
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }
    
    /**
     * Fragments that do not implement ScrollTop ignore the double tap.
     */
    @Override
    public void onDoubleTap(Fragment fragment) {
        if (fragment instanceof ScrollTop) {
            ((ScrollTop) fragment).scrollTop();
        }
    }
}
