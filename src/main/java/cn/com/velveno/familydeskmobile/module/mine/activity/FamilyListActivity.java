/*
 * Shows the user's families in a pull-to-refresh list that switches between loading, content,
 * empty and error states, and opens family management when a row is tapped. Every reload goes
 * through presenter.queryFamilies: first load, pull to refresh, tapping the empty or error view,
 * and two EventBus events. The presenter reports back through querySuccess or queryFailure, which
 * update the adapter, the state view and the refresh indicator together. The event handlers
 * receive events only because isRegisterEventBus returns true.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.RefreshMemberEvent;
import cn.com.velveno.familydeskmobile.module.control.activity.FamilyManageActivity;
import cn.com.velveno.familydeskmobile.module.control.event.ModifyFamilyInfoEvent;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.mine.adapter.FamilyListAdapter;
import cn.com.velveno.familydeskmobile.module.mine.presenter.FamilyListPresenter;
import cn.com.velveno.familydeskmobile.module.mine.view.FamilyListView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭列表
 */
public class FamilyListActivity extends BaseActivity<FamilyListPresenter> implements FamilyListView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    private FamilyListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;

    public static void start(Context context) {
        Intent starter = new Intent(context, FamilyListActivity.class);
        context.startActivity(starter);
    }

    /**
     * Reloads only when the event reports a real change, so events with isModify false cause no
     * network call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyFamilyInfoEvent(ModifyFamilyInfoEvent event) {
        if (event.isModify()) {
            presenter.queryFamilies();
        }
    }

    /**
     * Reloads only when the event's isUpdate flag is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMemberEvent(RefreshMemberEvent event) {
        if (event.isUpdate()) {
            presenter.queryFamilies();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_list;
    }

    @Override
    protected FamilyListPresenter initPresenter() {
        return new FamilyListPresenter();
    }

    /**
     * Returning false turns off the base activity's swipe-back gesture for this screen.
     */
    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull to refresh runs the same query as the first load; success or fail on the helper
        // ends the refresh animation.
        mSmartRefreshUtils.setRefreshListener(() -> presenter.queryFamilies());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new FamilyListAdapter();
        RvAnimUtils.setAnim(mAdapter, BaseQuickAdapter.SCALEIN);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FamilyInfoBean familyBean = mAdapter.getFamilyBean(position);
            // Rows with no bean at that position are ignored.
            if (familyBean == null) {
                return;
            }
            // Stores the manager tag globally before starting the next screen, so
            // FamilyManageActivity gets the same value both as an argument and from UserUtils.
            UserUtils.getInstance().setManagerTag(CommonUtils.isSuperManager(familyBean));
            FamilyManageActivity.start(this, familyBean, familyBean.getName(), familyBean.getId(), UserUtils.getInstance().getManagerTag());
        });
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view shows loading again and repeats the query.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.queryFamilies();
        });
    }

    @Override
    protected void loadData() {
        // The loading state is shown before the request, and one of the two callbacks below
        // replaces it.
        MultiStateUtils.toLoading(msv);
        presenter.queryFamilies();
    }

    @Override
    public void querySuccess(int refreshTag, List<FamilyInfoBean> list) {
        // The adapter is given the list even when it is null or empty, so old rows are cleared
        // before the empty state is shown.
        mAdapter.setNewData(list);
        if (list != null && !list.isEmpty()) {
            MultiStateUtils.toContent(msv);
        } else {
            MultiStateUtils.toEmpty(msv);
        }
        // Ends the pull-to-refresh animation whether the list has rows or not.
        mSmartRefreshUtils.success();
    }

    @Override
    public void queryFailure(int refreshTag, String errMsg) {
        ToastMaker.showCenterMsg(errMsg);
        // On failure the message is shown, the refresh is marked failed and the error view is
        // shown, and tapping it retries.
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }
}
