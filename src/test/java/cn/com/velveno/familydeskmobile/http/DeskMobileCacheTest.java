/*
 * Exercises the DeskMobileCache singleton in three ways: a list lookup for a key with nothing
 * saved reports a miss, the same lookup after save delivers the saved list, and isSame treats two
 * beans parsed from equal JSON as the same while a changed field makes them differ. The listener
 * writes each outcome to a local list, so one assertion checks both results and their order. After
 * each lookup the main looper is idled so that any callback queued there runs before the next
 * step.
 */
package cn.com.velveno.familydeskmobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;

import com.google.gson.Gson;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cache that BaseRequest's cache-then-network calls read first: a miss, a hit after save,
 * and the sameness check that decides whether the network result is delivered again.
 */
@RunWith(RobolectricTestRunner.class)
public class DeskMobileCacheTest {

    @Before
    public void setUp() {
        // Work put on Schedulers.io() runs at once on the calling thread, so nothing scheduled
        // there is still pending when the main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resets the RxJava hook so the trampoline scheduler does not carry over into later tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void missThenHitAfterSave() {
        DeskMobileCache cache = DeskMobileCache.getInstance();
        List<String> result = new ArrayList<>();
        // One listener serves both lookups and appends a line for each outcome.
        CacheListener<List<FamilyDeviceBean>> listener = new CacheListener<List<FamilyDeviceBean>>() {
            @Override
            public void onSuccess(int code, List<FamilyDeviceBean> data) {
                // For the one-device list saved below this records "hit 1 书桌": the list size, then
                // the first device's name.
                result.add("hit " + data.size() + " " + data.get(0).getDeviceName());
            }

            @Override
            public void onFailed() {
                result.add("miss");
            }
        };
        // Nothing has been saved under this key yet, so the first entry expected is "miss".
        cache.getList("devices/homepage/json", FamilyDeviceBean.class, listener);
        shadowOf(Looper.getMainLooper()).idle();

        List<FamilyDeviceBean> devices = Collections.singletonList(
                new Gson().fromJson("{\"deviceNo\":\"D800A1001\",\"deviceName\":\"书桌\"}", FamilyDeviceBean.class));
        // Saved under exactly the key getList reads, which is what turns the second lookup into a
        // hit.
        cache.save("devices/homepage/json", devices);
        cache.getList("devices/homepage/json", FamilyDeviceBean.class, listener);
        shadowOf(Looper.getMainLooper()).idle();

        // The order in the list shows that the miss came before the save and the hit came after
        // it.
        assertEquals(List.of("miss", "hit 1 书桌"), result);
    }

    @Test
    public void sameWhenTheJsonIsTheSame() {
        Gson gson = new Gson();
        FamilyDeviceBean a = gson.fromJson("{\"deviceNo\":\"D1\",\"deviceName\":\"书桌\"}", FamilyDeviceBean.class);
        FamilyDeviceBean b = gson.fromJson("{\"deviceNo\":\"D1\",\"deviceName\":\"书桌\"}", FamilyDeviceBean.class);
        FamilyDeviceBean renamed = gson.fromJson("{\"deviceNo\":\"D1\",\"deviceName\":\"新书桌\"}", FamilyDeviceBean.class);
        // Two separately parsed beans with equal fields count as the same, even though they are
        // different objects.
        assertTrue(DeskMobileCache.getInstance().isSame(a, b));
        // Only deviceName differs here, and that single difference is enough to make isSame return
        // false.
        assertFalse(DeskMobileCache.getInstance().isSame(a, renamed));
    }
}
