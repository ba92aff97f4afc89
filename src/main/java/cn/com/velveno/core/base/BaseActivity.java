/*
 * Base activity that runs a fixed setup in onCreate: inflate the layout, bind ButterKnife views,
 * create and attach the presenter, optionally register with EventBus, then call initView and
 * loadData. onDestroy undoes these steps in reverse order. It also owns a lazily built loading
 * dialog that fragments and presenters reach through it, and it routes clicks to onClick2.
 */
package cn.com.velveno.core.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.core.utils.ToastMaker;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 基类：布局、ButterKnife 绑定、Presenter 绑定、EventBus 注册和提示框。
 */
public abstract class BaseActivity<P extends MvpPresenter> extends AppCompatActivity
        implements BaseView, View.OnClickListener {

    /**
     * Null when initPresenter returns null; every presenter call here is guarded for that case.
     */
    protected P presenter;

    /**
     * Private to this activity, so onDestroy can drop every pending delayed task without touching
     * other users of the main looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, since binding looks views up in the
        // content view.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        if (presenter != null) {
            // Attached before initView and loadData so both can already call the presenter.
            presenter.attach(this);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cleared first so no delayed Runnable runs against a destroyed activity or unbound views.
        mHandler.removeCallbacksAndMessages(null);
        // Dismissed before the window goes away, because a dialog still showing when its activity
        // is destroyed leaks its window.
        dismissLoadingDialog();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detach();
        }
        // Unbound last, after the presenter is detached, so the presenter no longer reaches views
        // that are being unbound.
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * 是否注册 EventBus，注册的子类须有 @Subscribe 方法
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 侧滑返回开关；没有侧滑返回库，只保留这个钩子
     */
    protected boolean swipeBackEnable() {
        return true;
    }

    @Override
    public void onClick(View v) {
        onClick2(v);
    }

    protected void onClick2(View v) {
    }

    protected void postDelayed(Runnable r, long delayMillis) {
        mHandler.postDelayed(r, delayMillis);
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            // 16 dp converted to pixels; at density 3.0 this is 48 px on each side.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(this);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            mLoadingText = new TextView(this);
            mLoadingText.setPadding(padding, 0, 0, 0);
            layout.addView(mLoadingText);
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(layout);
            // Not cancelable, so back presses do not close it; only dismissLoadingDialog does.
            mLoadingDialog.setCancelable(false);
        }
        // Later calls reuse the same dialog and only change its text.
        mLoadingText.setText(msg);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showSuccessDialog(String msg) {
        ToastMaker.showShort(msg);
    }

    public void showFailureDialog(String msg) {
        ToastMaker.showShort(msg);
    }

    public void showWarningDialog(String msg) {
        ToastMaker.showShort(msg);
    }
}
