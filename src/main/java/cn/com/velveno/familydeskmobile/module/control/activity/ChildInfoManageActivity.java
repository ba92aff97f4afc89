/*
 * Screen for adding a student or editing an existing one, chosen by the operate type passed to
 * start(). initView reads the intent extras and sets up the layout and date picker. In edit mode,
 * loadData fills the fields from the passed child. Each row opens a dialog that writes its result
 * back into a TextView or a selection field. After every change, checkMustInput re-colours the
 * save button. saveChildInfo rebuilds a ChildRequestBean from those views and fields and hands it
 * to the presenter. Avatar changes go through camera or gallery, then a system crop and an upload,
 * and the presenter reports back through the ChildInfoManageView callbacks.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.base.BaseDialog;
import cn.com.velveno.core.permission.PermissionUtils;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.common.GenderEnum;
import cn.com.velveno.familydeskmobile.dialog.AddressWithCodeDialog;
import cn.com.velveno.familydeskmobile.dialog.InputDialog;
import cn.com.velveno.familydeskmobile.dialog.MenuDialog;
import cn.com.velveno.familydeskmobile.dialog.SelectGradeDialog;
import cn.com.velveno.familydeskmobile.event.RefreshMemberEvent;
import cn.com.velveno.familydeskmobile.module.control.event.StudentInfoEvent;
import cn.com.velveno.familydeskmobile.module.control.model.SchoolBean;
import cn.com.velveno.familydeskmobile.module.control.model.UploadPhotoBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.ChildInfoManagePresenter;
import cn.com.velveno.familydeskmobile.module.control.view.ChildInfoManageView;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.home.model.ChildRequestBean;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.module.main.model.GradeBean;
import cn.com.velveno.familydeskmobile.module.mine.model.HeaderImageBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.DeviceSPUtils;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.PasswordView;
import cn.com.velveno.utils.RegexUtils;
import cn.com.velveno.utils.UriUtils;
import cn.com.velveno.utils.bitmap.BitmapUtils;
import cn.com.velveno.utils.coder.MD5Coder;
import cn.com.velveno.utils.listener.SimpleListener;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.anypermission.RequestListener;

/**
 * 添加或编辑学生信息
 */
public class ChildInfoManageActivity extends BaseActivity<ChildInfoManagePresenter> implements ChildInfoManageView {

    /**
     * Action bar whose title and right-hand text are set in initView according to the operate type
     * and the entry point.
     */
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.rl_item_civ)
    RelativeLayout rlItemCiv;
    @BindView(R.id.civ_child)
    RoundedImageView civChild;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_item_name)
    RelativeLayout rlItemName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_item_six)
    RelativeLayout rlItemSix;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_item_birthday)
    RelativeLayout rlItemBirthday;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.rl_item_grade)
    RelativeLayout rlItemGrade;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.rl_item_area)
    RelativeLayout rlItemArea;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.rl_item_school)
    RelativeLayout rlItemSchool;
    /**
     * Desk access password input, configured for numeric entry in initView; on save it must be six
     * digits and is sent only as an MD5 hash.
     */
    @BindView(R.id.piv_visit_pwd)
    PasswordView pivVisitPwd;
    /**
     * Password row container, shown only in add mode (11) and hidden in edit mode (12).
     */
    @BindView(R.id.ll_item_visit_pwd)
    LinearLayout rlItemVisitPwd;
    @BindView(R.id.sl_save)
    ShadowLayout slSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_info_tips)
    TextView tvInfoTips;

    /**
     * Address parts stay null until loadChildInfo or the address dialog sets them; saveChildInfo
     * sends empty code and name strings for any part that is still null.
     */
    private AddressWithCodeDialog.AddressBean mProvince = null;
    private AddressWithCodeDialog.AddressBean mCity = null;
    private AddressWithCodeDialog.AddressBean mArea = null;
    /**
     * Starts as an empty bean, so its id is whatever GradeBean defaults to until a grade is loaded
     * or picked; whether a grade counts as filled is judged by tvGrade's text, not by this bean.
     */
    private GradeBean mGrade = new GradeBean();//选择的年级

    /**
     * Only 11 and 12 change the title and rows in initView, but saveChildInfo calls editStudent
     * for every value other than 11.
     */
    private int mOperateType = 11; // 操作：11 添加，12 编辑
    private ChildInfoBean mCurChild = null; // 当前选择的学生
    /**
     * 14 hides the action bar's right text and 13 shows it; any other value leaves its visibility
     * as the layout defines.
     */
    private int from = FROM_REQUEST_CHILD_LIST;
    private final static int FROM_REQUEST_CHILD_LIST = 14;
    private final static int FROM_ADD_BG_REQUEST = 13;
    private static final String OPERATE_TYPE = "OPERATE_TYPE";
    private static final String KEY_FAMILY_ID = "KEY_FAMILY_ID";
    private static final String OPERATE_CUR_CHILD = "OPERATE_CUR_CHILD";
    private static final String OPERATE_FROM = "OPERATE_FROM";
    private String familyId;

    /**
     * The child bean is read back with getSerializableExtra, so it travels as a Serializable
     * extra; pass null when adding.
     */
    public static void start(Context context, int operateType, String familyId, ChildInfoBean childInfoBean, int from) {
        Intent intent = new Intent(context, ChildInfoManageActivity.class);
        intent.putExtra(OPERATE_TYPE, operateType);
        intent.putExtra(KEY_FAMILY_ID, familyId);
        intent.putExtra(OPERATE_CUR_CHILD, childInfoBean);
        intent.putExtra(OPERATE_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Avatar path and URL are set only by the upload callbacks; until an upload succeeds both stay
     * null and are sent as null in the save request.
     */
    String userIconPath = null;
    String userIconUrl = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_manage;
    }

    @Override
    protected ChildInfoManagePresenter initPresenter() {
        return new ChildInfoManagePresenter();
    }

    @Override
    protected void initView() {
        // Each missing extra falls back to a default: add mode (11), a null child, a null familyId
        // and the child-list entry point (14).
        if (getIntent() != null) {
            mOperateType = getIntent().getIntExtra(OPERATE_TYPE, 11);
            mCurChild = (ChildInfoBean) getIntent().getSerializableExtra(OPERATE_CUR_CHILD);
            familyId = getIntent().getStringExtra(KEY_FAMILY_ID);
            from = getIntent().getIntExtra(OPERATE_FROM, FROM_REQUEST_CHILD_LIST);
        }
        // Restricts the password field to a numeric keyboard and hides its underline; the
        // six-digit rule itself is enforced only in saveChildInfo.
        if (pivVisitPwd != null) {
            pivVisitPwd.getEditText().setHint("密码必须为6位数字");
            pivVisitPwd.getEditText().setHintTextColor(ContextCompat.getColor(this, R.color.color_cacaca));
            pivVisitPwd.getEditText().setTextColor(ContextCompat.getColor(this, R.color.text_btn_555555));
            pivVisitPwd.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            pivVisitPwd.getBottomLine().setVisibility(View.GONE);
        }

        if (mOperateType == 11) {
            abc.getTitleTextView().setText("添加学生");
            tvInfoTips.setVisibility(View.VISIBLE);
            rlItemVisitPwd.setVisibility(View.VISIBLE);

            // A random nickname is filled in, so the name field is never empty in add mode unless
            // the user clears it.
            tvName.setText(CommonUtils.randomNickName());
        } else if (12 == mOperateType) {
            abc.getTitleTextView().setText("个人资料");
            tvInfoTips.setVisibility(View.GONE);
            rlItemVisitPwd.setVisibility(View.GONE);
        }

        if (from == FROM_REQUEST_CHILD_LIST) {
            abc.getRightTextView().setVisibility(View.GONE);
        } else if (from == FROM_ADD_BG_REQUEST) {
            abc.getRightTextView().setVisibility(View.VISIBLE);
        }

        // The right text leads to HomeActivity with argument 0 and closes this screen, skipping
        // the save.
        abc.setOnRightTextClickListener(view -> {
            HomeActivity.start(ChildInfoManageActivity.this, 0);
            finish();
        });

        // Builds pvTime here, so it already exists before the birthday row can be tapped.
        initTimePicker();
    }

    @Override
    protected void loadData() {
        // checkMustInput runs after the load, so in edit mode the save button reflects the loaded
        // values; in add mode only the name is filled and the button starts disabled.
        if (mOperateType == 12 && mCurChild != null) {
            loadChildInfo(mCurChild);
        }
        checkMustInput();
    }

    /**
     * 加载学生信息
     *
     * @param childInfoBean 学生信息
     */
    private void loadChildInfo(ChildInfoBean childInfoBean) {
        if (childInfoBean == null) {
            return;
        }
        // 加载头像+昵称
        ImageLoader.userChildIcon(civChild, childInfoBean.getHeadPhotoUrl(), childInfoBean.getSex());
        tvName.setText(childInfoBean.getNickName());
        // The child's sex code is mapped through GenderEnum to its display text, which
        // saveChildInfo later turns back into "1" or "0".
        tvSex.setText(GenderEnum.getGenderByCode(childInfoBean.getSex()).getDescription());

        // Dates shorter than 10 characters are shown blank, which makes the birthday count as
        // unfilled; a full value such as "2015-06-01" is exactly 10 and goes through
        // CommonUtils.getBirthDate.
        if (childInfoBean.getBirthDate() == null || childInfoBean.getBirthDate().length() < 10) {
            tvBirthday.setText("");
        } else {
            tvBirthday.setText(CommonUtils.getBirthDate(childInfoBean.getBirthDate()));
        }

        tvGrade.setText(childInfoBean.getGradeName() == null ? "" : childInfoBean.getGradeName());
        // Rebuilds mGrade from the child's stored grade, so saving without reopening the grade
        // dialog resends the existing grade id and name.
        mGrade.setChecked(true);
        mGrade.setId(childInfoBean.getGrade());
        mGrade.setName(childInfoBean.getGradeName());

        // 地区信息
        mProvince = new AddressWithCodeDialog.AddressBean();
        mCity = new AddressWithCodeDialog.AddressBean();
        mArea = new AddressWithCodeDialog.AddressBean();
        // Codes and names are copied separately so an unchanged address is resent with its
        // original codes.
        mProvince.setCode(childInfoBean.getProvinceCode());
        mProvince.setName(childInfoBean.getProvinceName());
        mCity.setCode(childInfoBean.getCityCode());
        mCity.setName(childInfoBean.getCityName());
        mArea.setCode(childInfoBean.getAreaCode());
        mArea.setName(childInfoBean.getAreaName());

        // Null parts become empty strings; for example, a province "A", a null city and an area
        // "C" display as "AC".
        String area = String.format("%s%s%s", childInfoBean.getProvinceName() == null ? "" : childInfoBean.getProvinceName(),
                childInfoBean.getCityName() == null ? "" : childInfoBean.getCityName(),
                childInfoBean.getAreaName() == null ? "" : childInfoBean.getAreaName());
        tvArea.setText(area);
        tvSchool.setText(childInfoBean.getSchoolName() == null ? "" : childInfoBean.getSchoolName());
    }

    /**
     * ButterKnife binds all these row ids and the save button to this method; the body only
     * delegates to the base class, and the per-id handling lives in onClick2.
     */
    @Override
    @OnClick({R.id.rl_item_name, R.id.rl_item_six, R.id.rl_item_birthday, R.id.rl_item_grade, R.id.rl_item_area,
            R.id.rl_item_school, R.id.rl_item_civ, R.id.tv_save})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.rl_item_civ:
                // The avatar menu opens only when doIfLogin passes; its entries come from
                // CommonUtils.initPhoto and are handled by showBottomMenu(List).
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    showBottomMenu(CommonUtils.initPhoto());
                }
                break;
            case R.id.rl_item_name:
                InputDialog.with(this).setHint("请输入昵称").setTitle("昵称").setNick(tvName.getText().toString()).show(content -> {
                    // Checks run in order and stop at the first failure: empty, longer than 11
                    // characters (12 is rejected), contains a blank, then letters outside Chinese,
                    // English and digits.
                    if (content == null || content.isEmpty()) {
                        ToastMaker.showShort("昵称不能为空");
                        return;
                    }
                    if (content.length() > 11) {
                        ToastMaker.showShort("昵称最多11个字符");
                        return;
                    }
                    if (!RegexUtils.checkBlank(content)) {
                        ToastMaker.showShort("昵称中不能包含空字符");
                        return;
                    }
                    if (!RegexUtils.matchChineseLetterNumber(content)) {
                        ToastMaker.showShort("昵称只支持中英文、数字");
                        return;
                    }
                    // The name is written only after all checks pass, and then the save button
                    // state is recomputed.
                    tvName.setText(content);
                    checkMustInput();
                });
                break;
            case R.id.rl_item_six:
                // 选择性别
                showBottomMenu();
                break;
            // pvTime is built in initView; the null check guards the picker call if it is absent.
            case R.id.rl_item_birthday:
                // 设置生日
                if (pvTime != null)
                    pvTime.show(view);
                break;
            case R.id.rl_item_grade:
                // 选择年级
                SelectGradeDialog
                        .with(getContext())
                        .setOnSelectListener(select -> {
                            // Replaces the whole grade bean, so its id and the text shown always
                            // come from the same selection.
                            this.mGrade = select;
                            tvGrade.setText(select.getName());
                            checkMustInput();
                        })
                        .show();
                break;
            case R.id.rl_item_area:
                // 选择省市区
                new AddressWithCodeDialog.Builder(this)
                        .setTitle(getString(R.string.address_title))
                        .setListener(new AddressWithCodeDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, AddressWithCodeDialog.AddressBean province,
                                    AddressWithCodeDialog.AddressBean city, AddressWithCodeDialog.AddressBean area) {
                                // Choosing a new area replaces all three parts at once and also
                                // clears the school text, so the school has to be entered again.
                                mProvince = province;
                                mCity = city;
                                mArea = area;
                                tvArea.setText(province.getName() + city.getName() + area.getName());
                                tvSchool.setText("");
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.rl_item_school:
                // 输入学校信息
                InputDialog.with(this).setHint("请输入学校名称").setTitle("学校").setNick(tvSchool.getText().toString()).show(content -> {
                    // Schools are optional: up to 20 characters are allowed, and the text must
                    // match the Chinese, English and digit pattern before it is shown.
                    if (content.length() > 20) {
                        ToastMaker.showShort("请输入不超过20个字符");
                        return;
                    }
                    if (!RegexUtils.matchChineseLetterNumber(content)) {
                        ToastMaker.showShort("学校名称只支持中英文、数字");
                        return;
                    }
                    tvSchool.setText(content);
                });
                break;
            case R.id.tv_save:
                // 网络请求 保存信息
                saveChildInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 保存 学生信息
     */
    private void saveChildInfo() {
        // The student code is empty when adding and the current child's code when editing; this is
        // the only place edit mode reads mCurChild here.
        ChildRequestBean childRequestBean = new ChildRequestBean();
        ChildRequestBean.StudentDTOBean studentDTOBean = new ChildRequestBean.StudentDTOBean();
        if (11 == mOperateType) {
            studentDTOBean.setCode("");
        } else if (12 == mOperateType) {
            studentDTOBean.setCode(mCurChild.getCode());
        }

        // 昵称
        if (TextUtils.isEmpty(tvName.getText().toString())) {
            ToastMaker.showShort("昵称为必填项");
            return;
        }

        // The nickname is re-validated at save time, because the random name from add mode never
        // went through the input dialog.
        if (!RegexUtils.matchChineseLetterNumber(tvName.getText().toString())) {
            ToastMaker.showShort("昵称只支持中英文、数字");
            return;
        }
        studentDTOBean.setNickName(tvName.getText().toString());

        // 性别
        if (TextUtils.isEmpty(tvSex.getText().toString())) {
            ToastMaker.showShort("性别为必填项");
            return;
        } else {
            // "男" becomes "1" and "女" becomes "0"; any other non-empty text leaves sex unset in
            // the request.
            if ("男".equals(tvSex.getText().toString())) {
                studentDTOBean.setSex("1");
            } else if ("女".equals(tvSex.getText().toString())) {
                studentDTOBean.setSex("0");
            }
        }

        // 生日
        if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
            ToastMaker.showShort("生日为必填项");
            return;
        } else {
            // The birthday is sent exactly as displayed, which is yyyy-MM-dd when picked through
            // pvTime.
            studentDTOBean.setBirthDate(tvBirthday.getText().toString());
        }

        // 年级
        if (TextUtils.isEmpty(tvGrade.getText().toString())) {
            ToastMaker.showShort("年级为必填项");
            return;
        } else {
            // The grade id is sent as a string, for example id 3 becomes "3", while the name comes
            // from the visible text.
            studentDTOBean.setGrade(mGrade.getId() + "");
            studentDTOBean.setGradeName(tvGrade.getText().toString());
        }

        // 地址
        if (mProvince != null) {
            // Each address part is filled independently; a missing part is sent as two empty
            // strings rather than being left out.
            studentDTOBean.setProvinceCode(mProvince.getCode());
            studentDTOBean.setProvinceName(mProvince.getName());
        } else {
            studentDTOBean.setProvinceCode("");
            studentDTOBean.setProvinceName("");
        }
        if (mCity != null) {
            studentDTOBean.setCityCode(mCity.getCode());
            studentDTOBean.setCityName(mCity.getName());
        } else {
            studentDTOBean.setCityCode("");
            studentDTOBean.setCityName("");
        }
        if (mArea != null) {
            studentDTOBean.setAreaCode(mArea.getCode());
            studentDTOBean.setAreaName(mArea.getName());
        } else {
            studentDTOBean.setAreaCode("");
            studentDTOBean.setAreaName("");
        }

        // 学校
        studentDTOBean.setSchoolName(tvSchool.getText().toString());

        // Both values are null unless an avatar upload succeeded during this visit.
        studentDTOBean.setHeadPhotoPath(userIconPath);
        studentDTOBean.setHeadPhotoUrl(userIconUrl);

        childRequestBean.setStudentDTO(studentDTOBean);
        // 添加 familyId
        if (!TextUtils.isEmpty(familyId)) {
            // familyId is set only when it is non-empty; otherwise the request keeps its default.
            childRequestBean.setFamilyId(familyId);
        }

        // The device number and mobile come from saved state; getLoginBean is assumed non-null
        // here.
        childRequestBean.setDeviceNo(DeviceSPUtils.getInstance().getBindDeviceNo());
        childRequestBean.setMobile(UserUtils.getInstance().getLoginBean().getMobilePhone());
        // An empty password is sent as "". Otherwise it must pass both the number pattern and the
        // desk-password pattern, and only its MD5 hash is sent.
        if (TextUtils.isEmpty(pivVisitPwd.getText())) {
            childRequestBean.setAccessDeskPwd("");
        } else {
            if (!RegexUtils.matchNumberStyle(pivVisitPwd.getText()) || !RegexUtils.matchDeskPwd(pivVisitPwd.getText())) {
                ToastMaker.showCenterMsg("课桌访问密码须为6位数字");
                return;
            }
            childRequestBean.setAccessDeskPwd(MD5Coder.encryption(pivVisitPwd.getText()));
        }

        // This is the single branching point between the add and edit requests; success comes back
        // through saveChildSuccess or editChildSuccess.
        if (mOperateType == 11) {
            presenter.addStudent(childRequestBean);
        } else {
            presenter.editStudent(childRequestBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相机图片处理
        if (IMAGE_CAMERA == requestCode) {
            //判断拍照是否成功
            if (resultCode != RESULT_OK) {
                return;
            }

            // The camera result is read from cameraUri, which was set before the camera launched,
            // rather than from data. The path is turned into a content Uri and passed to the crop
            // step.
            Uri uri = BitmapUtils.getImageContentUri(this, UriUtils.getRealFilePath(this, cameraUri));
            toCrop(uri);
        }
        // This check comes after the camera branch, so a camera result with null data has already
        // started the crop before returning.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The picked school arrives under "KEY_SELECT_SCHOOL" with request code 5 and
                    // replaces the school text only when present.
                    SchoolBean schoolBean = (SchoolBean) data.getSerializableExtra("KEY_SELECT_SCHOOL");
                    if (schoolBean != null) {
                        tvSchool.setText(schoolBean.getName());
                    }
                }
                break;
            case IMAGE_CROP:
                //图片裁切完成处理
                if (resultCode != RESULT_OK) {
                    return;
                }

                // The cropped file is compressed before upload. Add mode previews it with sex 0
                // and uses uploadStudentPhoto; edit mode uses the child's sex and uploadHeadImg
                // with "1" and the current child.
                File upload = BitmapUtils.compressImage(cropFile);
                if (mOperateType == 11) {
                    // 新增时上传头像
                    ImageLoader.userChildIcon(civChild, cropFile.getPath(), 0);
                    presenter.uploadStudentPhoto(upload);
                } else if (mOperateType == 12) {
                    // 编辑时上传头像
                    ImageLoader.userChildIcon(civChild, cropFile.getPath(), mCurChild.getSex());
                    presenter.uploadHeadImg(upload, "1", mCurChild);
                }
                break;
            case IMAGE_PICK:
                //选择图片成功处理
                if (resultCode != RESULT_OK) {
                    return;
                }
                // A picked gallery image goes through the same crop step as a camera shot.
                toCrop(data.getData());
                break;
        }
    }

    /**
     * Only name, sex, birthday and grade are required, judged by non-empty text; area, school and
     * password never affect the button.
     */
    private void checkMustInput() {
        boolean isNameValid = !TextUtils.isEmpty(tvName.getText().toString());
        boolean isSexValid = !TextUtils.isEmpty(tvSex.getText().toString());
        boolean isBirValid = !TextUtils.isEmpty(tvBirthday.getText().toString());
        boolean isGradeValid = !TextUtils.isEmpty(tvGrade.getText().toString());
        if (isNameValid && isSexValid && isBirValid && isGradeValid) {
            // When enabled, the button gets a shadow, becomes clickable and uses the enabled
            // background; otherwise the shadow becomes transparent and the disabled background is
            // used.
            slSave.setmShadowColor(ContextCompat.getColor(this, R.color.common_button_enable_shadow));
            slSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.shape_bg_bottom_btn_radius_enable);
        } else {
            slSave.setmShadowColor(ContextCompat.getColor(this, R.color.transparent));
            slSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.shape_bg_bottom_btn_radius_unable);
        }
    }

    // 关闭滑动返回
    protected boolean swipeBackEnable() {
        return false;
    }

    /**
     * Request codes that onActivityResult switches on to tell camera, crop and gallery results
     * apart.
     */
    private static final int IMAGE_CAMERA = 100;//拍照
    private static final int IMAGE_CROP = 200;//裁切
    private static final int IMAGE_PICK = 300;//选择图片
    /**
     * Set just before the camera starts and read when its result returns.
     */
    private Uri cameraUri;//拍照返回的Uri
    /**
     * Set by toCrop through BitmapUtils.putCropOutput and read once the crop result arrives.
     */
    private File cropFile;//裁切后的图片文件保存

    /**
     * Sex menu; the chosen text is what saveChildInfo maps to "1" or "0".
     */
    private void showBottomMenu() {
        List<String> menuList = new ArrayList<>();
        menuList.add("男");
        menuList.add("女");
        new MenuDialog.Builder(this).setList(menuList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String menu) {
                        // Only the two listed items set the text; checkMustInput runs after any
                        // selection.
                        switch (menu) {
                            case "男":
                                tvSex.setText("男");
                                break;
                            case "女":
                                tvSex.setText("女");
                                break;
                        }
                        checkMustInput();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    @Override
    public void editPhotoSuccess(HeaderImageBean model) {
        if (model != null) {
            ImageLoader.userChildIcon(civChild, model.getFileFullUrl(), mCurChild.getSex());
            userIconPath = model.getFileFullPath();
            userIconUrl = model.getFileFullUrl();
        }
    }

    @Override
    public void addPhotoSuccess(UploadPhotoBean model) {
        if (model != null) {
            ImageLoader.userChildIcon(civChild, model.getAbsolutePath(), 0);
            userIconPath = model.getRelativePath();
            userIconUrl = model.getAbsolutePath();
        }
    }

    @Override
    public void saveChildSuccess(ChildInfoBean childInfoBean) {
        if (childInfoBean != null) {
            RefreshMemberEvent.postAddMember();
            if (childInfoBean.getBindBStudent() == null) {
                LinkSchoolAccountActivity.start(ChildInfoManageActivity.this, familyId, childInfoBean, 2);
            }
            finish();
        }
    }

    @Override
    public void saveChildFailure(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void editChildSuccess(int code, boolean state, ChildRequestBean childRequestBean) {
        RefreshMemberEvent.postUpdateMember();
        StudentInfoEvent.postUpdateInfoEvent(childRequestBean);
        showSuccessDialog("保存成功");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 800);
    }

    @Override
    public void editChildFailure(int code, String s) {
        ToastMaker.showShort("保存失败");
    }

    //屏幕宽度
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    //图片裁切
    private void toCrop(Uri uri) {
        // Requests a square crop (4:4) at a quarter of the screen width; for example, a 1080 px
        // screen gives a 270 by 270 image. return-data false means the result is written to the
        // output Uri.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.putExtra("crop", "true");// 设置剪裁
        cropIntent.putExtra("aspectX", 4);// 宽高比例
        cropIntent.putExtra("aspectY", 4);
        cropIntent.putExtra("outputX", getScreenWidth(this) / 4);//剪裁后图片尺寸
        cropIntent.putExtra("outputY", getScreenWidth(this) / 4);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.name());//图片格式
        cropIntent.putExtra("noFaceDetection", true);// 取消人脸识别
        cropIntent.putExtra("return-data", false); // 不通过 Intent 返回图片数据，写入输出 Uri
        // On API 24 and above, the crop app is granted read access to the source Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cropIntent.setDataAndType(uri, "image/*");
        // putCropOutput attaches the output target to the intent and returns the file that the
        // IMAGE_CROP branch later compresses and uploads.
        cropFile = BitmapUtils.putCropOutput(this, cropIntent);
        startActivityForResult(cropIntent, IMAGE_CROP);
    }

    /**
     * 申请相机权限
     */
    private void requestCameraPermission(final SimpleListener listener) {
        // Asks for camera and storage permissions; the listener runs only on success, and a
        // failure just shows a toast.
        PermissionUtils.request(new RequestListener() {
            @Override
            public void onSuccess() {
                listener.onResult();
            }

            @Override
            public void onFailed() {
                ToastMaker.showShort("获取拍照相关权限失败");
            }
        }, getContext(), REQUEST_CODE_PERMISSION_CAMERA
                , Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 申请相册读取权限
     */
    private void requestAlbumPermission(final SimpleListener listener) {
        // Asks for storage permissions before opening the gallery; the listener runs only when
        // they are granted.
        PermissionUtils.request(new RequestListener() {
            @Override
            public void onSuccess() {
                listener.onResult();
            }

            @Override
            public void onFailed() {
                ToastMaker.showShort("获取文件读取权限失败");
            }
        }, getContext(), REQUEST_CODE_PERMISSION_ALBUM
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 请求码
     */
    private static final int REQUEST_CODE_SELECT_USER_ICON = 2;
    /**
     * Request code whose result carries a selected SchoolBean in onActivityResult.
     */
    private static final int REQUEST_CODE = 5;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    private static final int REQUEST_CODE_PERMISSION_ALBUM = 1;

    /**
     * Birthday picker built once in initView and reused for each tap.
     */
    private TimePickerView pvTime;

    private void initTimePicker() {
        // Only whole dates from 1990-01-01 up to today can be chosen, and the picker opens on
        // today.
        Calendar selectTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        startTime.set(1990, 0, 1);
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            tvBirthday.setText(getTime(date));
            checkMustInput();
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setLayoutRes(R.layout.dialog_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView ivConfirm = v.findViewById(R.id.iv_confirm);
                        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        ivConfirm.setOnClickListener(v1 -> {
                            // returnData passes the wheel's date to the select callback, which
                            // sets the birthday text and re-checks the save button; cancel only
                            // dismisses.
                            pvTime.returnData();
                            pvTime.dismiss();
                        });
                        ivCancel.setOnClickListener(v12 -> pvTime.dismiss());
                    }
                }).setContentTextSize(17)
                .setItemVisibleCount(4)
                .setLineSpacingMultiplier(3)
                .isAlphaGradient(false)
                .isCenterLabel(false)
                .setDate(selectTime)
                .setRangDate(startTime, selectTime)
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.common_text_color))
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.color_cacaca))
                .build();
        // When the picker runs as a dialog, it is stretched to full width at the bottom with a
        // slide animation and a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats with the pattern yyyy-MM-dd; for example, 1 June 2015 becomes "2015-06-01".
     */
    private String getTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    //底部选择头像菜单
    private void showBottomMenu(List<String> list) {
        // "拍照" inserts an empty MediaStore row to get cameraUri as the camera's output target, and
        // "相册" opens the gallery picker; any other entry does nothing.
        new MenuDialog.Builder(getContext())
                .setList(list)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String menu) {
                        switch (menu) {
                            case "拍照":
                                requestCameraPermission(() -> {
                                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                                    cameraUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                    startActivityForResult(cameraIntent, IMAGE_CAMERA);
                                });
                                break;
                            case "相册":
                                requestAlbumPermission(() -> {
                                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(pickIntent, IMAGE_PICK);
                                });
                                break;
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }
}
