/*
 * Shows the student account bound to one child and lets the user either confirm linking it or undo
 * an existing link, depending on the mode passed in. The static start method puts the family id,
 * child, mode and bind way into the intent. initView reads them back and sets up the action bar
 * and confirm button, and loadData then fills the text views from the child's bound student
 * record, so it relies on initView having read the extras first. Confirm and unlink requests go to
 * LinkConfirmPresenter, which reports back through linkSuccess or unLinkSuccess; both close the
 * screen.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.model.StudentAccountBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.LinkConfirmPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.LinkConfirmView;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;

import com.lihang.ShadowLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class LinkStudentConfirmActivity extends BaseActivity<LinkConfirmPresenter> implements LinkConfirmView {
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.tv_link_school)
    TextView tvLinkSchool;
    @BindView(R.id.tv_link_grade)
    TextView tvLinkGrade;
    @BindView(R.id.tv_link_class)
    TextView tvLinkClass;
    @BindView(R.id.tv_link_name)
    TextView tvLinkName;
    @BindView(R.id.tv_link_student_code)
    TextView tvLinkStudentCode;
    @BindView(R.id.sl_confirm)
    ShadowLayout slConfirm;
    @BindView(R.id.tv_link_identity_code)
    TextView tvLinkIdentityCode;
    /**
     * Intent extra keys shared by start and initView; renaming one side without the other makes
     * initView fall back to its defaults.
     */
    private static final String KEY_CONFIRM_WAY = "KEY_CONFIRM_WAY";
    private static final String KEY_FAMILY_ID = "KEY_FAMILY_ID";
    private static final String KEY_CHILD_CUR = "KEY_CHILD_CUR";
    private static final String KEY_BIND_WAY = "KEY_BIND_WAY";
    /**
     * Stays null when the extra is missing; loadData and onClick2 then do nothing.
     */
    private ChildInfoBean mChild = null;
    private String familyId;
    /**
     * Mode of the screen: 100 shows an already linked student with an unlink action, and 101 (the
     * default) shows a student waiting to be confirmed.
     */
    private int mWay = 101;
    /**
     * After a successful link, 1 (the default) opens HomeActivity before closing; any other value
     * only closes this screen.
     */
    private int bindWay = 1;

    /**
     * Callers pick the mode with way (100 or 101) and the post-link behaviour with bindWay.
     */
    public static void start(Context context, String familyId, ChildInfoBean child, int way, int bindWay) {
        Intent intent = new Intent(context, LinkStudentConfirmActivity.class);
        intent.putExtra(KEY_FAMILY_ID, familyId);
        intent.putExtra(KEY_CHILD_CUR, child);
        intent.putExtra(KEY_CONFIRM_WAY, way);
        intent.putExtra(KEY_BIND_WAY, bindWay);
        context.startActivity(intent);
    }


    protected boolean swipeBackEnable() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_student_confirm;
    }

    @Override
    protected LinkConfirmPresenter initPresenter() {
        return new LinkConfirmPresenter();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mChild = (ChildInfoBean) getIntent().getSerializableExtra(KEY_CHILD_CUR);
            mWay = getIntent().getIntExtra(KEY_CONFIRM_WAY, 101);
            familyId = getIntent().getStringExtra(KEY_FAMILY_ID);
            bindWay = getIntent().getIntExtra(KEY_BIND_WAY, 1);
        }
        // The whole mode setup, including the unlink listener, is skipped if the action bar was
        // not bound.
        if (abc != null) {
            switch (mWay) {
                // 已关联的子女
                case 100:
                    abc.getTitleTextView().setText("已关联的学生信息");
                    abc.getRightTextView().setText("解除关联");
                    abc.getRightTextView().setVisibility(View.VISIBLE);
                    // Hides the confirm button, so an already linked student cannot be sent to
                    // bindTobStudent again.
                    slConfirm.setVisibility(View.GONE);
                    break;
                // 待确认关联的子女
                case 101:
                    abc.getTitleTextView().setText("要关联的学生信息");
                    // Clearing and hiding the right text leaves the unlink listener registered
                    // below with no visible trigger in confirm mode.
                    abc.getRightTextView().setText("");
                    abc.getRightTextView().setVisibility(View.GONE);
                    slConfirm.setVisibility(View.VISIBLE);

                    break;
                // Any other mode keeps the layout's own title and button visibility.
                default:
                    break;
            }
            // The listener is set in every mode; after the user says yes, the presenter unlinks by
            // the child's code and the result comes back in unLinkSuccess.
            abc.setOnRightTextClickListener(v -> TipDialog.with(getContext())
                    .title("解除关联")
                    .message("确定要解除关联吗?")
                    .onYes(dialog -> {
                        presenter.unBindTobStudent(mChild.getCode());
                    }).show());
        }
    }

    @Override
    protected void loadData() {
        // With no child nothing is shown and no message appears; a child without a bound student
        // instead gets the toast in displayAccountInfo.
        if (mChild != null)
            displayAccountInfo(mChild.getBindBStudent());

    }

    private void displayAccountInfo(StudentAccountBean bean) {
        if (bean == null) {
            ToastMaker.showCenterMsg("参数异常，请稍后重试");
            return;
        }
        tvLinkSchool.setText(bean.getSchoolName());
        tvLinkGrade.setText(bean.getGradeName());
        tvLinkClass.setText(bean.getClassName());
        tvLinkName.setText(bean.getStudentName());
        tvLinkStudentCode.setText(bean.getStudentNo());
        tvLinkIdentityCode.setText(bean.getUniqueCode());
    }

    /**
     * Confirm-button clicks from the binding arrive here and are only passed on to
     * BaseActivity.onClick; the button's handling lives in onClick2.
     */
    @Override
    @OnClick({R.id.sl_confirm})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.sl_confirm:
                // A click is ignored when no child was passed, so no bind request is sent.
                if (mChild != null)
                    presenter.bindTobStudent(mChild, familyId);
                break;
        }
    }

    @Override
    public void unLinkSuccess(int code, Object o) {
        // Closes the screen whatever code the presenter reports.
        finish();
    }

    @Override
    public void linkSuccess(int code, Object o) {
        // Only code 0 counts as success; any other code leaves the screen open.
        if (code == 0) {
            // Navigation waits 800 ms; with bindWay 1 the home screen is opened at index 0 and
            // this screen then closes, otherwise it just closes and the previous screen shows
            // again.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bindWay == 1)
                        HomeActivity.start(LinkStudentConfirmActivity.this, 0);
                    finish();
                }
            }, 800);
        }

    }

}
