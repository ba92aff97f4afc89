/*
 * Takes the phone number of the member to add and checks its format. It then asks
 * MemberInvertPresenter for a join code for the family held by the host MemberManageActivity. On
 * success it opens UserVerifyActivity with the number, the family id, the value 4 and the returned
 * JoinCodeBean. The QR callbacks of MemberInvertView do nothing here.
 */
package cn.com.velveno.familydeskmobile.module.control.fragment;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseFragment;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.activity.MemberManageActivity;
import cn.com.velveno.familydeskmobile.module.control.model.JoinCodeBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.MemberInvertPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.MemberInvertView;
import cn.com.velveno.familydeskmobile.module.login.activity.UserVerifyActivity;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.SoftInputHelper;

public class MemberInvertedByPhoneFragment extends BaseFragment<MemberInvertPresenter> implements MemberInvertView {
    @BindView(R.id.aiv_invert_account)
    AccountInputView aivAccount;
    @BindView(R.id.sv_acquire_code)
    SubmitView svAcquireCode;

    private MemberManageActivity mActivity;

    public static MemberInvertedByPhoneFragment create() {
        return new MemberInvertedByPhoneFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_member_inverted_phone;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a MemberManageActivity, or this cast throws ClassCastException.
        // mActivity.mFamilyId is read both on submit and on success.
        mActivity = (MemberManageActivity) context;
    }

    @Override
    protected MemberInvertPresenter initPresenter() {
        return new MemberInvertPresenter();
    }

    @Override
    protected void initView() {
        if (aivAccount != null) {
            aivAccount.getEditText().setHint("请输入被添加成员的手机号");

        }

        // Registers the submit button and the account edit text with SoftInputHelper for this
        // activity's soft keyboard.
        SoftInputHelper.attach(getActivity())
                .moveBy(svAcquireCode)
                .moveWith(svAcquireCode, aivAccount.getEditText());
    }

    @OnClick({R.id.sv_acquire_code})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Hides the keyboard first. A number that CommonUtils.isMobile rejects gets a toast and sends
     * no request.
     */
    @Override
    protected void onClick2(View view) {
        int id = view.getId();
        if (id == R.id.sv_acquire_code) {
            InputMethodUtils.hide(svAcquireCode);
            if (!CommonUtils.isMobile(aivAccount.getText())) {
                ToastMaker.showShort("手机号格式错误");
                return;
            }

            // 获取申请加入家庭码
            presenter.getAddMemberCode(aivAccount.getText(), mActivity.mFamilyId);
        }
    }

    @Override
    protected void loadData() {

    }

    // ==========================【接口回调】====================================================
    @Override
    public void getJoinCodeSuccess(int errorCode, JoinCodeBean bean) {
        // errorCode is not checked here. The phone number is read from the input again at this
        // point, so any edit made while waiting is what gets passed on.
        UserVerifyActivity.start(getActivity(), aivAccount.getText(), mActivity.mFamilyId,
                4, bean);
    }

    @Override
    public void generateQrSuccess(String qrContent) {

    }

    @Override
    public void generateQrFailure(int errorCode, String msg) {

    }
}
