/*
 * Collects a new student's profile on one screen and binds that student to a desk device. Tapping
 * each row opens a picker or an input dialog, which writes its choice into a TextView or a field
 * and then re-checks whether the required rows are filled. The save button then builds a
 * BindDeviceBean from those views and fields and sends it to the presenter. Success comes back as
 * a chain of view callbacks: bind, then login reload, then the child list, then
 * LinkSchoolAccountActivity. A separate avatar path goes from a photo menu to permissions, the
 * camera or gallery, a system crop, and finally an upload whose result is stored for the next
 * save.
 */
package cn.com.velveno.familydeskmobile.module.control.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.base.BaseDialog;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.dialog.AddressWithCodeDialog;
import cn.com.velveno.familydeskmobile.dialog.AddressWithCodeDialog.AddressBean;
import cn.com.velveno.familydeskmobile.dialog.InputDialog;
import cn.com.velveno.familydeskmobile.dialog.MenuDialog;
import cn.com.velveno.familydeskmobile.dialog.SelectGradeDialog;
import cn.com.velveno.familydeskmobile.event.RefreshMemberEvent;
import cn.com.velveno.familydeskmobile.module.control.model.FamilyInfoBean;
import cn.com.velveno.familydeskmobile.module.control.model.SchoolBean;
import cn.com.velveno.familydeskmobile.module.control.model.UploadPhotoBean;
import cn.com.velveno.familydeskmobile.module.control.presenter.AddChildPresenter;
import cn.com.velveno.familydeskmobile.module.control.view.AddChildView;
import cn.com.velveno.familydeskmobile.module.home.model.BindDeviceBean;
import cn.com.velveno.familydeskmobile.module.login.model.ChildInfoBean;
import cn.com.velveno.familydeskmobile.module.main.model.GradeBean;
import cn.com.velveno.familydeskmobile.module.mine.model.HeaderImageBean;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.ImageLoader;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.familydeskmobile.widget.PasswordView;
import cn.com.velveno.utils.LogUtils;
import cn.com.velveno.utils.RegexUtils;
import cn.com.velveno.utils.UriUtils;
import cn.com.velveno.utils.bitmap.BitmapUtils;
import cn.com.velveno.utils.coder.MD5Coder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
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

/**
 * 添加学生信息界面
 */
public class AddChildActivity extends BaseActivity<AddChildPresenter> implements AddChildView {
    /**
     * Intent extra keys written by start and read back once in initView.
     */
    private static final String KEY_DEVICE_NO = "KEY_DEVICE_NO";
    private static final String KEY_DEVICE_NAME = "KEY_DEVICE_NAME";
    private static final int REQUEST_CODE_PERMISSION_ALBUM = 1;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: a camera or
     * gallery result is sent to the crop step, and a crop result is compressed and uploaded.
     */
    private static final int IMAGE_CAMERA = 100;
    private static final int IMAGE_CROP = 200;
    private static final int IMAGE_PICK = 300;
    /**
     * Has the same value, 5, as the literal case 5 in onActivityResult, which reads a SchoolBean
     * from the returned intent.
     */
    private static final int REQUEST_CODE = 5;
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.civ_child)
    RoundedImageView civChild;
    @BindView(R.id.rl_item_name)
    RelativeLayout rlItemName;
    @BindView(R.id.rl_item_six)
    RelativeLayout rlItemSix;
    @BindView(R.id.rl_item_birthday)
    RelativeLayout rlItemBirthday;
    @BindView(R.id.rl_item_grade)
    RelativeLayout rlItemGrade;
    @BindView(R.id.rl_item_area)
    RelativeLayout rlItemArea;
    @BindView(R.id.rl_item_school)
    RelativeLayout rlItemSchool;
    @BindView(R.id.rl_item_civ)
    RelativeLayout rlItemCiv;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.sl_save)
    ShadowLayout slSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.piv_visit_pwd)
    PasswordView pivVisitPwd;
    /**
     * Set only together by the area dialog; while any of them is null, saveChildInfo sends an
     * empty string for that code instead.
     */
    private AddressBean mProvince = null;
    private AddressBean mCity = null;
    private AddressBean mArea = null;
    /**
     * Starts as an empty GradeBean, so it is never null; saveChildInfo reads its id only after
     * tvGrade is non-empty, which happens only once the grade dialog has replaced this object.
     */
    private GradeBean mGrade = new GradeBean();
    private ChildInfoBean mCurChild = null;
    /**
     * Built once in initTimePicker and reused every time the birthday row is tapped; the button
     * listeners inside its custom layout refer back to this field.
     */
    private TimePickerView pvTime;

    /**
     * Both stay null until an upload callback fills them, and saveChildInfo sends whatever they
     * hold at that moment, null included.
     */
    String userIconPath = null;
    String userIconUrl = null;
    String mDeviceNo = null;
    String mDeviceName = null;

    /**
     * Static entry point; the device number and name it puts in the intent are later copied into
     * the BindDeviceBean on save.
     */
    public static void start(Context activity, String deviceNo, String deviceName) {
        Intent intent = new Intent(activity, AddChildActivity.class);
        intent.putExtra(KEY_DEVICE_NO, deviceNo);
        intent.putExtra(KEY_DEVICE_NAME, deviceName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_manage;
    }

    @Override
    protected AddChildPresenter initPresenter() {
        return new AddChildPresenter();
    }

    @Override
    protected void initView() {
        // The extras are read before the picker is built, so mDeviceNo and mDeviceName hold their
        // values before any click can reach saveChildInfo.
        if (getIntent() != null) {
            mDeviceNo = getIntent().getStringExtra(KEY_DEVICE_NO);
            mDeviceName = getIntent().getStringExtra(KEY_DEVICE_NAME);
        }
        if (pivVisitPwd != null) {
            // The input is limited to the number keyboard, but the 6-digit rule is enforced only
            // when saving.
            pivVisitPwd.getEditText().setHint("密码必须为6位数字");
            pivVisitPwd.getEditText().setHintTextColor(ContextCompat.getColor(this, R.color.color_cacaca));
            pivVisitPwd.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            pivVisitPwd.getEditText().setTextColor(ContextCompat.getColor(this, R.color.text_btn_555555));
        }
        abc.getTitleTextView().setText("添加学生");
        abc.getRightTextView().setVisibility(View.GONE);

        initTimePicker();
    }

    @Override
    protected void loadData() {
        // A random nickname is filled in first, so the name requirement already holds when
        // checkMustInput runs right after it.
        tvName.setText(CommonUtils.randomNickName());
        checkMustInput();
    }

    /**
     * ButterKnife binds every clickable row and the save text to this method, which passes the
     * view to the base class.
     */
    @Override
    @OnClick({R.id.rl_item_birthday, R.id.rl_item_area, R.id.rl_item_grade, R.id.rl_item_name, R.id.rl_item_school, R.id.rl_item_civ, R.id.rl_item_six, R.id.tv_save})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        // Dispatches on the view id; each row opens its own dialog, and only the save case sends
        // anything to the presenter.
        switch (v.getId()) {
            case R.id.tv_save:
                saveChildInfo();
                break;
            case R.id.rl_item_birthday:
                if (pvTime != null) {
                    pvTime.show(v);
                }
                break;
            case R.id.rl_item_area:
                new AddressWithCodeDialog.Builder(this)
                        .setTitle(getString(R.string.address_title))
                        .setListener(new AddressWithCodeDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, AddressBean province, AddressBean city, AddressBean area) {
                                // The three levels are stored as one set from a single dialog
                                // result, so the codes sent on save always come from the same
                                // selection.
                                mProvince = province;
                                mCity = city;
                                mArea = area;
                                // Shows the concatenated names with no separator, for example a
                                // province, a city and a district joined into one string.
                                tvArea.setText(province.getName() + city.getName() + area.getName());
                                // Changing the area clears any school name entered before. The
                                // area is optional, so checkMustInput is not called here.
                                tvSchool.setText("");
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();

                break;
            case R.id.rl_item_grade:
                SelectGradeDialog.with(getContext()).setOnSelectListener(new SelectGradeDialog.OnSelectListener() {
                    @Override
                    public void onSelect(GradeBean grade) {
                        // The whole GradeBean is kept because saveChildInfo sends its id, while
                        // the row only shows its name.
                        mGrade = grade;
                        tvGrade.setText(grade.getName());
                        checkMustInput();
                    }
                }).show();
                break;
            case R.id.rl_item_school:
                InputDialog.with(this).setHint("请输入学校名称").setTitle("学校").setNick(tvSchool.getText().toString())
                        .show(new InputDialog.SubmitListener() {
                            @Override
                            public void onSubmit(String input) {
                                // Rejects more than 20 characters first, then anything outside
                                // Chinese, English letters and digits; on a rejection the row
                                // keeps its old text.
                                if (input.length() > 20) {
                                    ToastMaker.showShort("请输入不超过20个字符");
                                } else {
                                    if (!RegexUtils.matchChineseLetterNumber(input)) {
                                        ToastMaker.showShort("学校名称只支持中英文、数字");
                                        return;
                                    }
                                    tvSchool.setText(input);
                                }
                            }
                        });
                break;
            case R.id.rl_item_civ: //个人头像
                // The photo menu opens only when UserUtils reports a logged-in user; otherwise
                // doIfLogin decides what happens.
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    showBottomMenu(CommonUtils.initPhoto());
                }
                break;
            case R.id.rl_item_name:
                InputDialog.with(this).setHint("请输入昵称").setTitle("昵称").setNick(tvName.getText().toString())
                        .show(new InputDialog.SubmitListener() {
                            @Override
                            public void onSubmit(String input) {
                                // Checks run in order: empty, longer than 11 characters, failing
                                // checkBlank, then failing matchChineseLetterNumber. The first
                                // failure shows a toast and leaves the old name in place.
                                if (input == null || input.isEmpty()) {
                                    ToastMaker.showShort("昵称不能为空");
                                } else {
                                    if (input.length() > 11) {
                                        ToastMaker.showShort("昵称最多11个字符");
                                        return;
                                    }
                                    if (!RegexUtils.checkBlank(input)) {
                                        ToastMaker.showShort("昵称中不能包含空字符");
                                        return;
                                    }
                                    if (!RegexUtils.matchChineseLetterNumber(input)) {
                                        ToastMaker.showShort("昵称只支持中英文、数字");
                                        return;
                                    }
                                    tvName.setText(input);
                                    // A successful rename re-evaluates the save button, although
                                    // an accepted name is never empty.
                                    checkMustInput();
                                }
                            }
                        });
                break;
            case R.id.rl_item_six:
                showBottomMenu();
                break;
        }
    }

    /**
     * Validates in a fixed order (name, sex, birthday, grade, then the desk password) and stops at
     * the first failure with a toast. No request is sent unless every check passes.
     */
    private void saveChildInfo() {
        BindDeviceBean deviceBean = new BindDeviceBean();
        BindDeviceBean.StudentDTOBean bean = new BindDeviceBean.StudentDTOBean();
        bean.setCode("");

        if (TextUtils.isEmpty(tvName.getText().toString())) {
            ToastMaker.showShort("名称为必填项");
            return;
        } else {
            // The name is checked again here because the random default from
            // CommonUtils.randomNickName never passed through the name dialog's checks.
            if (!RegexUtils.matchChineseLetterNumber(tvName.getText().toString())) {
                ToastMaker.showShort("名称只支持中英文、数字");
                return;
            }
            bean.setNickName(tvName.getText().toString());
        }
        if (TextUtils.isEmpty(tvSex.getText().toString())) {
            ToastMaker.showShort("性别为必填项");
            return;
        } else {
            // The displayed label is mapped to the value sent: "男" becomes "1" and "女" becomes
            // "0". Only these two labels can appear, because showBottomMenu offers nothing else.
            if ("男".equals(tvSex.getText().toString())) {
                bean.setSex("1");
            } else if ("女".equals(tvSex.getText().toString())) {
                bean.setSex("0");
            }
        }
        if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
            ToastMaker.showShort("生日为必填项");
            return;
        } else {
            // Sent exactly as displayed, in the yyyy-MM-dd form produced by getTime, for example
            // 2015-03-07.
            bean.setBirthDate(tvBirthday.getText().toString());
        }
        if (TextUtils.isEmpty(tvGrade.getText().toString())) {
            ToastMaker.showShort("年级为必填项");
            return;
        } else {
            // The id is turned into a string by concatenation, so an id of 3 is sent as "3".
            bean.setGrade(mGrade.getId() + "");
        }
        if (mProvince != null) {
            bean.setProvinceCode(mProvince.getCode());
        } else {
            bean.setProvinceCode("");
        }
        if (mCity != null) {
            bean.setCityCode(mCity.getCode());
        } else {
            bean.setCityCode("");
        }
        if (mArea != null) {
            bean.setAreaCode(mArea.getCode());
        } else {
            bean.setAreaCode("");
        }
        // The school name is optional and may be an empty string, for example after the area has
        // been changed.
        bean.setSchoolName(tvSchool.getText().toString());
        bean.setHeadPhotoUrl(userIconUrl);
        bean.setHeadPhotoPath(userIconPath);


        deviceBean.setDeviceNo(mDeviceNo);
        deviceBean.setParentId(UserUtils.getInstance().getParentId());
        // Reads the mobile number from the stored login bean; this assumes a login bean exists
        // whenever this screen saves.
        deviceBean.setInMobile(UserUtils.getInstance().getLoginBean().getMobilePhone());
        deviceBean.setIsHaveStudent(1);
        deviceBean.setAppCode("A02");
        deviceBean.setDeviceName(mDeviceName);
        // An empty password is sent as an empty string. Otherwise it must pass both
        // matchNumberStyle and matchDeskPwd, and only the result of MD5Coder.encryption is sent,
        // never the typed text.
        if (TextUtils.isEmpty(pivVisitPwd.getText())) {
            deviceBean.setAccessDeskPwd("");
        } else {
            if (!RegexUtils.matchNumberStyle(pivVisitPwd.getText()) || !RegexUtils.matchDeskPwd(pivVisitPwd.getText())) {
                ToastMaker.showCenterMsg("课桌访问密码须为6位数字");
                return;
            }
            deviceBean.setAccessDeskPwd(MD5Coder.encryption(pivVisitPwd.getText()));
        }

        deviceBean.setFamilyId("");
        deviceBean.setStudentDTO(bean);
        // The result arrives asynchronously in bindDeviceAndChildSuccess or bindFailure.
        presenter.bindDevice(deviceBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Every branch returns early on a cancelled result. The camera branch does not check
            // data, because the photo is written to cameraUri rather than returned in the intent.
            case 5:
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                SchoolBean bean = (SchoolBean) data.getSerializableExtra("KEY_SELECT_SCHOOL");
                if (bean != null) {
                    tvSchool.setText(bean.getName());
                }
                break;
            case IMAGE_PICK:
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                toCrop(data.getData());
                break;
            case IMAGE_CAMERA:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // cameraUri is the MediaStore entry created before the camera was launched; it is
                // turned into a file path and back into a content Uri before being handed to the
                // crop step.
                toCrop(BitmapUtils.getImageContentUri(this, UriUtils.getRealFilePath(this, cameraUri)));
                break;
            case IMAGE_CROP:
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                // cropFile was chosen by putCropOutput when the crop was started. The preview
                // loads the uncompressed crop, while the compressed copy is what gets uploaded.
                File file = BitmapUtils.compressImage(cropFile);
                ImageLoader.userChildIcon(civChild, cropFile.getPath(), 0);
                presenter.uploadStudentPhoto(file);
                break;
        }

    }

    /**
     * Enables the save button only when name, sex, birthday and grade are all non-empty. Area,
     * school, photo and password are optional and are not checked here.
     */
    private void checkMustInput() {
        boolean hasName = !TextUtils.isEmpty(tvName.getText().toString());
        boolean hasSex = !TextUtils.isEmpty(tvSex.getText().toString());
        boolean hasBirthday = !TextUtils.isEmpty(tvBirthday.getText().toString());
        boolean hasGrade = !TextUtils.isEmpty(tvGrade.getText().toString());

        if (hasName && hasSex && hasBirthday && hasGrade) {
            slSave.setmShadowColor(ContextCompat.getColor(this, R.color.common_button_enable_shadow));
            slSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.shape_bg_bottom_btn_radius_enable);
        } else {
            slSave.setmShadowColor(ContextCompat.getColor(this, R.color.transparent));
            // Making the shadow layout unclickable is how the button is disabled; saveChildInfo
            // still re-checks every field on its own.
            slSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.shape_bg_bottom_btn_radius_unable);
        }
    }

    private Uri cameraUri;
    private File cropFile;

    /**
     * The two fixed labels offered here are the only values saveChildInfo can map to a sex code.
     */
    private void showBottomMenu() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        new MenuDialog.Builder(this)
                .setList(list)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String s) {
                        switch (s) {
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
                }).show();
    }

    @Override
    public void editPhotoSuccess(HeaderImageBean bean) {
        if (bean != null) {
            ImageLoader.userChildIcon(civChild, bean.getFileFullUrl(), mCurChild.getSex());
            this.userIconPath = bean.getFileFullPath();
            this.userIconUrl = bean.getFileFullUrl();
        }
    }

    /**
     * A successful avatar upload shows the image from its absolute URL and keeps the relative path
     * as well; saveChildInfo sends both.
     */
    @Override
    public void addPhotoSuccess(UploadPhotoBean bean) {
        if (bean != null) {
            ImageLoader.userChildIcon(civChild, bean.getAbsolutePath(), 0);
            this.userIconPath = bean.getRelativePath();
            this.userIconUrl = bean.getAbsolutePath();
        }
    }


    /**
     * 绑定学生和设备
     */
    @Override
    public void bindDeviceAndChildSuccess(int code, FamilyInfoBean bean) {
        // Continues only when code is 0 and a family came back. In that case it posts the
        // add-member event, makes the returned family current, and reloads login, which leads to
        // reloadOk.
        if (code == 0 && bean != null) {
            RefreshMemberEvent.postAddMember();
            UserUtils.getInstance().saveCurFamilyId(bean.getId());
            // The reload must finish before the child list is requested, because reloadOk reads
            // the current family id saved on the line above.
            presenter.reloadLogin();
        }
    }

    @Override
    public void bindFailure(int code, String msg) {
        ToastMaker.showCenterMsg(msg);
    }

    @Override
    public void getChildListSuccess(int code, List<ChildInfoBean> list) {
        // Only the first child in the list is passed on, and the screen closes only if the list
        // has at least one entry; with an empty list the user stays here.
        if (list != null && list.size() > 0) {
            LinkSchoolAccountActivity.start(this, UserUtils.getInstance().getCurFamilyId(), list.get(0), 1);
            finish();
        }
    }

    @Override
    public void getChildListFailure(int code, String msg) {
        ToastMaker.showCenterMsg(msg);
    }

    @Override
    public void reloadOk(int code, boolean isLogin) {
        // Any non-zero code ends the chain silently, and the bind itself has already succeeded on
        // the server side.
        if (code == 0) {
            presenter.getChildListByFamilyId(UserUtils.getInstance().getCurFamilyId());
        }
    }

    @Override
    public void reloadFailure(int code, String msg) {
        LogUtils.e("reload", msg);
    }

    /**
     * Reads the full pixel width of the default display; toCrop uses it to size the cropped
     * avatar.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Asks an external crop activity for a square JPEG whose side is a quarter of the screen
     * width, for example 1080 / 4 = 270 pixels, written to a file instead of being returned in the
     * intent.
     */
    private void toCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", getScreenWidth(this) / 4);
        intent.putExtra("outputY", getScreenWidth(this) / 4);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        // On Android N and later the receiving crop app needs this read grant to open a content
        // Uri that belongs to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        // The output file must be recorded before the activity starts, because the IMAGE_CROP
        // result reads cropFile rather than the returned intent.
        cropFile = BitmapUtils.putCropOutput(this, intent);
        startActivityForResult(intent, IMAGE_CROP);
    }

    private void requestCameraPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The camera starts only when every requested permission is granted. A
                        // partial grant goes to onGranted with all false, and then nothing happens
                        // and no toast is shown.
                        if (all) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            ContentValues values = new ContentValues();
                            // Creates an empty MediaStore image entry so the camera writes its
                            // full-size photo there. The Uri is kept in a field for the
                            // IMAGE_CAMERA result.
                            cameraUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            startActivityForResult(intent, IMAGE_CAMERA);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastMaker.showShort("获取拍照、存储权限失败");
                    }
                });

    }

    private void requestAlbumPermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The gallery picker starts only after the full storage group is granted;
                        // its chosen Uri comes back under IMAGE_PICK.
                        if (all) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, IMAGE_PICK);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastMaker.showShort("获取存储权限失败");
                    }
                });
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出

        // The selectable range runs from 1 January 1990 to the current moment, which is also the
        // default selection, so no future birthday can be picked. In Calendar.set, month 0 is
        // January.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1990, 0, 1);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Each confirmed date is written to the birthday row and immediately re-checks the
                // save button.
                tvBirthday.setText(getTime(date));
                checkMustInput();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setLayoutRes(R.layout.dialog_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView ivConfirm = (ImageView) v.findViewById(R.id.iv_confirm);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);

                        ivConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The custom layout replaces the built-in buttons, so confirm has
                                // to call returnData itself to fire onTimeSelect before
                                // dismissing; cancel only dismisses.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(17)
                .setItemVisibleCount(4)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(false)
                .isCenterLabel(false)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.common_text_color))
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.color_cacaca))
                .build();
        // Only a picker built with isDialog(true) has a dialog; the null check covers the case
        // where none was created.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            // The container spans the full width and sits at the bottom with no side margins,
            // matching the bottom gravity set on the window below.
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
     * A new formatter is created on each call. The date is formatted with the device locale, for
     * example 2015-03-07.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    /**
     * The two menu labels matched below must equal the strings in the list that
     * CommonUtils.initPhoto supplies; any other label does nothing.
     */
    private void showBottomMenu(List<String> list) {
        new MenuDialog.Builder(getContext())
                .setList(list)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // 选择了之后的回调
                        switch (data) {
                            case "拍照":
                                requestCameraPermission();
                                break;
                            case "相册":
                                requestAlbumPermission();
                                break;
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // 点击取消或者关闭之后的回调
                    }
                })
                .show();
    }

    /**
     * 禁用侧滑返回
     */
    protected boolean swipeBackEnable() {
        return false;
    }
}
