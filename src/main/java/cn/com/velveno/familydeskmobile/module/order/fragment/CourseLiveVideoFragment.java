/*
 * Lists the recorded live sessions of one order. initView reads the order, sets up a vertical list
 * with dividers and its adapter, and wires the empty and error states to retry. loadData shows the
 * loading state and queries the presenter. The presenter's callbacks fill the list and switch the
 * state view to content, empty or error. The fragment runs its own catalog query for the order
 * instead of receiving the directory's result.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.order.adapter.VideoLiveAdapter;
import cn.com.velveno.familydeskmobile.module.order.model.ClassOrderBean;
import cn.com.velveno.familydeskmobile.module.order.model.CourseCataBean;
import cn.com.velveno.familydeskmobile.module.order.presenter.CourseVideoPresenter;
import cn.com.velveno.familydeskmobile.module.order.view.CourseVideoView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;

import com.kennyc.view.MultiStateView;

/**
 * @Desc 直播录像
 */

public class CourseLiveVideoFragment extends BaseFragment<CourseVideoPresenter> implements CourseVideoView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;
    private static final String KEY_COURSE_CATA_BEAN = "KEY_COURSE_CATA_BEAN";
    /**
     * Stays null when no argument was given; then neither loadData nor the retry sends a query.
     */
    private ClassOrderBean mCourse;
    private VideoLiveAdapter mAdapter;

    /**
     * Stores the order under the key that initView reads back.
     */
    public static CourseLiveVideoFragment create(ClassOrderBean order) {
        CourseLiveVideoFragment liveFragment = new CourseLiveVideoFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(KEY_COURSE_CATA_BEAN, order);
        liveFragment.setArguments(bundle);
        return liveFragment;
    }

    @Override
    protected CourseVideoPresenter initPresenter() {
        return new CourseVideoPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_course_live;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCourse = (ClassOrderBean) arguments.getSerializable(KEY_COURSE_CATA_BEAN);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(linearLayoutManager);
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new VideoLiveAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view switches to loading and repeats the same query.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            if (mCourse != null) {
                MultiStateUtils.toLoading(msv);
                presenter.queryCourseCatalog(mCourse);
            }
        });
    }

    @Override
    protected void loadData() {
        if (mCourse != null) {
            MultiStateUtils.toLoading(msv);
            presenter.queryCourseCatalog(mCourse);
        }
    }

    @Override
    protected void onVisible(boolean isFirstVisible) {
        super.onVisible(isFirstVisible);
    }

    @Override
    public void queryCourseCataSuccess(int total, CourseCataBean cataBean) {
        // A null catalog changes nothing, so the view stays on loading.
        if (cataBean != null) {
            // Data is replaced before the state is picked; a null or empty live catalog shows the
            // empty state.
            mAdapter.setNewData(cataBean.getLiveCatalog());
            if (CommonUtils.isListEmpty(cataBean.getLiveCatalog())) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
        }
    }

    @Override
    public void queryCourseCataFailure(int code, String error) {
        ToastMaker.showShort(error);
        // The error state makes the retry click from initView available.
        MultiStateUtils.toError(msv);
    }
}
