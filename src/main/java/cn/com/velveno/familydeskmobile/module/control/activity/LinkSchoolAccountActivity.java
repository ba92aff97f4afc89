/*
 * Lets the user enter a six-character personal code for a child and look up the matching school
 * student account. The child, family id and bind way arrive as intent extras, and the confirm
 * button validates the code locally before presenter.getTobStudentInfo runs. linkSuccess attaches
 * the found student to the child, hands child, family id and bind way to
 * LinkStudentConfirmActivity and closes this screen; linkFailure shows the message, and skip goes
 * to the home screen.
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
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.StudentAccountBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.LinkAccountPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.LinkAccountView;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.RegexUtils;
import cn.com.velveno.utils.SoftInputHelper;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 关联校园账户
 */
public class LinkSchoolAccountActivity extends BaseActivity<LinkAccountPresenter> implements LinkAccountView {

    /**
     * Extra keys written by start and read back in initView.
     */
    private static final String KEY_CUR_OPERATE_CHILD = "KEY_CUR_OPERATE_CHILD"; //当前操作的孩子
    private static final String KEY_FAMILY_ID = "key_family_id"; //家庭ID
    private static final String KEY_BIND_WAY = "key_bind_way"; //绑定方式

    /**
     * 关联校园账户
     */
    public static void start(Context context, String familyId, ChildInfoBean childInfoBean, int way) {
        Intent intent = new Intent(context, LinkSchoolAccountActivity.class);
        intent.putExtra(KEY_FAMILY_ID, familyId);
        intent.putExtra(KEY_CUR_OPERATE_CHILD, childInfoBean);
        intent.putExtra(KEY_BIND_WAY, way);
        context.startActivity(intent);
    }

    @BindView(R.id.abc)
    ActionBarCommon abc; //ActionBar
    @BindView(R.id.aiv_student_code)
    AccountInputView aivStudentCode;
    @BindView(R.id.sv_link)
    SubmitView svConfirm;
    @BindView(R.id.tv_skip)
    TextView tvSkip; //跳过
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn; //底部按钮容器

    private ChildInfoBean operateChild; //操作孩子
    private String familyId; //家庭ID
    /**
     * Defaults to 1, the same fallback initView uses when the extra is missing; it is only
     * forwarded to the confirm screen.
     */
    private int bindWay = 1; //绑定方式

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_school_account;
    }

    @Override
    protected LinkAccountPresenter initPresenter() {
        return new LinkAccountPresenter();
    }

    @Override
    protected void initView() {
        //监听输入法变化事件
        SoftInputHelper.attach(this)
                .moveBy(llBottomBtn)
                .moveWith(llBottomBtn, aivStudentCode.getEditText());
        if (aivStudentCode != null) {
            // Plain text input, so letters can be typed as well as digits.
            aivStudentCode.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
            aivStudentCode.getEditText().setHint("请输入个人识别码");
        }
        if (getIntent() != null) {
            operateChild = (ChildInfoBean) getIntent().getSerializableExtra(KEY_CUR_OPERATE_CHILD);
            familyId = getIntent().getStringExtra(KEY_FAMILY_ID);
            bindWay = getIntent().getIntExtra(KEY_BIND_WAY, 1);
        }
    }

    /**
     * Nothing is fetched on open; the only request is made from the confirm button.
     */
    @Override
    protected void loadData() {

    }


    @Override
    @OnClick({R.id.sv_link, R.id.tv_skip})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.sv_link: //确定
                // Hides the keyboard on every tap, including taps that then fail validation.
                InputMethodUtils.hide(svConfirm);
                String stuCode = aivStudentCode.getText();
                if (TextUtils.isEmpty(stuCode)) {
                    ToastMaker.showShort("个人识别不能为空");
                    return;
                }
                // The code must pass both matchNumberAndLetter and matchDeskPwd; the toast states
                // the rule as letters and digits, six long. The text is read again from the field
                // here rather than reusing stuCode.
                if (!RegexUtils.matchNumberAndLetter(aivStudentCode.getText()) || !RegexUtils.matchDeskPwd(aivStudentCode.getText())) {
                    ToastMaker.showShort("个人识别码仅包含数字与字母，且长度为6");
                    return;
                }
                // Only reached with a non-empty code that passed both checks.
                presenter.getTobStudentInfo(stuCode);
                break;
            case R.id.tv_skip: //跳过
                // Skipping opens HomeActivity and closes this screen, leaving the child unlinked.
                HomeActivity.start(this, 0);
                finish();
                break;
        }
    }

    @Override
    public void linkSuccess(int code, StudentAccountBean data) {
        // Without a child from the intent or a student in the answer nothing happens and the user
        // stays on this screen.
        if (operateChild != null && data != null) {//关联成功 跳确认页 , 建立关联关系
            operateChild.setBindBStudent(data);
            // The found account is stored on the child before it is passed on together with 101
            // and bindWay, and this screen then finishes.
            LinkStudentConfirmActivity.start(this, familyId, operateChild, 101, bindWay);
            finish();
        }
    }

    @Override
    public void linkFailure(int code, String msg) {
        // Shows the message as given, centred.
        ToastMaker.showCenterMsg(msg);
    }
}
