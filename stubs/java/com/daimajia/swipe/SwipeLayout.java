// Stands in for AndroidSwipeLayout 1.2.0 (com.daimajia.swipe.SwipeLayout), which the registry does
// not serve: a FrameLayout whose last child (the surface) is dragged sideways to uncover its first
// child (the bottom view, e.g. a delete button) at the right edge, or the left one with
// app:drag_edge="left". With app:show_mode="pull_out" (the default) the bottom view slides in with
// the surface; with "lay_down" it stays put under it. Released past half way, or flung, it opens,
// else it closes; close() slides shut, and the listeners hear of it when it gets there.
// Layout attributes: app:drag_edge (left|right), app:show_mode (lay_down|pull_out)
// (stubs/res/values/attrs_swipelayout.xml).
package com.daimajia.swipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import cn.com.velveno.familydeskmobile.R;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle, Open, Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private final ViewDragHelper mDragHelper;
    private final boolean mLeftEdge;
    private final boolean mPullOut;
    private final int mTouchSlop;
    // the surface's shift from its closed place: 0 closed, -bottomWidth (right edge) or
    // +bottomWidth (left edge) open
    private int mOffset;
    private Status mStatus = Status.Close;
    private float mDownX;
    private boolean mDragged;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // the library's resources are linked into the app's R (aapt -S stubs/res)
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout, defStyleAttr, 0);
        // Only the left and right edges are read here, while the library also takes top and bottom
        // edges and can hold a bottom view for each edge.
        mLeftEdge = a.getInt(R.styleable.SwipeLayout_drag_edge, 1) == 0;
        mPullOut = a.getInt(R.styleable.SwipeLayout_show_mode, 1) == 1;
        a.recycle();
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public Status getOpenStatus() {
        return mStatus;
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface == null || mOffset == 0) {
            return;
        }
        if (getWidth() == 0) {
            // not laid out: shut at once
            moveSurfaceTo(0);
            return;
        }
        if (mDragHelper.smoothSlideViewTo(surface, getPaddingLeft(), surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragRange() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    private int openOffset() {
        return mLeftEdge ? getDragRange() : -getDragRange();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutChildren();
    }

    private void layoutChildren() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int surfaceLeft = getPaddingLeft() + mOffset;
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getWidth(), surface.getBottom());
        View bottom = getBottomView();
        if (bottom != null) {
            int w = bottom.getWidth();
            int bottomLeft;
            if (mLeftEdge) {
                bottomLeft = mPullOut ? surfaceLeft - w : getPaddingLeft();
            } else {
                bottomLeft = mPullOut ? surfaceLeft + surface.getWidth() : getWidth() - getPaddingRight() - w;
            }
            bottom.layout(bottomLeft, bottom.getTop(), bottomLeft + w, bottom.getBottom());
        }
    }

    /** Moves the surface to offset and tells the listeners what that changed. */
    private void moveSurfaceTo(int offset) {
        mOffset = offset;
        layoutChildren();
        dispatchSwipeEvent();
    }

    private void dispatchSwipeEvent() {
        Status previous = mStatus;
        if (mOffset == 0) {
            mStatus = Status.Close;
        } else if (mOffset == openOffset()) {
            mStatus = Status.Open;
        } else {
            mStatus = Status.Middle;
        }
        // copied, since a listener may add listeners
        List<SwipeListener> listeners = new ArrayList<>(mListeners);
        for (SwipeListener l : listeners) {
            if (previous == Status.Close && mStatus != Status.Close) {
                l.onStartOpen(this);
            } else if (previous == Status.Open && mStatus != Status.Open) {
                l.onStartClose(this);
            }
            l.onUpdate(this, mOffset, 0);
            if (mStatus == Status.Open && previous != Status.Open) {
                l.onOpen(this);
            } else if (mStatus == Status.Close && previous != Status.Close) {
                l.onClose(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getDragRange() == 0) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDragged = false;
        }
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept) {
            startDragging();
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDragRange() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mDragged && Math.abs(event.getX() - mDownX) > mTouchSlop) {
            startDragging();
        }
        mDragHelper.processTouchEvent(event);
        // a tap stays a click of this view; a drag is not one
        if (mDragged) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }

    private void startDragging() {
        mDragged = true;
        // the list must not scroll while a row is dragged sideways
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getSurfaceView() && getDragRange() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getDragRange();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int offset = left - getPaddingLeft();
            int open = openOffset();
            return getPaddingLeft() + Math.max(Math.min(0, open), Math.min(Math.max(0, open), offset));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // The surface never moves vertically here, so rows only swipe sideways, unlike the
            // library, which also drags towards top and bottom edges.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            moveSurfaceTo(left - getPaddingLeft());
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (!mDragged) {
                // a tap: nothing moved
                return;
            }
            for (SwipeListener l : new ArrayList<>(mListeners)) {
                l.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int open = openOffset();
            // a fling towards the open side opens, one away closes; else past half way opens
            float towardsOpen = mLeftEdge ? xvel : -xvel;
            boolean opening = Math.abs(xvel) > mDragHelper.getMinVelocity()
                    ? towardsOpen > 0
                    : Math.abs(mOffset) > Math.abs(open) / 2;
            mDragHelper.settleCapturedViewAt(getPaddingLeft() + (opening ? open : 0), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
