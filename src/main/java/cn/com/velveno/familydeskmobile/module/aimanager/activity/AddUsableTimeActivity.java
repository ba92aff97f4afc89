/*
 * Screen for adding or editing one usable time slot for an app: a start and end time plus the
 * weekdays it repeats on. start() passes the app id, the mode and, when editing, the existing
 * slot; initView fills the title, the times and the weekday grid through the presenter, whose
 * showDayList puts the days into the adapter. Days are set by tapping the grid or by picking them
 * in SelectDayActivity, which sends them back through onActivityResult. Saving rebuilds newDays
 * from the grid, and operateLimit checks the slot against the list from UsableTimeUtils with
 * checkValid. It then asks the presenter to add or edit, and addSuccess or editSuccess closes the
 * screen.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.activity;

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
import cn.com.velveno.familydeskmobile.module.aimanager.model.UsableTimeBean;
import cn.com.velveno.familydeskmobile.module.aimanager.presenter.AddUsableTimePresenter;
import cn.com.velveno.familydeskmobile.module.aimanager.view.AddUsableTimeView;
import cn.com.velveno.familydeskmobile.module.control.activity.SelectDayActivity;
import cn.com.velveno.familydeskmobile.module.control.adapter.SelectWeekDayAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.UsableTimeUtils;
import cn.com.velveno.familydeskmobile.widget.decoration.SpacesItemDecoration;
import cn.com.velveno.utils.DateUtils;
import cn.com.velveno.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AddUsableTimeActivity extends BaseActivity<AddUsableTimePresenter> implements AddUsableTimeView {

    /**
     * Request code for SelectDayActivity; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_USABLE_TIME_CODE = 3;

    private static final String KEY_OPERATE_APPID = "KEY_OPERATE_APPID";
    private static final String KEY_OPERATE_TYPE = "KEY_OPERATE_TYPE";
    private static final String KEY_OPERATE_USABLE = "KEY_OPERATE_USABLE";

    /**
     * Values for the type extra; initView falls back to LIMIT_ADD when the extra is absent.
     */
    public static final int LIMIT_ADD = 1;
    public static final int LIMIT_MODIFY = 2;

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_select_days_repeat)
    TextView tvSelectDaysRepeat;
    @BindView(R.id.tv_select_days)
    TextView tvSelectDays;
    @BindView(R.id.rl_select_days)
    RelativeLayout rlSelectDays;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * These defaults are overwritten in initView with the text of the two time views, so the field
     * and the view start out in step.
     */
    private String start = "09:00";
    private String end = "18:00";

    private SelectWeekDayAdapter mAdapter;
    private int mType = LIMIT_ADD;
    private UsableTimeBean mUsable = null;
    private String mAppId = null;
    /**
     * Checked weekday keys. They are loaded from the edited slot, replaced by the
     * SelectDayActivity result, and rebuilt from the grid's checked items on every save.
     */
    private ArrayList<Integer> newDays = new ArrayList<>();

    /**
     * The bean goes in as a Serializable extra and is read back with getSerializableExtra; pass
     * null when adding.
     */
    public static void start(Context context, String appId, int type, UsableTimeBean bean) {
        Intent intent = new Intent(context, AddUsableTimeActivity.class);
        intent.putExtra(KEY_OPERATE_APPID, appId);
        intent.putExtra(KEY_OPERATE_TYPE, type);
        intent.putExtra(KEY_OPERATE_USABLE, bean);
        context.startActivity(intent);
    }

    @Override
    protected AddUsableTimePresenter initPresenter() {
        return new AddUsableTimePresenter();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mAppId = getIntent().getStringExtra(KEY_OPERATE_APPID);
            mType = getIntent().getIntExtra(KEY_OPERATE_TYPE, LIMIT_ADD);
            mUsable = (UsableTimeBean) getIntent().getSerializableExtra(KEY_OPERATE_USABLE);
        }
        mAdapter = new SelectWeekDayAdapter();
        // In edit mode the slot's own times and days are shown; in add mode the grid starts from
        // the empty newDays.
        if (mType == LIMIT_MODIFY) {
            // 设置标题
            abc.getTitleTextView().setText("编辑可用时段");
            abc.getRightTextView().setText("保存");
            reloadCurLimit(mUsable);
        } else if (mType == LIMIT_ADD) {
            // 设置标题
            abc.getTitleTextView().setText("添加可用时段");
            abc.getRightTextView().setText("添加");
            presenter.initWeekData(newDays);
        }

        // The grid is the source of the days at save time: newDays is cleared and refilled from
        // the checked items, so an empty selection stops with a warning before any check or
        // request.
        abc.setOnRightTextClickListener(view -> {
            newDays.clear();
            for (DayRepeatBean bean : mAdapter.getData()) {
                if (bean.isChecked()) {
                    newDays.add(bean.getKey());
                }
            }
            if (newDays == null || newDays.isEmpty()) {
                showWarningDialog("请选择重复日期");
            } else {
                operateLimit();
            }
        });
        // Read after reloadCurLimit, so in edit mode start and end take the slot's stored hours;
        // in add mode they take the layout's text.
        start = tvStartTime.getText().toString();
        end = tvEndTime.getText().toString();
        // Seven columns, so a week of day items fits on one row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 7));
        rv.addItemDecoration(new SpacesItemDecoration(10, 20));
        // A tap flips only that item's checked flag and redraws only its position; newDays is not
        // touched until save.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DayRepeatBean item = adapter.getItem(position);
            if (item == null) return;
            item.setChecked(!item.isChecked());
            mAdapter.notifyItemChanged(position);
        });
        rv.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_usable_time;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Replaces newDays with the days parsed from the slot's day string and fills the time views
     * and the repeat label from the same bean.
     */
    private void reloadCurLimit(UsableTimeBean bean) {
        tvStartTime.setText(bean.getStartHour());
        tvEndTime.setText(bean.getEndHour());
        newDays = (ArrayList<Integer>) CommonUtils.parseJsonStr(bean.getDay());
        presenter.initWeekData(newDays);
        String dayRepeatTxt = CommonUtils.getDayRepeatTxt(bean.getDay());
        tvSelectDaysRepeat.setText(dayRepeatTxt);
    }

    /**
     * 新增/修改 时段限制
     */
    private void operateLimit() {
        // Editing keeps the existing id, so the id comparison in checkValid skips the slot itself;
        // a new slot gets an empty id.
        UsableTimeBean bean = new UsableTimeBean();
        if (mUsable != null) {
            bean.setId(mUsable.getId());
        } else {
            bean.setId("");
        }
        bean.setStartHour(start);
        bean.setEndHour(end);
        // Always 1 here, because the save handler stops on an empty day list before calling this
        // method.
        bean.setIsRepeat(newDays.size() == 0 ? 0 : 1);
        // Stores the days as Arrays.toString output, for example keys 1, 3 and 5 give "[1, 3, 5]".
        bean.setDay(Arrays.toString(newDays.toArray()));
        if (mType == LIMIT_ADD) {
            if (checkValid(bean, UsableTimeUtils.getInstance().getUsableTimeList()) == 0) {
                ToastMaker.showShort("您已添加过该时段");
                return;
            }
            else if (2 == checkValid(bean, UsableTimeUtils.getInstance().getUsableTimeList())) {
                ToastMaker.showShort("请不要设置连续时间段");
                return;
            }
            presenter.addUsableTime(mAppId, bean);
        } else if (mType == LIMIT_MODIFY) {
            // Same 0/2 outcomes as in add mode, but an overlap is reported as a conflict with an
            // existing slot.
            if (checkValid(bean, UsableTimeUtils.getInstance().getUsableTimeList()) == 0) {
                ToastMaker.showShort("该时段与已存在的时段有冲突");
                return;
            }else if (2 == checkValid(bean, UsableTimeUtils.getInstance().getUsableTimeList())) {
                ToastMaker.showShort("请不要设置连续时间段");
                return;
            }
            //若跟自身时间有交叉，放行通过
            List<UsableTimeBean> usableTimeList = UsableTimeUtils.getInstance().getUsableTimeList();
            for(UsableTimeBean bean1:usableTimeList){
                if(bean1.getId().equals(bean.getId())){
                    usableTimeList.remove(bean1);
                    break;
                }
            }
            presenter.editUsableTime(bean);
        }
    }

    /**
     * 校验时间是否与已存在时段冲突的方法
     * @param checkBean 被添加或修改的时间段数据
     * @param list 已存在时间段数据
     * @return 0 与已有时段重叠，1 可用，2 与已有时段连续
     */
    private int checkValid(UsableTimeBean checkBean, List<UsableTimeBean> list) {
        // An empty or absent list of existing slots means nothing can clash, so 1 is returned at
        // once.
        if (CommonUtils.isListEmpty(list)) {
            return 1;
        }
        List<Integer> checkDays = CommonUtils.parseJsonStr(checkBean.getDay());
        // The first clash found ends the scan. Slots fully before or after the new one, and slots
        // with no weekday in common, are skipped. So is a slot with the same id, which lets an
        // edited slot match its own old times.
        for (UsableTimeBean bean : list) {
            List<Integer> existDays = CommonUtils.parseJsonStr(bean.getDay());
            //若checkBean开始时间晚于listBean的结束时间
            if (DateUtils.after(checkBean.getStartHour(), bean.getEndHour(),
                    "HH:mm")) {
                //检查别的listBean
                continue;
            }
            //若checkBean结束时间早于listBean的开始时间
            if (DateUtils.before(checkBean.getEndHour(), bean.getStartHour(),
                    "HH:mm")) {
                //检查别的listBean
                continue;
            }
            // 若两个时间段首尾相接，再比较天数
            if (DateUtils.equal(checkBean.getStartHour(), bean.getEndHour(),
                    "HH:mm")||DateUtils.equal(checkBean.getEndHour(), bean.getStartHour(),
                    "HH:mm")){
                if(getIds(checkDays.toArray(), existDays.toArray()).size() != 0){
                    //若时间与天数都一致，则有连续
                    if(checkBean.getId().equals(bean.getId())){
                        continue;
                    }
                    return 2;
                }
                else {
                    continue;
                }
            }

            // Reaching here means the time ranges overlap, for example 10:00-11:00 inside
            // 09:00-12:00; the days decide whether that counts as a clash.
            if (getIds(checkDays.toArray(), existDays.toArray()).size() == 0) {
                continue;
            }
            if(checkBean.getId().equals(bean.getId())){
                continue;
            }
            //若时间与天数都一致，则有冲突
            return 0;
        }
        return 1;
    }
    /**
     * Returns the Integer values of s2 that were already added to the set, i.e. those also in s1.
     * A value repeated inside s2 lands in the result too, and the casts throw ClassCastException
     * for non-Integer elements.
     */
    private static Set<Integer> getIds(Object[] s1,Object[] s2){
        Set<Integer> result = new HashSet<Integer>();
        Set idSet = new HashSet(); //把一个数组的值放到这个set集合中
        for (Object object:s1){
            idSet.add((Integer) object);
        }
        for(Object object : s2){
            Integer id = (Integer) object;
            if(!idSet.add(id)) {//判断时, add不进去的时候就是结果.
                result.add(id);
            }
        }
        return result;
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.rl_select_days})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.tv_end_time:
            case R.id.tv_start_time:
                // Both time views open the same dialog, preset with the current range.
                SelectTimeDialog.with(getContext())
                        .setStartTime(start)
                        .setEndTime(end)
                        .setOnSelectListener((start, end) -> {
                            // The lambda's parameters shadow the fields, hence this.start and
                            // this.end. An empty value leaves that side's view and field
                            // unchanged, so they stay in step.
                            if (!TextUtils.isEmpty(start)) {
                                tvStartTime.setText(start);
                                this.start = start;
                            }
                            if (!TextUtils.isEmpty(end)) {
                                tvEndTime.setText(end);
                                this.end = end;
                            }
                        })
                        .show();
                break;
            case R.id.rl_select_days:
                Intent intent = new Intent(this, SelectDayActivity.class);
                // Passes the current keys so the picker can show them as checked.
                intent.putIntegerArrayListExtra("KEY_DAY_LIST", newDays);
                startActivityForResult(intent, REQUEST_USABLE_TIME_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_USABLE_TIME_CODE && resultCode == RESULT_OK && data != null) {
            // The days in this result replace newDays and the grid, from which the right-text
            // handler rebuilds newDays when saving.
            ArrayList<DayRepeatBean> days = data.getParcelableArrayListExtra("day_repeat_bean_list");
            if (days == null) return;
            int count = 0;
            newDays.clear();
            StringBuilder sb = new StringBuilder();
            for (DayRepeatBean bean : days) {
                if (bean.isChecked()) {
                    count++;
                    newDays.add(bean.getKey());
                    // Builds the label from each checked day's text with "、" after each one; the
                    // trailing separator is cut off below.
                    sb.append(bean.getTxt()).append("、");
                }
            }
            String result;
            // No day gives "----", all seven give "每天", otherwise the joined list, for example two
            // checked days "A、B、" become "A、B".
            if (count == 0) {
                result = "----";
            } else if (count == 7) {
                result = "每天";
            } else {
                sb.setLength(sb.length() - 1);
                result = sb.toString();
            }
            tvSelectDaysRepeat.setText(result);
            // The grid takes the returned items, so their checked flags decide what the save
            // handler collects.
            mAdapter.setNewData(days);
            LogUtils.d("===选中的===", newDays.toArray());
        }
    }

    @Override
    public void addSuccess(int code, UsableTimeBean usableTimeBean) {
        finish();
    }

    @Override
    public void editSuccess(int code, UsableTimeBean usableTimeBean) {
        finish();
    }

    @Override
    public void showDayList(List<DayRepeatBean> days) {
        // An empty or absent list is ignored, leaving the grid's current items in place.
        if (!CommonUtils.isListEmpty(days)) {
            mAdapter.setNewData(days);
        }
    }
}
