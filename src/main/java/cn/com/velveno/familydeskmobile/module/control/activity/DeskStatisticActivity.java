/*
 * Shows desk usage statistics: total days, total logins, total usage time in minutes or hours, and
 * a per-day list. The presenter's queryUseStatistic runs on first load, on pull-to-refresh and
 * when the empty or error view is tapped. It answers through getUseDataSuccess or
 * getUseDataFailure. These fill the text fields, pass the rows to DeskStatisticAdapter and switch
 * msv between content, empty and error. Both callbacks close the refresh through
 * mSmartRefreshUtils, which initView creates.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.SmartRefreshUtils;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.adapter.DeskStatisticAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.DeskStatisticBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.DeskStatisticPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.DeskStatisticView;
import cn.com.velveno.familydeskmobile.utils.MultiStateUtils;
import cn.com.velveno.familydeskmobile.utils.RvAnimUtils;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.listener.SimpleListener;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 桌面使用统计
 */
public class DeskStatisticActivity extends BaseActivity<DeskStatisticPresenter> implements DeskStatisticView {

    @BindView(R.id.tv_sum_day)
    TextView tvSumDay;
    @BindView(R.id.tv_sum_login)
    TextView tvSumLogin;
    @BindView(R.id.tv_sum_desc)
    TextView tvSumDesc;
    @BindView(R.id.tv_sum_hour)
    TextView tvSumHour;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    private SmartRefreshUtils mSmartRefreshUtils;
    private DeskStatisticAdapter mAdapter;

    /**
     * Plain launcher with no extras, so the screen needs no input from the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DeskStatisticActivity.class));
    }

    @Override
    protected DeskStatisticPresenter initPresenter() {
        return new DeskStatisticPresenter();
    }

    @Override
    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_desk_statistic;
    }

    @Override
    protected void initView() {
        // The wrapper is kept in a field because both result callbacks report success or failure
        // through it to end the refresh.
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {

            @Override
            public void onRefresh() {
                presenter.queryUseStatistic();
            }

        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DeskStatisticAdapter();
        RvAnimUtils.setAnim(mAdapter, 2);
        rv.setAdapter(mAdapter);

        // A tap on the empty or error view switches to loading first, so progress shows while the
        // same query runs again.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                presenter.queryUseStatistic();
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.queryUseStatistic();
    }

    @Override
    public void getUseDataSuccess(DeskStatisticBean bean) {
        // A null bean counts as no data, not an error: totals get dash placeholders and the empty
        // view shows.
        if (bean != null) {
            tvSumDay.setText(String.format(Locale.getDefault(),"%1$d",bean.getSumDayCount()));
            tvSumLogin.setText(String.format(Locale.getDefault(),"%1$d",bean.getSumLoginCount()));
            // Under one hour is shown as whole minutes rounded down: 150 s gives 2, 3599 s gives
            // 59. A negative value matches neither branch, so the time and unit text keep what
            // they showed before.
            if (bean.getSecond() < 60 * 60 && bean.getSecond() >= 0) {
                int min = (int) Math.floor(bean.getSecond() / 60);
                tvSumHour.setText(min + "");
                tvSumDesc.setText("分钟");
            } else if (bean.getSecond() >= 60 * 60) {
                // One hour or more becomes hours with one decimal: 5400 s gives "1.5", 3600 s
                // gives "1.0".
                String hour = new DecimalFormat("0.0").format(bean.getSecond() / (60 * 60.0));
                tvSumHour.setText(hour);
                tvSumDesc.setText("时");
            }
            // Rows are handed over before the state check, so they are in place when the content
            // view is shown.
            mAdapter.setNewData(bean.getUseStatisticsDetailVOS());
            if (bean.getUseStatisticsDetailVOS() != null && !bean.getUseStatisticsDetailVOS().isEmpty()) {
                MultiStateUtils.toContent(msv);
            }else {
                MultiStateUtils.toEmpty(msv);
            }
        } else {
            tvSumDay.setText("--");
            tvSumLogin.setText("--");
            tvSumHour.setText("----");
            MultiStateUtils.toEmpty(msv);
        }
        // The refresh is ended as successful for a null bean too, since the request itself
        // completed.
        mSmartRefreshUtils.success();
    }

    @Override
    public void getUseDataFailure(String msg) {
        // The message is only logged; the error view shown below retries on tap through the
        // listener set in initView.
        LogUtils.e("use_data", msg);
        mSmartRefreshUtils.fail();
        tvSumDay.setText("--");
        tvSumLogin.setText("--");
        tvSumHour.setText("----");
        MultiStateUtils.toError(msv);
    }
}
