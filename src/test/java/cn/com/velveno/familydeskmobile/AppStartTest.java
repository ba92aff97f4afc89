/*
 * Launches the activity the manifest marks MAIN/LAUNCHER, as the system would, runs the main
 * looper until a known text shows, and prints the views of the screen it reached. A DeskServer is
 * started before the test and stopped after it, so the app's requests get answers.
 */
package cn.com.velveno.familydeskmobile;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.velveno.familydeskmobile.server.DeskServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (README): starts the backend stand-in, launches the launcher activity that
 * the manifest names, lets the main looper run and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private DeskServer server;

    @Before
    public void setUp() {
        server = DeskServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsTheLauncherActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        // The class comes from the launch Intent, so the test follows whatever the manifest names.
        // A class that is not an Activity fails with ClassCastException.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create and resume, and makes its
        // window visible, all before the wait begins.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup()) {
            Activity activity = controller.get();
            Screens.waitFor(() -> Screens.findText(activity, "《隐私政策》") != null);
            System.out.println(Screens.dump(activity));
        }
    }
}
