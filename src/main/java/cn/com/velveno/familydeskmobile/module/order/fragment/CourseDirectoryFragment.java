/*
 * Shows an order's course catalog either as one page or as two swipeable pages with tabs. The
 * factory packs the order into the arguments. initView reads it back and prepares an empty pager
 * adapter, and loadData asks the presenter for the catalog. The success callback then picks the
 * pages by lesson type. In the mixed case the record page sits at index 0 and the live page at
 * index 1; the tab clicks, the tab styling and the adapter order all rely on that mapping.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.adapter.FixedFragmentPagerAdapter;
import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.CourseCataBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.CourseDirectoryPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.CourseDirectoryView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;

import java.util.Locale;

/**
 * @Desc 课程目录页面，按课程类型展示直播、录播或混合目录
 */

public class CourseDirectoryFragment extends BaseFragment<CourseDirectoryPresenter> implements CourseDirectoryView, ViewPager.OnPageChangeListener {
    /**
     * Argument key for the order. create and initView spell the same text as a literal, so all
     * three must stay equal or the order reads back as null.
     */
    private static final String KEY_ORDER_BEAN = "KEY_ORDER_BEAN";
    @BindView(R.id.ll_course_tabs)
    LinearLayout llCourseTabs;
    @BindView(R.id.tv_video_record)
    TextView tvVideoRecord;
    @BindView(R.id.tv_video_live)
    TextView tvVideoLive;
    @BindView(R.id.vp)
    ViewPager vp;
    private ClassOrderBean mOrder;
    private FixedFragmentPagerAdapter mAdapter;

    /**
     * Stores the order as a Serializable argument, so it is still there when the system recreates
     * the fragment.
     */
    public static CourseDirectoryFragment create(ClassOrderBean order) {
        CourseDirectoryFragment directoryFragment = new CourseDirectoryFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("KEY_ORDER_BEAN", order);
        directoryFragment.setArguments(bundle);
        return directoryFragment;
    }

    @Override
    protected CourseDirectoryPresenter initPresenter() {
        return new CourseDirectoryPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_course_directory;
    }

    @Override
    protected void initView() {
        // When the arguments or the order are missing, mOrder stays null and loadData sends no
        // query.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mOrder = (ClassOrderBean) arguments.getSerializable("KEY_ORDER_BEAN");
        }
        vp.addOnPageChangeListener(this);
        // The child fragment manager scopes the page fragments to this fragment; the adapter stays
        // empty until the catalog arrives.
        mAdapter = new FixedFragmentPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected void loadData() {
        if (mOrder != null) {
            presenter.queryCourseCatalog(mOrder);
        }
    }

    @Override
    protected void onVisible(boolean isFirstVisible) {
        super.onVisible(isFirstVisible);
    }

    @Override
    public void queryCourseCataSuccess(int total, CourseCataBean cataBean) {
        // Pages are built only when total is 0 and a catalog arrived; any other total is ignored.
        if (total == 0 && cataBean != null) {
            displayCourse(cataBean);
        }
    }

    private void displayCourse(CourseCataBean cataBean) {
        if (cataBean == null) {
            return;
        }
        // A lesson type matching no case leaves the adapter's list as it was, but the pager is
        // still configured below.
        switch (cataBean.getLessonType()) {
            case "live":
                // Single-kind courses clear both labels and hide the tab row, so the pager holds
                // exactly one page.
                tvVideoRecord.setText("");
                tvVideoLive.setText("");
                llCourseTabs.setVisibility(View.GONE);
                mAdapter.setFragmentList(CourseLiveVideoFragment.create(mOrder));
                break;
            case "video":
                tvVideoRecord.setText("");
                tvVideoLive.setText("");
                llCourseTabs.setVisibility(View.GONE);
                mAdapter.setFragmentList(CourseRecordVideoFragment.create(mOrder));
                break;
            case "blend":
                // Each label is formatted with the size of its catalog list, or 0 when the list is
                // null or empty; for example, 3 live entries put 3 into the live label's format.
                llCourseTabs.setVisibility(View.VISIBLE);
                if (!CommonUtils.isListEmpty(cataBean.getLiveCatalog())) {
                    tvVideoLive.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_live_video), cataBean.getLiveCatalog().size()));
                } else {
                    tvVideoLive.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_live_video), 0));
                }
                if (!CommonUtils.isListEmpty(cataBean.getVideoCatalog())) {
                    tvVideoRecord.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_record_video),
                            cataBean.getVideoCatalog().size()));
                } else {
                    tvVideoRecord.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_record_video), 0));
                }
                // This order fixes the page indexes (record 0, live 1), which onClick2 and
                // onPageSelected assume.
                mAdapter.setFragmentList(CourseRecordVideoFragment.create(mOrder), CourseLiveVideoFragment.create(mOrder));
                break;
        }
        // The limit equals the page count, so in mixed mode both pages stay created while the user
        // swipes.
        vp.setOffscreenPageLimit(mAdapter.getCount());
        vp.setCurrentItem(0);
        // Styles the tabs for page 0 by calling the selection callback directly, not by waiting
        // for a page change.
        onPageSelected(vp.getCurrentItem());
        vp.setAdapter(mAdapter);
    }

    @Override
    public void queryCourseCataFailure(int code, String error) {
        // Failure only shows a toast; the pager keeps its current state.
        ToastMaker.showShort(error);
    }

    @Override
    @OnClick({R.id.tv_video_record, R.id.tv_video_live})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        // Maps each tab to its page: record to 0, live to 1.
        switch (view.getId()) {
            case R.id.tv_video_record:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_video_live:
                vp.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Only indexes 0 and 1 restyle the tabs, and in each case exactly one tab gets the
        // selected look.
        switch (i) {
            case 0:
                updateViews(true, false);
                break;
            case 1:
                updateViews(false, true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Both labels keep 14sp text. The selected one gets the accent color, the selection background
     * and its selected icon on the left; the other gets gray, no background and the plain icon.
     */
    private void updateViews(boolean isSelectedRecord, boolean isSelectedLive) {
        if (isSelectedRecord) {
            tvVideoRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvVideoRecord.setTextColor(getResources().getColor(R.color.color_ffa355));
            tvVideoRecord.setBackgroundResource(R.drawable.shape_bg_item_select);
            tvVideoRecord.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video_record_selected, 0, 0, 0);
        } else {
            tvVideoRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvVideoRecord.setTextColor(getResources().getColor(R.color.color_999999));
            tvVideoRecord.setBackgroundResource(0);
            tvVideoRecord.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video_record, 0, 0, 0);
        }
        if (isSelectedLive) {
            tvVideoLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvVideoLive.setTextColor(getResources().getColor(R.color.color_ffa355));
            tvVideoLive.setBackgroundResource(R.drawable.shape_bg_item_select);
            tvVideoLive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video_live_selected, 0, 0, 0);
        } else {
            tvVideoLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvVideoLive.setTextColor(getResources().getColor(R.color.color_999999));
            tvVideoLive.setBackgroundResource(0);
            tvVideoLive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video_live, 0, 0, 0);
        }
    }
}
