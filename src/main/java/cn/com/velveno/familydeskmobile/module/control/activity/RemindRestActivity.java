/*
 * Lets the user pick a rest-reminder interval for the current device on a wheel running from 0 to
 * 120 minutes in steps of 10, and saves the choice through the presenter. initView first shows the
 * interval cached by DeviceSPUtils. loadData then asks the presenter for the server's value, and
 * getRestSuccess moves the wheel and caption to it. Tapping the action bar's right text builds a
 * TimeLimitedBean from the wheel and sends it; on success the result is cached and the screen
 * closes after 600 ms.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.RemindRestPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.RemindRestView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.utils.LogUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class RemindRestActivity extends BaseActivity<RemindRestPresenter> implements RemindRestView {
    private WheelView wvSelect;
    private TextView tvShow;
    private ActionBarCommon abc;

    /**
     * Reminder currently known for the device, first the cached one and then the server's; its id
     * is copied into each save, and an empty id is used when none is known.
     */
    private TimeLimitedBean hadLimit = null;

    public static void start(Context pContext) {
        Intent it = new Intent(pContext, RemindRestActivity.class);
        pContext.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_rest;
    }

    @Override
    protected RemindRestPresenter initPresenter() {
        return new RemindRestPresenter();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    /**
     * Runs parallel to initOptionsItems: index i means i × 10 minutes, so a wheel index converts
     * straight to minutes. For example, index 3 is 30, and index 0, shown as 无, is 0.
     */
    private List<Integer> initMinuteItems() {
        List<Integer> lm = new ArrayList<>();
        lm.add(0);
        lm.add(10);
        lm.add(20);
        lm.add(30);
        lm.add(40);
        lm.add(50);
        lm.add(60);
        lm.add(70);
        lm.add(80);
        lm.add(90);
        lm.add(100);
        lm.add(110);
        lm.add(120);
        return lm;
    }

    /**
     * Labels shown on the wheel, in the same order as initMinuteItems; the two lists must keep the
     * same length and order.
     */
    private List<String> initOptionsItems() {
        List<String> lo = new ArrayList<>();
        lo.add("无");
        lo.add("10分钟");
        lo.add("20分钟");
        lo.add("30分钟");
        lo.add("40分钟");
        lo.add("50分钟");
        lo.add("60分钟");
        lo.add("70分钟");
        lo.add("80分钟");
        lo.add("90分钟");
        lo.add("100分钟");
        lo.add("110分钟");
        lo.add("120分钟");
        return lo;
    }

    @Override
    protected void initView() {
        abc = findViewById(R.id.abc);
        wvSelect = findViewById(R.id.wv_select);
        tvShow = findViewById(R.id.tv_show);
        hadLimit = DeviceSPUtils.getInstance().getCurRestRemind();
        wvSelect.setTextSize(15);
        //设置item间距倍数，用于修改item高度
        wvSelect.setLineSpacingMultiplier(3);
        //设置分割线的颜色
        wvSelect.setDividerWidth(2);
        wvSelect.setDividerColor(ContextCompat.getColor(this, R.color.color_dcdcdc));
        wvSelect.setDividerType(WheelView.DividerType.FILL);
        //设置分割线之间的文字的颜色
        wvSelect.setTextColorCenter(ContextCompat.getColor(this, R.color.common_text_color));
        //设置分割线以外文字的颜色
        wvSelect.setTextColorOut(ContextCompat.getColor(this, R.color.text_btn_555555));
        //设置是否循环播放
        wvSelect.setCyclic(false);
        if (hadLimit != null) {
            // indexOf matches only the 13 listed values; for example, a cached 40 selects index 4.
            wvSelect.setCurrentItem(initMinuteItems().indexOf(hadLimit.getRestRemindInterval()));
        } else {
            wvSelect.setCurrentItem(0);
            tvShow.setText("暂不设置休息提醒");
        }
        wvSelect.setAdapter(new ArrayWheelAdapter<>(initOptionsItems()));//设置选项列表
        wvSelect.setOnItemSelectedListener(index -> {
            // Index 0 means no reminder; any other index fills text_rest_remind with its minutes,
            // so index 6 gives 60.
            if (index != 0) {
                tvShow.setText(String.format(getString(R.string.text_rest_remind), initMinuteItems().get(index)));
            } else {
                tvShow.setText("暂不设置休息提醒");
            }
        });
        abc.setOnRightTextClickListener(view -> {
            TimeLimitedBean temp = new TimeLimitedBean();
            // Reuses the id of the known record; without one, an empty id is sent.
            if (hadLimit != null) {
                temp.setId(hadLimit.getId());
            } else {
                temp.setId("");
            }
            temp.setDeviceId(DeviceSPUtils.getInstance().getCurrentDevice().getDeviceId());
            // Reads the wheel at tap time, so the saved minutes are whatever is centred then; for
            // example, index 12 sends 120.
            temp.setRestRemindInterval(initMinuteItems().get(wvSelect.getCurrentItem()));
            presenter.setRestClock(temp);
        });
    }

    @Override
    protected void loadData() {
        presenter.getRestClock(CommonUtils.getCurDeviceId(), 1);
    }

    @Override
    public void setRestSuccess(int code, TimeLimitedBean data) {
        // Only a zero code with non-null data counts as success; otherwise the screen stays open
        // and shows no message.
        if (code == 0 && data != null) {
            hadLimit = data;
            DeviceSPUtils.getInstance().saveCurRestRemind(data);
            // Closes after 600 ms rather than at once.
            postDelayed(this::finish, 600L);
        }
    }

    @Override
    public void setRestFailure(int code, String msg) {
        showFailureDialog("设置失败");
    }

    @Override
    public void getRestSuccess(int code, List<TimeLimitedBean> data) {
        // Only the first element is used; a null or empty list leaves the cached value on screen.
        if (code == 0 && data != null && data.size() > 0) {
            hadLimit = data.get(0);
            wvSelect.setCurrentItem(initMinuteItems().indexOf(hadLimit.getRestRemindInterval()));
            // A stored 0 shows the same caption as picking 无 on the wheel.
            if (hadLimit.getRestRemindInterval() == 0) {
                tvShow.setText("暂不设置休息提醒");
            } else {
                tvShow.setText(String.format(getString(R.string.text_rest_remind), hadLimit.getRestRemindInterval()));
            }
        }
    }

    @Override
    public void getRestFailure(int code, String msg) {
        // Load failures are only logged, and the cached value stays on screen.
        LogUtils.e("get_rest", msg);
    }
}
