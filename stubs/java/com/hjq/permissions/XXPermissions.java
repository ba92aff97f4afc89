// Stands in for XXPermissions (com.hjq.permissions.XXPermissions), which the registry does not
// serve: asks for runtime permissions as the AnyPermission stand-in does. All granted already ->
// onGranted(all, true) at once; otherwise the system asks the user through the activity's
// ActivityResultRegistry (which calls ActivityCompat.requestPermissions), and the answer gives
// onGranted(granted, true) when all are granted, else onGranted(granted, false) if some are, then
// onDenied(denied, never). No rationale or go-to-settings dialogs. Without a ComponentActivity to
// ask from, onDenied(all, false).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private static int sRequestCount;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (denied().isEmpty()) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        if (!(mContext instanceof ComponentActivity)) {
            callback.onDenied(denied(), false);
            return;
        }
        // registered without a lifecycle owner, so it is unregistered when the answer comes
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) mContext).getActivityResultRegistry().register(
                "XXPermissions#" + (++sRequestCount),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    answer(callback);
                });
        launcher[0].launch(mPermissions.toArray(new String[0]));
    }

    private void answer(OnPermissionCallback callback) {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        List<String> granted = new ArrayList<>(mPermissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        // right after the system's dialog, no rationale to show means "don't ask again"
        boolean never = false;
        for (String permission : denied) {
            never |= !ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, permission);
        }
        callback.onDenied(denied, never);
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
