/*
 * Shows one student's study record page: a header with today's and total study time, the current
 * content and the device status, plus a paged list of records grouped by date. The student bean
 * and a position arrive as fragment arguments and are read in initView. loadData fills the header
 * from the bean and asks RecordPresenter for the latest record and the first page. Presenter
 * callbacks then update the header, build section items, and drive the refresh layout, the
 * adapter's load-more state and the multi-state view; currPage holds the next page to request and
 * is shared by refresh, retry and load-more.
 */
package cn.com.velveno.familydeskmobile.module.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.ScrollTopEvent;
import cn.com.velveno.familydeskmobile.module.home.model.StudentRecord;
import cn.com.velveno.familydeskmobile.module.main.adapter.RecordSectionAdapter;
import cn.com.velveno.familydeskmobile.module.main.model.RecordSection;
import cn.com.velveno.familydeskmobile.module.main.model.StudentStudyRecordBean;
import cn.com.velveno.familydeskmobile.module.main.model.StudyRecordBean;
import cn.com.velveno.familydeskmobile.module.main.presenter.RecordPresenter;
import cn.com.velveno.familydeskmobile.module.main.view.RecordView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.utils.RvScrollTopUtils;
import cn.com.velveno.familydeskmobile.widget.loadmore.CunwLoadMoreView;
import cn.com.velveno.utils.LogUtils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyRecordFragment extends BaseFragment<RecordPresenter> implements RecordView {
    /**
     * Page numbers start at 1. Refresh and retry reset currPage to this value, and a failure while
     * it holds this value shows the error state.
     */
    private static final int PAGE_START = 1;
    @BindView(R.id.tv_study_time_today)
    TextView tvTodayStudy;
    @BindView(R.id.tv_study_time_total)
    TextView tvSumStudy;
    @BindView(R.id.iv_cur_status)
    ImageView ivCurStatus;
    @BindView(R.id.tv_study_desc)
    TextView tvCurStatus;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    private RecordSectionAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    private StudentStudyRecordBean mRecordBean;
    private int currPage = PAGE_START;
    /**
     * Position taken from the arguments, or -1 when absent; scroll-to-top events are matched
     * against it.
     */
    private int mPosition = -1;
    
    /**
     * Puts both values in an arguments bundle sized for two entries, so initView can read them
     * back.
     */
    public static StudyRecordFragment create(StudentStudyRecordBean recordBean, int position) {
        StudyRecordFragment fragment = new StudyRecordFragment();
        Bundle arguments = new Bundle(2);
        arguments.putParcelable("student_bean_record", recordBean);
        arguments.putInt("bean_position", position);
        fragment.setArguments(arguments);
        return fragment;
    }
    
    /**
     * Each registered instance receives every ScrollTopEvent. This handler filters by fragment
     * class and position and skips when the fragment is not attached, so only the matching page
     * scrolls its list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollTopEvent(ScrollTopEvent event) {
        if (!getClass().equals(event.getClazz())) return;
        if (mPosition != event.getPosition()) return;
        if (!isAdded() || isDetached())
            return;
        RvScrollTopUtils.smoothScrollTop(rv);
    }
    
    @Override
    protected RecordPresenter initPresenter() {
        return new RecordPresenter();
    }
    
    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mRecordBean = arguments.getParcelable("student_bean_record");
            mPosition = arguments.getInt("bean_position", -1);
        }
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull to refresh re-queries the latest record only when a current device exists, then
        // restarts paging from page 1. Without a student bean it does nothing.
        mSmartRefreshUtils.setRefreshListener(() -> {
            if (mRecordBean != null) {
                if (CommonUtils.getCurDevice() != null)
                    presenter.queryLatestStudyRecord(mRecordBean.getCode(), CommonUtils.getCurDevice().getDeviceNo());
                currPage = PAGE_START;
                presenter.queryStudyRecords(mRecordBean.getCode(), currPage);
            }
        });
        
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initHomeDivItem(getContext(), 1));
        // The adapter starts with no data and with load-more disabled; queryRecordsSuccess turns
        // load-more on once the first page is shown.
        mAdapter = new RecordSectionAdapter(R.layout.rv_item_section_content, R.layout.rv_item_section_head, null);
        RvAnimUtils.setAnim(mAdapter, 2);
        mAdapter.setLoadMoreView(new CunwLoadMoreView());
        mAdapter.setEnableLoadMore(false);
        // Load-more requests currPage, which queryRecordsSuccess sets to one past the page just
        // received.
        mAdapter.setOnLoadMoreListener(() -> presenter.queryStudyRecords(mRecordBean.getCode(), currPage), rv);
        rv.setAdapter(mAdapter);
        
        // Tapping the empty or error state shows loading, then repeats the same queries as a
        // refresh.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            if (mRecordBean != null) {
                MultiStateUtils.toLoading(msv);
                if (CommonUtils.getCurDevice() != null)
                    presenter.queryLatestStudyRecord(mRecordBean.getCode(), CommonUtils.getCurDevice().getDeviceNo());
                currPage = PAGE_START;
                presenter.queryStudyRecords(mRecordBean.getCode(), currPage);
            }
        });
    }
    
    @Override
    protected void loadData() {
        if (mRecordBean != null) {
            MultiStateUtils.toLoading(msv);
            // The header is filled from the bean first; queryLatestRecordSuccess may later
            // overwrite it with newer values.
            tvTodayStudy.setText(mRecordBean.getTodayStudyDuration() + "分钟");
            tvSumStudy.setText(CommonUtils.covertMinToHour(mRecordBean.getSumStudyDuration()));
            if (CommonUtils.getCurDevice() != null) {
                // Device status icon: a use status other than 1, or a non-empty content end date,
                // shows the used icon; otherwise the using icon.
                if (CommonUtils.getCurDevice().getUseStatus() != 1)
                    ivCurStatus.setImageResource(R.drawable.icon_home_device_used);
                else if (!TextUtils.isEmpty(mRecordBean.getStudyContentEndDate()))
                    ivCurStatus.setImageResource(R.drawable.icon_home_device_used);
                else
                    ivCurStatus.setImageResource(R.drawable.icon_home_device_using);
                presenter.queryLatestStudyRecord(mRecordBean.getCode(), CommonUtils.getCurDevice().getDeviceNo());
            }
            tvCurStatus.setText(mRecordBean.getStudyContentName() != null ? mRecordBean.getStudyContentName() : "无");
            
            presenter.queryStudyRecords(mRecordBean.getCode(), PAGE_START);
        } else {
            // Without a bean the header shows zero values and the list goes straight to the error
            // state; the retry click also needs a bean to query.
            tvTodayStudy.setText("0分钟");
            tvSumStudy.setText("0分钟");
            tvCurStatus.setText("无");
            ivCurStatus.setImageResource(R.drawable.icon_home_device_using);
            MultiStateUtils.toError(msv);
        }
    }
    
    @Override
    public void queryRecordsSuccess(int position, BasePageBean<StudyRecordBean> data) {
        // currPage becomes the next page to fetch: receiving page 1 sets it to 2, and receiving
        // page 3 sets it to 4.
        currPage = data.getPageNum() + 1;
        if (!CommonUtils.isListEmpty(data.getList())) {
            MultiStateUtils.toContent(msv);
            List<RecordSection> list = new ArrayList<>();
            
            // The list is replaced only for page 1; currPage is 2 by then, so the first check
            // would need a page 0. Any later page is appended and load-more completes.
            if (currPage == PAGE_START || data.getPageNum() == PAGE_START) {
                // Each day becomes a header item followed by one item per detail; days with three
                // and zero details yield five items.
                for (StudyRecordBean datum : data.getList()) {
                    list.add(new RecordSection(true, datum.getDate()));
                    if (datum.getStudentThirdDetailVOS() != null && !datum.getStudentThirdDetailVOS().isEmpty())
                        for (StudyRecordBean.StudentThirdDetailVOSBean vosBean : datum.getStudentThirdDetailVOS()) {
                            list.add(new RecordSection(vosBean));
                        }
                }
                mAdapter.setNewData(list);
                mAdapter.setEnableLoadMore(true);
            } else {
                for (StudyRecordBean datum : data.getList()) {
                    list.add(new RecordSection(true, datum.getDate()));
                    if (datum.getStudentThirdDetailVOS() != null && !datum.getStudentThirdDetailVOS().isEmpty())
                        for (StudyRecordBean.StudentThirdDetailVOSBean vosBean : datum.getStudentThirdDetailVOS()) {
                            list.add(new RecordSection(vosBean));
                        }
                }
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
            // Reaching the last page stops load-more after either branch, so no further page is
            // requested.
            if (data.isIsLastPage())
                mAdapter.loadMoreEnd();
        } else {
            // An empty first page shows the empty state; an empty later page ends load-more.
            if (data.getPageNum() == PAGE_START)
                MultiStateUtils.toEmpty(msv);
            else
                mAdapter.loadMoreEnd();
        }
        mSmartRefreshUtils.success();
    }
    
    @Override
    public void queryRecordsFailure(int position, String msg) {
        // One specific message text is not toasted, but every failure still fails the refresh and
        // load-more.
        if (!"token非法".equals(msg))
            ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        mAdapter.loadMoreFail();
        // The error state replaces the list only when paging is at the start, meaning a refresh,
        // retry or first load failed; a failed load-more keeps the loaded items.
        if (currPage == PAGE_START)
            MultiStateUtils.toError(msv);
    }
    
    @Override
    public void queryLatestRecordSuccess(int position, StudentRecord data) {
        // The header is updated only for position 0 with non-null data, using the same status icon
        // rule as loadData.
        if (position == 0 && data != null) {
            tvTodayStudy.setText(data.getTodayStudyDuration() + "分钟");
            tvSumStudy.setText(CommonUtils.covertMinToHour(data.getSumStudyDuration()));
            tvCurStatus.setText(data.getStudyContentName() == null ? "无" : data.getStudyContentName());
            if (data.getUseStatus() != 1)
                ivCurStatus.setImageResource(R.drawable.icon_home_device_used);
            else if (!TextUtils.isEmpty(data.getStudyContentEndDate()))
                ivCurStatus.setImageResource(R.drawable.icon_home_device_used);
            else
                ivCurStatus.setImageResource(R.drawable.icon_home_device_using);
        }
    }
    
    @Override
    public void queryLatestRecordFailure(int position, String msg) {
        // Latest record failures are only logged; the header keeps its earlier values.
        LogUtils.e("studyRecord", msg);
    }
    
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_study_record;
    }
    
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
