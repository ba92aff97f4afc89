/*
 * Static helpers that start a Glide image request for an ImageView, bound to an Activity,
 * FragmentActivity, Fragment or Context. The four five-argument load methods do the real work:
 * each substitutes defaultRequestOptions when no options are given, then loads the source object,
 * attaches the listener, applies the options and targets the view. The shorter overloads fill in a
 * null listener, null options, or default options with an error drawable, and delegate to the
 * five-argument form for the same host type. NoneCacheRequestOptions supplies an option set that
 * bypasses both caches.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader {

    /**
     * Glide.with(activity) ties the request to that activity's lifecycle. Options passed by the
     * caller replace the defaults entirely, because nothing from defaultRequestOptions is merged
     * in.
     */
    public static void load(Activity activity, Object o, ImageView imageView,
            RequestListener<Drawable> requestListener, RequestOptions requestOptions) {
        if (requestOptions == null) {
            requestOptions = defaultRequestOptions();
        }
        Glide.with(activity)
             .load(o)
             .addListener(requestListener)
             .apply(requestOptions)
             .into(imageView);
    }

    /**
     * Glide derives the lifecycle from the context it receives, so an application context keeps
     * the request tied to the whole app rather than one screen.
     */
    public static void load(Context context, Object o, ImageView imageView,
            RequestListener<Drawable> requestListener, RequestOptions requestOptions) {
        if (requestOptions == null) {
            requestOptions = defaultRequestOptions();
        }
        Glide.with(context)
             .load(o)
             .addListener(requestListener)
             .apply(requestOptions)
             .into(imageView);
    }

    /**
     * A caller whose static type is FragmentActivity resolves here rather than to the Activity
     * overload, because Java picks the most specific parameter type.
     */
    public static void load(FragmentActivity context, Object o, ImageView imageView,
            RequestListener<Drawable> requestListener, RequestOptions requestOptions) {
        if (requestOptions == null) {
            requestOptions = defaultRequestOptions();
        }
        Glide.with(context)
             .load(o)
             .addListener(requestListener)
             .apply(requestOptions)
             .into(imageView);
    }

    /**
     * Binds the request to the fragment, so it follows the fragment's lifecycle rather than its
     * activity's.
     */
    public static void load(Fragment context, Object o, ImageView imageView,
            RequestListener<Drawable> requestListener, RequestOptions requestOptions) {
        if (requestOptions == null) {
            requestOptions = defaultRequestOptions();
        }
        Glide.with(context)
             .load(o)
             .addListener(requestListener)
             .apply(requestOptions)
             .into(imageView);
    }

    public static void load(Context context, Object o, ImageView imageView) {
        load(context, o, imageView, (RequestListener<Drawable>) null, null);
    }

    public static void load(Context context, Object o, ImageView imageView,
            RequestOptions requestOptions) {
        load(context, o, imageView, (RequestListener<Drawable>) null, requestOptions);
    }

    public static void load(Context context, Object o, ImageView imageView,
            RequestListener<Drawable> requestListener) {
        load(context, o, imageView, requestListener, null);
    }

    /**
     * The errRes overloads build fresh defaults and change only the error drawable, so disk
     * caching and the disabled animation still apply and no placeholder is shown.
     */
    public static void load(Context context, Object o, ImageView imageView, int errRes) {
        load(context, o, imageView, (RequestListener<Drawable>) null,
                defaultRequestOptions().error(errRes));
    }

    public static void load(Activity context, Object o, ImageView imageView) {
        load(context, o, imageView, (RequestListener<Drawable>) null, null);
    }

    public static void load(Activity context, Object o, ImageView imageView,
            RequestOptions requestOptions) {
        load(context, o, imageView, (RequestListener<Drawable>) null, requestOptions);
    }

    public static void load(Activity context, Object o, ImageView imageView,
            RequestListener<Drawable> requestListener) {
        load(context, o, imageView, requestListener, null);
    }

    public static void load(Activity context, Object o, ImageView imageView, int errRes) {
        load(context, o, imageView, (RequestListener<Drawable>) null,
                defaultRequestOptions().error(errRes));
    }

    public static void load(Fragment context, Object o, ImageView imageView) {
        load(context, o, imageView, (RequestListener<Drawable>) null, null);
    }

    public static void load(Fragment context, Object o, ImageView imageView,
            RequestOptions requestOptions) {
        load(context, o, imageView, (RequestListener<Drawable>) null, requestOptions);
    }

    public static void load(Fragment context, Object o, ImageView imageView,
            RequestListener<Drawable> requestListener) {
        load(context, o, imageView, requestListener, null);
    }

    public static void load(Fragment context, Object o, ImageView imageView, int errRes) {
        load(context, o, imageView, (RequestListener<Drawable>) null,
                defaultRequestOptions().error(errRes));
    }

    public static void load(FragmentActivity context, Object o, ImageView imageView) {
        load(context, o, imageView, (RequestListener<Drawable>) null, null);
    }

    public static void load(FragmentActivity context, Object o, ImageView imageView,
            RequestOptions requestOptions) {
        load(context, o, imageView, (RequestListener<Drawable>) null, requestOptions);
    }

    public static void load(FragmentActivity context, Object o, ImageView imageView,
            RequestListener<Drawable> requestListener) {
        load(context, o, imageView, requestListener, null);
    }

    public static void load(FragmentActivity context, Object o, ImageView imageView, int errRes) {
        load(context, o, imageView, (RequestListener<Drawable>) null,
                defaultRequestOptions().error(errRes));
    }

    /**
     * Keeps both source data and transformed results in the disk cache, shows no error or
     * placeholder drawable and turns animation off. A new object is built on each call.
     */
    public static RequestOptions defaultRequestOptions() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
                      .error(null)
                      .placeholder(null)
                      .dontAnimate();
        return requestOptions;
    }

    /**
     * Skips the memory cache and the disk cache, so every load fetches the source again and an
     * image that changed behind the same source is not served from cache.
     */
    public static RequestOptions NoneCacheRequestOptions() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(null)
                      .skipMemoryCache(true)
                      .diskCacheStrategy(DiskCacheStrategy.NONE)
                      .placeholder(null)
                      .dontAnimate();
        return requestOptions;
    }

}
