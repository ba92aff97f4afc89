/*
 * Collects Glide options and a source, either a URL string or a drawable resource id, through
 * chained calls, and only issues the request in into. Each option setter stores the options object
 * returned by Glide, so settings accumulate in call order and a later call for the same option
 * overrides an earlier one. into picks the Glide load overload from the runtime type of the stored
 * model and applies all collected options before targeting the view.
 */
package cn.com.velveno.core.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载：with(context).errorHolder(..).placeHolder(..).cache(..).load(..).into(imageView)
 */
public class GlideHelper {

    private final Context mContext;
    private RequestOptions mOptions = new RequestOptions();
    /**
     * Holds either a String or an Integer; each load call replaces it, so only the last one
     * counts.
     */
    private Object mModel;

    private GlideHelper(Context context) {
        mContext = context;
    }

    public static GlideHelper with(Context context) {
        return new GlideHelper(context);
    }

    public GlideHelper errorHolder(@DrawableRes int errorRes) {
        mOptions = mOptions.error(errorRes);
        return this;
    }

    public GlideHelper placeHolder(@DrawableRes int placeholderRes) {
        mOptions = mOptions.placeholder(placeholderRes);
        return this;
    }

    /** false: neither the memory nor the disk cache is used. */
    public GlideHelper cache(boolean cache) {
        mOptions = mOptions.skipMemoryCache(!cache)
                .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        return this;
    }

    public GlideHelper load(String url) {
        mModel = url;
        return this;
    }

    public GlideHelper load(@DrawableRes int resId) {
        mModel = resId;
        return this;
    }

    public GlideHelper transformation(BitmapTransformation transformation) {
        mOptions = mOptions.transform(transformation);
        return this;
    }

    public void into(ImageView imageView) {
        // Glide refuses a destroyed activity
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            return;
        }
        RequestManager manager = Glide.with(mContext);
        // An Integer can only come from the resource overload of load; anything else is treated as
        // a URL string, so a resource id never reaches Glide as text.
        RequestBuilder<?> builder = mModel instanceof Integer
                ? manager.load((Integer) mModel) : manager.load((String) mModel);
        builder.apply(mOptions).into(imageView);
    }
}
