/*
 * Tab fragment that shows the fragment_mall layout, has no presenter and does nothing in initView
 * or loadData. Its only behaviour is in onVisible, which opens MallActivity with a fixed store
 * title and the extra argument 1. The URL is the main mall page from Constant, passed through
 * CommonUtils.buildMallUrl.
 */
package cn.com.velveno.familydeskmobile.module.mall.fragment;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.common.Constant;
import cn.com.velveno.familydeskmobile.module.mall.activity.MallActivity;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;

public class MallFragment extends BaseFragment {
    public static MallFragment create() {
        return new MallFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mall;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // Returns null because the fragment makes no requests of its own.
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
        // Runs each time the tab becomes visible, the first time or not, so MallActivity is started
        // on every visit.
        MallActivity.start(getActivity(), "课桌先生官方商城", CommonUtils.buildMallUrl(Constant.MALL_MAIN_PAGE_URL), 1);
    }
}
