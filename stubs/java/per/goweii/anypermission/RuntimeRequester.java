// Stands in for goweii AnyPermission (com.github.goweii:AnyPermission, not served by the
// registry): asks for runtime permissions. Granted already -> onSuccess() at once; otherwise the
// system asks the user through the activity's ActivityResultRegistry (which calls
// ActivityCompat.requestPermissions), and the answer gives onSuccess() or onFailed(). No
// rationale or go-to-settings dialogs. Without a ComponentActivity to ask from, onFailed().
package per.goweii.anypermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

public class RuntimeRequester {

    private final Context mContext;
    private final int mRequestCode;
    private String[] mPermissions = new String[0];

    RuntimeRequester(Context context, int requestCode) {
        mContext = context;
        mRequestCode = requestCode;
    }

    public RuntimeRequester permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request(RequestListener listener) {
        if (isAllGranted()) {
            listener.onSuccess();
            return;
        }
        if (!(mContext instanceof ComponentActivity)) {
            listener.onFailed();
            return;
        }
        // registered without a lifecycle owner, so it is unregistered when the answer comes
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) mContext).getActivityResultRegistry().register(
                "AnyPermission#" + mRequestCode,
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    if (isAllGranted()) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed();
                    }
                });
        launcher[0].launch(mPermissions);
    }

    private boolean isAllGranted() {
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
