package cn.com.velveno.familydeskmobile.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.UserVipBean;
import cn.com.velveno.familydeskmobile.module.mine.activity.FamilyListActivity;
import cn.com.velveno.familydeskmobile.module.mine.view.MineView;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

/**
 * 我的：当前账号和各功能入口
 */
public class MineFragment extends BaseFragment<MvpPresenter> implements MineView {

    @BindView(R.id.tv_mine_phone)
    TextView tvPhone;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
        showPhone();
    }

    @Override
    protected void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
        // 手机号可能在别的页面改过
        if (!isFirst) showPhone();
    }

    private void showPhone() {
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        tvPhone.setText(loginBean == null ? "" : loginBean.getMobilePhone());
    }

    @Override
    @OnClick({R.id.ll_mine_family})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.ll_mine_family) {
            FamilyListActivity.start(getActivity());
        }
    }

    // 消息入口的未读数，随消息入口加入
    @Override
    public void getCountSuccess(int requestCode, Integer count) {
    }

    // 会员信息没有页面显示 (UserVipBean 没有字段)
    @Override
    public void loadVipSuccess(int requestCode, UserVipBean vipBean) {
    }
}
