/*
 * Helpers for joining paths, removing files, checking storage state and showing sizes. The two
 * delete overloads walk directories depth first, and one of them spares entries with a given name.
 * getSize sums file lengths recursively, and formatSize turns that byte count into a two-decimal
 * KB, MB, GB or TB string.
 */
package cn.com.velveno.utils.file;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件相关的操作的工具类, 保存,删除等工具
 */
public class FileUtils {

    /**
     * Adds a slash only when path lacks one, so ("/a", "b") and ("/a/", "b") both give "/a/b".
     */
    private static String appendFilePath(String path, String name) {
        StringBuilder sb = new StringBuilder(path);
        if (!path.endsWith("/")) {
            sb.append("/");
        }
        sb.append(name);
        return sb.toString();
    }

    public static String getVerifyFilePath(String path, String uuid) {
        return appendFilePath(path, uuid);
    }

    /**
     * Null or empty paths return at once, and exceptions are printed rather than thrown.
     */
    public static void removeFile(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        try {
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] dirs = file.listFiles();
                if (dirs == null || dirs.length == 0) {
                    file.delete();
                }
            } else {
                Log.d("remove", path + "no exists:" + file.exists());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 是否存在有效的 SD 卡
     */
    public static boolean isSDCardAlive() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 删除文件、文件夹
     *
     * @param file 需删除的文件
     * @param name 需保留的文件夹或文件的名称
     */
    public static void delete(File file, String name) {
        if (file == null) {
            return;
        }
        // The directory itself is never removed here, and name is matched only against direct
        // children. Deeper entries go through delete(File), which removes everything, so a
        // matching name inside a subfolder is not kept.
        if (file.isDirectory()) {
            for (String child : file.list()) {
                File childFile = new File(file, child);
                if (TextUtils.equals(childFile.getName(), name)) {
                    continue;
                }
                delete(childFile);
            }
        } else {
            if (TextUtils.equals(file.getName(), name)) {
                return;
            }
            file.delete();
        }
    }

    /**
     * 删除文件、文件夹
     *
     * @param file 需删除的文件或文件夹
     * @return 是否全部删除成功
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            // Children go first because File.delete fails on a non-empty directory; the first
            // child that fails stops the walk and yields false.
            for (String child : file.list()) {
                if (!delete(new File(file, child))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * 获取指定目录所有文件大小
     */
    public static long getSize(File file) {
        // On a plain file listFiles gives null, the loop throws, the catch swallows it and the
        // result is 0; any other exception keeps the partial sum.
        long size = 0;
        try {
            for (File f : file.listFiles()) {
                size += f.isDirectory() ? getSize(f) : f.length();
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size 字节数
     */
    public static String formatSize(double size) {
        // Each step divides by 1024 and the first unit below 1 picks the one before it. For 1536
        // bytes, kb is 1.5 and mb is under 1, giving "1.50KB"; anything under 1024 bytes shows
        // "0KB".
        double kb = size / 1024;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Going through Double.toString rounds the double's shortest decimal text half-up, not
            // its full binary expansion.
            BigDecimal result = new BigDecimal(Double.toString(kb));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal result = new BigDecimal(Double.toString(mb));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gb));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result = new BigDecimal(tb);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
