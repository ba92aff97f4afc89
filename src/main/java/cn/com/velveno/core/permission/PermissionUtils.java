/*
 * Passes the context, request code, permission names and listener straight through to
 * AnyPermission, adding no checks of its own.
 */
package cn.com.velveno.core.permission;

import android.content.Context;

import per.goweii.anypermission.AnyPermission;
import per.goweii.anypermission.RequestListener;

/**
 * 运行时权限申请，交给 AnyPermission：已全部授予直接 onSuccess，否则向用户申请后回调。
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static void request(RequestListener listener, Context context, int requestCode, String... permissions) {
        AnyPermission.with(context)
                .runtime(requestCode)
                .permissions(permissions)
                .request(listener);
    }
}
