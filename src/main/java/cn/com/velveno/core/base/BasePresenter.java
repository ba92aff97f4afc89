/*
 * Base presenter holding a typed reference to its view between attach and detach, plus an RxLife
 * that gathers request subscriptions. detach clears the view and destroys the RxLife, so requests
 * added through addToRxLife are disposed with the view. Dialog helpers forward to the view when it
 * is a BaseActivity or BaseFragment and do nothing otherwise, including after detach.
 */
package cn.com.velveno.core.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.com.velveno.core.mvp.MvpPresenter;

import io.reactivex.disposables.Disposable;

import per.goweii.rxhttp.core.RxLife;

/**
 * Presenter 基类：持有视图和请求的生命周期，提示框交给视图显示。
 */
public class BasePresenter<V extends BaseView> implements MvpPresenter {

    private final RxLife mRxLife = RxLife.create();
    private V mBaseView;

    @SuppressWarnings("unchecked")
    @Override
    public void attach(BaseView view) {
        // Unchecked cast: the view passed in must really be a V, or the failure shows up later
        // where V's methods are used.
        mBaseView = (V) view;
    }

    /**
     * 视图销毁时调用，未完成的请求随之取消。
     */
    @Override
    public void detach() {
        mBaseView = null;
        mRxLife.destroy();
    }

    public V getBaseView() {
        return mBaseView;
    }

    public boolean isAttach() {
        return mBaseView != null;
    }

    public Context getContext() {
        // A fragment's context is null while it is not attached to an activity, so callers may get
        // null here.
        if (mBaseView instanceof Fragment) {
            return ((Fragment) mBaseView).getContext();
        }
        if (mBaseView instanceof Context) {
            return (Context) mBaseView;
        }
        // Also reached after detach, when the view is null.
        return null;
    }

    public RxLife getRxLife() {
        return mRxLife;
    }

    public void addToRxLife(Disposable disposable) {
        mRxLife.add(disposable);
    }

    public void showLoadingDialog(String msg) {
        if (mBaseView instanceof BaseActivity) {
            ((BaseActivity<?>) mBaseView).showLoadingDialog(msg);
        } else if (mBaseView instanceof BaseFragment) {
            ((BaseFragment<?>) mBaseView).showLoadingDialog(msg);
        }
    }

    public void dismissLoadingDialog() {
        if (mBaseView instanceof BaseActivity) {
            ((BaseActivity<?>) mBaseView).dismissLoadingDialog();
        } else if (mBaseView instanceof BaseFragment) {
            ((BaseFragment<?>) mBaseView).dismissLoadingDialog();
        }
    }

    public void showSuccessDialog(String msg) {
        if (mBaseView instanceof BaseActivity) {
            ((BaseActivity<?>) mBaseView).showSuccessDialog(msg);
        } else if (mBaseView instanceof BaseFragment) {
            ((BaseFragment<?>) mBaseView).showSuccessDialog(msg);
        }
    }

    public void showFailureDialog(String msg) {
        if (mBaseView instanceof BaseActivity) {
            ((BaseActivity<?>) mBaseView).showFailureDialog(msg);
        } else if (mBaseView instanceof BaseFragment) {
            ((BaseFragment<?>) mBaseView).showFailureDialog(msg);
        }
    }
}
