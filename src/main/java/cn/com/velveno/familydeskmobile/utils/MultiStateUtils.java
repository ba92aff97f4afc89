/*
 * Switches a MultiStateView between content, loading, empty and error. Before a non-content state
 * is shown, it makes sure that state has a view. It also wires one retry click onto the empty and
 * error views. A null view is ignored by every public method.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.view.View;

import androidx.annotation.LayoutRes;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.utils.listener.SimpleListener;

import com.kennyc.view.MultiStateView;

/**
 * 多状态布局切换：内容、加载中、空、出错。A state view that the layout did not give
 * (app:msv_loadingView ...) is taken from layout_msv_loading / _empty / _error.
 */
public class MultiStateUtils {

    public static void toLoading(MultiStateView msv) {
        to(msv, MultiStateView.ViewState.LOADING);
    }

    public static void toContent(MultiStateView msv) {
        to(msv, MultiStateView.ViewState.CONTENT);
    }

    public static void toEmpty(MultiStateView msv) {
        to(msv, MultiStateView.ViewState.EMPTY);
    }

    public static void toError(MultiStateView msv) {
        to(msv, MultiStateView.ViewState.ERROR);
    }

    /** A click on the empty or the error view calls the listener (to load again). */
    public static void setEmptyAndErrorClick(MultiStateView msv, SimpleListener listener) {
        if (msv == null) {
            return;
        }
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onResult();
            }
        };
        stateView(msv, MultiStateView.ViewState.EMPTY).setOnClickListener(click);
        stateView(msv, MultiStateView.ViewState.ERROR).setOnClickListener(click);
    }

    private static void to(MultiStateView msv, MultiStateView.ViewState state) {
        if (msv == null) {
            return;
        }
        // CONTENT is skipped. Without this check, a missing content view would be filled with the
        // loading layout, because defaultLayout falls back to it.
        if (state != MultiStateView.ViewState.CONTENT) {
            stateView(msv, state);
        }
        msv.setViewState(state);
    }

    private static View stateView(MultiStateView msv, MultiStateView.ViewState state) {
        // getView returns null when no view is set for a state. The default layout is then set and
        // read back, so the returned view is the newly inflated one.
        View view = msv.getView(state);
        if (view == null) {
            msv.setViewForState(defaultLayout(state), state);
            view = msv.getView(state);
        }
        return view;
    }

    @LayoutRes
    private static int defaultLayout(MultiStateView.ViewState state) {
        switch (state) {
            case EMPTY:
                return R.layout.layout_msv_empty;
            case ERROR:
                return R.layout.layout_msv_error;
            // LOADING, and any other state that reaches this method, gets the loading layout.
            default:
                return R.layout.layout_msv_loading;
        }
    }
}
