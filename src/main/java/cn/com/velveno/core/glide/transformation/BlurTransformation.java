/*
 * Blurs a bitmap for Glide in two box passes, averaging each pixel along its row and then those
 * results along its column; up to integer rounding this matches averaging a square window of side
 * 2r+1 with far fewer reads. The output keeps the source's size, ignoring outWidth and outHeight,
 * and comes from Glide's bitmap pool. The radius feeds equals, hashCode and the disk cache key, so
 * cached results are kept per radius.
 */
package cn.com.velveno.core.glide.transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 图片模糊：a box blur of the given radius in pixels (at least 1).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "cn.com.velveno.core.glide.transformation.BlurTransformation";

    private final float mRadius;

    public BlurTransformation(float radius) {
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Rounds and floors the radius at 1: 0.3 gives r = 1, 2.6 gives r = 3.
        int r = Math.max(1, Math.round(mRadius));
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Rows go from pixels into temp and columns from temp back into pixels, so neither pass
        // reads values it already wrote.
        blur(pixels, temp, width, height, r, 1, width);   // rows
        blur(temp, pixels, height, width, r, width, 1);   // columns
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Averages each pixel with its r neighbours on each side along lines of length len. */
    private static void blur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped to the line and n counts only pixels inside it: with r =
                // 1, i = 0 averages pixels 0 and 1 (n = 2), interior pixels average three.
                for (int j = Math.max(0, i - r); j <= Math.min(len - 1, i + r); j++) {
                    int c = in[base + j * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(mRadius);
    }
}
