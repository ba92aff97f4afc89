// Stands in for ShadowLayout 2.x (com.lihang.ShadowLayout), which the registry does not serve: a
// FrameLayout that keeps a margin round its children and draws a soft rounded shadow there, in
// the colour given by setmShadowColor.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

public class ShadowLayout extends FrameLayout {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mShadowRect = new RectF();
    private final float mShadowLimit;
    private final float mCornerRadius;
    private int mShadowColor = 0x2A333333;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The shadow size and corner radius are fixed here, and the constructor reads no
        // attributes of its own, unlike the library, which takes both from layout attributes.
        mShadowLimit = 5 * density;
        mCornerRadius = 8 * density;
        int pad = (int) mShadowLimit;
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
        // setShadowLayer draws only in a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        updatePaint();
    }

    public void setmShadowColor(@ColorInt int shadowColor) {
        mShadowColor = shadowColor;
        updatePaint();
        invalidate();
    }

    private void updatePaint() {
        // the rect itself lies under the children; its blurred edge is the shadow
        mShadowPaint.setColor(mShadowColor);
        mShadowPaint.setShadowLayer(mShadowLimit / 2, 0, 0, mShadowColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mShadowRect.set(mShadowLimit, mShadowLimit, getWidth() - mShadowLimit, getHeight() - mShadowLimit);
        if (mShadowRect.width() > 0 && mShadowRect.height() > 0) {
            canvas.drawRoundRect(mShadowRect, mCornerRadius, mCornerRadius, mShadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
