package cn.com.velveno.core.base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fluent builder for popups; each setter returns this so calls can be chained, and subclasses
 * create the concrete popup in build().
 */
public abstract class BasePopBuilder {

    /**
     * 125 out of 255 is about 49% opacity, which is 0x7D as the alpha byte.
     */
    private static final int DEFAULT_DIM_ALPHA = 125;
    private static final int DEFAULT_DIM_COLOR = Color.BLACK;

    protected int mAnimationStyle = 0;
    protected int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int mDimAlpha = DEFAULT_DIM_ALPHA;
    protected int mDimColor = DEFAULT_DIM_COLOR;
    protected ViewGroup mBackgroundView = null;
    protected boolean mBackgroundDim = true;
    protected boolean mOutsideTouchable = true;

    protected Context mContext;
    protected View mContentView;

    public BasePopBuilder(Context context) {
        mContext = context;
    }

    public BasePopBuilder setContentView(View contentView) {
        this.mContentView = contentView;
        return this;
    }

    public BasePopBuilder setContentViewId(int contentId) {
        if (contentId != 0) {
            // Inflated with a null parent, so layout params from the root element of the layout
            // are not applied; an id of 0 leaves any earlier content view unchanged.
            mContentView = LayoutInflater.from(mContext).inflate(contentId, null);
        }
        return this;
    }

    public BasePopBuilder setDimAlpha(int dimAlpha) {
        this.mDimAlpha = dimAlpha;
        return this;
    }

    /**
     * Set the width and height of the target popupWindow
     *
     * @param width  PopupWindow width
     * @param height PopupWindow height
     */
    public BasePopBuilder setWidthAndHeight(int width, int height) {
        // A value of 0 is treated as unset and falls back to WRAP_CONTENT, while setWidth and
        // setHeight store 0 as given.
        if (width != 0)
            this.mWidth = width;
        else
            this.mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (height != 0)
            this.mHeight = height;
        else
            this.mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        return this;
    }

    /**
     * Set color for background dim
     * Default color is Color.BLACK #FF000000 with alpha(#7D)
     *
     * @param color color
     */
    public BasePopBuilder setDimColor(int color) {
        this.mDimColor = color;
        return this;
    }

    public BasePopBuilder setAnimationStyle(int animationStyle) {
        this.mAnimationStyle = animationStyle;
        return this;
    }

    /**
     * Set container view to perform dim effect when popup window shows.
     *
     * @param backgroundView a container
     */
    public BasePopBuilder setBackgroundView(ViewGroup backgroundView) {
        // The default null leaves the dim target to whatever build() does with it.
        mBackgroundView = backgroundView;
        return this;
    }

    /**
     * Set whether the background is dimmed.
     *
     * @param backgroundDim true to dim the background
     */
    public BasePopBuilder setBackgroundDim(boolean backgroundDim) {
        mBackgroundDim = backgroundDim;
        return this;
    }

    /**
     * Set whether touches outside the popup window are handled.
     *
     * @param outsideTouchable true if touchable outside
     */
    public BasePopBuilder setOutSideTouchable(boolean outsideTouchable) {
        this.mOutsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * Set the popup window width
     *
     * @param width width
     */
    public BasePopBuilder setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    /**
     * Set the popup window height
     *
     * @param height height
     */
    public BasePopBuilder setHeight(int height) {
        this.mHeight = height;
        return this;
    }


    /**
     * The return type is inferred at the call site, so a caller that assigns the result to the
     * wrong subtype fails only at runtime with a ClassCastException.
     */
    public abstract <T extends BasePopup> T build();
}
