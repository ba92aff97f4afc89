/*
 * Base fragment that repeats BaseActivity's setup but ties it to the view. Binding, presenter and
 * EventBus are set up in onCreateView and released in onDestroyView, while initView and loadData
 * run in onViewCreated. On top of that it tracks visibility from resume/pause and hide/show, and
 * reports transitions through onVisible and onInvisible, telling the first one apart. Loading
 * dialogs are drawn by the host activity.
 */
package cn.com.velveno.core.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.core.utils.ToastMaker;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类，与 BaseActivity 同样的结构；Presenter、绑定和 EventBus 跟随视图的创建与销毁。
 * 可见性由 onResume/onPause 和 hide/show 驱动（ViewPager 的页面只有当前页处于 resumed）。
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment
        implements BaseView, View.OnClickListener {

    protected P presenter;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Unbinder mUnbinder;
    /**
     * The last state reported to subclasses. dispatchVisible compares against it so each
     * transition is reported only once.
     */
    private boolean mVisible = false;
    /**
     * Never reset in onDestroyView, so isFirst is true only on the first visibility of this
     * fragment instance, even if its view is rebuilt later.
     */
    private boolean mFirstVisible = true;

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Recreated each time the view is created, since onDestroyView detaches the previous one.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detach();
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment can be resumed but is not on screen, so it stays invisible until
        // shown.
        if (!isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Always reported; dispatchVisible ignores it if the fragment is already invisible.
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show only counts while resumed. A show before onResume is picked up by onResume
        // itself.
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    private void dispatchVisible(boolean visible) {
        // Example: resume, then pause, then resume calls onVisible(true), onInvisible(),
        // onVisible(false). A second resume without a pause in between is ignored.
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            onVisible(mFirstVisible);
            mFirstVisible = false;
        } else {
            onInvisible();
        }
    }

    /**
     * @param isFirst 是否第一次可见
     */
    protected void onVisible(boolean isFirst) {
    }

    protected void onInvisible() {
    }

    /**
     * 是否注册 EventBus，注册的子类须有 @Subscribe 方法
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        onClick2(v);
    }

    protected void onClick2(View v) {
    }

    /**
     * 关闭宿主 Activity
     */
    protected void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    protected void postDelayed(Runnable r, long delayMillis) {
        mHandler.postDelayed(r, delayMillis);
    }

    /**
     * 加载框由宿主 BaseActivity 显示
     */
    public void showLoadingDialog(String msg) {
        // Does nothing when detached or when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).showLoadingDialog(msg);
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).dismissLoadingDialog();
        }
    }

    public void showSuccessDialog(String msg) {
        ToastMaker.showShort(msg);
    }

    public void showFailureDialog(String msg) {
        ToastMaker.showShort(msg);
    }
}
