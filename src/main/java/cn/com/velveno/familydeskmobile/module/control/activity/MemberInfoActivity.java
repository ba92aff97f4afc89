/*
 * Shows one family member's account, role and desk password status, and offers one action that
 * depends on who is viewing: transfer the super manager role, delete the member, or leave the
 * family. One start method opens an existing member (update mode) with a ParentBean and its
 * family; the other opens a member being added, passing only phone and member id. initView reads
 * the extras, picks the action mode from the stored manager tag and whether the viewed member is
 * the current user, and in add mode asks the presenter to set a default role. Presenter callbacks
 * post RefreshMemberEvent and similar events so earlier screens reload, and SetVisitPwdEvent keeps
 * the password label current.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.SelectParentTypeDialog;
import cn.com.velveno.familydeskmobile.event.RefreshHomePageEvent;
import cn.com.velveno.familydeskmobile.event.RefreshMemberEvent;
import cn.com.velveno.familydeskmobile.module.control.event.SetVisitPwdEvent;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.MemberInfoPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.MemberInfoView;
import cn.com.velveno.familydeskmobile.module.mine.activity.FamilyListActivity;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import com.lihang.ShadowLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MemberInfoActivity extends BaseActivity<MemberInfoPresenter> implements MemberInfoView {
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_pwd_use_tips)
    TextView tvPwdUseTips;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.tv_desk_pwd)
    TextView tvDeskPwd;
    @BindView(R.id.sl_operate)
    ShadowLayout slOperate;
    @BindView(R.id.tv_family_nick)
    TextView tvFamilyNick;
    // 修改类型
    public static final int TYPE_UPDATE = 1;
    // 添加类型
    public static final int TYPE_ADD_MEMBER = 2;
    /**
     * Intent extra keys shared by the two start methods and initView.
     */
    private static final String KEY_OPERATE_TYPE = "key_operate_type";
    private static final String KEY_MEMBER_PHONE = "key_member_phone";
    private static final String KEY_MEMBER_PARENT_ID = "key_member_parent_id";
    private static final String KEY_MEMBER_PARENT = "key_member_parent";
    private static final String KEY_MEMBER_FAMILY_ID = "key_member_family_id";
    private static final String KEY_SELECT_FAMILY = "key_select_family";
    /**
     * What the bottom button does, chosen in initView: 5 leaves the family, 6 transfers the super
     * manager role and 7 deletes the member.
     */
    private static final int MODE_NOT_MANAGER = 5;
    private static final int MODE_MANAGER = 6;
    private static final int MODE_DELETE = 7;

    /**
     * Member id sent to every presenter call: taken from parent in update mode and from the passed
     * member id in add mode.
     */
    private String parentId = null;
    /**
     * Starts at 99 (PARENT_TYPE); in update mode it is replaced by the member's own type.
     */
    private int parentType = 99;
    private int type = TYPE_UPDATE;
    private String mPhone = null;
    private String mInvertedPid = null;
    private String selectFamilyId;
    private ParentBean parent;
    //管理员查看成员的模式
    private int modeOperate = MODE_NOT_MANAGER;
    /**
     * Passed only by the update start method, so it is null in add mode; forwarded unchanged to
     * SelectMemberActivity.
     */
    private FamilyInfoBean family;
    private static final int PARENT_TYPE = 99;

    /**
     * Update mode: parent supplies title, phone, role and password status, so no separate phone or
     * member id is passed.
     */
    public static void start(Context context, FamilyInfoBean family, String familyId, ParentBean parent, int type) {
        Intent intent = new Intent(context, MemberInfoActivity.class);
        intent.putExtra(KEY_SELECT_FAMILY, family);
        intent.putExtra(KEY_MEMBER_FAMILY_ID, familyId);
        intent.putExtra(KEY_MEMBER_PARENT, parent);
        intent.putExtra(KEY_OPERATE_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 添加模式
     *
     * @param context
     * @param familyId
     * @param phone
     * @param invertPid
     */
    public static void start(Context context, String familyId, String phone, String invertPid, int type) {
        // Add mode passes no ParentBean or family, so parent and family stay null in this screen.
        Intent intent = new Intent(context, MemberInfoActivity.class);
        intent.putExtra(KEY_MEMBER_FAMILY_ID, familyId);
        intent.putExtra(KEY_MEMBER_PHONE, phone);
        intent.putExtra(KEY_MEMBER_PARENT_ID, invertPid);
        intent.putExtra(KEY_OPERATE_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread, so the TextView can be changed directly; both flags are
     * checked, and if both are true the label ends as "未设置".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVisitPwdEvent(SetVisitPwdEvent event) {
        if (event.isSetOk()) {
            tvDeskPwd.setText("已设置");
        }
        if (event.isDelete()) {
            tvDeskPwd.setText("未设置");
        }

    }


    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_info;
    }

    @Override
    protected MemberInfoPresenter initPresenter() {
        return new MemberInfoPresenter();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            family = (FamilyInfoBean) getIntent().getSerializableExtra(KEY_SELECT_FAMILY);
            type = getIntent().getIntExtra(KEY_OPERATE_TYPE, TYPE_UPDATE);
            mPhone = getIntent().getStringExtra(KEY_MEMBER_PHONE);
            mInvertedPid = getIntent().getStringExtra(KEY_MEMBER_PARENT_ID);
            selectFamilyId = getIntent().getStringExtra(KEY_MEMBER_FAMILY_ID);
            parent = (ParentBean) getIntent().getSerializableExtra(KEY_MEMBER_PARENT);
        }
        // In add mode parent is null, so the title and password label keep their layout defaults.
        if (parent != null) {
            abc.getTitleTextView().setText(parent.getNickName());
            tvAccount.setText(parent.getMobile());
            tvDeskPwd.setText(TextUtils.isEmpty(parent.getAccessDeskPwd()) ? "未设置" : "已设置");
        }

        final boolean managerTag = UserUtils.getInstance().getManagerTag();
        if (managerTag) {
            slOperate.setVisibility(View.VISIBLE);
            // A manager looking at their own entry gets the transfer action; looking at anyone
            // else, including a member being added, gets delete.
            if (parent != null && UserUtils.getInstance().getParentId().equals(parent.getId())) {
                tvPwdUseTips.setText(R.string.text_set_member_visit);
                tvOperate.setText("转让超级管理员");
                modeOperate = MODE_MANAGER;
            } else {
                tvPwdUseTips.setText(R.string.text_set_member_visit_pwd);
                modeOperate = MODE_DELETE;
                tvOperate.setText("删除");
            }
        } else {
            // A non-manager always gets the leave-family action, whichever member is shown.
            slOperate.setVisibility(View.VISIBLE);
            tvOperate.setText(R.string.dialog_exit_family_title);
            modeOperate = MODE_NOT_MANAGER;
        }

        if (TYPE_UPDATE == type) {
            if (parent != null) {
                tvAccount.setText(parent.getMobile());
                parentId = parent.getId();
                parentType = parent.getParentType();
                tvFamilyNick.setText(parent.getParentTypeName());
            }
        } else if (TYPE_ADD_MEMBER == type) { // 添加模式
            tvAccount.setText(mPhone);
            parentId = mInvertedPid;
            parentType = PARENT_TYPE;
            tvFamilyNick.setText("");
            //通过家长id, 获取家长相对某个家庭的角色
            presenter.initParentType(parentId, selectFamilyId, parentType, "");
        }
    }

    @Override
    @OnClick({R.id.rl_item_identity, R.id.ll_item_visit, R.id.sl_operate})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.rl_item_identity:
                // 弹出选择身份菜单
                SelectParentTypeDialog.with(this)
                        .setCurType(tvFamilyNick.getText() == null ? "" : tvFamilyNick.getText().toString())
                        .setOnSelectListener(bean ->
                        {
                            // The label changes as soon as a role is picked, before
                            // updateParentType answers; setTypeSuccess then refreshes lists and
                            // setTypeFailure only shows a toast.
                            if (bean != null) {
                                tvFamilyNick.setText(bean.getName());
                                presenter.updateParentType(parentId, selectFamilyId, bean.getCode(), bean.getName());
                            }
                        })
                        .show();
                break;
            case R.id.ll_item_visit:
                // In add mode parent is null, so the member id comes from parentId and no stored
                // password is passed.
                DeskPasswordActivity.start(this, 1, parentId, parent == null ? null : parent.getAccessDeskPwd(), selectFamilyId);
                break;
            case R.id.sl_operate:
                switch (modeOperate) {
                    case MODE_MANAGER:
                        //转让超级管理员
                        presenter.queryMembers(selectFamilyId);
                        break;
                    case MODE_NOT_MANAGER:
                        //退出家庭
                        TipDialog.with(this).title(R.string.dialog_exit_family_title).message(R.string.dialog_exit_family_content)
                                .onYes(dialog -> {
                                    //退出家庭
                                    presenter.exitFamily(selectFamilyId);
                                }).show();
                        break;
                    case MODE_DELETE:
                        //删除成员
                        TipDialog.with(this).title("删除").message("删除后，该成员的课桌先生使用数据将会被清空，确定要删除吗？")
                                .onYes(dialog -> {
                                    // In add mode parent is null, so confirming the delete sends
                                    // no request.
                                    if (parent != null) {
                                        presenter.removeMember(selectFamilyId, parent);
                                    }
                                }).show();
                        break;
                }
                break;

        }
    }


    @Override
    public void initTypeSuccess(int code, boolean data) {
        // Only code 0 tells earlier screens to reload their member lists.
        if (code == 0) {
            //初始化默认设置成功, 通知之前的界面更新成员列表
            RefreshMemberEvent.postUpdateMember();
        }
    }

    @Override
    public void setTypeSuccess(int code, boolean data) {
        if (code == 0) {
            //修改成功, 通知列表刷新
            RefreshMemberEvent.postUpdateMember();
        }
    }

    @Override
    public void setTypeFailure(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void querySuccess(int code, List<ParentBean> result) {
        // A null or empty member list means nobody can take over the role, so a message is shown
        // and no screen is opened.
        if (result == null || result.isEmpty()) {
            ToastMaker.showCenterMsg("请先添加家长(普通管理员)");
        } else {
            SelectMemberActivity.start(this, selectFamilyId, family);
        }
    }

    @Override
    public void queryFailure(int code, String msg) {
        ToastMaker.showCenterMsg(msg);
    }

    @Override
    public void removeMemberSuccess(int code, Boolean aBoolean) {
        // Both a zero code and a true result are needed before lists are refreshed and the screen
        // closes.
        if (code == 0 && aBoolean) {
            //刷新列表成员页面
            RefreshMemberEvent.postUpdateMember();
            finish();
        }
    }

    @Override
    public void exitSuccess(int code, Object o) {
        // No code is checked here: home and member lists are told to refresh, and after 600 ms the
        // family list opens and this screen closes.
        ToastMaker.showShort("退出成功");
        RefreshHomePageEvent.postRefresh();
        RefreshMemberEvent.postUpdateMember();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                FamilyListActivity.start(MemberInfoActivity.this);
                finish();
            }
        }, 600);
    }

    @Override
    protected void loadData() {
    }
}
