// Stands in for goweii AnyPermission (com.github.goweii:AnyPermission, not served by the
// registry): the result of a permission request.
package per.goweii.anypermission;

public interface RequestListener {

    /** All requested permissions are granted. */
    void onSuccess();

    /** At least one requested permission is denied. */
    void onFailed();
}
