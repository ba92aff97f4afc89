/*
 * Provides the main page fragment: it pairs the fragment_main layout with a new MainPagePresenter
 * and has the base class register it for events, while its view setup and data loading hooks are
 * empty.
 */
package cn.com.velveno.familydeskmobile.module.main.fragment;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.main.presenter.MainPagePresenter;
import cn.com.velveno.familydeskmobile.module.main.view.MainPageView;

public class MainFragment extends BaseFragment<MainPagePresenter> implements MainPageView {
    
    public static MainFragment create() {
        return new MainFragment();
    }
    
    @Override
    protected MainPagePresenter initPresenter() {
        return new MainPagePresenter();
    }
    
    /**
     * Only forwards to the base class, so the first-visible flag has no extra effect here.
     */
    @Override
    protected void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
    }
    
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main;
    }
    
    @Override
    protected void initView() {
    
    }
    
    @Override
    protected void loadData() {
    
    }
    
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
