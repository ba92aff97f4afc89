/*
 * Lets the user pick repeat weekdays and hands the edited list back to the caller. loadData passes
 * the preselected day numbers from the launching intent to SelectDayPresenter, whose showDayList
 * callback fills the adapter. Row taps flip the DayRepeatBean objects held by the adapter in
 * place, and the action bar's right text returns those same objects. This class sets a result only
 * from that right text tap.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.adapter.SelectDayAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.SelectDayPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.SelectDayView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 重复日期：周一到周日各一个开关，进来时勾上 KEY_DAY_LIST 里的日子，点 确定 把整张表
 * (day_repeat_bean_list) 带回去
 */
public class SelectDayActivity extends BaseActivity<SelectDayPresenter> implements SelectDayView {

    /**
     * Extra read as an Integer ArrayList; when it is absent the presenter receives null.
     */
    private static final String KEY_DAY_LIST = "KEY_DAY_LIST";

    private SelectDayAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_day;
    }

    @Override
    protected SelectDayPresenter initPresenter() {
        return new SelectDayPresenter();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        ActionBarCommon abc = findViewById(R.id.abc);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new SelectDayAdapter();
        // 点整行和点开关一样，翻转这一天
        mAdapter.setOnItemClickListener((adapter, view, position) -> toggleDay(position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.btn_week_day == view.getId()) {
                toggleDay(position);
            }
        });
        rv.setAdapter(mAdapter);
        abc.setOnRightTextClickListener(v -> {
            Intent intent = new Intent();
            // putParcelableArrayListExtra takes an ArrayList, so the adapter's list is copied; the
            // elements are the toggled beans themselves, so every check state is carried back.
            intent.putParcelableArrayListExtra(SelectDayPresenter.DAY_REPEAT_BEAN_LIST, new ArrayList<>(mAdapter.getData()));
            setResultFinish(intent, RESULT_OK);
        });
    }

    private void toggleDay(int position) {
        DayRepeatBean bean = mAdapter.getItem(position);
        // Skip a position with no item behind it.
        if (bean == null) return;
        bean.setChecked(!bean.isChecked());
        // Only this row rebinds to show the new state.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    protected void loadData() {
        // A null intent sends null to initDayData, the same as a missing extra.
        presenter.initDayData(getIntent() == null ? null : getIntent().getIntegerArrayListExtra(KEY_DAY_LIST));
    }

    @Override
    public void showDayList(List<DayRepeatBean> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void setResultFinish(Intent intent, int flag) {
        setResult(flag, intent);
        finish();
    }
}
