package cn.com.velveno.familydeskmobile.module.mall.fragment;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.common.Constant;
import cn.com.velveno.familydeskmobile.module.mall.activity.MallActivity;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;

/**
 * Placeholder tab that opens the mall in its own activity rather than showing content itself.
 */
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
        // No presenter; this fragment loads nothing itself.
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        // Runs on every visibility change, including visible being false, so MallActivity may be
        // started more than once.
        MallActivity.start(getActivity(), "课桌先生官方商城", CommonUtils.buildMallUrl(Constant.MALL_MAIN_PAGE_URL), 1);
    }
}
