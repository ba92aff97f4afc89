/*
 * Drives the screens for app control, app detail, screenshots and AI management, all reached from
 * the first account's home page, against a DeskServer started for each test. Each test starts from
 * the home screen and opens a screen by tapping its entry text in the home pager through open. It
 * then works through tabs, dialogs and follow-up activities with the Screens helpers. Results are
 * checked in two ways: by waiting for a screen's text to change, and by reading the parameters of
 * the last request the server received on a given path.
 */
package cn.com.velveno.familydeskmobile.module.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.aimanager.activity.AddUsableTimeActivity;
import cn.com.velveno.familydeskmobile.module.aimanager.activity.AiAppLimitsActivity;
import cn.com.velveno.familydeskmobile.module.aimanager.activity.AiManagerActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.AppControlActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.AppDetailActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.ScreenCaptureActivity;
import cn.com.velveno.familydeskmobile.module.control.fragment.AppDisabledFragment;
import cn.com.velveno.familydeskmobile.module.control.fragment.AppLimitedFragment;
import cn.com.velveno.familydeskmobile.module.control.fragment.AppNotLimitedFragment;
import cn.com.velveno.familydeskmobile.module.control.fragment.AppRequestFragment;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.main.activity.PhotoViewActivity;
import cn.com.velveno.familydeskmobile.module.main.activity.PhotoViewPageActivity;
import cn.com.velveno.familydeskmobile.server.DeskServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * The apps and screenshots of the first account's desk 书房学习桌: in the stand-in's data file it
 * asks to install 英语趣配音 and 口算练习, and has 古诗词学习 and (disabled) 绘画乐园.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    private DeskServer server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = DeskServer.start();
        // Each test gets a new home screen for this account, and tearDown logs out again.
        home = Screens.home("13812345678");
    }

    @After
    public void tearDown() {
        Screens.logOut();
        server.stop();
    }

    /**
     * Takes the entry's visible text and the activity class that tapping the entry is expected to
     * start.
     */
    private <T extends Activity> T open(String item, Class<T> type) {
        // The pager's content can appear after launch, so the entry is tapped only once its text
        // can be found.
        Screens.waitFor(() -> Screens.findText(home.findViewById(R.id.vp_home), item) != null);
        Screens.clickText(home.findViewById(R.id.vp_home), item);
        return Screens.follow(home, type);
    }

    @Test
    public void aRequestIsApprovedThenLimitedAndAnotherAppDisabled() {
        AppControlActivity apps = open("应用管理", AppControlActivity.class);
        Screens.click(apps.findViewById(R.id.tv_limit_request));
        // Selects the request tab's row that holds this app's name. Later steps search within this
        // row.
        View request = Screens.row(Screens.tab(apps, AppRequestFragment.class), "英语趣配音");
        // the request tab ignores a tap that comes within a second of the last one (DoubleClickHelper)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.clickText(request, "授权");
        Screens.confirm();
        // The row is looked up again on every check because the list may rebuild its views after
        // the approval. The approved row shows "已授权".
        Screens.waitFor(() -> Screens.findText(Screens.row(Screens.tab(apps, AppRequestFragment.class), "英语趣配音"), "已授权") != null);
        // Two apps ask to install, and one request is approved, so the badge falls from 2 to 1.
        Screens.waitFor(() -> "1".equals(((TextView) apps.findViewById(R.id.tv_request_num)).getText().toString()));

        Screens.click(apps.findViewById(R.id.tv_not_limit));
        // Tapping "限时" opens a picker that is confirmed without changes, so the server receives
        // the picker's starting value of 30.
        Screens.clickText(Screens.row(Screens.tab(apps, AppNotLimitedFragment.class), "英语趣配音"), "限时");
        Screens.click(apps.findViewById(R.id.iv_confirm));
        // Finding the row in the limited tab is the check that the app moved there.
        Screens.row(Screens.tab(apps, AppLimitedFragment.class), "英语趣配音");
        assertEquals("30", server.last("v1/appauthapplys/setUsableTimeForApp").param("usableTimeMinute"));

        // A second app is disabled from the not-limited tab and must then appear in the disabled
        // tab.
        Screens.clickText(Screens.row(Screens.tab(apps, AppNotLimitedFragment.class), "古诗词学习"), "禁用");
        Screens.confirm();
        Screens.row(Screens.tab(apps, AppDisabledFragment.class), "古诗词学习");
    }

    @Test
    public void anAppsDetailOpensWithItsPictures() {
        AppControlActivity apps = open("应用管理", AppControlActivity.class);
        Screens.click(apps.findViewById(R.id.tv_limit_request));
        // Tapping the row itself, not one of its buttons, opens the app's detail.
        Screens.click(Screens.row(Screens.tab(apps, AppRequestFragment.class), "口算练习"));
        AppDetailActivity detail = Screens.follow(apps, AppDetailActivity.class);
        Screens.waitFor(() -> Screens.findText(detail, "5600 人下载") != null);
        // The size arrives as a string formatted to two decimals with an MB suffix.
        assertEquals("12.30MB", ((TextView) detail.findViewById(R.id.tv_size)).getText().toString());
        assertNotNull(Screens.findText(detail, "2026-10-02 更新"));
        // Child 1 is the second picture in the list, and tapping it opens the paging photo viewer.
        Screens.click(((RecyclerView) detail.findViewById(R.id.rv)).getChildAt(1));
        Screens.follow(detail, PhotoViewPageActivity.class);
    }

    @Test
    public void aScreenshotIsTakenListedThenDeleted() {
        ScreenCaptureActivity shots = open("屏幕截图", ScreenCaptureActivity.class);
        Screens.click(shots.findViewById(R.id.iv_capture));
        // The new screenshot's row carries the desk name, and the child's name is shown in the
        // same row.
        View shot = Screens.row(shots.findViewById(R.id.rv), "书房学习桌");
        assertNotNull(Screens.findText(shot, "小明"));
        Screens.click(shot);
        Screens.follow(shots, PhotoViewActivity.class);
        // Opening the photo view is what makes the image request reach the server.
        Screens.waitFor(() -> server.last("files/screen.png") != null);

        // The sequence is: enter delete mode, select the shot's row, press delete, then confirm.
        Screens.click(shots.findViewById(R.id.tv_action_delete));
        Screens.click(Screens.row(shots.findViewById(R.id.rv), "书房学习桌"));
        Screens.click(shots.findViewById(R.id.ll_btn_del));
        Screens.confirm();
        // The list is empty of that desk name only after the server has answered the delete.
        Screens.waitFor(() -> Screens.findText(shots, "书房学习桌") == null);
    }

    @Test
    public void anAiAppIsDisabledAndAnotherGetsAUsableWindowWithoutOverlaps() {
        AiManagerActivity ai = open("Ai管理", AiManagerActivity.class);
        // Disabling an AI app is confirmed in a dialog. The row's button then changes to "取消禁用".
        Screens.clickText(Screens.row(ai.findViewById(R.id.rv), "AI作文助手"), "禁用");
        Screens.confirm();
        Screens.waitFor(() -> Screens.findText(Screens.row(ai.findViewById(R.id.rv), "AI作文助手"), "取消禁用") != null);

        Screens.clickText(Screens.row(ai.findViewById(R.id.rv), "AI口语陪练"), "限时");
        AiAppLimitsActivity limits = Screens.follow(ai, AiAppLimitsActivity.class);
        // Adds the same Monday window twice with the screen's default hours. The first add is
        // saved and the second is refused as a duplicate.
        for (int i = 0; i < 2; i++) {
            Screens.click(limits.findViewById(R.id.tv_add_usable));
            AddUsableTimeActivity add = Screens.follow(limits, AddUsableTimeActivity.class);
            Screens.clickText(add.findViewById(R.id.rv), "一");
            Screens.click(((ActionBarCommon) add.findViewById(R.id.abc)).getRightTextView());
            // Only an accepted window closes the add screen and appears in the list.
            if (i == 0) {
                Screens.waitFor(add::isFinishing);
                Screens.waitFor(() -> Screens.findText(limits, "12:00-18:00") != null);
            } else {
                // The second add stays open and shows a toast instead of sending a request.
                assertEquals("您已添加过该时段", ShadowToast.getTextOfLatestToast());
            }
        }
        // Once a window exists, the app's row in the AI list changes its button to "调整限时".
        Screens.waitFor(() -> Screens.findText(Screens.row(ai.findViewById(R.id.rv), "AI口语陪练"), "调整限时") != null);

        // The switch turns the policy off, so the status sent is "0".
        Screens.click(limits.findViewById(R.id.btn_switch));
        Screens.waitFor(() -> server.last("v1/aiappusabletimepolicys/changeStatus") != null);
        assertEquals("0", server.last("v1/aiappusabletimepolicys/changeStatus").param("status"));
        // A long press on the window, followed by confirming, removes it from the list.
        Screens.longClickText(limits.getWindow().getDecorView(), "12:00-18:00");
        Screens.confirm();
        Screens.waitFor(() -> Screens.findText(limits, "12:00-18:00") == null);
    }
}
