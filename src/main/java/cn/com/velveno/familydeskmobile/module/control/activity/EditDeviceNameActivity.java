/*
 * Collects a desk name, checks it locally, and passes the device number and name on to the next
 * screen. The device number is read from the launch intent in loadData. On submit the keyboard is
 * hidden and the name is checked in this order: emptiness, length, blank characters, allowed
 * characters. The first failing check shows a toast and stops. Managers continue to
 * SelectFamilyActivity and other users to AddChildActivity.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.control.presenter.EditDeviceNamePresenter;
import cn.com.velveno.familydeskmobile.module.control.view.EditDeviceNameView;
import cn.com.velveno.familydeskmobile.module.login.activity.SelectFamilyActivity;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.SubmitView;
import cn.com.velveno.utils.InputMethodUtils;
import cn.com.velveno.utils.RegexUtils;
import cn.com.velveno.utils.SoftInputHelper;

import per.goweii.actionbarex.common.ActionBarCommon;

public class EditDeviceNameActivity extends BaseActivity<EditDeviceNamePresenter> implements EditDeviceNameView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.aiv_device_name)
    AccountInputView aivDeviceName;
    @BindView(R.id.sv_next)
    SubmitView svConfirm;

    private static final String KEY_DEVICE_NO = "key_device_no";
    private static final String KEY_DEVICE_NAME = "key_device_name";
    private static final String KEY_DEVICE = "key_device";
    /**
     * Set in loadData. It stays null if the activity has no intent, and is forwarded unchanged to
     * the next screen.
     */
    private String mDevNo;


    public static void start(Context context, String deviceNo) {
        Intent intent = new Intent(context, EditDeviceNameActivity.class);
        intent.putExtra(KEY_DEVICE_NO, deviceNo);
        intent.putExtra(KEY_DEVICE_NAME, deviceNo);
        context.startActivity(intent);
    }

    @Override
    protected EditDeviceNamePresenter initPresenter() {
        return new EditDeviceNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_device_name;
    }

    @Override
    protected void initView() {
        SoftInputHelper.attach(this)
                .moveBy(svConfirm)
                .moveWith(svConfirm, aivDeviceName.getEditText());
        if (aivDeviceName != null) {
            aivDeviceName.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
            aivDeviceName.getEditText().setHint("课桌名称");
        }
    }


    @Override
    protected void loadData() {
        if (getIntent() != null) {
            mDevNo = getIntent().getStringExtra(KEY_DEVICE_NO);
        }
    }

    @OnClick({R.id.sv_next})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        if (R.id.sv_next == view.getId()) {
            // The keyboard is hidden first, even when a check below then rejects the name.
            InputMethodUtils.hide(svConfirm);
            if (TextUtils.isEmpty(aivDeviceName.getText())) {
                ToastMaker.showShort("课桌名称不能为空");
                return;
            }
            // At most 11 characters. A 12-character name stops here; an 11-character one goes on
            // to the blank check.
            if (aivDeviceName.getText().length() > 11) {
                ToastMaker.showShort("课桌名称最多11个字符");
                return;
            }
            // checkBlank runs on the raw EditText contents, while the other checks use
            // aivDeviceName.getText().
            if (!RegexUtils.checkBlank(aivDeviceName.getEditText().getText().toString())) {
                ToastMaker.showShort("课桌名称不能包含空字符");
                return;
            }

            if (!RegexUtils.matchChineseLetterNumber(aivDeviceName.getText())) {
                ToastMaker.showShort("名称只支持中英文、数字");
                return;
            }
            // The login bean's manager flag picks the next screen. Both screens receive the same
            // device number and checked name.
            if (UserUtils.getInstance().getLoginBean().isManager()) {
                SelectFamilyActivity.start(this, mDevNo, aivDeviceName.getText());
            } else {
                AddChildActivity.start(this, mDevNo, aivDeviceName.getText());
            }
        }
    }
}
