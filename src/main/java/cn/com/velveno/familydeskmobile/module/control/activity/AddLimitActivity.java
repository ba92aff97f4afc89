/*
 * Lets the user add or edit one blocked time range for the current device, with a start time, an
 * end time and a set of weekdays. The KEY_TYPE extra picks add or modify mode, and modify mode
 * fills the screen from the TimeLimitedBean passed in. Weekday state is held in two places: the
 * grid adapter's checked DayRepeatBeans, and the newDays list of day keys. The action-bar button
 * rebuilds newDays from the adapter. operateLimit then checks the new bean against the cached
 * ranges from TimeLimitUtils and passes it to the presenter. On success the presenter's callback
 * closes the screen; on failure it shows a toast.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.SelectTimeDialog;
import cn.com.velveno.familydeskmobile.event.TimeLimitRefreshEvent;
import cn.com.velveno.familydeskmobile.module.control.adapter.SelectWeekDayAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.AddLimitPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.AddLimitView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.TimeLimitUtils;
import cn.com.velveno.familydeskmobile.widget.decoration.SpacesItemDecoration;
import cn.com.velveno.utils.DateUtils;
import cn.com.velveno.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class AddLimitActivity extends BaseActivity<AddLimitPresenter> implements AddLimitView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_select_days)
    RelativeLayout rlSelectDays;
    @BindView(R.id.tv_select_days)
    TextView tvSelectDays;
    @BindView(R.id.tv_select_days_repeat)
    TextView tvSelectDaysRepeat;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Defaults used when the time views are empty; initView and the time dialog overwrite them.
     */
    private String start = "12:00";
    private String end = "18:00";
    /**
     * Values for the KEY_TYPE extra; when the extra is missing, the screen opens in add mode.
     */
    public static final int LIMIT_ADD = 1;
    public static final int LIMIT_MODIFY = 2;
    private int mType = LIMIT_ADD;
    private TimeLimitedBean mLimit = null;
    /**
     * Day keys of the chosen weekdays, later written into the bean's day field as a bracketed
     * list.
     */
    private ArrayList<Integer> newDays = new ArrayList<>();
    private SelectWeekDayAdapter mAdapter;
    /**
     * Request code for SelectDayActivity; onActivityResult applies any OK result that carries a
     * day list, without checking this code.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * limitedBean may be null for an add; then getSerializableExtra returns null and mLimit stays
     * null.
     */
    public static void start(Context activity, int type, TimeLimitedBean limitedBean) {
        final Intent intent = new Intent(activity, AddLimitActivity.class);
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("KEY_OPERATE_LIMIT", limitedBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_limit;
    }

    @Override
    protected AddLimitPresenter initPresenter() {
        return new AddLimitPresenter();
    }

    @Override
    protected void initView() {

        if (getIntent() != null) {
            mType = getIntent().getIntExtra("KEY_TYPE", LIMIT_ADD);
            mLimit = (TimeLimitedBean) getIntent().getSerializableExtra("KEY_OPERATE_LIMIT");
        }
        mAdapter = new SelectWeekDayAdapter();

        // Modify mode with no bean passed sets neither the titles nor the week data, so the grid
        // stays empty.
        if (mType == LIMIT_MODIFY) {
            if (mLimit != null) {
                abc.getTitleTextView().setText("编辑禁用时段");
                abc.getRightTextView().setText("保存");
                reloadCurLimit(mLimit);
            }
        } else if (mType == LIMIT_ADD) {
            abc.getTitleTextView().setText("添加禁用时段");
            abc.getRightTextView().setText("添加");
            presenter.initWeekData(newDays);
        }

        // newDays is rebuilt from the adapter's checked items on each tap, so grid toggles only
        // count once the button is pressed.
        abc.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                newDays.clear();
                for (DayRepeatBean item : mAdapter.getData()) {
                    if (item.isChecked()) {
                        newDays.add(item.getKey());
                    }
                }

                if (newDays == null || newDays.isEmpty()) {
                    ToastMaker.showShort("请选择重复日期");
                } else {
                    operateLimit();
                }
            }
        });

        // This must come after reloadCurLimit: in modify mode the text views already hold the
        // record's hours, so start and end pick them up here rather than keeping the 12:00/18:00
        // defaults.
        if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
            start = tvStartTime.getText().toString();
        }
        if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
            end = tvEndTime.getText().toString();
        }

        // Seven columns, one cell per weekday from the presenter's day list.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 7));
        rv.addItemDecoration(new SpacesItemDecoration(10, 20));

        // Toggles one day and redraws only that cell; the selection reaches newDays only when the
        // action-bar button is tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final DayRepeatBean bean = (DayRepeatBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            bean.setChecked(!bean.isChecked());
            mAdapter.notifyItemChanged(position);
        });
        rv.setAdapter(mAdapter);
    }

    private void reloadCurLimit(TimeLimitedBean bean) {
        tvStartTime.setText(bean.getStartHour());
        tvEndTime.setText(bean.getEndHour());
        // Replaces the list object with the parsed day keys, and the presenter then builds the
        // grid's checked state from them.
        newDays = (ArrayList<Integer>) CommonUtils.parseJsonStr(bean.getDay());
        presenter.initWeekData(newDays);
        String repeatStr = CommonUtils.getDayRepeatTxt(bean.getDay());
        tvSelectDaysRepeat.setText(repeatStr);
    }

    private void operateLimit() {
        TimeLimitedBean limitedBean = new TimeLimitedBean();

        // Keeps the edited record's id so checkValid can skip that record and the cached copy can
        // be found and removed; an add sends an empty id.
        if (mLimit != null) {
            limitedBean.setId(mLimit.getId());
        } else {
            limitedBean.setId("");
        }
        limitedBean.setDeviceId(DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId());
        limitedBean.setStartHour(start);
        limitedBean.setEndHour(end);
        // The button handler rejects an empty selection first, so by this point repeat is in
        // practice always 1.
        limitedBean.setRepeat(newDays.size() == 0 ? 0 : 1);
        // Arrays.toString gives a form like "[1, 3]", the same bracketed list that
        // CommonUtils.parseJsonStr reads back in reloadCurLimit and checkValid.
        limitedBean.setDay(Arrays.toString(newDays.toArray()));

        if (mType == LIMIT_ADD) {
            if (checkValid(limitedBean, TimeLimitUtils.getInstance().getTimeLimitList()) == 0) {
                ToastMaker.showShort("您已添加过该时段");
                return;
            } else if (2 == checkValid(limitedBean, TimeLimitUtils.getInstance().getTimeLimitList())) {
                ToastMaker.showShort("请不要设置连续时间段");
                return;
            }
        } else if (mType == LIMIT_MODIFY) {

            if (checkValid(limitedBean, TimeLimitUtils.getInstance().getTimeLimitList()) == 0) {
                ToastMaker.showShort("该时段与已存在的时段有冲突");
                return;
            } else if (2 == checkValid(limitedBean, TimeLimitUtils.getInstance().getTimeLimitList())) {
                ToastMaker.showShort("请不要设置连续时间段");
                return;
            } else {
                // After the checks pass, the old copy of the edited record is dropped from the
                // cached list before the presenter call; break ends the loop right after remove,
                // which avoids iterating a list that has just been changed.
                List<TimeLimitedBean> list = TimeLimitUtils.getInstance().getTimeLimitList();
                for (TimeLimitedBean bean : list) {
                    if (bean.getId().equals(limitedBean.getId())) {
                        list.remove(bean);
                        break;
                    }
                }
            }
        }
        presenter.setTimeLimit(limitedBean, mType);
    }

    /**
     * 检查该时间段是否可用
     *
     * @return 0-有冲突，1-没有冲突,2-连续时间段
     */
    private int checkValid(TimeLimitedBean limitedItem, List<TimeLimitedBean> limitList) {
        // With no cached ranges there is nothing to clash with, so any range is accepted.
        if (limitList == null || limitList.isEmpty()) {
            return 1;
        }

        final List<Integer> daysNew = CommonUtils.parseJsonStr(limitedItem.getDay());
        for (TimeLimitedBean bean : limitList) {
            final List<Integer> daysOld = CommonUtils.parseJsonStr(bean.getDay());
            // Each cached range is compared using DateUtils in HH:mm form: a range lying wholly
            // after or before it is skipped, touching ends count as contiguous (result 2), and any
            // other overlap counts as a conflict (result 0). Either result applies only if the two
            // ranges share a weekday.
            if (DateUtils.after(limitedItem.getStartHour(), bean.getEndHour(), "HH:mm")) {

            } else
                if (DateUtils.before(limitedItem.getEndHour(), bean.getStartHour(), "HH:mm")) {

                } else if (DateUtils.equal(limitedItem.getStartHour(), bean.getEndHour(), "HH:mm")
                        || DateUtils.equal(limitedItem.getEndHour(), bean.getStartHour(), "HH:mm")) {//连续时间段：a的startHour = b的end Hour

                    if (getIds(daysNew.toArray(), daysOld.toArray()).size() != 0) {

                        // A match against the record being edited, found by equal id, is ignored,
                        // so a range can be saved over its own old version.
                        if (limitedItem.getId().equals(bean.getId())) {
                            continue;
                        }
                        return 2;
                    }
                } else {
                    if (getIds(daysNew.toArray(), daysOld.toArray()).size() != 0) {

                        if (limitedItem.getId().equals(bean.getId())) {
                            continue;
                        }
                        return 0;
                    }
                }
        }
        return 1;
    }

    /**
     * 取交集-非重复数据
     */
    private static Set<Integer> getIds(Object[] txIds, Object[] skIds) {

        // hashSet collects the first array's values; each value of the second array that fails to
        // add is already present, so it goes into result. Example: [1,2,3] and [2,3,3] give {2,3},
        // and the repeated 3 appears once. Elements must be Integer, or the casts throw.
        Set<Integer> result = new HashSet<Integer>();
        Set<Integer> hashSet = new HashSet<Integer>();

        for (int i = 0; i < txIds.length; i++) {
            hashSet.add((Integer) txIds[i]);
        }
        for (int i = 0; i < skIds.length; i++) {
            if (hashSet.add((Integer) skIds[i]) == false) {
                result.add((Integer) skIds[i]);
            }
        }
        return result;
    }

    @Override
    protected void loadData() {
        // Posts a refresh event when the screen loads data.
        TimeLimitRefreshEvent.postFreshEvent();
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.tv_end_time:
            case R.id.tv_start_time:
                // Both time views open the same dialog, seeded with the current range. The
                // callback parameters shadow the fields, hence AddLimitActivity.this; an empty
                // value leaves that end of the range unchanged.
                SelectTimeDialog.with(getContext()).setStartTime(start).setEndTime(end).setOnSelectListener(new SelectTimeDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String start, String end) {
                        if (!TextUtils.isEmpty(start)) {

                            tvStartTime.setText(start);
                            AddLimitActivity.this.start = start;
                        }
                        if (!TextUtils.isEmpty(end)) {

                            tvEndTime.setText(end);
                            AddLimitActivity.this.end = end;
                        }
                    }
                }).show();
                break;
            case R.id.rl_select_days:
                Intent intent = new Intent(this, SelectDayActivity.class);
                // Sends the current day keys so the picker opens with them selected; the chosen
                // beans come back in onActivityResult.
                intent.putIntegerArrayListExtra("KEY_DAY_LIST", newDays);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            ArrayList<DayRepeatBean> beanList = data.getParcelableArrayListExtra("day_repeat_bean_list");
            if (beanList == null) {
                return;
            }
            // The returned beans replace both the key list and the grid's data, so the two stay in
            // step.
            newDays.clear();
            int size = 0;
            final StringBuilder builder = new StringBuilder();
            for (DayRepeatBean bean : beanList) {
                if (bean.isChecked()) {
                    size++;
                    newDays.add(bean.getKey());
                    builder.append(bean.getTxt()).append("、");
                }
            }

            String repeatStr = "";
            // Zero days shows "----" and all seven show the every-day label. Otherwise the names
            // are joined with "、" and the final separator is cut off: two checked days give
            // "A、B、", which becomes "A、B".
            if (size == 0) {
                repeatStr = "----";
            } else if (size == 7) {
                repeatStr = "每天";
            } else {
                builder.setLength(builder.length() - 1);
                repeatStr = builder.toString();
            }
            tvSelectDaysRepeat.setText(repeatStr);
            mAdapter.setNewData(beanList);

            LogUtils.d("===选中的===", newDays.toArray());
        }
    }

    @Override
    public void showDayList(List<DayRepeatBean> data) {
        // An empty or null list leaves the grid as it was.
        if (!CommonUtils.isListEmpty(data)) {
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void setTimeSuccess(int code, TimeLimitedBean bean) {
        // The presenter reports success by closing the screen; the refresh event is posted again
        // when the screen loads data.
        finish();
    }

    @Override
    public void setTimeFailure(int code, String msg) {
        ToastMaker.showShort("设置失败");
    }

    @Override
    @OnClick({R.id.rl_select_days, R.id.tv_start_time, R.id.tv_end_time})
    public void onClick(View v) {
        super.onClick(v);
    }

    protected boolean swipeBackEnable() {
        return false;
    }
}
