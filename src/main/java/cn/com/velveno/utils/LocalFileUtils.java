/*
 * Reads bundled assets and raw resources into a string or a Bitmap. Each method catches I/O
 * errors, prints them and returns a fallback, either an empty string or null, rather than
 * throwing. The streams it opens are closed in finally blocks.
 */
package cn.com.velveno.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * description：本地文件工具类
 */

public class LocalFileUtils {

    /**
     * 读取本地Assets中asset文件
     * @param fileName 文件路径
     */
    public static String getStringFormAsset(Context context, String fileName) {
        BufferedReader bf = null;
        try {
            // No charset is given, so the bytes are decoded with the platform default charset.
            bf = new BufferedReader(new InputStreamReader(context.getAssets()
                    .open(fileName)));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bf.readLine()) != null) {
                // Every line gets '\n' appended, so "\r\n" endings become "\n" and any non-empty
                // result ends with '\n'.
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null)
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // This is reached only after an IOException, such as a missing file, so callers cannot
        // tell that case apart from an empty file.
        return "";
    }

    /**
     * 获取显示assets里面的图片
     */
    public static Bitmap getImageFromAssetsFile(Context context, String imgFileName) {
        Bitmap image = null;
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open(imgFileName);
            // decodeStream returns null for data it cannot decode, so a null result means either a
            // missing asset or an undecodable one.
            image = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return image;
    }

    /**
     * 读取raw下文件内容
     * @param resID raw资源ID
     */
    public static String getStringFormRaw(Context context, int resID) {
        // This call sits outside the try, so an invalid resource id throws to the caller instead
        // of returning an empty string.
        InputStream input = context.getResources().openRawResource(resID);
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = input.read(buf)) != -1) {
                output.write(buf, 0, len);
            }
            output.close();
            // The collected bytes are decoded with the platform default charset.
            return output.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // This is returned after any exception while reading, so it matches the result for an
        // empty resource.
        return "";

    }
}
