// Stands in for XXPermissions (com.hjq.permissions.OnPermissionCallback), which the registry does
// not serve: the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

/**
 * onDenied has no empty default here, unlike the library.
 */
public interface OnPermissionCallback {

    /** Those granted; all is true when every requested permission is. */
    void onGranted(List<String> permissions, boolean all);

    /** Those denied; never is true when one of them was denied for good ("don't ask again"). */
    void onDenied(List<String> permissions, boolean never);
}
