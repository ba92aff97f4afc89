// Stands in for goweii AnyPermission (com.github.goweii:AnyPermission, not served by the
// registry): the entry point, only the runtime permission requester.
package per.goweii.anypermission;

import android.content.Context;

public class AnyPermission {

    private final Context mContext;

    private AnyPermission(Context context) {
        mContext = context;
    }

    public static AnyPermission with(Context context) {
        return new AnyPermission(context);
    }

    public RuntimeRequester runtime(int requestCode) {
        return new RuntimeRequester(mContext, requestCode);
    }
}
