/*
 * Pages through a list of image URLs with a ViewPager and a dot indicator, starting at a chosen
 * index. start puts the list and the index in the intent. loadData reads them back, builds an
 * ImagePagerAdapter and jumps to that page, or finishes when there is nothing to show.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.adapter.ImagePagerAdapter;

import com.rd.PageIndicatorView;

import java.util.ArrayList;

public class PhotoViewPageActivity extends BaseActivity {

    @BindView(R.id.vp_image_pager)
    ViewPager mViewPager;
    @BindView(R.id.pv_image_indicator)
    PageIndicatorView mIndicatorView;

    public static void start(Context context, ArrayList<String> picUrls, int position) {
        Intent intent = new Intent(context, PhotoViewPageActivity.class);
        intent.putExtra("picture", picUrls);
        intent.putExtra("index", position);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Links the indicator to the pager here, before loadData sets the adapter.
        mIndicatorView.setViewPager(mViewPager);
    }

    @Override
    protected void loadData() {
        ArrayList<String> picturesPath = new ArrayList<>();
        int index = 0;
        if (getIntent() != null) {
            // Returns null if the extra is missing; the check below handles null the same way as
            // an empty list.
            picturesPath = getIntent().getStringArrayListExtra("picture");
            index = getIntent().getIntExtra("index", 0);
        }
        if (picturesPath != null && picturesPath.size() > 0) {
            mViewPager.setAdapter(new ImagePagerAdapter(this, picturesPath));
            // Index 0 is already the first page, so only other values cause a jump; with three
            // URLs and index 2 the pager opens on the third image.
            if (index != 0 && index <= picturesPath.size()) {
                mViewPager.setCurrentItem(index);
            }
        } else {
            // With no pictures there is nothing to page through, so the activity closes at once.
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    protected boolean swipeBackEnable() {
        return false;
    }

}
