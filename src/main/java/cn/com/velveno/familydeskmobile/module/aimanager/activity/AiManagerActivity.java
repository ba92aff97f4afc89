/*
 * Lists the AI apps page by page in a load-more list, and lets the user disable an app, lift a ban
 * or open its time limits. The presenter fetches pages. getAppListSuccess uses the returned page
 * number to decide whether to replace or append rows, and sets curPage for the next load-more.
 * EventBus events either patch one row's flags through updateApp or reload from the first page.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.AiAppRefreshEvent;
import cn.com.velveno.familydeskmobile.event.AiAppStatusEvent;
import cn.com.velveno.familydeskmobile.event.AiAppSynchEvent;
import cn.com.velveno.familydeskmobile.module.aimanager.adapter.AiManagerAdapter;
import cn.com.velveno.familydeskmobile.module.aimanager.model.AiAppBean;
import cn.com.velveno.familydeskmobile.module.aimanager.presenter.AiManagerPresenter;
import cn.com.velveno.familydeskmobile.module.aimanager.view.AiManagerView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.familydeskmobile.widget.loadmore.CunwLoadMoreView;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AI管理：当前课桌的 AI 应用 (分页，每页 12 个)，可禁用、解除禁用
 */
public class AiManagerActivity extends BaseActivity<AiManagerPresenter> implements AiManagerView {

    /**
     * Page numbers start at 1, and any page at or below this value is treated as a fresh first
     * page.
     */
    private static final int PAGE_START = 1;

    private MultiStateView msv;
    private SmartRefreshLayout srl;
    private RecyclerView rv;

    private SmartRefreshUtils mSmartRefreshUtils;
    private AiManagerAdapter mAdapter;
    /**
     * Next page to ask for; one past the page the server returned last.
     */
    private int curPage = PAGE_START;

    public static void start(Context context) {
        Intent intent = new Intent(context, AiManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * The flags the server reports for one app (after a disable, or when its limits change)
     * replace those of its row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAiAppStatusEvent(AiAppStatusEvent event) {
        if (event.isChange()) updateApp(event.getBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAiAppRefreshEvent(AiAppRefreshEvent event) {
        if (event.isRefresh()) updateApp(event.getBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAiAppSynchEvent(AiAppSynchEvent event) {
        // A sync event reloads from page 1, which replaces all rows in getAppListSuccess.
        if (event.isSynch()) presenter.getAiAppList(PAGE_START);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_manager;
    }

    @Override
    protected AiManagerPresenter initPresenter() {
        return new AiManagerPresenter();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        msv = findViewById(R.id.msv);
        srl = findViewById(R.id.srl);
        rv = findViewById(R.id.rv);
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh asks for page 1 again, so the whole list is replaced and load-more is
        // re-enabled.
        mSmartRefreshUtils.setRefreshListener(() -> presenter.getAiAppList(PAGE_START));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new AiManagerAdapter(getContext());
        RvAnimUtils.setAnim(mAdapter, 2);
        mAdapter.setLoadMoreView(new CunwLoadMoreView());
        // Load-more stays off until the first page arrives.
        mAdapter.setEnableLoadMore(false);
        // Example: once page 1 has arrived curPage is 2, so the first load-more requests page 2.
        mAdapter.setOnLoadMoreListener(() -> presenter.getAiAppList(curPage), rv);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AiAppBean app = mAdapter.getAiApp(position);
            if (app == null) return;
            switch (view.getId()) {
                case R.id.sl_bottom_btn:
                    // The row itself is not changed here; it changes only when updateApp later
                    // receives new flags for this app.
                    TipDialog.with(getContext())
                            .title("禁用")
                            .message("确定要禁用" + app.getName() + "吗？")
                            .onYes(v -> presenter.disableApp(app, 1))
                            .show();
                    break;
                case R.id.sl_center_btn:
                    // The center button lifts a ban; on an app that is not disabled it adjusts
                    // the time limits instead.
                    if (app.getDisabledFlag() == 1) {
                        // Passing 0 asks the presenter to lift the ban on this app.
                        presenter.disableApp(app, 0);
                    } else {
                        AiAppLimitsActivity.start(getContext(), app);
                    }
                    break;
                case R.id.sl_top_btn:
                    // The top button always opens the limits screen, whatever the disabled flag
                    // is.
                    AiAppLimitsActivity.start(getContext(), app);
                    break;
                default:
                    break;
            }
        });
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view shows loading again and retries from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.getAiAppList(PAGE_START);
        });
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.getAiAppList(PAGE_START);
    }

    /**
     * Matches rows by aiappId and copies only disabledFlag and usableTimeFlag; name, logo and
     * description keep their loaded values. An app without an id, or one that is not in the loaded
     * pages, changes nothing.
     */
    private void updateApp(AiAppBean app) {
        if (app == null || app.getAiappId() == null) return;
        mAdapter.forEach((position, realPosition, item) -> {
            if (app.getAiappId().equals(item.getAiappId())) {
                item.setDisabledFlag(app.getDisabledFlag());
                item.setUsableTimeFlag(app.getUsableTimeFlag());
                // Only the matching row is redrawn, not the whole list.
                mAdapter.notifyItemChanged(realPosition);
                return true;
            }
            return false;
        });
    }

    @Override
    public void getAppListSuccess(int code, BasePageBean<AiAppBean> list) {
        // A null page leaves the rows untouched and only stops the refresh spinner.
        if (list == null) {
            mSmartRefreshUtils.success();
            return;
        }
        // Example: when page 3 is returned, curPage becomes 4.
        curPage = list.getPageNum() + 1;
        // Page 0 or 1 replaces all rows and turns on load-more, which initView left off.
        if (list.getPageNum() <= PAGE_START) {
            mAdapter.setNewData(list.getList());
            mAdapter.setEnableLoadMore(true);
            if (list.getList() == null || list.getList().isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            // Later pages append their rows and end the current load-more; a null list appends
            // nothing.
            if (list.getList() != null) mAdapter.addData(list.getList());
            mAdapter.loadMoreComplete();
        }
        // On the last page load-more is ended, so the list's bottom requests no further page.
        if (list.isIsLastPage()) {
            mAdapter.loadMoreEnd();
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getAppListFailure(int code, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        mAdapter.loadMoreFail();
        // curPage still equals PAGE_START before any page has arrived, so a failed first load
        // shows the error view. Once page 1 has loaded, curPage is 2 and a failure only shows the
        // toast and the load-more failure.
        if (curPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
    }
}
