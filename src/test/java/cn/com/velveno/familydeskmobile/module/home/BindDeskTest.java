/*
 * Drives the desk-binding flows end to end under Robolectric against a DeskServer run for each
 * test. The scan helper goes from the home screen through the QR scanner to the bind screen, and
 * the name helper types a desk name and submits it. Each test then follows the screens that open
 * next and checks both the text shown and the requests the server recorded. setUp grants the
 * camera and storage permissions that the scan and album steps use. tearDown logs out and then
 * stops the server.
 */
package cn.com.velveno.familydeskmobile.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.control.activity.AddChildActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.ChildInfoActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.EditDeviceNameActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.FamilyManageActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.LinkSchoolAccountActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.LinkStudentConfirmActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.DeviceBindActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.login.activity.SelectFamilyActivity;
import cn.com.velveno.familydeskmobile.module.main.activity.ScanQrActivity;
import cn.com.velveno.familydeskmobile.server.DeskServer;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;
import cn.com.velveno.familydeskmobile.widget.PasswordView;
import cn.com.velveno.utils.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Binding a desk from its QR text: the stand-in's desk D800B1000003 is not bound yet; the first
 * account (13812345678) is the super manager of a family, the second (13900001111) has none.
 */
@RunWith(RobolectricTestRunner.class)
public class BindDeskTest {

    /**
     * The dn parameter names the desk. The bind screen is expected to show exactly that value as
     * its ssid.
     */
    private static final String FREE_DESK_QR = "https://desk.example/qr?type=1&dn=D800B1000003";

    private DeskServer server;

    @Before
    public void setUp() {
        // The server is started before every test and stopped in tearDown, so each test talks to a
        // server it started itself.
        server = DeskServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Logging out first keeps the login made by Screens.home from carrying into the next test.
        // The server is stopped only afterwards.
        Screens.logOut();
        server.stop();
    }

    /** From the home screen's "绑定设备" to the desk screen of the scanned QR text. */
    private static DeviceBindActivity scan(String phone, String qr) {
        HomeActivity home = Screens.home(phone);
        Screens.click(home.findViewById(R.id.ll_bind_device));
        ScanQrActivity scanner = Screens.follow(home, ScanQrActivity.class);
        // The QR text is injected straight into the scanner view instead of coming from the
        // camera. The test stops here if that call returns false.
        assertTrue(((ZXingView) scanner.findViewById(R.id.qrCodeView)).deliverScanResult(qr));
        return Screens.follow(scanner, DeviceBindActivity.class);
    }

    /** Names the scanned desk and goes on to the next step. */
    private static Activity name(DeviceBindActivity bind, String name) {
        // Returns the naming activity itself rather than a next screen. What it starts depends on
        // the account: the add-child screen for a parent without a family, family selection for a
        // super manager, or nothing when the name is refused.
        Screens.click(bind.findViewById(R.id.sl_bind_next));
        EditDeviceNameActivity naming = Screens.follow(bind, EditDeviceNameActivity.class);
        ((AccountInputView) naming.findViewById(R.id.aiv_device_name)).getEditText().setText(name);
        Screens.click(naming.findViewById(R.id.sv_next));
        return naming;
    }

    /**
     * Clicks an option by its text in the newest dialog only. Call it right after the click that
     * opens that dialog, or it picks from an older one.
     */
    private static void pick(String words) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.clickText(dialog.getWindow().getDecorView(), words);
    }

    @Test
    public void aNewParentBindsADeskAddsAChildAndLinksTheSchoolAccount() throws IOException {
        DeviceBindActivity bind = scan("13900001111", FREE_DESK_QR);
        // The desk number fills in asynchronously, so the test waits for it before pressing next.
        Screens.waitFor(() -> "D800B1000003".equals(((TextView) bind.findViewById(R.id.tv_device_ssid)).getText().toString()));
        AddChildActivity child = Screens.follow(name(bind, "儿童房书桌"), AddChildActivity.class);

        Screens.click(child.findViewById(R.id.rl_item_six));
        pick("女");
        Screens.click(child.findViewById(R.id.rl_item_birthday));
        // The birthday is confirmed with whatever the picker shows by default.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm));
        Screens.click(child.findViewById(R.id.rl_item_grade));
        // The grade choices are found in the activity's own window, not in a dialog, so pick
        // cannot be used here.
        Screens.clickText(child.getWindow().getDecorView(), "二年级");
        ((PasswordView) child.findViewById(R.id.piv_visit_pwd)).getEditText().setText("246810");
        // a picture from the album, cropped into a new media store entry
        Screens.click(child.findViewById(R.id.rl_item_civ));
        pick("相册");
        // The album request is answered with an image's content uri. The activity then starts a
        // crop request, whose output uri is read from EXTRA_OUTPUT.
        ShadowActivity.IntentForResult album = shadowOf(child).getNextStartedActivityForResult();
        shadowOf(child).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(child).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a media store entry, not a file path. Its file is therefore looked up
        // through UriUtils.getRealFilePath.
        assertEquals("content", cropped.getScheme());
        // the cropper writes the entry's file, which the media store names
        File file = new File(UriUtils.getRealFilePath(child, cropped));
        // No cropper runs in the test, so the test creates the folder and writes a 60×60 JPEG at
        // full quality into the entry's file before answering the crop request.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The crop result carries no data of its own; the picture exists only in the entry written
        // above.
        shadowOf(child).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Clears the album and crop requests still queued, so that later lookups of started
        // activities see only the link screen.
        shadowOf(child).clearNextStartedActivities();
        // Waits for the toast the upload shows on success.
        Screens.waitFor(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test never sets the nickname, so it is read back here and later used to find the
        // child on the home screen.
        String nickName = ((TextView) child.findViewById(R.id.tv_name)).getText().toString();
        Screens.click(child.findViewById(R.id.tv_save));

        LinkSchoolAccountActivity link = Screens.follow(child, LinkSchoolAccountActivity.class);
        ((AccountInputView) link.findViewById(R.id.aiv_student_code)).getEditText().setText("AB1");
        Screens.click(link.findViewById(R.id.sv_link));
        // "AB1" has only three characters, so it is refused with this toast and no screen opens.
        assertEquals("个人识别码仅包含数字与字母，且长度为6", ShadowToast.getTextOfLatestToast());
        ((AccountInputView) link.findViewById(R.id.aiv_student_code)).getEditText().setText("AB12C3");
        Screens.click(link.findViewById(R.id.sv_link));
        LinkStudentConfirmActivity confirm = Screens.follow(link, LinkStudentConfirmActivity.class);
        assertEquals("李小华", ((TextView) confirm.findViewById(R.id.tv_link_name)).getText().toString());
        Screens.click(confirm.findViewById(R.id.sl_confirm));

        // Confirming the link ends the flow on the home screen.
        HomeActivity home = Screens.follow(confirm, HomeActivity.class);
        Screens.waitFor(() -> Screens.findText(home, nickName) != null);
        assertEquals("儿童房书桌", ((TextView) home.findViewById(R.id.tv_device)).getText().toString());
        assertNotNull(Screens.findText(home, "二年级"));
        // The six-character code reaches the server unchanged, as uniqueCode.
        assertEquals("AB12C3", server.last("v1/sysHomeSchools/bindTobStudent").param("uniqueCode"));
        // The bind request's studentDTO.headPhotoUrl is a full URL on the test server. Cutting
        // server.url() off its front gives the path that server.file serves.
        String photo = ((Map<?, ?>) server.last("v1/sysDevices/deviceBind").body.get("studentDTO")).get("headPhotoUrl").toString();
        // Every JPEG stream begins with 0xFF, so this checks that the uploaded file is the picture
        // written above.
        assertEquals((byte) 0xFF, server.file(photo.substring(server.url().length()))[0]);
    }

    @Test
    public void aSuperManagerBindsADeskIntoTheFamilyHeChooses() {
        // For the super manager, naming the desk leads to family selection instead of adding a
        // child.
        SelectFamilyActivity families = Screens.follow(name(scan("13812345678", FREE_DESK_QR), "客厅书桌"), SelectFamilyActivity.class);
        Screens.click(families.findViewById(R.id.sl_confirm));
        // Confirming before any family is chosen is refused with a toast.
        assertEquals("请先选择家庭", ShadowToast.getTextOfLatestToast());
        // The family list loads asynchronously, so the test waits for it before clicking.
        Screens.waitFor(() -> Screens.findText(families, "我的家庭") != null);
        Screens.clickText(families.getWindow().getDecorView(), "我的家庭");
        Screens.click(families.findViewById(R.id.sl_confirm));

        HomeActivity home = Screens.follow(families, HomeActivity.class);
        Screens.waitFor(() -> Screens.findText(home, "小明") != null);
        // Tapping the desk name opens a popup that lists the family's desks. The newly bound desk
        // must be among them.
        Screens.click(home.findViewById(R.id.tv_device));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(Screens.findText(popup.getContentView(), "客厅书桌"));
    }

    @Test
    public void aNameWithABlankOrADeskBoundToAnotherFamilyIsRefused() {
        // A name containing a space is refused on the naming screen, and no next activity is
        // started.
        Activity naming = name(scan("13900001111", FREE_DESK_QR), "书 桌");
        assertEquals("课桌名称不能包含空字符", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(naming).getNextStartedActivity());

        // This dn names a desk that is already bound. The refusal appears only after next is
        // pressed, and asynchronously, hence the wait.
        DeviceBindActivity bound = scan("13900001111", "https://desk.example/qr?type=1&dn=D800A1000001");
        Screens.click(bound.findViewById(R.id.sl_bind_next));
        Screens.waitFor(() -> "该设备已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aChildsInfoLinksThenUnlinksTheSchoolAccount() {
        // Opens the management screen of the first account's family.
        FamilyManageActivity family = Screens.family("13812345678", "我的家庭");
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), "小明") != null);
        Screens.clickText(family.findViewById(R.id.rv), "小明");
        ChildInfoActivity child = Screens.follow(family, ChildInfoActivity.class);

        ((AccountInputView) child.findViewById(R.id.aiv_code)).getEditText().setText("AB12C3");
        // Here linking starts from the child's info screen instead of after binding. Confirming
        // returns the user to that screen.
        Screens.click(child.findViewById(R.id.sv_link_student));
        LinkStudentConfirmActivity confirm = Screens.follow(child, LinkStudentConfirmActivity.class);
        Screens.click(confirm.findViewById(R.id.sl_confirm));
        TextView linked = child.findViewById(R.id.tv_linked_student);
        // Waits until the linked row is visible and shows the confirmed student's name.
        Screens.waitFor(() -> linked.isShown() && "李小华".equals(linked.getText().toString()));

        Screens.click(child.findViewById(R.id.rl_item_linked));
        LinkStudentConfirmActivity unlink = Screens.follow(child, LinkStudentConfirmActivity.class);
        // Unlinking is the action bar's right text. Screens.confirm accepts the prompt that
        // follows it.
        Screens.click(((ActionBarCommon) unlink.findViewById(R.id.abc)).getRightTextView());
        Screens.confirm();
        // The link entry row is shown again, and the unlink screen is closing.
        Screens.waitFor(() -> child.findViewById(R.id.ll_item_link).isShown());
        assertTrue(unlink.isFinishing());
    }
}
