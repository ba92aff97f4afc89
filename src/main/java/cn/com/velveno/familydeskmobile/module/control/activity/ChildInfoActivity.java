/*
 * Shows one child desk member: the family id and the serialized ChildInfoBean arrive through the
 * Intent built by start() and are kept in familyId and curChild. curChild is the shared state that
 * each click passes on to other screens, and event handlers update it in place when those screens
 * report back. initView fills the title and the linked-student section, and loadData shows whether
 * a desk password exists. Clicks either open other screens, confirm and delete, or check a typed
 * identification code before asking the presenter to look it up. Presenter callbacks then redraw
 * the linked section, open link confirmation or close the page.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.dialog.TipDialog;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.event.BindSchoolAccountEvent;
import cn.com.velveno.familydeskmobile.module.control.event.SetVisitPwdEvent;
import cn.com.velveno.familydeskmobile.module.control.event.StudentInfoEvent;
import cn.com.velveno.familydeskmobile.module.control.model.StudentAccountBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.ChildInfoPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.ChildInfoView;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.RegexUtils;
import cn.com.velveno.utils.SoftInputHelper;
import cn.com.velveno.utils.listener.SimpleCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 课桌成员信息页
 */

public class ChildInfoActivity extends BaseActivity<ChildInfoPresenter> implements ChildInfoView {
    /**
     * Intent extra keys; start() writes both and initView reads them back under the same names.
     */
    private static final String KEY_FAMILY_ID = "key_family_id";
    private static final String KEY_MEMBER_CHILD = "key_member_child";
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.aiv_code)
    AccountInputView aivCode;
    @BindView(R.id.ll_item_link)
    LinearLayout llItemLink;
    @BindView(R.id.rl_item_linked)
    RelativeLayout rlItemLinked;
    @BindView(R.id.tv_linked_student)
    TextView tvLinkedStudent;
    @BindView(R.id.tv_desk_pwd)
    TextView tvDeskPwd;
    @BindView(R.id.sv_link_student)
    SubmitView svLinkStudent;
    /**
     * Stays null when the Intent lacks the member extra; every view update below checks for that.
     */
    private ChildInfoBean curChild = null;
    private String familyId;

    /**
     * The member is stored with putExtra as a Serializable, so initView gets back a deserialized
     * copy rather than the caller's object.
     */
    public static void start(Context context, String familyId, ChildInfoBean member) {
        Intent starter = new Intent(context, ChildInfoActivity.class);
        starter.putExtra(KEY_FAMILY_ID, familyId);
        starter.putExtra(KEY_MEMBER_CHILD, member);
        context.startActivity(starter);
    }

    /**
     * Delivered on the main thread because it writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVisitPwdEvent(SetVisitPwdEvent event) {
        // Only events with memberType 2 change the label. If one event has both isSetOk and
        // isDelete true, the second check runs last and the label ends as "未设置" (not set).
        if (event.isSetOk() && event.getMemberType() == 2) {
            tvDeskPwd.setText("已设置");
        }
        if (event.isDelete() && event.getMemberType() == 2) {
            tvDeskPwd.setText("未设置");
        }
    }

    /**
     * Mirrors an edited profile into curChild, so later clicks pass the edited values on to other
     * screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentInfoEvent(StudentInfoEvent event) {
        if (event.isUpdate()) {
            // The title changes even when curChild is null.
            abc.getTitleTextView().setText(event.getRequest().getStudentDTO().getNickName());
            if (curChild != null) {
                curChild.setNickName(event.getRequest().getStudentDTO().getNickName());
                // Sex and grade come in as strings; Integer.parseInt throws NumberFormatException
                // if either is empty or non-numeric.
                curChild.setSex(Integer.parseInt(event.getRequest().getStudentDTO().getSex()));
                curChild.setBirthDate(event.getRequest().getStudentDTO().getBirthDate());
                curChild.setGrade(Integer.parseInt(event.getRequest().getStudentDTO().getGrade()));
                curChild.setGradeName(event.getRequest().getStudentDTO().getGradeName());
                curChild.setSchoolName(event.getRequest().getStudentDTO().getSchoolName());
                curChild.setSchoolCode(event.getRequest().getStudentDTO().getSchoolCode());
                curChild.setProvinceCode(event.getRequest().getStudentDTO().getProvinceCode());
                curChild.setProvinceName(event.getRequest().getStudentDTO().getProvinceName());
                curChild.setCityCode(event.getRequest().getStudentDTO().getCityCode());
                curChild.setCityName(event.getRequest().getStudentDTO().getCityName());
                curChild.setAreaCode(event.getRequest().getStudentDTO().getAreaCode());
                curChild.setAreaName(event.getRequest().getStudentDTO().getAreaName());
                curChild.setHeadPhotoPath(event.getRequest().getStudentDTO().getHeadPhotoPath());
                curChild.setHeadPhotoUrl(event.getRequest().getStudentDTO().getHeadPhotoUrl());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindSchoolAccountEvent(BindSchoolAccountEvent event) {
        // Either a link or an unlink triggers a fresh fetch of the student by the code carried in
        // the event.
        if (event.isLinked() || event.isUnlinked()) {
            presenter.getStudentInfoByCode(event.getStuCode());
        }
    }

    @Override
    protected ChildInfoPresenter initPresenter() {
        return new ChildInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_child_info;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    /**
     * The Intent is read here, so curChild and familyId are set before any click or callback uses
     * them.
     */
    @Override
    protected void initView() {
        if (getIntent() != null) {
            curChild = (ChildInfoBean) getIntent().getSerializableExtra(KEY_MEMBER_CHILD);
            familyId = getIntent().getStringExtra(KEY_FAMILY_ID);
        }
        // The code field is set to plain text input with its own hint in place of its default
        // setup.
        if (aivCode != null) {
            aivCode.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
            aivCode.getEditText().setHint("请输入个人识别码");
        }
        if (curChild != null) {
            abc.getTitleTextView().setText(curChild.getNickName());
            refreshViews(curChild);
        }
        // Moves llItemLink when the soft keyboard opens, keeping the submit button and the code
        // field in view.
        SoftInputHelper.attach(this).moveBy(llItemLink).moveWith(svLinkStudent, aivCode.getEditText());
    }

    @Override
    protected void loadData() {
        // TextUtils.isEmpty counts both null and "" as empty, so either value shows "未设置" (not
        // set).
        if (curChild != null) {
            tvDeskPwd.setText(TextUtils.isEmpty(curChild.getAccessDeskPwd()) ? "未设置" : "已设置");
        }
    }

    /**
     * Lists the five view ids whose clicks reach this method; it only forwards to the base class.
     */
    @OnClick({R.id.rl_item_info, R.id.ll_item_visit, R.id.sl_delete, R.id.rl_item_linked, R.id.sv_link_student})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.rl_item_info:
                // The literals 12 and 14 are passed to the manage screen unchanged.
                ChildInfoManageActivity.start(this, 12, familyId, curChild, 14);
                break;
            case R.id.ll_item_visit:
                // Passes 2 as the member type; onSetVisitPwdEvent reacts only to events carrying
                // that same value.
                DeskPasswordActivity.start(this, 2, curChild.getCode(), curChild.getAccessDeskPwd(), familyId);
                break;
            case R.id.sl_delete:
                // The delete request is sent only from the dialog's yes callback; deleteSuccess
                // then closes this page.
                TipDialog.with(this).title("删除").message("删除后,该成员的课桌先生使用数据将会被清空,确定要删除吗？")
                        .onYes(new SimpleCallback<Void>() {
                            @Override
                            public void onResult(Void data) {
                                presenter.delStudent(curChild, familyId);
                            }
                        }).show();
                break;
            case R.id.rl_item_linked:
                // Opens the confirmation screen with 100, while queryLinkSuccess opens it with 101
                // for a newly found student.
                LinkStudentConfirmActivity.start(this, familyId, curChild, 100, 3);
                break;
            case R.id.sv_link_student:
                // The keyboard is hidden before checking the input, so any toast that follows is
                // not covered by it.
                InputMethodUtils.hide(svLinkStudent);
                // An empty code stops here. A non-empty code must pass both RegexUtils checks
                // before the presenter lookup runs; otherwise a toast says the code must be
                // letters and digits, 6 characters long.
                if (TextUtils.isEmpty(aivCode.getText())) {
                    ToastMaker.showShort("个人识别不能为空");
                    return;
                } else if (RegexUtils.matchNumberAndLetter(aivCode.getText())
                        && RegexUtils.matchDeskPwd(aivCode.getText())) {
                    presenter.getTobStudentInfo(aivCode.getText());
                } else {
                    ToastMaker.showShort("个人识别码仅包含数字与字母，且长度为6");
                    return;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Attaches the found student to curChild and only then opens confirmation with 101. If either
     * curChild or data is null, nothing happens.
     */
    @Override
    public void queryLinkSuccess(int type, StudentAccountBean data) {
        if (curChild != null && data != null) {
            curChild.setBindBStudent(data);
            LinkStudentConfirmActivity.start(this, familyId, curChild, 101, 3);
        }
    }

    /**
     * A null result leaves the current views as they are.
     */
    @Override
    public void queryChildSuccess(int type, ChildInfoBean data) {
        if (data != null) {
            refreshViews(data);
        }
    }

    /**
     * Closes the page once deletion succeeds; the Boolean result is not checked.
     */
    @Override
    public void deleteSuccess(int poi, Boolean data) {
        finish();
    }

    /**
     * Exactly one of the two sections is visible: the linked row with the student's name when a
     * bound student exists, otherwise the code-entry block.
     */
    private void refreshViews(ChildInfoBean data) {
        if (data.getBindBStudent() != null) {
            rlItemLinked.setVisibility(View.VISIBLE);
            llItemLink.setVisibility(View.GONE);
            tvLinkedStudent.setText(data.getBindBStudent().getStudentName());
        } else {
            rlItemLinked.setVisibility(View.GONE);
            llItemLink.setVisibility(View.VISIBLE);
        }
    }

}
