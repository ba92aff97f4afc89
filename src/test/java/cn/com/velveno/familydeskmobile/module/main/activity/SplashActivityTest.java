/*
 * Drives the splash screen's privacy dialog under Robolectric against a local DeskServer. Each
 * test starts the server, builds a fresh SplashActivity, and acts on one part of the dialog. It
 * then checks what follows: the login screen plus an agreement request to the server, the activity
 * finishing, or a WebActivity loading the agreement page.
 */
package cn.com.velveno.familydeskmobile.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.login.activity.LoginActivity;
import cn.com.velveno.familydeskmobile.server.DeskServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: the privacy consent on the first launch, and where each answer leads.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private DeskServer server;
    private SplashActivity splash;

    @Before
    public void setUp() {
        // The server is started before the activity is built, so any request the splash sends
        // during setup() already has somewhere to go; tearDown stops it after every test.
        server = DeskServer.start();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void agreeingLeadsToTheLoginScreen() {
        splash.findViewById(R.id.dialog_privacy_policy_tv_yes).performClick();
        // Runs main-thread work posted with a delay of up to two seconds after the click; without
        // it the next started activity could still be missing when it is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(Screens.findText(login, "《用户协议》"));
        // the agreement versions are checked against the backend once consent is given
        Screens.waitFor(() -> server.last("v1/agreement/getAgreementInfos") != null);
    }

    @Test
    public void decliningEndsTheApp() {
        splash.findViewById(R.id.dialog_privacy_policy_tv_no).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theUserAgreementLinkOpensThePageTheBackendNames() {
        TextView content = splash.findViewById(R.id.dialog_privacy_policy_tv_content);
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf("《用户协议》");
        // Takes the clickable span that covers the first character of the link text and calls its
        // onClick, which is what tapping that part of the text does.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);

        // The page opens only after the click's work has run, so the test polls with peek, which
        // leaves the intent in place, and only then takes it with get.
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        WebView page = web.findViewById(R.id.webView);
        // The loaded URL is the server's base URL plus the page path, so the link target is the
        // one the backend answered with.
        assertEquals(server.url() + "pages/agreement/10.html", shadowOf(page).getLastLoadedUrl());
    }
}
