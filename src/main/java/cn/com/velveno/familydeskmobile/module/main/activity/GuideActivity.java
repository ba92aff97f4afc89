/*
 * Shows the guide pages in a ViewPager and opens the login screen from the last one. A page-change
 * listener shows the start button only on the last page. The activity itself is the click
 * listener, and onClick2 handles the button by starting LoginActivity and finishing this screen.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.module.main.adapter.GuidePagerAdapter;

/**
 * 引导页：翻完引导图后进入登录
 */
public class GuideActivity extends BaseActivity {

    private ViewPager vpGuide;
    private TextView tvStart;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter, because this page makes no requests.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean swipeBackEnable() {
        // Swipe-back is turned off, so a swipe cannot close the guide.
        return false;
    }

    @Override
    protected void initView() {
        vpGuide = findViewById(R.id.vp_guide);
        tvStart = findViewById(R.id.tv_guide_start);
        final GuidePagerAdapter adapter = new GuidePagerAdapter();
        vpGuide.setAdapter(adapter);
        // 最后一页才显示“立即体验”
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Compares the position with getCount() - 1; e.g. with four pages only position 3
                // shows the button, and going back to an earlier page hides it again.
                tvStart.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // Registers the activity as the listener, so a click arrives in onClick2.
        tvStart.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.tv_guide_start) {
            LoginActivity.start(getContext(), 1);
            // Finishing removes the guide from the back stack, so pressing back on the login
            // screen does not return here.
            finish();
        }
    }
}
