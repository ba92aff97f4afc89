/*
 * Chooses and manages the app's cache location: the external cache while external storage is
 * mounted, otherwise the internal cache. Size and clearing always cover the internal cache, and
 * cover the external cache only while it is mounted. FileUtils supplies the mount check, the
 * recursive size, the formatting and the deletion.
 */
package cn.com.velveno.utils.file;

import cn.com.velveno.utils.Utils;

import java.io.File;

/**
 * 缓存工具类
 */
public class CacheUtils {

    /**
     * 获取缓存首选路径， SD 卡可用就使用 SD 卡缓存，否则使用自身内存的缓存
     */
    public static String getCacheDir() {
        File file = null;
        if (FileUtils.isSDCardAlive()) {
            file = Utils.getAppContext().getExternalCacheDir();
        }
        // The internal cache is also the fallback when the external directory comes back null, so
        // file is never null at the return.
        if (file == null) {
            file = Utils.getAppContext().getCacheDir();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取总缓存大小
     */
    public static String getTotalCacheSize() {
        long size = FileUtils.getSize(Utils.getAppContext().getCacheDir());
        if (FileUtils.isSDCardAlive()) {
            size += FileUtils.getSize(Utils.getAppContext().getExternalCacheDir());
        }
        return FileUtils.formatSize(size);
    }

    /**
     * 清空所有缓存，SD 卡可用时同时清空 SD 卡缓存
     */
    public static void clearAllCache() {
        FileUtils.delete(Utils.getAppContext().getCacheDir());
        if (FileUtils.isSDCardAlive()) {
            FileUtils.delete(Utils.getAppContext().getExternalCacheDir());
        }
    }

}
