/*
 * Lists the factions returned by the presenter and lets the user pick an available-time setting
 * for one of them from a seven-entry dialog. The list loads on start, on pull-to-refresh, and when
 * the empty or error view is tapped. Each load switches the MultiStateView between loading,
 * content, empty and error. A FactionEvent with the refresh flag updates the matching row's
 * disable flag and end time in place, without a new query.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.ListDialog;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.common.Constant;
import cn.com.velveno.familydeskmobile.event.FactionEvent;
import cn.com.velveno.familydeskmobile.module.control.adapter.FactionListAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.FactionBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.FactionManagePresenter;
import cn.com.velveno.familydeskmobile.module.control.view.FactionManageView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FactionManageActivity extends BaseActivity<FactionManagePresenter> implements FactionManageView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    private SmartRefreshUtils mSmartRefreshUtils;
    private FactionListAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FactionManageActivity.class));
    }

    /**
     * Runs on the main thread, so it can touch the adapter directly. Events without the refresh
     * flag are ignored. Rows are matched by id, and only the matched row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFactionEvent(FactionEvent event) {
        if (event.isRefresh()) {
            mAdapter.forEach((view, pos, bean) -> {
                if (bean.getId().equals(event.getFaction().getId())) {
                    bean.setDisableFlag(event.getFaction().getDisableFlag());
                    bean.setEndTime(event.getFaction().getEndTime());
                    mAdapter.notifyItemChanged(pos);
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected FactionManagePresenter initPresenter() {
        return new FactionManagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faction_list;
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            presenter.queryFactions();
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initOrderItem(getContext(), RecyclerView.VERTICAL));
        mAdapter = new FactionListAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        // The tapped position is resolved through getFactionBean; a null result opens no dialog.
        mAdapter.setOnItemClickListener((adapter, view, pos) -> {
            FactionBean factionBean = mAdapter.getFactionBean(pos);
            if (factionBean == null) {
                return;
            }
            // Entry i of the dialog is Constant.getTimeSetName(i), so the selected index maps
            // straight back through getTimeSetValue. For example, picking the third entry sends
            // getTimeSetValue(2) for that faction's module code.
            ListDialog.with(getContext())
                    .cancelable(true)
                    .title("设置可用时长")
                    .datas(
                            Constant.getTimeSetName(0),
                            Constant.getTimeSetName(1),
                            Constant.getTimeSetName(2),
                            Constant.getTimeSetName(3),
                            Constant.getTimeSetName(4),
                            Constant.getTimeSetName(5),
                            Constant.getTimeSetName(6))
                    .listener(new ListDialog.OnItemSelectedListener() {
                        @Override
                        public void onSelect(String s, int index) {
                            // factionBean is captured from the tapped row, so the request uses
                            // that bean's module code even if the list is replaced while the
                            // dialog is open.
                            presenter.setFactionInfo(factionBean.getModuleCode(), Constant.getTimeSetValue(index));
                        }
                    })
                    .show();
        });
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view shows the loading state and queries again, the same as
        // loadData.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.queryFactions();
        });
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.queryFactions();
    }

    @Override
    public void setSuccess(int code, FactionBean factionBean) {
        showSuccessDialog("设置成功");
    }

    @Override
    public void setFailure(int code, String msg) {
        // Code 501 shows the returned message as a toast; every other failure code gets the
        // generic failure dialog.
        if (code == 501) {
            ToastMaker.showShort(msg);
        } else {
            showFailureDialog("设置失败");
        }
    }

    @Override
    public void querySuccess(int code, List<FactionBean> factionBeans) {
        // The adapter receives the data first, even if it is null, and the state view is chosen
        // afterwards. Null or an empty list shows the empty state.
        mAdapter.setNewData(factionBeans);
        if (factionBeans == null || factionBeans.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
        }
        // Ends a running pull-to-refresh whichever state view was chosen.
        mSmartRefreshUtils.success();
    }

    @Override
    public void queryFailure(int code, String msg) {
        // Failure ends the refresh and switches to the error view, whose tap handler set in
        // initView retries the query.
        ToastMaker.showCenterMsg(msg);
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }
}
