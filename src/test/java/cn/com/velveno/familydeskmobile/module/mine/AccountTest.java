/*
 * Exercises the signed-in account flows against a DeskServer. setUp starts the server, logs a
 * fixed account in, launches HomeActivity and switches to the 我的 tab, then waits until the phone
 * number is shown, so every test begins on that page. Tests move between screens with Screens
 * helpers, each following the activity the previous one started. They check results through views,
 * toasts and the requests the server recorded. Flows that change credentials end by logging out
 * and in again with the new ones. tearDown logs out before stopping the server, so no session
 * carries over to the next test.
 */
package cn.com.velveno.familydeskmobile.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;


import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.ResetPasswordActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.SetPasswordActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.UserVerifyActivity;
import cn.com.velveno.familydeskmobile.module.main.activity.SplashActivity;
import cn.com.velveno.familydeskmobile.module.main.activity.WebActivity;
import cn.com.velveno.familydeskmobile.module.message.activity.MessageActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.AboutUsActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.AccountInfoActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.FeedBackActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.HelpPageActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.PwdSetActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.SettingActivity;
import cn.com.velveno.familydeskmobile.server.DeskServer;
import cn.com.velveno.familydeskmobile.utils.NoticeUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * The account of 13812345678 (password 123456) from the Mine page: settings, password, phone,
 * messages (three unread in the stand-in's data file), help and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private DeskServer server;
    /**
     * The controller is kept, not just the activity, so a test can drive HomeActivity's lifecycle
     * (pause and resume) to make it reload.
     */
    private ActivityController<HomeActivity> homeScreen;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = DeskServer.start();
        Screens.logIn("13812345678", "123456");
        homeScreen = Screens.launch(HomeActivity.class, null);
        home = homeScreen.get();
        Screens.clickText(home.findViewById(R.id.ll_tab), "我的");
        // Waiting for the number means the user info has arrived and the Mine page is drawn; no
        // test starts before that.
        Screens.waitFor(() -> Screens.findText(home, "13812345678") != null);
    }

    @After
    public void tearDown() {
        Screens.logOut();
        server.stop();
    }

    /**
     * Goes from the Mine page through settings to account info and returns the AccountInfoActivity
     * started last; shared by the password and phone tests.
     */
    private AccountInfoActivity accountInfo() {
        Screens.click(home.findViewById(R.id.ll_mine_setting));
        SettingActivity settings = Screens.follow(home, SettingActivity.class);
        Screens.click(settings.findViewById(R.id.rl_account));
        return Screens.follow(settings, AccountInfoActivity.class);
    }

    /**
     * Fills the old and new password fields and presses save on the same screen, so a test can try
     * several pairs without leaving it.
     */
    private static void setPasswords(PwdSetActivity screen, String oldPassword, String newPassword) {
        ((PasswordInputView) screen.findViewById(R.id.piv_old_pwd_set)).getEditText().setText(oldPassword);
        ((PasswordInputView) screen.findViewById(R.id.piv_new_pwd_set)).getEditText().setText(newPassword);
        Screens.click(screen.findViewById(R.id.sv_save));
    }

    @Test
    public void theSettingsShowTheVersionAndLoggingOutReturnsToLoginAndTheAppStartsLoggedOut() {
        Screens.click(home.findViewById(R.id.ll_mine_setting));
        SettingActivity settings = Screens.follow(home, SettingActivity.class);
        Screens.click(settings.findViewById(R.id.rl_about_us));
        AboutUsActivity about = Screens.follow(settings, AboutUsActivity.class);
        assertEquals("版本 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Logout is clicked on the settings screen, which stays open under the About screen
        // because that one is never closed first.
        Screens.click(settings.findViewById(R.id.tv_logout));
        Screens.confirm();
        Screens.follow(settings, LoginActivity.class);
        // After logout the stored login and the current family are cleared, and the logout request
        // went out as a GET.
        assertTrue(!UserUtils.getInstance().isLogin());
        assertEquals("", UserUtils.getInstance().getCurFamilyId());
        assertEquals("GET", server.last("v1/auth/logout").method);

        // A fresh launch after logout shows the privacy dialog again and, once agreed, leads to
        // login rather than home.
        SplashActivity splash = Screens.launch(SplashActivity.class, null).get();
        Screens.click(splash.findViewById(R.id.dialog_privacy_policy_tv_yes));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Screens.follow(splash, LoginActivity.class);
    }

    @Test
    public void thePasswordIsChangedAndTheNewOneLogsIn() {
        AccountInfoActivity account = accountInfo();
        Screens.click(account.findViewById(R.id.rl_item_modify));
        PwdSetActivity password = Screens.follow(account, PwdSetActivity.class);
        // An identical old and new password is refused in the app: the toast is read right after
        // the click, with no wait for any reply.
        setPasswords(password, "123456", "123456");
        assertEquals("新密码与原密码不能相同", ShadowToast.getTextOfLatestToast());
        // A wrong old password does reach the server; the first wait makes sure the request went
        // out before the toast with the server's answer is checked.
        setPasswords(password, "654321", "abc12345");
        Screens.waitFor(() -> server.last("v1/auth/setupPwd") != null);
        Screens.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The right pair is accepted, and the screen finishes itself.
        setPasswords(password, "123456", "abc12345");
        Screens.waitFor(password::isFinishing);

        // Logging out and in with the new password checks that the change reached the server.
        Screens.logOut();
        Screens.logIn("13812345678", "abc12345");
    }

    @Test
    public void aForgottenPasswordIsResetFromThePasswordScreen() {
        AccountInfoActivity account = accountInfo();
        Screens.click(account.findViewById(R.id.rl_item_modify));
        PwdSetActivity password = Screens.follow(account, PwdSetActivity.class);
        Screens.click(password.findViewById(R.id.tv_forget));
        ResetPasswordActivity reset = Screens.follow(password, ResetPasswordActivity.class);
        // No number is typed here; the code read below is the one the server issued for
        // 13812345678, so the screen must already hold the account's number.
        Screens.click(reset.findViewById(R.id.sv_reset));
        UserVerifyActivity verify = Screens.follow(reset, UserVerifyActivity.class);
        ((EditText) verify.findViewById(R.id.edt_code_view)).setText(server.codeOf("13812345678"));
        SetPasswordActivity set = Screens.follow(verify, SetPasswordActivity.class);
        ((PasswordInputView) set.findViewById(R.id.piv_new_password)).getEditText().setText("xyz98765");
        Screens.click(set.findViewById(R.id.sv_set));
        Screens.waitFor(set::isFinishing);

        Screens.logOut();
        Screens.logIn("13812345678", "xyz98765");
    }

    @Test
    public void thePhoneIsChangedAndShownInTheAccountInfo() {
        AccountInfoActivity account = accountInfo();
        Screens.click(account.findViewById(R.id.rl_item_account));
        ResetPasswordActivity phone = Screens.follow(account, ResetPasswordActivity.class);
        ((AccountInputView) phone.findViewById(R.id.aiv_reset)).getEditText().setText("13500003333");
        Screens.click(phone.findViewById(R.id.sv_reset));
        UserVerifyActivity verify = Screens.follow(phone, UserVerifyActivity.class);
        ((EditText) verify.findViewById(R.id.edt_code_view)).setText(server.codeOf("13500003333"));
        // After the code, the test only waits for the account info screen, still open underneath,
        // to show the new number.
        Screens.waitFor(() -> "13500003333".equals(((TextView) account.findViewById(R.id.tv_account)).getText().toString()));
        Screens.logOut();
        // The old password still works under the new number.
        Screens.logIn("13500003333", "123456");
    }

    /**
     * Unpaid class and service orders as NoticeUtils holds them, the part of the tab badge that is
     * not messages; it is called inside each wait, so the expected value follows the latest
     * counts.
     */
    private static int unpaidOrders() {
        return NoticeUtils.newInstance().getClassOrderCount() + NoticeUtils.newInstance().getServerOrderCount();
    }

    @Test
    public void messagesAreReadThenOneIsDeletedAndTheBadgeFollows() {
        // The 我的 tab is the fourth child (index 3) of the tab bar; its tv_tab_msg is the badge
        // checked below.
        TextView tabBadge = ((ViewGroup) home.findViewById(R.id.ll_tab)).getChildAt(3).findViewById(R.id.tv_tab_msg);
        // 首页 counts the unread messages and the unpaid orders into the 我的 tab
        Screens.clickText(home.findViewById(R.id.ll_tab), "首页");
        // Three unread messages plus, for example, two unpaid orders must give the text 5.
        Screens.waitFor(() -> String.valueOf(3 + unpaidOrders()).equals(tabBadge.getText().toString()));
        Screens.clickText(home.findViewById(R.id.ll_tab), "我的");
        TextView badge = home.findViewById(R.id.tv_mine_msg_count);
        Screens.waitFor(() -> "3".equals(badge.getText().toString()) && badge.isShown());
        Screens.click(home.findViewById(R.id.ll_mine_message));
        MessageActivity messages = Screens.follow(home, MessageActivity.class);
        Screens.waitFor(() -> Screens.findText(messages, "寒假护眼小贴士") != null);

        // tv_action_delete switches the list to selection; clicking a row selects it, and
        // ll_btn_del deletes the selection after confirmation.
        Screens.click(messages.findViewById(R.id.tv_action_delete));
        Screens.clickText(messages.findViewById(R.id.rv), "课桌系统升级通知");
        Screens.click(messages.findViewById(R.id.ll_btn_del));
        Screens.confirm();
        Screens.waitFor(() -> Screens.findText(messages.findViewById(R.id.rv), "课桌系统升级通知") == null);

        Screens.clickText(Screens.row(messages.findViewById(R.id.rv), "新增AI作文助手"), "查看详情");
        WebActivity page = Screens.follow(messages, WebActivity.class);
        // The detail page is served from the server's base URL under the message's id, N2.
        assertEquals(server.url() + "pages/message/N2.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        messages.finish();
        // In this test the pause and resume are what prompt HomeActivity to fetch the counts
        // again; without them the badges keep their old values.
        homeScreen.pause().resume();
        // With every message read, the Mine badge hides and the tab badge shows only unpaid
        // orders; a hidden tab badge counts as "0", which matches when there are none.
        Screens.waitFor(() -> !badge.isShown()
                && (tabBadge.isShown() ? tabBadge.getText().toString() : "0").equals(String.valueOf(unpaidOrders())));
    }

    @Test
    public void feedbackIsSentFromTheHelpPageAndAnEmptyOneRefused() {
        Screens.click(home.findViewById(R.id.ll_mine_help));
        HelpPageActivity help = Screens.follow(home, HelpPageActivity.class);
        WebView page = help.findViewById(R.id.webView);
        String url = server.url() + "cunw-operation-h5/help/help.html?projectCode=SC005";
        // The help page is loaded from the server with the project code as a query parameter.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // the page's feedback button, through the bridge the page calls
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        ((HelpPageActivity.JsInteraction) shadowOf(page).getJavascriptInterface("helpPageActivity")).toFeedback();
        FeedBackActivity feedback = Screens.follow(help, FeedBackActivity.class);

        View submit = ((ActionBarCommon) feedback.findViewById(R.id.abc)).getRightTextView();
        // An empty suggestion is refused in the app: a toast, and no request to the feedback path.
        Screens.click(submit);
        assertEquals("提交的内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("v1/feedbackinfos/"));
        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("希望增加周末的学习报告");
        Screens.click(submit);
        Screens.waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The typed text arrives on the server as its first feedback entry, after the A1 prefix.
        assertEquals("A1: 希望增加周末的学习报告", server.feedback().get(0));
    }
}
