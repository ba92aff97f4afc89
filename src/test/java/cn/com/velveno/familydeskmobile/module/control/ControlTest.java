/*
 * Drives the control tab of the first account's home screen against a DeskServer started for each
 * test. The tests cover time limits, rest reminders, shutdown, statistics, renaming, unbinding,
 * factory reset and function policies. setUp opens the tab and waits for it to load, and open then
 * taps an entry inside ControlFragment and returns the screen it starts. Results are read from
 * screen text, from toasts, and from the parameters of the last request on a path. Wheel pickers
 * are moved with synthetic touch events through turn. Screens started for a result are launched by
 * hand, and their result is fed back to the caller.
 */
package cn.com.velveno.familydeskmobile.module.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.control.activity.AddLimitActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.DeskStatisticActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.DeviceControlActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.DeviceShutDownActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.FactionManageActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.RemindRestActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.SelectDayActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.TimeLimitedActivity;
import cn.com.velveno.familydeskmobile.module.control.fragment.ControlFragment;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.server.DeskServer;

import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * The control tab of the first account, whose current desk is 书房学习桌 (online); its usage
 * records in the stand-in's data file are 3 days, 6 logins and 9600 seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {

    private DeskServer server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = DeskServer.start();
        home = Screens.home("13812345678");
        // The tab is switched by its label. The wait for "设备管理" makes sure the control fragment's
        // entries exist before any test taps one.
        Screens.clickText(home.findViewById(R.id.ll_tab), "管控");
        Screens.waitFor(() -> Screens.findText(home, "设备管理") != null);
    }

    @After
    public void tearDown() {
        Screens.logOut();
        server.stop();
    }

    private <T extends Activity> T open(String item, Class<T> type) {
        // The entry is looked up inside ControlFragment only, so text elsewhere on the home screen
        // cannot match.
        Screens.clickText(Screens.tab(home, ControlFragment.class), item);
        return Screens.follow(home, type);
    }

    /** Adds the period 12:00-18:00 (the screen's default) on Monday and Wednesday. */
    private static AddLimitActivity addLimit(TimeLimitedActivity limits) {
        Screens.click(limits.findViewById(R.id.iv_add_limit));
        AddLimitActivity add = Screens.follow(limits, AddLimitActivity.class);
        // Monday and Wednesday are picked by their one-character day labels.
        Screens.clickText(add.findViewById(R.id.rv), "一");
        Screens.clickText(add.findViewById(R.id.rv), "三");
        // The action bar's right text is the save button.
        Screens.click(((ActionBarCommon) add.findViewById(R.id.abc)).getRightTextView());
        // The add screen is returned so the caller can wait for it to finish, which happens only
        // when the save is accepted.
        return add;
    }

    @Test
    public void aTimeLimitIsAddedAnOverlappingOneRefusedThenItIsSwitchedOffAndDeleted() {
        TimeLimitedActivity limits = open("课桌限时", TimeLimitedActivity.class);
        AddLimitActivity add = addLimit(limits);
        Screens.waitFor(add::isFinishing);
        Screens.waitFor(() -> Screens.findText(limits, "12:00-18:00") != null);
        // Monday and Wednesday are sent as day indices 0 and 2, giving "[0, 2]".
        assertEquals("[0, 2]", server.last("v1/devicetimes/usetime").param("day"));

        // the same hours on Wednesday, picked in the repeat-days screen
        Screens.click(limits.findViewById(R.id.iv_add_limit));
        AddLimitActivity again = Screens.follow(limits, AddLimitActivity.class);
        Screens.click(again.findViewById(R.id.rl_select_days));
        // The picker is started for a result, so the test launches that intent itself and later
        // hands the result back with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(again).getNextStartedActivityForResult();
        SelectDayActivity days = Screens.launch(SelectDayActivity.class, pick.intent).get();
        Screens.clickText(days.findViewById(R.id.rv), "周三");
        Screens.click(((ActionBarCommon) days.findViewById(R.id.abc)).getRightTextView());
        // Passes the day screen's result code and intent back to the add screen, as the framework
        // would on return.
        shadowOf(again).receiveResult(pick.intent, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        Screens.click(((ActionBarCommon) again.findViewById(R.id.abc)).getRightTextView());
        // Wednesday 12:00-18:00 already exists, so saving is refused with a toast and nothing is
        // sent.
        assertEquals("您已添加过该时段", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open, so it is finished by hand before the next add.
        again.finish();

        // 18:00-20:00 on Monday touches 12:00-18:00
        Screens.click(limits.findViewById(R.id.iv_add_limit));
        AddLimitActivity touching = Screens.follow(limits, AddLimitActivity.class);
        Screens.click(touching.findViewById(R.id.tv_start_time));
        // 24 items move the start from the default 12:00 to the asserted 18:00, which is 15
        // minutes per item. The 8 items on the end wheel likewise move it by 2 hours.
        turn(touching.findViewById(R.id.wv_start_time), 24);
        turn(touching.findViewById(R.id.wv_end_time), 8);
        Screens.click(touching.findViewById(R.id.iv_confirm));
        assertEquals("18:00", ((TextView) touching.findViewById(R.id.tv_start_time)).getText().toString());
        Screens.clickText(touching.findViewById(R.id.rv), "一");
        Screens.click(((ActionBarCommon) touching.findViewById(R.id.abc)).getRightTextView());
        // A period that begins exactly where another ends is refused as continuous.
        assertEquals("请不要设置连续时间段", ShadowToast.getTextOfLatestToast());
        touching.finish();

        Screens.click(limits.findViewById(R.id.btn_switch));
        // The wait tolerates no request having arrived yet, and then requires status "0".
        Screens.waitFor(() -> "0".equals(server.last("v1/devicetimes/changeStatus") == null ? null : server.last("v1/devicetimes/changeStatus").param("status")));
        Screens.longClickText(limits.getWindow().getDecorView(), "12:00-18:00");
        // A long press opens a menu dialog, and its "删除" item leads to the confirm dialog.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        Screens.confirm();
        Screens.waitFor(() -> Screens.findText(limits, "12:00-18:00") == null);
    }

    /** Drags a wheel of the time dialog up by whole items (it shows five: four, raised to an odd count). */
    private static void turn(WheelView wheel, int items) {
        // The height is divided by five, the number of rows shown, to get one item's height. For a
        // 500 px wheel and 24 items this is -2400 px, and the negative sign drags upward.
        float y = -items * wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp, so the gesture carries no speed.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void theRestIntervalIsSavedAndShownAgain() {
        RemindRestActivity rest = open("休息提醒", RemindRestActivity.class);
        WheelView wheel = rest.findViewById(R.id.wv_select);
        long now = SystemClock.uptimeMillis();
        // A down and up just above the wheel's bottom edge is a tap below the centre row. The
        // value it selects is not asserted, only that it is saved and shown again.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, wheel.getHeight() - 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, wheel.getHeight() - 1, 0));
        // The text is captured before saving so it can be compared with the request and with the
        // reopened screen.
        String shown = ((TextView) rest.findViewById(R.id.tv_show)).getText().toString();
        Screens.click(((ActionBarCommon) rest.findViewById(R.id.abc)).getRightTextView());
        Screens.waitFor(rest::isFinishing);

        // The sent interval, put into the same wording, must equal the text shown before saving.
        assertEquals(shown, "每" + server.last("v1/devicetimes/restclock").param("restRemindInterval") + "分钟提醒休息一次");

        // shown again from what the stand-in kept
        RemindRestActivity again = open("休息提醒", RemindRestActivity.class);
        // A new instance of the screen must load the interval back from the server.
        Screens.waitFor(() -> shown.equals(((TextView) again.findViewById(R.id.tv_show)).getText().toString()));
    }

    @Test
    public void anOnlineDeskIsShutDown() {
        DeviceShutDownActivity shut = open("课桌关机", DeviceShutDownActivity.class);
        // The shutdown button is pressed only after the desk is shown as online.
        Screens.waitFor(() -> Screens.findText(shut, "在线") != null);
        Screens.click(shut.findViewById(R.id.tv_close));
        Screens.confirm();
        Screens.waitFor(() -> Screens.findText(shut, "离线") != null);
        // The device is identified by its id "D1" here, while unbind and reset send its deviceNo.
        assertEquals("D1", server.last("v1/sysDevices/deviceShut").param("deviceId"));
    }

    @Test
    public void theStatisticsAreSummedFromTheDesksRecords() {
        Screens.click(home.findViewById(R.id.iv_statistic));
        DeskStatisticActivity statistic = Screens.follow(home, DeskStatisticActivity.class);
        Screens.waitFor(() -> Screens.findText(statistic, "1小时30分钟") != null);
        assertEquals("3", ((TextView) statistic.findViewById(R.id.tv_sum_day)).getText().toString());
        assertEquals("6", ((TextView) statistic.findViewById(R.id.tv_sum_login)).getText().toString());
        // 9600 seconds is about 2.67 hours, shown with one decimal as 2.7, with "时" as the unit.
        assertEquals("2.7", ((TextView) statistic.findViewById(R.id.tv_sum_hour)).getText().toString());
        assertEquals("时", ((TextView) statistic.findViewById(R.id.tv_sum_desc)).getText().toString());
    }

    @Test
    public void aDeskIsRenamedThenUnbound() {
        DeviceControlActivity desks = open("设备管理", DeviceControlActivity.class);
        Screens.waitFor(() -> Screens.findText(desks, "书房学习桌") != null);
        Screens.click(desks.findViewById(R.id.tv_edit_name));
        EditText input = desks.findViewById(R.id.et_input);
        input.setText("书 房");
        Screens.click(desks.findViewById(R.id.tv_input_confirm));
        // A name with a space is refused on the client side, which the missing request confirms.
        assertEquals("课桌名称不能包含空字符", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("v1/sysDevices/changeDeviceName"));
        Screens.click(desks.findViewById(R.id.tv_edit_name));
        ((EditText) desks.findViewById(R.id.et_input)).setText("大书桌");
        Screens.click(desks.findViewById(R.id.tv_input_confirm));
        Screens.waitFor(() -> Screens.findText(desks, "大书桌") != null);
        // The rename also reaches the home screen's device label.
        Screens.waitFor(() -> "大书桌".equals(((TextView) home.findViewById(R.id.tv_device)).getText().toString()));

        Screens.click(desks.findViewById(R.id.tv_unbind));
        // Unbinding passes through two dialogs: the screen's own dialog, then the confirm.
        Screens.click(desks.findViewById(R.id.tv_dialog_unbind));
        Screens.confirm();
        // After unbinding, the app goes back to the home screen.
        Screens.follow(desks, HomeActivity.class);
        assertEquals("D800A1000001", server.last("v1/sysDevices/deviceUnbind").param("deviceNo"));
    }

    @Test
    public void withoutADeskAPullOnTheControlTabEndsSoItCanBePulledAgain() {
        // Logs the first account out, then opens home for 13900001111, an account with no desk.
        Screens.logOut();
        HomeActivity deskless = Screens.home("13900001111");
        Screens.clickText(deskless.findViewById(R.id.ll_tab), "管控");
        SmartRefreshLayout pull = Screens.tab(deskless, ControlFragment.class).findViewById(R.id.srl);
        // The first autoRefresh starts a refresh. A later call succeeding shows that the refresh
        // ended and did not stay open.
        assertTrue(pull.autoRefresh());
        Screens.waitFor(pull::autoRefresh);
    }

    @Test
    public void aDeskIsResetToItsFactorySettings() {
        DeviceControlActivity desks = open("设备管理", DeviceControlActivity.class);
        Screens.waitFor(() -> Screens.findText(desks, "书房学习桌") != null);
        // A reset passes through the same two dialogs as unbinding and also ends on the home
        // screen.
        Screens.click(desks.findViewById(R.id.tv_action_reset));
        Screens.click(desks.findViewById(R.id.tv_dialog_reset));
        Screens.confirm();
        Screens.follow(desks, HomeActivity.class);
        assertEquals("D800A1000001", server.last("v1/sysDevices/deviceRecovery").param("deviceNo"));
    }

    /** The screen has no route in the app: it is opened directly. */
    @Test
    public void aFunctionOfTheDeskIsDisabled() {
        FactionManageActivity functions = Screens.launch(FactionManageActivity.class, null).get();
        Screens.waitFor(() -> Screens.findText(functions, "视频学习") != null);
        Screens.clickText(functions.findViewById(R.id.rv), "视频学习");
        // Choosing "视频学习" opens a list dialog, and item 1 is chosen.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 1, choices.getItemIdAtPosition(1));
        Screens.waitFor(() -> Screens.findText(functions, "禁用") != null);
        // The value can arrive as "0.0", so ".0" is removed first, turning "0.0" into "0".
        assertEquals("0", server.last("v1/funcpolicyconfs/put").param("usableTime").replace(".0", ""));
    }
}
