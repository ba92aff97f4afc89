/*
 * Tests both pages of LoginActivity, code and password, chosen by the key_login_way extra, as well
 * as the forgotten-password reset. Helpers open the login screen, type into an InputView, and find
 * a view inside one particular page, since both pages reuse some ids. count tallies the requests
 * the server recorded for a path. Codes are read back with server.codeOf, so the tests never rely
 * on a fixed code.
 */
package cn.com.velveno.familydeskmobile.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.ResetPasswordActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.SetPasswordActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.UserVerifyActivity;
import cn.com.velveno.familydeskmobile.module.login.fragment.LoginByCodeFragment;
import cn.com.velveno.familydeskmobile.module.login.fragment.LoginByPasswordFragment;
import cn.com.velveno.familydeskmobile.server.DeskServer;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.InputView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in by SMS code and by password, and resetting a forgotten password, from the login
 * screen to where each ends, on the backend stand-in. The stand-in's first account is
 * 13812345678 with the password 123456.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13812345678";

    private DeskServer server;

    @Before
    public void setUp() {
        server = DeskServer.start();
    }

    @After
    public void tearDown() {
        Screens.logOut();
        server.stop();
    }

    /**
     * The tests use way 1 for the code page and way 2 for the password page.
     */
    private static LoginActivity openLogin(int way) {
        Intent intent = new Intent().putExtra("key_login_way", way);
        return Screens.launch(LoginActivity.class, intent).get();
    }

    private static void type(Activity activity, int id, String text) {
        // The id must belong to an InputView; otherwise the assignment throws a
        // ClassCastException.
        InputView input = activity.findViewById(id);
        input.getEditText().setText(text);
    }


    /**
     * Only sets the text; nothing is pressed afterwards, so the screen must react to the code on
     * its own.
     */
    private static void enterCode(UserVerifyActivity verify, String code) {
        ((EditText) verify.findViewById(R.id.edt_code_view)).setText(code);
    }

    @Test
    public void logInWithAnSmsCode() {
        LoginActivity login = openLogin(1);
        // The agreement box is ticked first, because without it getting a code is refused.
        Screens.click(onPage(login, LoginByCodeFragment.class, R.id.iv_tips_check));
        type(login, R.id.aiv_login_account, "13900000002");
        Screens.click(login.findViewById(R.id.sv_get_code));
        UserVerifyActivity verify = Screens.follow(login, UserVerifyActivity.class);

        // Sends a code certain to differ from the real one: "111111" if the server's code is
        // "000000", otherwise "000000".
        enterCode(verify, "000000".equals(server.codeOf("13900000002")) ? "111111" : "000000");
        Screens.waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The real code takes the user on to the home screen.
        enterCode(verify, server.codeOf("13900000002"));
        Screens.follow(verify, HomeActivity.class);
        assertTrue(UserUtils.getInstance().isLogin());
        assertEquals("13900000002", UserUtils.getInstance().getLoginBean().getMobilePhone());
        // the course store's token comes with the login
        Screens.waitFor(() -> UserUtils.getInstance().getYzdTokenBean() != null);
    }

    @Test
    public void theCodeCanBeSentAgainAfterTheCountdown() {
        LoginActivity login = openLogin(1);
        Screens.click(onPage(login, LoginByCodeFragment.class, R.id.iv_tips_check));
        type(login, R.id.aiv_login_account, PHONE);
        Screens.click(login.findViewById(R.id.sv_get_code));
        UserVerifyActivity verify = Screens.follow(login, UserVerifyActivity.class);
        // The first code is kept to show that it stops working after a resend.
        String first = server.codeOf(PHONE);

        TextView resend = verify.findViewById(R.id.tv_acquire);
        // The resend text cannot be clicked during the countdown. Idling the main looper for 60
        // seconds runs the countdown out.
        assertFalse(resend.isClickable());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取验证码", resend.getText().toString());
        Screens.click(resend);
        // Two code requests are expected: the first send plus the resend.
        Screens.waitFor(() -> count("v1/auth/verify/code") == 2);
        enterCode(verify, first);
        Screens.waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void codeLoginChecksTheAgreementAndThePhoneFirst() {
        LoginActivity login = openLogin(1);
        // With the agreement unticked, the request is refused before the phone number is even
        // checked.
        type(login, R.id.aiv_login_account, PHONE);
        Screens.click(login.findViewById(R.id.sv_get_code));
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        Screens.click(onPage(login, LoginByCodeFragment.class, R.id.iv_tips_check));
        // Ten digits is refused as a bad format. The count of zero shows that neither refusal sent
        // a request.
        type(login, R.id.aiv_login_account, "1381234567");
        Screens.click(login.findViewById(R.id.sv_get_code));
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("v1/auth/verify/code"));
    }

    @Test
    public void logInWithAPassword() {
        LoginActivity login = openLogin(2);
        logInByPassword(login, "123456");
        Screens.follow(login, HomeActivity.class);
        // The password is not sent as typed; the request carries this fixed 32-character hex value
        // instead.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", server.last("v1/auth/password/login").param("password"));
        assertTrue(UserUtils.getInstance().isLogin());
    }

    @Test
    public void aPasswordTooShortIsNotSent() {
        LoginActivity login = openLogin(2);
        // Five digits is refused locally, so last finds no login request at all.
        logInByPassword(login, "12345");
        assertEquals("输入的密码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("v1/auth/password/login"));
    }

    private static void logInByPassword(LoginActivity login, String password) {
        // The password page uses its own iv_ ids for the account and password fields. The
        // agreement is ticked only after typing.
        type(login, R.id.iv_login_account, PHONE);
        type(login, R.id.iv_login_password, password);
        Screens.click(onPage(login, LoginByPasswordFragment.class, R.id.iv_tips_check));
        Screens.click(onPage(login, LoginByPasswordFragment.class, R.id.sv_login));
    }

    /** A view of one of the login pages (both pages use some of the same ids). */
    private static View onPage(LoginActivity login, Class<? extends Fragment> page, int id) {
        // Returns the view from the first fragment of the given class. If that page was never
        // added, the search fails with an AssertionError.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        LoginActivity login = openLogin(2);
        type(login, R.id.iv_login_account, PHONE);
        // The reset starts with the phone already typed on the login page, and the reset screen is
        // submitted without entering it again.
        Screens.click(onPage(login, LoginByPasswordFragment.class, R.id.tv_problems));
        ResetPasswordActivity reset = Screens.follow(login, ResetPasswordActivity.class);

        Screens.click(reset.findViewById(R.id.sv_reset));
        UserVerifyActivity verify = Screens.follow(reset, UserVerifyActivity.class);
        enterCode(verify, server.codeOf(PHONE));
        SetPasswordActivity set = Screens.follow(verify, SetPasswordActivity.class);

        type(set, R.id.piv_new_password, "654321");
        Screens.click(set.findViewById(R.id.sv_set));
        LoginActivity again = Screens.follow(set, LoginActivity.class);

        // The old password is now refused. That answer comes back asynchronously, hence the wait.
        logInByPassword(again, "123456");
        Screens.waitFor(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // the agreement stays ticked
        type(again, R.id.iv_login_password, "654321");
        // Only the password is retyped; the account field and the ticked agreement stay as they
        // were.
        Screens.click(onPage(again, LoginByPasswordFragment.class, R.id.sv_login));
        Screens.follow(again, HomeActivity.class);
    }

    private int count(String path) {
        // Counts every recorded request whose path matches exactly.
        return (int) server.requests().stream().filter(r -> r.path.equals(path)).count();
    }
}
