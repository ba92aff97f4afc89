/*
 * Picks one family member to receive the super administrator role and starts the SMS verification
 * for it. start packs the family id and FamilyInfoBean into the intent, and initView unpacks them.
 * loadData asks the presenter for the family's members, and querySuccess shows them. Tapping a row
 * marks it as the only selected one and keeps it in mSelected. The next button requires a
 * selection and asks the presenter to send the code, and getCodeSuccess then opens
 * UserVerifyActivity with that selection.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.adapter.SelectMemberAdapter;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.ParentBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.SelectMemberPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.SelectMemberView;
import cn.com.velveno.familydeskmobile.module.login.activity.UserVerifyActivity;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.List;

/**
 * 转让超级管理员：选一位普通成员，验证码发给超级管理员本人，再到验证页 (way 6) 确认
 */
public class SelectMemberActivity extends BaseActivity<SelectMemberPresenter> implements SelectMemberView {

    private static final String KEY_FAMILY_ID = "key_family_id";
    /**
     * FamilyInfoBean travels as a Serializable extra and is cast back on read.
     */
    private static final String KEY_FAMILY = "key_family";
    private static final int WAY_TRANSFER_MANAGER = 6;

    private SelectMemberAdapter mAdapter;
    private String mFamilyId;
    private FamilyInfoBean mFamily;
    /**
     * Current choice; null until a row is tapped, and reset to null again after each new list.
     */
    private ParentBean mSelected;

    /**
     * @param family 交给验证页，转让后用它回到家庭管理
     */
    public static void start(Context context, String familyId, FamilyInfoBean family) {
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra(KEY_FAMILY_ID, familyId);
        intent.putExtra(KEY_FAMILY, family);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_member;
    }

    @Override
    protected SelectMemberPresenter initPresenter() {
        return new SelectMemberPresenter();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mFamilyId = getIntent().getStringExtra(KEY_FAMILY_ID);
            // Both stay null when there is no intent, and queryMembers then gets a null family id.
            mFamily = (FamilyInfoBean) getIntent().getSerializableExtra(KEY_FAMILY);
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(CommonUtils.initVerItem(getContext(), 1));
        mAdapter = new SelectMemberAdapter();
        // 单选：点中的一行打勾，其余取消
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ParentBean member = mAdapter.getParentBean(position);
            if (member == null) return;
            mAdapter.forEach((index, pos, item) -> {
                item.setSelected(item == member);
                return false;
            });
            // Any row may change its check, so the whole list is redrawn rather than one item.
            mAdapter.notifyDataSetChanged();
            mSelected = member;
        });
        rv.setAdapter(mAdapter);
        // Taps on the next button reach onClick2 through this activity's listener.
        findViewById(R.id.sv_next).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        presenter.queryMembers(mFamilyId);
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.sv_next) {
            if (mSelected == null) {
                ToastMaker.showShort("请选择新的超级管理员");
                return;
            }
            // The presenter's parameter names say parent id and phone, but the request sends them
            // as familyId and targetParentId, as UserVerifyActivity's resend does.
            presenter.sendTransferManagerSms(mFamilyId, mSelected.getId());
        }
    }

    @Override
    public void querySuccess(int code, List<ParentBean> list) {
        // The old choice is dropped so it cannot point at a row that is no longer shown.
        mSelected = null;
        mAdapter.setNewData(list);
    }

    @Override
    public void queryFailure(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getCodeSuccess(int code, Object userInfoBean) {
        // Uses the nickname, or the mobile number when nickName is null; an empty nickname is
        // still used as it is.
        String name = mSelected.getNickName() == null ? mSelected.getMobile() : mSelected.getNickName();
        // Verification runs against the logged-in user's own phone, while the chosen member is
        // passed by name and id.
        String phone = UserUtils.getInstance().getLoginBean().getMobilePhone();
        // mFamily is forwarded untouched; this activity does not finish, so it stays behind the
        // verify page.
        UserVerifyActivity.start(this, phone, name, mSelected.getId(), mFamily, WAY_TRANSFER_MANAGER);
    }
}
