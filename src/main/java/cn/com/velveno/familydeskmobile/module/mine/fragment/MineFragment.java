/*
 * Shows the signed-in account's phone number, membership label and unread-message badge, and opens
 * the family, message, help, setting and order screens. showPhone reads the login record from
 * UserUtils, fills in the phone, then asks MinePresenter for membership and the unread count. The
 * presenter answers asynchronously through loadVipSuccess and getCountSuccess, which fill the
 * other two views. The load runs from loadData and again on each later showing. The generated
 * binding sends row clicks to onClick, and the switch in onClick2 picks the screen by view id.
 */
package cn.com.velveno.familydeskmobile.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.module.login.model.UserVipBean;
import cn.com.velveno.familydeskmobile.module.message.activity.MessageActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.FamilyListActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.HelpPageActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.SettingActivity;
import cn.com.velveno.familydeskmobile.module.mine.presenter.MinePresenter;
import cn.com.velveno.familydeskmobile.module.order.activity.MyOrderManageActivity;
import cn.com.velveno.familydeskmobile.module.mine.view.MineView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

/**
 * 我的：当前账号和各功能入口
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineView {

    /**
     * Filled by MineFragment_ViewBinding when the layout is bound. If the layout lacks any of
     * these three ids, binding throws.
     */
    @BindView(R.id.tv_mine_phone)
    TextView tvPhone;
    @BindView(R.id.tv_mine_vip)
    TextView tvVip;
    @BindView(R.id.tv_mine_msg_count)
    TextView tvMsgCount;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter();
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
        // Only later showings reload here (isFirst false), so the first showing does not repeat
        // the request from loadData.
        super.onVisible(isFirst);
        // 手机号可能在别的页面改过
        if (!isFirst) showPhone();
    }

    /**
     * With no login record the phone text becomes empty and no request is sent. In that case the
     * membership label and badge keep whatever they showed before.
     */
    private void showPhone() {
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        tvPhone.setText(loginBean == null ? "" : loginBean.getMobilePhone());
        if (loginBean != null) {
            // Both requests use the same account id. Their results arrive later and in either
            // order, through the MineView callbacks below.
            presenter.loadUserVip(loginBean.getAccountId());
            presenter.getUnreadCount(loginBean.getAccountId());
        }
    }

    /**
     * These five ids match the rows the binding class wires to this method. A new entry row needs
     * its id here, in the layout, and in the binding.
     */
    @Override
    @OnClick({R.id.ll_mine_family, R.id.ll_mine_message, R.id.ll_mine_help, R.id.ll_mine_setting, R.id.ll_mine_order})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_family:
                FamilyListActivity.start(getActivity());
                break;
            case R.id.ll_mine_message:
                MessageActivity.start(getActivity());
                break;
            case R.id.ll_mine_help:
                // The help page gets a fixed title and a URL built from the current API host, so
                // it follows whichever host AppConfig returns.
                HelpPageActivity.start(getActivity(), "帮助与反馈", CommonUtils.buildHelpUrl(AppConfig.getApiHost()));
                break;
            case R.id.ll_mine_setting:
                SettingActivity.start(getActivity());
                break;
            case R.id.ll_mine_order:
                MyOrderManageActivity.start(getActivity());
                break;
        }
    }

    // 消息入口的未读数，随消息入口加入
    @Override
    public void getCountSuccess(int requestCode, Integer count) {
        // The badge is visible only for a non-null count above zero. For example, 3 shows "3",
        // while 0 or null hides it. The text is set in every case, but a hidden badge does not
        // show it.
        tvMsgCount.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
        tvMsgCount.setText(String.valueOf(count));
    }

    // 会员信息没有页面显示 (UserVipBean 没有字段)
    @Override
    public void loadVipSuccess(int requestCode, UserVipBean vipBean) {
        // A null bean and a bean whose isVip() is false both show the plain-user label.
        tvVip.setText(vipBean != null && vipBean.isVip() ? "VIP会员" : "普通用户");
    }
}
