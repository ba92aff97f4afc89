package cn.com.velveno.familydeskmobile.module.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.control.activity.ChildInfoActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.ChildInfoManageActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.DeskPasswordActivity;
import cn.com.velveno.familydeskmobile.module.control.activity.FamilyManageActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.FamilyListActivity;
import cn.com.velveno.familydeskmobile.server.DeskServer;
import cn.com.velveno.familydeskmobile.widget.PasswordInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * The family of the first account (我的家庭: the account 13812345678 and the children 小明 and 小红),
 * from the Mine page's family list.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    private DeskServer server;

    @Before
    public void setUp() {
        server = DeskServer.start();
    }

    @After
    public void tearDown() {
        Screens.logOut();
        server.stop();
    }

    /** Home → 我的 → the family list → the family. */
    private static FamilyManageActivity family(String phone, String name) {
        HomeActivity home = Screens.home(phone);
        Screens.clickText(home.findViewById(R.id.ll_tab), "我的");
        Screens.waitFor(() -> Screens.findText(home, phone) != null);
        Screens.clickText(home.getWindow().getDecorView(), "我的家庭");
        FamilyListActivity list = Screens.follow(home, FamilyListActivity.class);
        Screens.waitFor(() -> Screens.findText(list.findViewById(R.id.rv), name) != null);
        Screens.clickText(list.findViewById(R.id.rv), name);
        FamilyManageActivity family = Screens.follow(list, FamilyManageActivity.class);
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), phone) != null);
        return family;
    }

    /** Types into the app's input dialog, drawn over the activity, and confirms. */
    private static void input(android.app.Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_input)).setText(text);
        Screens.click(activity.findViewById(R.id.tv_input_confirm));
    }

    private static void pick(String words) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.clickText(dialog.getWindow().getDecorView(), words);
    }

    @Test
    public void theFamilyIsRenamedButNotToAnOverLongName() {
        FamilyManageActivity family = family("13812345678", "我的家庭");
        ActionBarCommon abc = family.findViewById(R.id.abc);
        Screens.click(abc.getRightIconView());
        input(family, "一二三四五六七八九十一二");
        assertEquals("家庭名称最多11个字符", ShadowToast.getTextOfLatestToast());
        Screens.click(abc.getRightIconView());
        input(family, "王家");
        Screens.waitFor(() -> "王家".equals(abc.getTitleTextView().getText().toString()));
        assertEquals("王家", server.last("v1/familys/editFamily").param("name"));
    }

    @Test
    public void aChildIsAddedEditedAndDeleted() {
        FamilyManageActivity family = family("13812345678", "我的家庭");
        Screens.click(family.findViewById(R.id.iv_add_member));
        pick("学生");
        ChildInfoManageActivity add = Screens.follow(family, ChildInfoManageActivity.class);
        Screens.click(add.findViewById(R.id.rl_item_name));
        input(add, "小宝");
        Screens.click(add.findViewById(R.id.rl_item_six));
        pick("男");
        Screens.click(add.findViewById(R.id.rl_item_birthday));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm));
        Screens.click(add.findViewById(R.id.rl_item_grade));
        Screens.clickText(add.getWindow().getDecorView(), "一年级");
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
        Screens.waitFor(() -> "大宝".equals(((ActionBarCommon) child.findViewById(R.id.abc)).getTitleTextView().getText().toString()));
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), "大宝") != null);

        Screens.click(child.findViewById(R.id.sl_delete));
        Screens.confirm();
        Screens.waitFor(child::isFinishing);
        Screens.waitFor(() -> Screens.findText(family.findViewById(R.id.rv), "大宝") == null);
    }

    @Test
    public void aChildsDeskPasswordIsSixDigitsAndCanBeCleared() {
        FamilyManageActivity family = family("13812345678", "我的家庭");
        Screens.clickText(family.findViewById(R.id.rv), "小明");
        ChildInfoActivity child = Screens.follow(family, ChildInfoActivity.class);
        TextView state = child.findViewById(R.id.tv_desk_pwd);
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
        Screens.click(clear.findViewById(R.id.tv_delete_pwd));
        Screens.confirm();
        Screens.waitFor(() -> "未设置".equals(state.getText().toString()));
    }
}
