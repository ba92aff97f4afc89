/*
 * Lets the user pick a family identity and then sends one of two join requests, chosen by the type
 * extra. start packs phone, family id, join id, code and type into the Intent, and initView reads
 * them back into fields. loadData asks the presenter for the family so its name can be shown, and
 * the identity dialog fills mParentType. Pressing join sends either a QR join (code plus identity)
 * or a phone join (every field plus identity). The two result callbacks take the same bean types
 * as LoginRequest's joinFamily and qrCodeJoinFamily, and the page closes after either.
 */
package cn.com.velveno.familydeskmobile.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.SelectParentTypeDialog;
import cn.com.velveno.familydeskmobile.event.RefreshMemberEvent;
import cn.com.velveno.familydeskmobile.module.control.activity.FamilyManageActivity;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyJoinBean;
import cn.com.velveno.familydeskmobile.module.control.model.JoinBean;
import cn.com.velveno.familydeskmobile.module.control.model.ParentTypeBean;
import cn.com.velveno.familydeskmobile.module.home.presenter.JoinFamilyPresenter;
import cn.com.velveno.familydeskmobile.module.home.view.JoinFamilyView;

/**
 * 加入家庭：选好家庭身份后加入。
 * 1 扫码加入（code 是二维码的 cacheKey，加入的是当前用户）；
 * 2 手机号邀请（管理员替受邀人选身份，凭受邀人收到的验证码加入）。
 */
public class JoinFamilyActivity extends BaseActivity<JoinFamilyPresenter> implements JoinFamilyView {

    /**
     * Values of the type extra. onClick2 only compares against TYPE_QR, so any other value,
     * including a missing extra, takes the phone branch.
     */
    private static final int TYPE_QR = 1;
    private static final int TYPE_PHONE = 2;

    /**
     * Shared by start and initView; renaming a key on one side only leaves the matching field
     * null.
     */
    private static final String KEY_PHONE = "key_phone";
    private static final String KEY_FAMILY_ID = "key_family_id";
    private static final String KEY_JOIN_ID = "key_join_id";
    private static final String KEY_CODE = "key_code";
    private static final String KEY_TYPE = "key_type";

    private TextView tvFamilyName;
    private TextView tvIdentity;

    private String mPhone;
    private String mFamilyId;
    /**
     * Sent only by the phone branch; the QR confirm page passes null here.
     */
    private String mJoinId;
    private String mCode;
    /**
     * Same default as the getIntExtra call, so a missing Intent and a missing extra both mean the
     * phone flow.
     */
    private int mType = TYPE_PHONE;
    /**
     * Null until the dialog reports a choice; the join button refuses to submit while it is null.
     */
    private ParentTypeBean mParentType;

    /**
     * @param joinId 发送加入家庭验证码时返回的 id
     * @param code   手机号邀请时是验证码，扫码时是 cacheKey
     */
    public static void start(Context context, String phone, String familyId, String joinId, String code, int type) {
        // The QR confirm page calls this with null phone and join id, the cacheKey as code and
        // type 1.
        Intent intent = new Intent(context, JoinFamilyActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_FAMILY_ID, familyId);
        intent.putExtra(KEY_JOIN_ID, joinId);
        intent.putExtra(KEY_CODE, code);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_family;
    }

    @Override
    protected JoinFamilyPresenter initPresenter() {
        return new JoinFamilyPresenter();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        // Without an Intent every string field stays null and mType keeps TYPE_PHONE.
        if (getIntent() != null) {
            mPhone = getIntent().getStringExtra(KEY_PHONE);
            mFamilyId = getIntent().getStringExtra(KEY_FAMILY_ID);
            mJoinId = getIntent().getStringExtra(KEY_JOIN_ID);
            mCode = getIntent().getStringExtra(KEY_CODE);
            mType = getIntent().getIntExtra(KEY_TYPE, TYPE_PHONE);
        }
        tvFamilyName = findViewById(R.id.tv_family_name);
        tvIdentity = findViewById(R.id.tv_identity);
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setText(mPhone);
        // Hides the phone row when mPhone is null or empty, as in the QR flow where the confirm
        // page passes null.
        findViewById(R.id.ll_item_phone).setVisibility(TextUtils.isEmpty(mPhone) ? View.GONE : View.VISIBLE);
        // Both clickable rows route through this activity's listener into onClick2.
        findViewById(R.id.rl_item_identity).setOnClickListener(this);
        findViewById(R.id.sv_join).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The answer arrives in queryFamilySuccess, which writes the family name.
        presenter.queryTargetFamily(mFamilyId);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.rl_item_identity:
                // The dialog receives the current identity name so it can show the prior choice;
                // "" when nothing has been picked yet.
                SelectParentTypeDialog.with(this)
                        .setCurType(mParentType == null ? "" : mParentType.getName())
                        .setOnSelectListener(bean -> {
                            mParentType = bean;
                            tvIdentity.setText(bean.getName());
                        })
                        .show();
                break;
            case R.id.sv_join:
                // Required because both requests below dereference mParentType for its code and
                // name.
                if (mParentType == null) {
                    ToastMaker.showShort("请选择家庭身份");
                    return;
                }
                // 课桌访问密码留空，加入后在成员信息里设置
                if (TYPE_QR == mType) {
                    // mFamilyId and mPhone are not passed here; only the cacheKey in mCode and the
                    // identity go out.
                    presenter.qrCodeJoinFamily(mCode, mParentType.getCode(), mParentType.getName(), null);
                } else {
                    // Passes all five Intent values plus the identity code and name.
                    presenter.joinFamily(mPhone, mFamilyId, mJoinId, mCode, mParentType.getCode(), mParentType.getName(), null);
                }
                break;
        }
    }

    @Override
    public void queryFamilySuccess(int code, FamilyInfoBean familyInfoBean) {
        // A null bean leaves the name view as it was.
        if (familyInfoBean != null) {
            tvFamilyName.setText(familyInfoBean.getName());
        }
    }

    @Override
    public void getJoinSuccess(int code, JoinBean bean) {
        ToastMaker.showShort("添加成功");
        RefreshMemberEvent.postUpdateMember();
        // 手机号邀请从家庭管理进来：回到那一页（邀请页和验证页一并关闭），成员列表随事件刷新
        Intent intent = new Intent(this, FamilyManageActivity.class);
        // CLEAR_TOP finishes every activity above an existing FamilyManageActivity in the task,
        // and SINGLE_TOP hands the Intent to that instance instead of creating another; with none
        // in the task a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Still needed when no FamilyManageActivity was in the task, since CLEAR_TOP then removes
        // nothing and this page would stay.
        finish();
    }

    @Override
    public void getJoinFailed(int code, String msg) {
        // The message is shown as received; the page stays open with the chosen identity kept, so
        // the user can press join again.
        ToastMaker.showShort(msg);
    }

    @Override
    public void joinSuccess(int code, FamilyJoinBean bean) {
        // The QR-join result only closes the page, without the toast or member-refresh event of
        // the phone path.
        finish();
    }
}
