// Stands in for MultiStateView 2.x (com.kennyc.view.MultiStateView), which the registry does not
// serve: a FrameLayout that shows one of its content view (the child given in the layout), loading,
// empty and error views at a time. The state views come from the app:msv_loadingView /
// msv_emptyView / msv_errorView layouts (stubs/res/values/attrs_multistateview.xml) or from
// setViewForState; app:msv_viewState is the state shown first (content by default).
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.velveno.familydeskmobile.R;

public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private ViewState mViewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // the library's resources are linked into the app's R (aapt -S stubs/res)
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView, defStyleAttr, 0);
        int loadingRes = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        int emptyRes = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        int errorRes = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        mViewState = ViewState.values()[a.getInt(R.styleable.MultiStateView_msv_viewState, 0)];
        a.recycle();
        if (loadingRes != 0) {
            setViewForState(loadingRes, ViewState.LOADING);
        }
        if (emptyRes != 0) {
            setViewForState(emptyRes, ViewState.EMPTY);
        }
        if (errorRes != 0) {
            setViewForState(errorRes, ViewState.ERROR);
        }
    }

    /** The first child that is not a state view is the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (mContentView == null && child != mLoadingView && child != mEmptyView && child != mErrorView) {
            mContentView = child;
        }
        showState();
    }

    @Nullable
    public View getView(@NonNull ViewState state) {
        switch (state) {
            case LOADING:
                return mLoadingView;
            case ERROR:
                return mErrorView;
            case EMPTY:
                return mEmptyView;
            default:
                return mContentView;
        }
    }

    @NonNull
    public ViewState getViewState() {
        return mViewState;
    }

    public void setViewState(@NonNull ViewState state) {
        mViewState = state;
        showState();
    }

    /** Replaces the view of a state (not the content) with the given one. */
    public void setViewForState(@NonNull View view, @NonNull ViewState state) {
        View old = getView(state);
        if (old != null && state != ViewState.CONTENT) {
            removeView(old);
        }
        switch (state) {
            case LOADING:
                mLoadingView = view;
                break;
            case ERROR:
                mErrorView = view;
                break;
            case EMPTY:
                mEmptyView = view;
                break;
            default:
                mContentView = view;
                break;
        }
        if (view.getParent() == null) {
            addView(view);
        }
        showState();
    }

    public void setViewForState(@LayoutRes int layoutRes, @NonNull ViewState state) {
        setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state);
    }

    private void showState() {
        show(mContentView, ViewState.CONTENT);
        show(mLoadingView, ViewState.LOADING);
        show(mErrorView, ViewState.ERROR);
        show(mEmptyView, ViewState.EMPTY);
    }

    private void show(View view, ViewState state) {
        if (view != null) {
            view.setVisibility(mViewState == state ? VISIBLE : GONE);
        }
    }
}
