/*
 * Draws a pill-shaped track with a round thumb at the left or right end, coloured by mChecked.
 * Nothing inside the view changes mChecked; only setChecked does, and it redraws only when the
 * value actually changes.
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.velveno.familydeskmobile.R;

/**
 * 开关：圆角底条和圆钮。点击不自己翻转，列表的子项点击交给页面，页面改了数据再 setChecked。
 */
public class SwitchButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked = false;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that it receives presses and click listeners, even though a click does not
        // toggle it.
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Prefers 44 x 24 dp; resolveSize lets exact parent sizes win and caps the size at any
        // AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A radius of half the height turns the track into a pill whatever the width.
        float radius = h / 2f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(ContextCompat.getColor(getContext(),
                mChecked ? R.color.control_switch_on : R.color.control_switch_off));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // For a height of 24px: the radius is 12 and the inset is 2, so the thumb's radius is 10.
        // With a width of 44, the thumb's centre is at x 32 when checked and at x 12 when not.
        float inset = h / 12f;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.control_switch_thumb));
        float cx = mChecked ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - inset, mPaint);
    }
}
