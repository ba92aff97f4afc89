/*
 * Turns a file path into a downsampled Bitmap for the scan screen, using the presenter's context.
 * getBitmapFromPath resolves the path to a content Uri through BitmapUtils, then getBitmapFromUri
 * opens it read-only and decodes twice: once for size, once scaled. Any missing step or exception
 * yields null.
 */
package cn.com.velveno.familydeskmobile.module.main.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import cn.com.velveno.core.base.BasePresenter
import cn.com.velveno.familydeskmobile.module.main.view.ScanView
import cn.com.velveno.utils.bitmap.BitmapUtils
import kotlin.math.max

class ScanPresenter : BasePresenter<ScanView>() {
    fun getBitmapFromPath(path: String): Bitmap? {
        BitmapUtils.getImageContentUri(context, path)?.let {
            getBitmapFromUri(context, it)?.let { bitmap -> return bitmap }
        }
        return null
    }

    private fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        try {
            context.contentResolver.openFileDescriptor(
                uri,
                "r"
            )?.run {
                val fileDescriptor = fileDescriptor
                val bmOptions = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                // Reads only the dimensions into outWidth and outHeight, allocating no pixels.
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, bmOptions)
                // Downsample so the shorter side ends up around 720 pixels
                bmOptions.inSampleSize =
                    max(1, (bmOptions.outWidth.coerceAtMost(bmOptions.outHeight) / 720f).toInt())
                // For 3000x2000, 2000/720f is about 2.78 and truncates to 2, giving about
                // 1500x1000; a shorter side under 1440 keeps size 1.
                bmOptions.inJustDecodeBounds = false
                return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, bmOptions)
                    .also {
                        close()
                    }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
