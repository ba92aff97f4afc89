/*
 * Static helpers that load a URL or resource into an ImageView through GlideHelper. Each helper
 * chooses its fallback drawables by use: an input-style background, a default child or parent
 * avatar picked by gender, or a transparent image when no URL is given. Every helper takes the
 * context from the view itself and turns caching on.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.velveno.core.glide.GlideHelper;
import cn.com.velveno.core.glide.transformation.BlurTransformation;
import cn.com.velveno.familydeskmobile.R;

/**
 * 功能描述：封装工具类
 */
public class ImageLoader {

    /** 图片加载 */
    public static void image(ImageView imageView, String url) {
        GlideHelper.with(imageView.getContext())
                .errorHolder(R.drawable.shape_bg_inputview)
                .placeHolder(R.drawable.shape_bg_inputview)
                .cache(true)
                .load(url)
                .into(imageView);
    }

    /** 图片加载 */
    public static void classImage(ImageView imageView, String url) {
        GlideHelper.with(imageView.getContext())
                .errorHolder(R.drawable.shape_bg_inputview)
                .placeHolder(R.drawable.shape_bg_inputview)
                .cache(true)
                .load(url)
                .into(imageView);
    }

    /** 图片加载 */
    public static void userIcon(ImageView imageView, String url) {
        // Plain user avatars use the boy default as both placeholder and error image.
        GlideHelper.with(imageView.getContext())
                .errorHolder(R.drawable.icon_default_boy)
                .placeHolder(R.drawable.icon_default_boy)
                .cache(true)
                .load(url)
                .into(imageView);
    }

    /** 家长图片加载 */
    public static void userParentIcon(ImageView imageView, String url, Integer gender) {
        int errorId;
        if (gender == null) {
            errorId = R.drawable.icon_default;
        } else {
            // Null gender gets the neutral icon. 0 gets the women icon, and every other value, not
            // only 1, gets the men icon. Only an error image is set, with no placeholder.
            errorId = gender == 0 ? R.drawable.icon_default_parent_women : R.drawable.icon_default_parent_men;
        }
        // 性别，1 男 0 女
        GlideHelper.with(imageView.getContext())
                .errorHolder(errorId)
                .cache(true)
                .load(url)
                .into(imageView);
    }

    /** 儿童图片加载 */
    public static void userChildIcon(ImageView imageView, String url, Integer gender) {
        // 性别，1 男 0 女
        int errorId = gender != null && gender == 0 ? R.drawable.icon_default_girl : R.drawable.icon_default_boy;
        // Null or any non-zero gender falls back to the boy icon; for example, gender 2 shows the
        // boy default.
        GlideHelper.with(imageView.getContext())
                .errorHolder(errorId)
                .cache(true)
                .load(url)
                .into(imageView);
    }

    /** 图片加载 */
    public static void userBlur(ImageView imageView, String url) {
        // TextUtils.isEmpty treats null and empty alike, so either one clears the view to a
        // transparent color without starting a request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.color.transparent);
        } else {
            GlideHelper.with(imageView.getContext())
                    .errorHolder(R.drawable.shape_bg_inputview)
                    .placeHolder(R.drawable.shape_bg_inputview)
                    .cache(true)
                    .load(url)
                    .into(imageView);
        }
    }

    /** 图片加载 */
    public static void userBlur(ImageView imageView, int url) {
        // This overload takes a resource id and applies BlurTransformation(0.2F). It sets no
        // placeholder or error image.
        GlideHelper.with(imageView.getContext())
                .cache(true)
                .load(url)
                .transformation(new BlurTransformation(0.2F)) // 图片模糊效果处理
                .into(imageView);
    }

}
