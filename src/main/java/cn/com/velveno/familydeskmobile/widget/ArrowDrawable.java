/*
 * Draws a rounded-rectangle bubble with a triangular arrow on one side and an optional soft
 * shadow, for use as a View background. The Builder collects the side, the position along that
 * side, the colour, the corner radius and the shadow size, and apply creates the drawable from
 * those values. When the bounds change, buildPath insets them by the shadow size, shifts the
 * body's edge by the arrow height on the arrow's side, and stores one path holding the rectangle
 * and the triangle. getPadding reports the same insets, so the view's content lands inside the
 * body, and draw fills only the cached path.
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带箭头的气泡背景：圆角矩形，一边（setArrowOrientation：TOP/BOTTOM/LEFT/RIGHT/START/END）伸出一个小三角，
 * 箭头在这一边上的位置由 setArrowGravity 决定（CENTER，或该边的两端方向）；四周留出阴影，
 * 并把阴影和箭头所占的空间作为内边距交给 View。用 Builder 设好后 apply(View) 设为 View 的背景。
 */
public class ArrowDrawable extends Drawable {

    /**
     * Translucent black that the paint's shadow layer spreads around the whole shape.
     */
    private static final int SHADOW_COLOR = 0x33000000;

    private final int mArrowOrientation;
    private final int mArrowGravity;
    /**
     * Height in pixels, and also half the width of the arrow's base, because buildPath spreads the
     * base this far on each side of the tip.
     */
    private final int mArrowHeight;
    private final int mShadowSize;
    private final int mRadius;
    /**
     * One fill paint for both the body and the arrow, so setAlpha and setColorFilter act on the
     * whole shape at once.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt only in buildPath; draw just replays it.
     */
    private final Path mPath = new Path();
    /**
     * Scratch rectangle that ends up holding the rounded body after the shadow inset and the arrow
     * inset.
     */
    private final RectF mBody = new RectF();

    private ArrowDrawable(Builder builder) {
        mArrowOrientation = builder.mArrowOrientation;
        mArrowGravity = builder.mArrowGravity;
        mArrowHeight = builder.mArrowHeight;
        mShadowSize = builder.mShadowSize;
        mRadius = builder.mRadius;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(builder.mBackgroundColor);
        if (mShadowSize > 0) {
            // The blur radius is half the shadow size and there is no offset, so the shadow
            // spreads evenly into the margin that buildPath keeps free on every side.
            mPaint.setShadowLayer(mShadowSize / 2f, 0, 0, SHADOW_COLOR);
        }
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // The path depends only on the bounds, so it is computed here once rather than on every
        // draw.
        buildPath(bounds);
    }

    private void buildPath(Rect bounds) {
        mPath.reset();
        mBody.set(bounds);
        // Keeps shadowSize pixels free on every side for the blur. For example, bounds 0..300 x
        // 0..100 with a shadow of 8 give a body of 8..292 x 8..92.
        mBody.inset(mShadowSize, mShadowSize);
        // If the shadow leaves no area, the path stays empty and draw paints nothing.
        if (mBody.width() <= 0 || mBody.height() <= 0) {
            return;
        }
        // 箭头尖端贴着阴影内沿，矩形在箭头一侧再让出箭头的高度
        float tipX;
        float tipY;
        // Half of the base equals the arrow height, so the triangle is as tall as half its base
        // and has a right angle at the tip.
        float half = mArrowHeight;
        Path arrow = new Path();
        switch (mArrowOrientation) {
            case Gravity.LEFT:
                tipX = mBody.left;
                // The tip stays on the old body edge and the body moves inward by the arrow
                // height, so the triangle's base lies on the new edge.
                mBody.left += mArrowHeight;
                // The position is measured after the shrink, along the body edge that remains.
                tipY = along(mBody.top, mBody.bottom, Gravity.TOP, Gravity.BOTTOM);
                arrow.moveTo(tipX, tipY);
                arrow.lineTo(mBody.left, tipY + half);
                arrow.lineTo(mBody.left, tipY - half);
                break;
            case Gravity.RIGHT:
                tipX = mBody.right;
                mBody.right -= mArrowHeight;
                tipY = along(mBody.top, mBody.bottom, Gravity.TOP, Gravity.BOTTOM);
                arrow.moveTo(tipX, tipY);
                arrow.lineTo(mBody.right, tipY - half);
                arrow.lineTo(mBody.right, tipY + half);
                break;
            case Gravity.BOTTOM:
                tipY = mBody.bottom;
                mBody.bottom -= mArrowHeight;
                tipX = along(mBody.left, mBody.right, Gravity.LEFT, Gravity.RIGHT);
                arrow.moveTo(tipX, tipY);
                arrow.lineTo(tipX - half, mBody.bottom);
                arrow.lineTo(tipX + half, mBody.bottom);
                break;
            case Gravity.TOP:
            default:
                // TOP is also the default, matching the Builder's default and getPadding's default
                // branch.
                tipY = mBody.top;
                mBody.top += mArrowHeight;
                tipX = along(mBody.left, mBody.right, Gravity.LEFT, Gravity.RIGHT);
                arrow.moveTo(tipX, tipY);
                arrow.lineTo(tipX + half, mBody.top);
                arrow.lineTo(tipX - half, mBody.top);
                break;
        }
        // Both shapes go into one path and are filled together. The triangle's base sits on the
        // rectangle's edge, so they join into a single outline.
        arrow.close();
        mPath.addRoundRect(mBody, mRadius, mRadius, Path.Direction.CW);
        mPath.addPath(arrow);
    }

    /** 箭头在 start..end 这一边上的中心位置：靠 startGravity 一端、靠 endGravity 一端或居中 */
    private float along(float start, float end, int startGravity, int endGravity) {
        // With the tip this far from the end, the arrow's base starts exactly where the corner's
        // curve ends. For example, radius 10 and arrow height 12 give a margin of 22, so on an
        // edge from 0 to 200 LEFT puts the tip at 22 and RIGHT puts it at 178.
        float margin = mRadius + mArrowHeight;
        // An edge shorter than two margins (under 44 in the example) cannot fit the arrow clear of
        // both corners, so it is centred.
        if (end - start < margin * 2) {
            return (start + end) / 2f;
        }
        int gravity = mArrowGravity;
        if (startGravity == Gravity.LEFT) {
            // Only the horizontal bits count. LEFT and RIGHT share a bit, so each test also
            // requires the other side's bits to be absent; CENTER_HORIZONTAL and FILL_HORIZONTAL
            // match neither and fall through to centre.
            gravity &= Gravity.HORIZONTAL_GRAVITY_MASK;
            if ((gravity & Gravity.LEFT) == Gravity.LEFT && (gravity & Gravity.RIGHT) != Gravity.RIGHT) {
                return start + margin;
            }
            if ((gravity & Gravity.RIGHT) == Gravity.RIGHT && (gravity & Gravity.LEFT) != Gravity.LEFT) {
                return end - margin;
            }
        } else {
            // Only an exact TOP or BOTTOM moves the arrow; CENTER_VERTICAL, FILL_VERTICAL or no
            // vertical bits give the centre.
            gravity &= Gravity.VERTICAL_GRAVITY_MASK;
            if (gravity == Gravity.TOP) {
                return start + margin;
            }
            if (gravity == Gravity.BOTTOM) {
                return end - margin;
            }
        }
        return (start + end) / 2f;
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        // Mirrors the insets in buildPath: the shadow on all four sides plus the arrow height on
        // the arrow's side. For example, a shadow of 8 and an arrow of 16 at the top give padding
        // 8, 24, 8, 8.
        padding.set(mShadowSize, mShadowSize, mShadowSize, mShadowSize);
        switch (mArrowOrientation) {
            case Gravity.LEFT:
                padding.left += mArrowHeight;
                break;
            case Gravity.RIGHT:
                padding.right += mArrowHeight;
                break;
            case Gravity.BOTTOM:
                padding.bottom += mArrowHeight;
                break;
            case Gravity.TOP:
            default:
                padding.top += mArrowHeight;
                break;
        }
        // True tells the view to use this padding for its content.
        return true;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The corners, the shadow and the area around the arrow leave transparent pixels, so the
        // drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {

        /**
         * Defaults give a white bubble with a centred arrow on top, no shadow and square corners.
         */
        private int mArrowOrientation = Gravity.TOP;
        private int mArrowGravity = Gravity.CENTER;
        private final int mArrowHeight;
        private int mShadowSize;
        private int mBackgroundColor = Color.WHITE;
        private int mRadius;

        public Builder(Context context) {
            // The arrow height is fixed at 6dp, truncated to whole pixels; at a density of 2.75
            // that is 16.5, which becomes 16.
            mArrowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    context.getResources().getDisplayMetrics());
        }

        /** 箭头在哪一边：Gravity.TOP / BOTTOM / LEFT / RIGHT（START / END 按从左到右） */
        public Builder setArrowOrientation(int orientation) {
            // START and END resolve as in left-to-right layout. Any other value, such as CENTER or
            // a combination of sides, becomes TOP.
            mArrowOrientation = Gravity.getAbsoluteGravity(orientation, View.LAYOUT_DIRECTION_LTR);
            if (mArrowOrientation != Gravity.LEFT && mArrowOrientation != Gravity.RIGHT
                    && mArrowOrientation != Gravity.BOTTOM) {
                mArrowOrientation = Gravity.TOP;
            }
            return this;
        }

        /** 箭头在那一边上的位置：Gravity.CENTER，或该边两端的方向 */
        public Builder setArrowGravity(int gravity) {
            // Stored without checks; along keeps only the bits it understands, so unknown values
            // centre the arrow.
            mArrowGravity = Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR);
            return this;
        }

        public Builder setShadowSize(int size) {
            // Negative sizes become 0, which turns both the shadow layer and the software layer
            // off.
            mShadowSize = Math.max(size, 0);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        public Builder setRadius(int radius) {
            // Negative radii become 0, giving square corners.
            mRadius = Math.max(radius, 0);
            return this;
        }

        /** 设为 view 的背景；有阴影时改用软件绘制，阴影才画得出来 */
        public void apply(View view) {
            // The builder's values are copied at this moment, so later setter calls do not affect
            // a drawable that was already applied. Each call makes a new drawable.
            ArrowDrawable drawable = new ArrowDrawable(this);
            if (mShadowSize > 0) {
                // Switches the view to software drawing whenever there is a shadow, before the
                // background is set.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            view.setBackground(drawable);
        }
    }
}
