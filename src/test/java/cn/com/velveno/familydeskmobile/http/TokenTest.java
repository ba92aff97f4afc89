/*
 * Sends a logged-in user's reloadLoginAccount request to a DeskServer that is started for each
 * test, and checks two ways of handling tokens. Before each test the server starts and PHONE logs
 * in; afterwards the user logs out and the server stops. The callback appends every result to
 * heard, so the assertions see both what arrived and how many times. One test expires the access
 * token and expects a single refresh and a retry that carries the new token. The other ends the
 * session and expects the failure, a logged-out user and a started LoginActivity.
 */
package cn.com.velveno.familydeskmobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;
import cn.com.velveno.familydeskmobile.server.DeskServer;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The token handling of a logged-in user: an expired access token (401, tokenCode 480) is
 * refreshed once and the request retried; a session the backend no longer knows (-1001) logs the
 * user out and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenTest {

    /**
     * Used both to log in and to tell the server whose token or session to change.
     */
    private static final String PHONE = "13812345678";

    private DeskServer server;
    /**
     * The callback and the assertions share this list. JUnit creates a new test instance for each
     * test, so it starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();

    private final RequestCallback<LoginBean> listener = new RequestCallback<LoginBean>() {
        @Override
        public void onSuccess(int code, LoginBean data) {
            heard.add("success " + data.getMobilePhone());
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            heard.add("failed " + code + " " + errorMsg);
        }
    };

    @Before
    public void logIn() {
        // The server is started before the login that follows.
        server = DeskServer.start();
        Screens.logIn(PHONE, "123456");
    }

    @After
    public void tearDown() {
        Screens.logOut();
        server.stop();
    }

    @Test
    public void anExpiredTokenIsRefreshedOnceAndTheRequestRetried() {
        // Read before the token is expired, so the test can later show that the stored token was
        // replaced.
        String expired = UserUtils.getInstance().getLoginBean().getToken().getAccessToken();
        server.expireAccessToken(PHONE);

        LoginRequest.reloadLoginAccount(PHONE, "A02", listener);
        // Blocks until the callback has reported something, whether success or failure.
        Screens.waitFor(() -> !heard.isEmpty());

        assertEquals(List.of("success " + PHONE), heard);
        // Exactly one call to the refresh path is expected. More than one would mean the retry
        // refreshed again.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("v1/auth/refreshtoken")).count());
        String fresh = UserUtils.getInstance().getLoginBean().getToken().getAccessToken();
        assertNotEquals(expired, fresh);
        // The retried request must send the refreshed token in the form "Bearer " + token.
        assertEquals("Bearer " + fresh, server.last("v1/auth/reloaduseraccount").authorization);
    }

    @Test
    public void aSessionTheBackendNoLongerKnowsLogsTheUserOut() {
        // A live HomeActivity is needed because the wait below watches it for the login screen
        // being started.
        HomeActivity home = Screens.launch(HomeActivity.class, null).get();
        server.endSession(PHONE);

        LoginRequest.reloadLoginAccount(PHONE, "A02", listener);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        Screens.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        // The failure is delivered once, with code -1001 and its message.
        assertEquals(List.of("failed -1001 未登录"), heard);
        // Logout is checked through UserUtils as well as through the screen change.
        assertFalse(UserUtils.getInstance().isLogin());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
