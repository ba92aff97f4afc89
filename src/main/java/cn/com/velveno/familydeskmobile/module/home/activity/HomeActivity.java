package cn.com.velveno.familydeskmobile.module.home.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import cn.com.velveno.core.adapter.TabFragmentPagerAdapter;
import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.adapter.MainTabAdapter;
import cn.com.velveno.familydeskmobile.module.main.model.TabEntity;

/**
 * 首页：底部 Tab 切换各页面
 */
public class HomeActivity extends BaseActivity {

    private static final String KEY_TAB = "tab";

    private TabFragmentPagerAdapter<TabEntity> mPagerAdapter;

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(KEY_TAB, tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        ViewPager vp = findViewById(R.id.vp_home);
        mPagerAdapter = new TabFragmentPagerAdapter<>(getSupportFragmentManager(), vp,
                findViewById(R.id.ll_tab), R.layout.item_main_tab, new MainTabAdapter());
        vp.setAdapter(mPagerAdapter);
        vp.setCurrentItem(getIntent().getIntExtra(KEY_TAB, 0));
    }

    @Override
    protected void loadData() {

    }
}
