/*
 * Shows the usable time periods of one AI app passed in through the intent, and lets the user add,
 * edit, toggle and delete them or disable the app. Every change goes through the presenter. The
 * list reloads on pull-to-refresh or on any of the three EventBus subscriptions, and each load
 * ends in getLimitsSuccess or getLimitsFailure. A successful load also replaces the list kept by
 * UsableTimeUtils, so conflict checks use what is on screen.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.UsableTimeDelEvent;
import cn.com.velveno.familydeskmobile.event.UsableTimeEditEvent;
import cn.com.velveno.familydeskmobile.event.UsableTimeStatusEvent;
import cn.com.velveno.familydeskmobile.module.aimanager.adapter.UsableTimeAdapter;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppBean;
import cn.com.velveno.familydeskmobile.module.aimanager.model.UsableTimeBean;
import cn.com.velveno.familydeskmobile.module.aimanager.presenter.AiAppLimitsPresenter;
import cn.com.velveno.familydeskmobile.module.aimanager.view.AiAppLimitsView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.UsableTimeUtils;

import com.kennyc.view.MultiStateView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * AI应用限时：一个 AI 应用的可用时段，可添加、编辑、开关、长按删除，也可禁用该应用
 */
public class AiAppLimitsActivity extends BaseActivity<AiAppLimitsPresenter> implements AiAppLimitsView {

    /**
     * Intent extra key: start puts the AiAppBean under it, and initView reads it back with
     * getSerializableExtra.
     */
    private static final String KEY_AI_APP = "KEY_AI_APP";

    private MultiStateView msv;
    private SmartRefreshUtils mSmartRefreshUtils;
    private UsableTimeAdapter mAdapter;
    private AiAppBean mApp;

    /**
     * Callers must pass a non-null app, because initView uses mApp straight away for the title and
     * every request.
     */
    public static void start(Context context, AiAppBean app) {
        Intent intent = new Intent(context, AiAppLimitsActivity.class);
        intent.putExtra(KEY_AI_APP, app);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsableTimeEditEvent(UsableTimeEditEvent event) {
        // Edits, deletions and status changes all reload the full list rather than patching one
        // row, so the list saved in getLimitsSuccess stays current.
        presenter.getUsableTimeList(mApp.getAiappId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsableTimeDelEvent(UsableTimeDelEvent event) {
        presenter.getUsableTimeList(mApp.getAiappId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsableTimeStatusEvent(UsableTimeStatusEvent event) {
        presenter.getUsableTimeList(mApp.getAiappId());
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_app_limits;
    }

    @Override
    protected AiAppLimitsPresenter initPresenter() {
        return new AiAppLimitsPresenter();
    }

    @Override
    protected void initView() {
        mApp = (AiAppBean) getIntent().getSerializableExtra(KEY_AI_APP);
        ActionBarCommon abc = findViewById(R.id.abc);
        abc.getTitleTextView().setText(mApp.getName());
        msv = findViewById(R.id.msv);
        RecyclerView rv = findViewById(R.id.rv);
        mSmartRefreshUtils = SmartRefreshUtils.with(findViewById(R.id.srl));
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh requests the same list as loadData, but without switching the state view
        // to loading.
        mSmartRefreshUtils.setRefreshListener(() -> presenter.getUsableTimeList(mApp.getAiappId()));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new UsableTimeAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UsableTimeBean bean = mAdapter.getLimitBean(position);
            if (bean != null) {
                // LIMIT_MODIFY passes the tapped bean for editing; the add button below passes
                // LIMIT_ADD and null instead.
                AddUsableTimeActivity.start(this, mApp.getAiappId(), AddUsableTimeActivity.LIMIT_MODIFY, bean);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UsableTimeBean bean = mAdapter.getLimitBean(position);
            if (bean != null && view.getId() == R.id.btn_switch) {
                // The switch asks for the opposite status: a bean with status 1 is sent 0, and any
                // other value is sent 1. The bean itself is left unchanged here.
                presenter.changeUsableTimeStatus(bean, bean.getStatus() == 1 ? 0 : 1);
            }
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            UsableTimeBean bean = mAdapter.getLimitBean(position);
            if (bean == null) return false;
            TipDialog.with(getContext()).title("删除").message("确定要删除该可用时段吗？")
                    .onYes(v -> presenter.deleteUsableTime(bean)).show();
            // Returning true marks the long press as handled. A null bean returns false and shows
            // no dialog.
            return true;
        });
        rv.setAdapter(mAdapter);
        findViewById(R.id.tv_add_usable).setOnClickListener(v ->
                AddUsableTimeActivity.start(this, mApp.getAiappId(), AddUsableTimeActivity.LIMIT_ADD, null));
        // Disabling passes 1 for this app, and disableSuccess then closes the screen.
        findViewById(R.id.tv_disable).setOnClickListener(v -> TipDialog.with(getContext())
                .title("禁用")
                .message("确定要禁用" + mApp.getName() + "吗？")
                .onYes(d -> presenter.disableApp(mApp.getAiappId(), 1))
                .show());
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.getUsableTimeList(mApp.getAiappId());
    }

    @Override
    public void getLimitsSuccess(int code, List<UsableTimeBean> list) {
        mAdapter.setNewData(list);
        // 添加、编辑可用时段时据此检查冲突
        UsableTimeUtils.getInstance().saveUsableList(list);
        if (list == null || list.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getLimitsFailure(int code, String msg) {
        // The adapter keeps whatever it showed before; only the state view switches to error.
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

    @Override
    public void disableSuccess(int code, AiAppBean bean) {
        // Nothing on this screen is updated; it simply finishes after a successful disable.
        finish();
    }
}
