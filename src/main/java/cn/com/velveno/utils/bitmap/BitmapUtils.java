/*
 * Image helpers. compressImage shrinks a file into a smaller JPEG beside it, and it logs errors
 * rather than throwing them. getImageContentUri finds or inserts a MediaStore row for a path.
 * putCropOutput picks where a crop Intent writes and relies on UriUtils to map a new MediaStore
 * Uri back to a path.
 */
package cn.com.velveno.utils.bitmap;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import cn.com.velveno.utils.DateUtils;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.UriUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public final class BitmapUtils {
    /** 压缩后长边不超过 */
    private static final int MAX_SIDE = 1080;
    /** 压缩后大小不超过 */
    private static final int MAX_BYTES = 200 * 1024;

    private BitmapUtils() {
    }

    /**
     * 缩放到长边不超过 1080、JPEG 质量逐级降低到 200K 以内，写到原文件旁的 *_compress.jpg；
     * 解码或写入失败时返回原文件。
     */
    public static File compressImage(File file) {
        if (file == null || !file.exists()) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while halving once more still leaves a long side of at least
        // 1080. Example: 4000x3000 gives 2 (4000/4 = 1000 < 1080), so it decodes at 2000x1500. An
        // unreadable file reports -1 and keeps size 1.
        while (side / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality runs 90, 80, and so on down to 10. At 10 the loop ends whatever the size, so a
        // large image can still be over MAX_BYTES.
        while (baos.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // All the encoded bytes are now in baos, so the pixels can be released before the file is
        // written.
        bitmap.recycle();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Example: "a.b.png" becomes "a.b_compress.jpg" in the same folder. A name whose only dot
        // comes first, like ".png", keeps the whole name. An existing file with that name is
        // overwritten.
        File out = new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compress.jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            baos.writeTo(fos);
            return out;
        } catch (IOException e) {
            LogUtils.e("BitmapUtils", "compressImage: " + e.getMessage());
            return file;
        }
    }

    /**
     * 由图片路径得到媒体库的 content Uri；库里没有而文件存在时插入一条，否则返回 null
     */
    @Nullable
    public static Uri getImageContentUri(Context context, String path) {
        if (path == null) {
            return null;
        }
        // Looks for a row whose DATA column equals the path exactly. The try block closes the
        // cursor, and a failed query just falls through to the insert.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } catch (Exception e) {
            LogUtils.e("BitmapUtils", "getImageContentUri: " + e.getMessage());
        }
        if (!new File(path).exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        // The new row carries only the path, and the result is the Uri that insert returns, or
        // null.
        values.put(MediaStore.Images.Media.DATA, path);
        try {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            LogUtils.e("BitmapUtils", "getImageContentUri: " + e.getMessage());
            return null;
        }
    }

    /**
     * 给裁切 Intent 指定输出并返回裁切结果的文件：Android 10 起是媒体库新建的一条（授予裁切程序读写），
     * 之前是存储根目录下的 yyyyMMddcrop.jpg
     */
    public static File putCropOutput(Context context, Intent cropIntent) {
        // The name holds only the date, so crops made on the same day reuse the same name.
        String name = DateUtils.getCurrTime("yyyyMMdd") + "crop.jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri cropUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            // The Uri also goes into ClipData because grant flags reach the Intent's data and
            // ClipData but not its extras.
            cropIntent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, cropUri));
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return new File(UriUtils.getRealFilePath(context, cropUri));
        }
        // Before Android 10 the output is a plain file in the external storage root, passed as a
        // file Uri.
        File cropFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + name);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        return cropFile;
    }
}
