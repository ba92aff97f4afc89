/*
 * Shows one study-record page per student in a ViewPager under a MagicIndicator tab bar. Callers
 * pass the student list and a starting index through start(). loadData reads them back from the
 * intent, fills the adapter, refreshes the tabs and selects the page. Tapping the title or the
 * same tab twice within 500 ms posts a ScrollTopEvent for the current page. The tips dialog is
 * shown through a TaskQueen that advances when the dialog reports completion.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.velveno.core.adapter.MultiFragmentPagerAdapter;
import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.RecordTipsDialog;
import cn.com.velveno.familydeskmobile.event.ScrollTopEvent;
import cn.com.velveno.familydeskmobile.module.main.fragment.StudyRecordFragment;
import cn.com.velveno.familydeskmobile.module.main.model.StudentStudyRecordBean;
import cn.com.velveno.familydeskmobile.module.main.presenter.StudyRecordPresenter;
import cn.com.velveno.familydeskmobile.module.main.view.StudyRecordView;
import cn.com.velveno.familydeskmobile.utils.MagicIndicatorUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.TaskQueen;
import cn.com.velveno.utils.listener.SimpleCallback;

import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import per.goweii.actionbarex.common.ActionBarCommon;

public class StudyRecordActivity extends BaseActivity<StudyRecordPresenter> implements StudyRecordView {
    @BindView(R.id.abc)
    ActionBarCommon abc;

    @BindView(R.id.mi)
    MagicIndicator mi;

    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.msv)
    MultiStateView msv;

    /**
     * Together with lastClickPos, holds the previous tap so notifyScrollTop can spot a quick
     * second tap on the same target; title and tab taps share both fields.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;
    private MultiFragmentPagerAdapter<StudentStudyRecordBean, StudyRecordFragment> mAdapter;
    private CommonNavigator mCommonNavigator;
    private TaskQueen mTaskQueen = new TaskQueen();

    /**
     * data must be an ArrayList at runtime because of the cast, and its elements travel as
     * parcelables under "recordList"; currPos is the page selected once the list is loaded.
     */
    public static void start(Context context, List<StudentStudyRecordBean> data, int currPos) {
        Intent intent = new Intent(context, StudyRecordActivity.class);
        intent.putParcelableArrayListExtra("recordList", (ArrayList) data);
        intent.putExtra("currPos", currPos);
        context.startActivity(intent);
    }

    @Override
    protected StudyRecordPresenter initPresenter() {
        return new StudyRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_record;
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        // Title taps go through the same double-tap check as tab taps, keyed by the page currently
        // shown.
        abc.getTitleTextView().setOnClickListener(view -> notifyScrollTop(vp.getCurrentItem()));
        abc.setOnRightIconClickListener(view -> showRecordTipsDialog());
        // The right icon starts hidden, so its tips listener only fires if something makes the
        // icon visible again.
        abc.getRightIconView().setVisibility(View.GONE);

        // One StudyRecordFragment is built per bean together with its position, and each tab title
        // is that bean's nickname.
        mAdapter = new MultiFragmentPagerAdapter<>(getSupportFragmentManager(), new MultiFragmentPagerAdapter.FragmentCreator<StudentStudyRecordBean, StudyRecordFragment>() {
            @Override
            public StudyRecordFragment create(StudentStudyRecordBean data, int position) {
                return StudyRecordFragment.create(data, position);
            }

            @Override
            public String getTitle(StudentStudyRecordBean data) {
                return data.getNickName();
            }
        });
        vp.setAdapter(mAdapter);
        // The navigator's tab-click callback hands the clicked index to notifyScrollTop.
        mCommonNavigator = MagicIndicatorUtils.commonNavigator(mi, vp, mAdapter, new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer data) {
                notifyScrollTop(data);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void loadData() {
        List<StudentStudyRecordBean> studentStudyRecordBeanList = getIntent().getParcelableArrayListExtra("recordList");
        int currPos = getIntent().getIntExtra("currPos", 0);
        // With a null or empty list the pager is never filled and msv is never switched to its
        // content state.
        if (studentStudyRecordBeanList != null && !studentStudyRecordBeanList.isEmpty()) {
            initVP(studentStudyRecordBeanList, currPos);
        }
    }

    /**
     * Example: a tap on tab 2 at 1000 ms, then another at 1400 ms, gives the same position and a
     * 400 ms gap, so the event is posted. A second tap at 1600 ms instead (a 600 ms gap) posts
     * nothing. Timestamps update on every tap, so three quick taps post twice. Both fields start
     * at 0, so a first tap on tab 0 is compared with time 0 and never posts.
     */
    private void notifyScrollTop(int clickPos) {
        long thisClickTime = System.currentTimeMillis();
        if (lastClickPos == clickPos) {
            if (thisClickTime - lastClickTime <= 500) {
                new ScrollTopEvent(StudyRecordFragment.class, vp.getCurrentItem()).post();
            }
        }
        lastClickPos = clickPos;
        lastClickTime = thisClickTime;
    }

    private void initVP(List<StudentStudyRecordBean> studentStudyRecordBeanList, int currIndex) {
        // setDataList runs before the navigator refresh so the tab count matches the pages.
        // setCurrentItem comes last so the index applies to the new list, and ViewPager clamps an
        // out-of-range index to the last page.
        MultiStateUtils.toContent(msv);
        mAdapter.setDataList(studentStudyRecordBeanList);
        mCommonNavigator.notifyDataSetChanged();
        vp.setCurrentItem(currIndex);
    }

    private void showRecordTipsDialog() {
        mTaskQueen.append(new TaskQueen.Task() {
            @Override
            public void run() {
                // Calling complete() when the dialog reports back lets the TaskQueen move on to
                // any next queued task.
                RecordTipsDialog.showTips(getContext(), () -> complete());
            }
        });
    }
}
