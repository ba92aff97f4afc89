/*
 * Reads a family id and a cacheKey out of scanned QR text, shows that family's name, and on
 * confirm asks the presenter whether the user already belongs to it. If either parameter is
 * missing, loadData shows a toast and closes the page before any request is sent. When the check
 * says the user is not a member, it starts JoinFamilyActivity in QR mode with the cacheKey as its
 * code and closes itself, so going back skips this page.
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
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.home.presenter.JoinFamilyConfirmPresenter;
import cn.com.velveno.familydeskmobile.module.home.view.JoinFamilyConfirmView;
import cn.com.velveno.utils.file.UrlParseUtil;

/**
 * 扫码加入家庭：显示二维码里的家庭，确认后（还不在该家庭时）去选家庭身份加入。
 * 二维码内容形如 …?type=2&fmid=家庭id&cacheKey=二维码的key
 */
public class JoinFamilyConfirmActivity extends BaseActivity<JoinFamilyConfirmPresenter> implements JoinFamilyConfirmView {

    private static final String KEY_QR_TEXT = "key_qr_text";
    // JoinFamilyActivity 的扫码加入
    private static final int JOIN_TYPE_QR = 1;

    private TextView tvFamilyName;

    /**
     * Both are filled in initView and checked in loadData, which relies on initView having run
     * first.
     */
    private String mFamilyId;
    private String mCacheKey;

    public static void start(Context context, String qrText) {
        Intent intent = new Intent(context, JoinFamilyConfirmActivity.class);
        intent.putExtra(KEY_QR_TEXT, qrText);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_family_confirm;
    }

    @Override
    protected JoinFamilyConfirmPresenter initPresenter() {
        return new JoinFamilyConfirmPresenter();
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            String qrText = getIntent().getStringExtra(KEY_QR_TEXT);
            // getParamValue looks up a named query parameter, so "…?type=2&fmid=F1&cacheKey=K9"
            // gives F1 and K9; the type parameter is not read.
            mFamilyId = UrlParseUtil.getParamValue(qrText, "fmid");
            mCacheKey = UrlParseUtil.getParamValue(qrText, "cacheKey");
        }
        tvFamilyName = findViewById(R.id.tv_family_name);
        findViewById(R.id.sv_join_confirm).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Also catches a missing Intent, since both fields then stay null.
        if (TextUtils.isEmpty(mFamilyId) || TextUtils.isEmpty(mCacheKey)) {
            ToastMaker.showShort("二维码无效");
            finish();
            return;
        }
        presenter.queryTargetFamily(mFamilyId);
    }

    @Override
    protected void onClick2(View v) {
        if (R.id.sv_join_confirm == v.getId()) {
            // The page only moves on from checkJoinedSuccess, after the membership check answers.
            presenter.checkJoinedFamily(mFamilyId);
        }
    }

    @Override
    public void queryFamilySuccess(int code, FamilyInfoBean familyInfoBean) {
        if (familyInfoBean != null) {
            tvFamilyName.setText(familyInfoBean.getName());
        }
    }

    @Override
    public void queryFamilyFailure(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void checkJoinedSuccess(int code, Boolean joined) {
        // Boolean.TRUE.equals treats a null answer as not joined, so a null result still goes on
        // to the join page.
        if (Boolean.TRUE.equals(joined)) {
            ToastMaker.showShort("你已在该家庭中");
            return;
        }
        // Phone and join id are null, which hides the phone row on the next page.
        JoinFamilyActivity.start(this, null, mFamilyId, null, mCacheKey, JOIN_TYPE_QR);
        // Closes this page so it is not left under the join page.
        finish();
    }
}
