/*
 * Test helpers that drive the app inside Robolectric. They run the paused main looper while
 * background requests finish, find and press views by their visible text, open the activities the
 * app starts, and print a window's view tree. Screens opened through launch or follow stay in
 * OPENED until logOut destroys them and resets the login and device singletons. home and family
 * chain logIn, launch, follow and the text finders into whole navigation paths.
 */
package cn.com.velveno.familydeskmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.familydeskmobile.http.RequestCallback;
import cn.com.velveno.familydeskmobile.module.control.activity.FamilyManageActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.LoginRequest;
import cn.com.velveno.familydeskmobile.module.mine.activity.FamilyListActivity;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.coder.MD5Coder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start command share: waiting for the app's requests to the backend
 * stand-in, finding views by text, and printing a screen.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper, its clock going on as the real one does, until the condition holds
     * (requests answer on other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock, so a condition that never holds fails after about ten
        // real seconds, however far the looper clock has moved.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any idling, so one that already holds returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Moves the looper clock forward 20ms and runs what falls due, then sleeps 20ms so
            // other threads get real time to deliver their results.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper run what is due. */
    public static void idle() {
        // Runs only the tasks due at the current looper time, and delayed ones wait for waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click until it has). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of the view as a finger would: a view that is hidden or covered gets no click. */
    public static void tap(View view) {
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + view);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: a 200x80 view at (100, 400) in the window is tapped at (200, 440).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sending the events from the root lets the normal hit test pick the receiver, so a view
        // on top takes the tap. Down and up are 50ms apart, well short of a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible TextView under the window whose text contains the given words. */
    public static TextView findText(Activity activity, String words) {
        return findText(activity.getWindow().getDecorView(), words);
    }

    /** Clicks the nearest view that handles clicks, from the text with these words upwards. */
    public static void clickText(View root, String words) {
        View view = findText(root, words);
        if (view == null) {
            throw new AssertionError("no text " + words);
        }
        // Climbs the parents until one has an OnClickListener. Reaching the top of the tree, whose
        // parent is not a View, fails the test.
        while (!view.hasOnClickListeners()) {
            if (!(view.getParent() instanceof View)) {
                throw new AssertionError("nothing handles a click on " + words);
            }
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The screens the test opened, closed when it logs out. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Opens a screen (kept to be closed at the test's end, so that it hears no later test's events). */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup() creates, starts, resumes and shows the activity before it is recorded.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen;
    }

    /** Waits for the activity that this one starts, checks its class and opens it. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Robolectric records started Intents without opening them. peek waits without taking the
        // Intent, and get then removes it from the queue.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + ", started " + next.getComponent());
        }
        // The same Intent is reused, so the new screen gets the extras the app put in it.
        return launch(type, next).get();
    }

    /** Long-clicks the nearest view that handles long clicks, from the text with these words upwards. */
    public static void longClickText(View root, String words) {
        View view = findText(root, words);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the first fragment of this type in the activity, in any pager. */
    public static View tab(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment found = find(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no tab " + type.getSimpleName());
        }
        // This is null if the fragment has not created its view yet.
        return found.getView();
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            // getChildFragmentManager throws for a fragment not attached to a host, so only added
            // fragments are searched deeper. The search is depth first, so a match among an
            // earlier fragment's children wins over a later sibling.
            Fragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The list row (its list's rv scrolled to it) that shows these words, once it is there. */
    public static View row(View list, String words) {
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> {
            // Each round scrolls from the top one position at a time and idles so the rows bind,
            // stopping as soon as the text appears. Without a list or an adapter, only the text
            // check runs.
            for (int i = 0; findText(list, words) == null && rv != null && rv.getAdapter() != null
                    && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                idle();
            }
            return findText(list, words) != null;
        });
        View view = findText(list, words);
        // Climbs to the direct child of the RecyclerView, which is the row's item view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Logs in through the app's request layer, as the login screens do. */
    public static void logIn(String phone, String password) {
        // The password is sent as its MD5 hex. A failure answer raises an AssertionError inside
        // the callback.
        LoginRequest.loginByPassword(phone, MD5Coder.encryption(password), "A02", new RequestCallback<LoginBean>() {
            @Override
            public void onSuccess(int code, LoginBean data) {
                UserUtils.getInstance().login(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        // Login counts as done only once onSuccess has stored the bean in UserUtils.
        waitFor(() -> UserUtils.getInstance().isLogin());
    }

    /** Logs in and opens the home screen, once it shows the account's desk or the entry to bind one. */
    public static HomeActivity home(String phone) {
        // The password used is always "123456".
        logIn(phone, "123456");
        HomeActivity home = launch(HomeActivity.class, null).get();
        // Home is ready once either view is shown. Both ids must exist in its layout, or
        // findViewById returns null and the check throws.
        waitFor(() -> home.findViewById(R.id.tv_device).isShown() || home.findViewById(R.id.ll_bind_device).isShown());
        return home;
    }

    /** Home → 我的 → the family list → the family. */
    public static FamilyManageActivity family(String phone, String name) {
        HomeActivity home = home(phone);
        clickText(home.findViewById(R.id.ll_tab), "我的");
        // The account's phone number appearing shows that the 我的 tab has loaded.
        waitFor(() -> findText(home, phone) != null);
        clickText(home.getWindow().getDecorView(), "我的家庭");
        FamilyListActivity list = follow(home, FamilyListActivity.class);
        waitFor(() -> findText(list.findViewById(R.id.rv), name) != null);
        clickText(list.findViewById(R.id.rv), name);
        FamilyManageActivity family = follow(list, FamilyManageActivity.class);
        // Returns only after the member list shows this account's phone number.
        waitFor(() -> findText(family.findViewById(R.id.rv), phone) != null);
        return family;
    }

    /** Answers yes in the app's confirmation dialog (TipDialog). */
    public static void confirm() {
        // Only an appcompat AlertDialog that is still showing counts, so a dialog that was already
        // dismissed is not answered again.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Logs out as the settings screen does (tests share the app's singletons). */
    public static void logOut() {
        // Destroys the screens newest first, taking each through pause and stop before destroy.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished itself may not go through its lifecycle again
            }
        }
        OPENED.clear();
        // Clearing the device list and the current device keeps the next test from seeing this
        // account's desk.
        DeviceSPUtils.getInstance().updateDeviceList(null);
        DeviceSPUtils.getInstance().saveCurrentDevice(null);
        UserUtils.getInstance().logout();
    }

    /**
     * Searches depth first in child order, checking each view before its children, and a view that
     * is not VISIBLE hides its whole subtree. Matching is by substring, so "我的" also finds "我的家庭"
     * if that one comes first.
     */
    public static TextView findText(View view, String words) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible views of the window, one a line, with their ids and texts. */
    public static String dump(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        dump(activity.getWindow().getDecorView(), "  ", sb);
        return sb.toString();
    }

    private static void dump(View view, String indent, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // Ids missing from the resources make getResourceEntryName throw, so those views print
        // without an id.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                id = " @" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each level indents two more spaces. A line gives the class name, then "@" and the id's
        // entry name, then the quoted text.
        sb.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
