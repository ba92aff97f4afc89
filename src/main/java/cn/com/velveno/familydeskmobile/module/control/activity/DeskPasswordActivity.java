/*
 * Lets the user set or delete the desk access password for one family member, whose type, id,
 * current password and family id arrive as intent extras read in initView. Saving validates the
 * typed digits, passes them through MD5Coder.encryption and hands the result to the presenter.
 * Deleting asks for confirmation first. Both actions check the network before doing anything else.
 * The presenter answers through the DeskPasswordView callbacks, which on code 0 post a
 * SetVisitPwdEvent tagged with memberType and then close the screen.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.event.SetVisitPwdEvent;
import cn.com.velveno.familydeskmobile.module.control.presenter.DeskPasswordPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.DeskPasswordView;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.NetUtils;
import cn.com.velveno.utils.RegexUtils;
import cn.com.velveno.utils.SoftInputHelper;
import cn.com.velveno.utils.coder.MD5Coder;
import cn.com.velveno.utils.listener.SimpleCallback;

/**
 * <pre>
 *      @desc 课桌访问密码
 * </pre>
 */

public class DeskPasswordActivity extends BaseActivity<DeskPasswordPresenter> implements DeskPasswordView {
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.piv_desk_password)
    PasswordInputView pivDeskPassword;
    @BindView(R.id.sv_save)
    SubmitView svSave;
    @BindView(R.id.tv_delete_pwd)
    TextView tvDeletePwd;

    private static final String KEY_MEMBER_TYPE = "KEY_MEMBER_TYPE";
    private static final String KEY_MEMBER_ID = "KEY_MEMBER_ID";
    private static final String KEY_OLD_PWD = "KEY_OLD_PWD";
    private static final String KEY_FAMILY_ID = "KEY_FAMILY_ID";
    // 成员类型
    private int memberType = 1;
    // 成员标识
    private String memberId;
    // 旧密码
    private String oldPwd;
    // 家庭id
    private String familyId;

    /**
     * Packs the four values under the KEY_ constants that initView reads back, so a renamed key
     * must be changed in both places.
     */
    public static void start(Context context, int memberType, final String memberId,
                             final String oldPwd, final String familyId) {
        Intent intent = new Intent(context, DeskPasswordActivity.class);
        intent.putExtra(KEY_MEMBER_TYPE, memberType);
        intent.putExtra(KEY_MEMBER_ID, memberId);
        intent.putExtra(KEY_OLD_PWD, oldPwd);
        intent.putExtra(KEY_FAMILY_ID, familyId);
        context.startActivity(intent);
    }

    protected boolean swipeBackEnable() {
        // 禁止滑动返回
        return false;
    }

    @Override
    protected DeskPasswordPresenter initPresenter() {
        return new DeskPasswordPresenter();
    }

    @Override
    protected void initView() {
        // Switches the field to the numeric keyboard and shows the six-digit hint; the format
        // itself is only checked later in onClick2.
        if (pivDeskPassword != null) {
            pivDeskPassword.getEditText().setHint("新密码为6位数字");
            pivDeskPassword.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (getIntent() != null) {
            // A missing member type falls back to 1, the same default as the field; missing
            // strings are read as null.
            memberType = getIntent().getIntExtra(KEY_MEMBER_TYPE, 1);
            memberId = getIntent().getStringExtra(KEY_MEMBER_ID);
            oldPwd = getIntent().getStringExtra(KEY_OLD_PWD);
            familyId = getIntent().getStringExtra(KEY_FAMILY_ID);
        }
        // 软输入法
        SoftInputHelper.attach(this)
                .moveBy(svSave)
                .moveWith(svSave, pivDeskPassword.getEditText());
    }

    @OnClick({R.id.sv_save, R.id.ll_all, R.id.tv_delete_pwd})
    @Override
    public void onClick(View v) {
        // Registered for the three ids above, it only hands the click to the base class; the
        // per-view work lives in onClick2.
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.ll_all:
                // Tapping the background dismisses the soft keyboard.
                InputMethodUtils.hide(llAll);
                break;
            case R.id.tv_delete_pwd:
                // 清除密码
                if (!NetUtils.isConnected()) {
                    // The network check comes before the dialog, so an offline user never sees the
                    // confirmation.
                    ToastMaker.showShort("无网络，请检查网络连接");
                    return;
                }
                TipDialog.with(this)
                        .title("删除密码")
                        .message("确定要删除密码?")
                        .onYes(new SimpleCallback<Void>() {
                            @Override
                            public void onResult(Void aVoid) {
                                // The delete request is sent only when the user confirms;
                                // cancelling does nothing.
                                presenter.delDeskPassword(memberType,memberId,familyId);
                            }
                        })
                        .show();
                break;
            case R.id.sv_save:
                // The keyboard is hidden first, so it is closed whatever the outcome of the checks
                // that follow.
                InputMethodUtils.hide(svSave);
                if (!NetUtils.isConnected()) {
                    ToastMaker.showShort("无网络，请检查网络连接");
                    return;
                }
                // Checks run in order and stop at the first failure: empty input, then the two
                // RegexUtils patterns, which share one message about six digits.
                if (TextUtils.isEmpty(pivDeskPassword.getText())) {
                    ToastMaker.showShort("请输入密码");
                    return;
                } else if (!RegexUtils.matchNumberStyle(pivDeskPassword.getText())
                        || !RegexUtils.matchDeskPwd(pivDeskPassword.getText())) {
                    ToastMaker.showCenterMsg("课桌访问密码须为6位数字");
                    return;
                }
                // The presenter receives only the value returned by MD5Coder.encryption, never the
                // typed text itself.
                presenter.savePassword(memberType,memberId,familyId, MD5Coder.encryption(pivDeskPassword.getText()));
                break;
            default:
                break;
        }
    }

    @Override
    public void deletePwdSuccess(int code, Object data) {
        // Any non-zero code is ignored and the screen stays open. On success the event carries
        // memberType so listeners can tell which member changed, and finish is scheduled 800 later
        // rather than called at once.
        if (code == 0){
            SetVisitPwdEvent.postDelVisitPwdEvent(true,memberType);
            postDelayed(this::finish,800);
        }
    }

    @Override
    public void savePasswordSuccess(int code, Object data) {
        if (code == 0){
            SetVisitPwdEvent.postSetVisitPwdOkEvent(true,memberType);
            postDelayed(this::finish,800);
        }
    }

    @Override
    public void savePasswordFailure(int code, String msg) {
        // Shows the server message as is, centred; no input is cleared, so the user can edit and
        // retry.
        ToastMaker.showCenterMsg(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_desk_password;
    }

    /**
     * Nothing to fetch: all the data this screen needs comes from the intent extras.
     */
    @Override
    protected void loadData() {

    }
}
