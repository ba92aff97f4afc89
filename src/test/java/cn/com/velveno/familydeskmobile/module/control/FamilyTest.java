/*
 * Drives the family screens reached from the Mine page's family list against a DeskServer started
 * for each test. The tests cover renaming the family, adding and editing children, desk passwords,
 * inviting parents by phone or QR, roles, handing over the super-manager role, removing members
 * and leaving. Screens.family opens a family's management screen as a given account. From there
 * the tests move through dialogs and member screens, and check the list text and the parameters of
 * the last request on a path. input and pick drive the app's text-input dialog and choice dialogs.
 * enterCode fills in a verification code taken from the server. readQr decodes the invite QR so
 * another account can join through the scanner.
 */
package cn.com.velveno.familydeskmobile.module.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.control.activity.ChildInfoActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.ChildInfoManageActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.DeskPasswordActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.FamilyManageActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.MemberInfoActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.MemberManageActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.SelectMemberActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.JoinFamilyActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.JoinFamilyConfirmActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.UserVerifyActivity;
import cn.com.velveno.familydeskmobile.module.main.activity.ScanQrActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.FamilyListActivity;
import cn.com.velveno.familydeskmobile.server.DeskServer;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.kennyc.view.MultiStateView;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * The family of the first account (我的家庭: its super manager 13812345678, the parent 13700002222
 * and the children 小明 and 小红), from the Mine page's family list; 13900001111 has no family.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    private DeskServer server;

    @Before
    public void setUp() {
        server = DeskServer.start();
        // The camera permission is granted up front so the scanner screen opens without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Screens.logOut();
        server.stop();
    }

    /** Types into the app's input dialog, drawn over the activity, and confirms. */
    private static void input(android.app.Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_input)).setText(text);
        // Confirming sends the typed text, or shows a toast if the text is refused.
        Screens.click(activity.findViewById(R.id.tv_input_confirm));
    }

    private static void pick(String words) {
        // Choices such as the member type or sex appear in the latest dialog, and are clicked by
        // their text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.clickText(dialog.getWindow().getDecorView(), words);
    }

    @Test
    public void theFamilyIsRenamedButNotToAnOverLongName() {
        FamilyManageActivity family = Screens.family("13812345678", "我的家庭");
        ActionBarCommon abc = family.findViewById(R.id.abc);
        // The right icon of the action bar opens the rename input.
        Screens.click(abc.getRightIconView());
        // The text is 12 characters, one over the limit of 11, so it is refused with a toast.
        input(family, "一二三四五六七八九十一二");
        assertEquals("家庭名称最多11个字符", ShadowToast.getTextOfLatestToast());
        Screens.click(abc.getRightIconView());
        input(family, "王家");
        // The new name appears in the action bar title once the server has accepted it.
        Screens.waitFor(() -> "王家".equals(abc.getTitleTextView().getText().toString()));
        assertEquals("王家", server.last("v1/familys/editFamily").param("name"));
    }

    @Test
    public void aChildIsAddedEditedAndDeleted() {
        FamilyManageActivity family = Screens.family("13812345678", "我的家庭");
        Screens.click(family.findViewById(R.id.iv_add_member));
        // Choosing "学生" leads to the child form, not the parent invite.
        pick("学生");
        ChildInfoManageActivity add = Screens.follow(family, ChildInfoManageActivity.class);
        Screens.click(add.findViewById(R.id.rl_item_name));
        input(add, "小宝");
        Screens.click(add.findViewById(R.id.rl_item_six));
        pick("男");
        Screens.click(add.findViewById(R.id.rl_item_birthday));
        // The birthday dialog is confirmed with its starting date.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm));
        Screens.click(add.findViewById(R.id.rl_item_grade));
        Screens.clickText(add.getWindow().getDecorView(), "一年级");
        // Saving closes the form, and the family list then shows the new child.
        Screens.click(add.findViewById(R.id.tv_save));
        Screens.waitFor(add::isFinishing);
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), "小宝") != null);

        Screens.clickText(family.findViewById(R.id.rv), "小宝");
        ChildInfoActivity child = Screens.follow(family, ChildInfoActivity.class);
        Screens.click(child.findViewById(R.id.rl_item_info));
        ChildInfoManageActivity edit = Screens.follow(child, ChildInfoManageActivity.class);
        Screens.click(edit.findViewById(R.id.rl_item_name));
        input(edit, "大宝");
        Screens.click(edit.findViewById(R.id.tv_save));
        // The rename must reach both the open child screen's title and the family list behind it.
        Screens.waitFor(() -> "大宝".equals(((ActionBarCommon) child.findViewById(R.id.abc)).getTitleTextView().getText().toString()));
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), "大宝") != null);

        // Deleting closes the child screen and removes the child from the family list.
        Screens.click(child.findViewById(R.id.sl_delete));
        Screens.confirm();
        Screens.waitFor(child::isFinishing);
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), "大宝") == null);
    }

    @Test
    public void aChildsDeskPasswordIsSixDigitsAndCanBeCleared() {
        FamilyManageActivity family = Screens.family("13812345678", "我的家庭");
        Screens.clickText(family.findViewById(R.id.rv), "小明");
        ChildInfoActivity child = Screens.follow(family, ChildInfoActivity.class);
        TextView state = child.findViewById(R.id.tv_desk_pwd);
        // 小明 starts with no desk password.
        assertEquals("未设置", state.getText().toString());

        Screens.click(child.findViewById(R.id.ll_item_visit));
        DeskPasswordActivity password = Screens.follow(child, DeskPasswordActivity.class);
        ((PasswordInputView) password.findViewById(R.id.piv_desk_password)).getEditText().setText("12345");
        Screens.click(password.findViewById(R.id.sv_save));
        assertEquals("课桌访问密码须为6位数字", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("v1/commons/setDeskAccessPwd"));
        ((PasswordInputView) password.findViewById(R.id.piv_desk_password)).getEditText().setText("135790");
        Screens.click(password.findViewById(R.id.sv_save));
        Screens.waitFor(() -> "已设置".equals(state.getText().toString()));
        assertEquals("S1", server.last("v1/commons/setDeskAccessPwd").param("memberId"));

        Screens.click(child.findViewById(R.id.ll_item_visit));
        DeskPasswordActivity clear = Screens.follow(child, DeskPasswordActivity.class);
        // The delete-password action, once confirmed, returns the status to "未设置".
        Screens.click(clear.findViewById(R.id.tv_delete_pwd));
        Screens.confirm();
        Screens.waitFor(() -> "未设置".equals(state.getText().toString()));
    }

    /**
     * Only the text is set and nothing is tapped; the tests expect that entering the code is
     * enough to move on.
     */
    private static void enterCode(UserVerifyActivity verify, String code) {
        ((EditText) verify.findViewById(R.id.edt_code_view)).setText(code);
    }

    @Test
    public void aParentInvitedByPhoneJoinsAndGetsARole() {
        FamilyManageActivity family = Screens.family("13812345678", "我的家庭");
        Screens.click(family.findViewById(R.id.iv_add_member));
        pick("家长(普通管理员)");
        MemberManageActivity invite = Screens.follow(family, MemberManageActivity.class);
        // Switches the invite screen from QR to phone entry before the number is typed.
        Screens.click(invite.findViewById(R.id.tv_invert_phone));
        ((AccountInputView) invite.findViewById(R.id.aiv_invert_account)).getEditText().setText("13900001111");
        Screens.click(invite.findViewById(R.id.sv_acquire_code));
        UserVerifyActivity verify = Screens.follow(invite, UserVerifyActivity.class);
        // codeOf gives the code the server issued to that number, so the join screen follows
        // without a tap.
        enterCode(verify, server.codeOf("13900001111"));
        JoinFamilyActivity join = Screens.follow(verify, JoinFamilyActivity.class);
        Screens.waitFor(() -> Screens.findText(join, "我的家庭") != null);
        Screens.click(join.findViewById(R.id.rl_item_identity));
        Screens.clickText(join.getWindow().getDecorView(), "爷爷");
        Screens.click(join.findViewById(R.id.sv_join));
        // Joining returns to the family screen, whose list then shows the new member's number.
        Screens.follow(join, FamilyManageActivity.class);
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), "13900001111") != null);

        Screens.clickText(family.findViewById(R.id.rv), "13900001111");
        MemberInfoActivity member = Screens.follow(family, MemberInfoActivity.class);
        Screens.click(member.findViewById(R.id.rl_item_identity));
        Screens.clickText(member.getWindow().getDecorView(), "奶奶");
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), "奶奶") != null);
        // a role of one's own naming
        Screens.click(member.findViewById(R.id.rl_item_identity));
        // Choosing a custom type and typing a name gives a role of one's own naming. It is sent as
        // parentType "99" with the name shown in the list.
        Screens.click(member.findViewById(R.id.tv_custom_type));
        input(member, "外婆");
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), "外婆") != null);
        assertEquals("99", server.last("v1/parentfamilyrelations/updateParentType").param("parentType"));
    }

    @Test
    public void theSuperManagerRoleIsHandedOver() {
        FamilyManageActivity family = Screens.family("13812345678", "我的家庭");
        Screens.clickText(family.findViewById(R.id.rv), "13812345678");
        MemberInfoActivity me = Screens.follow(family, MemberInfoActivity.class);
        // sl_operate depends on whose screen this is. On the super manager's own screen it starts
        // the handover; on another parent's screen it removes them (below); on a parent's own
        // screen it leaves the family.
        Screens.click(me.findViewById(R.id.sl_operate));
        SelectMemberActivity select = Screens.follow(me, SelectMemberActivity.class);
        Screens.waitFor(() -> Screens.findText(select.findViewById(R.id.rv), "13700002222") != null);
        Screens.clickText(select.findViewById(R.id.rv), "13700002222");
        Screens.click(select.findViewById(R.id.sv_next));
        UserVerifyActivity verify = Screens.follow(select, UserVerifyActivity.class);
        // The handover is verified with the current super manager's code, then confirmed.
        enterCode(verify, server.codeOf("13812345678"));
        Screens.confirm();
        FamilyManageActivity after = Screens.follow(verify, FamilyManageActivity.class);
        Screens.waitFor(() -> Screens.findText(after.findViewById(R.id.rv), "13700002222") != null);
        // The member chosen earlier is now listed as super manager, with role 妈妈.
        assertNotNull(Screens.findText(after.findViewById(R.id.rv), "妈妈 | 超级管理成员"));
    }

    @Test
    public void aParentsDeskPasswordIsSet() {
        FamilyManageActivity family = Screens.family("13812345678", "我的家庭");
        Screens.clickText(family.findViewById(R.id.rv), "13700002222");
        MemberInfoActivity member = Screens.follow(family, MemberInfoActivity.class);
        TextView state = member.findViewById(R.id.tv_desk_pwd);
        assertEquals("未设置", state.getText().toString());
        Screens.click(member.findViewById(R.id.ll_item_visit));
        DeskPasswordActivity password = Screens.follow(member, DeskPasswordActivity.class);
        ((PasswordInputView) password.findViewById(R.id.piv_desk_password)).getEditText().setText("202612");
        Screens.click(password.findViewById(R.id.sv_save));
        Screens.waitFor(() -> "已设置".equals(state.getText().toString()));
        // For a parent the request carries memberType "1" and the parent's id P3.
        assertEquals("1", server.last("v1/commons/setDeskAccessPwd").param("memberType"));
        assertEquals("P3", server.last("v1/commons/setDeskAccessPwd").param("memberId"));
    }

    @Test
    public void theSuperManagerRemovesAParent() {
        FamilyManageActivity family = Screens.family("13812345678", "我的家庭");
        Screens.clickText(family.findViewById(R.id.rv), "13700002222");
        MemberInfoActivity member = Screens.follow(family, MemberInfoActivity.class);
        Screens.click(member.findViewById(R.id.sl_operate));
        // The super manager removes the parent after confirming, and the number leaves the list.
        Screens.confirm();
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), "13700002222") == null);
    }

    @Test
    public void aParentLeavesTheFamily() {
        FamilyManageActivity family = Screens.family("13700002222", "我的家庭");
        Screens.clickText(family.findViewById(R.id.rv), "13700002222");
        MemberInfoActivity me = Screens.follow(family, MemberInfoActivity.class);
        // The parent leaves the family, then lands on the family list, which becomes empty because
        // this was their only family.
        Screens.click(me.findViewById(R.id.sl_operate));
        Screens.confirm();
        FamilyListActivity list = Screens.follow(me, FamilyListActivity.class);
        MultiStateView state = list.findViewById(R.id.msv);
        Screens.waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
    }

    /**
     * The text of the QR that an ImageView shows, read by zxing as the pure code it is: the bitmap
     * has no quiet zone around the code, which the camera's reader would find in the view's margin.
     */
    private static String readQr(ImageView view) throws NotFoundException {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Holds one ARGB int per pixel, for example 90000 for a 300x300 bitmap.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so the rows are packed one after another with no gaps.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells zxing the image holds only the code.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void aParentJoinsTheFamilyByScanningItsQr() throws NotFoundException {
        FamilyManageActivity family = Screens.family("13812345678", "我的家庭");
        Screens.click(family.findViewById(R.id.iv_add_member));
        pick("家长(普通管理员)");
        MemberManageActivity invite = Screens.follow(family, MemberManageActivity.class);
        ImageView qr = invite.findViewById(R.id.iv_qr_code);
        // The QR can be read only once a generated bitmap has replaced the placeholder drawable.
        Screens.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        String qrText = readQr(qr);
        // The first account logs out so the invited account can log in on the same device.
        Screens.logOut();

        Screens.logIn("13900001111", "123456");
        ActivityController<HomeActivity> homeScreen = Screens.launch(HomeActivity.class, null);
        HomeActivity home = homeScreen.get();
        Screens.click(home.findViewById(R.id.iv_scan));
        ScanQrActivity scanner = Screens.follow(home, ScanQrActivity.class);
        ((ZXingView) scanner.findViewById(R.id.qrCodeView)).deliverScanResult(qrText);
        JoinFamilyConfirmActivity confirm = Screens.follow(scanner, JoinFamilyConfirmActivity.class);
        Screens.waitFor(() -> Screens.findText(confirm, "我的家庭") != null);
        Screens.click(confirm.findViewById(R.id.sv_join_confirm));
        JoinFamilyActivity join = Screens.follow(confirm, JoinFamilyActivity.class);
        Screens.click(join.findViewById(R.id.rl_item_identity));
        Screens.clickText(join.getWindow().getDecorView(), "爷爷");
        Screens.click(join.findViewById(R.id.sv_join));
        Screens.waitFor(join::isFinishing);
        // back from the scanner to the home screen
        scanner.finish();
        // Pausing and resuming home makes it reload, after which it shows the family's desk to the
        // new member.
        homeScreen.pause().resume();
        Screens.waitFor(() -> "书房学习桌".equals(((TextView) home.findViewById(R.id.tv_device)).getText().toString()));
    }
}
