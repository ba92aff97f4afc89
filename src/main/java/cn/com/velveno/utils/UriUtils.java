/*
 * Turns a Uri into a file-system path. File Uris and Uris without a scheme give their path part,
 * content Uris are looked up through the ContentResolver, and any other scheme gives null.
 */
package cn.com.velveno.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri 工具类
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * file:// 直接取路径，content:// 从媒体库查 DATA 列；查不到返回 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, and a provider without it yields index -1 and so
            // a null path.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // A failed query is logged rather than thrown, and the result is then null, the same
            // as for an empty cursor.
            LogUtils.e("UriUtils", "getRealFilePath: " + e.getMessage());
        } finally {
            // The cursor is closed on every path, including after a failed read.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
