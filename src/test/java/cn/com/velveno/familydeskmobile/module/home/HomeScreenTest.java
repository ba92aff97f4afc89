/*
 * Checks the home screen after the first account logs in, against a DeskServer started for each
 * test. setUp waits until the default desk's first child appears, so every test begins with the
 * desks and children already loaded. The tests cover desk switching, an article's page address,
 * study records grouped by day, and the mine tab leading to the family list.
 */
package cn.com.velveno.familydeskmobile.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.home.activity.ArticleDetailActivity;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.main.activity.StudyRecordActivity;
import cn.com.velveno.familydeskmobile.module.mine.activity.FamilyListActivity;
import cn.com.velveno.familydeskmobile.server.DeskServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen after a login, on the backend stand-in whose data file gives the first
 * account's family two desks with a child each.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private DeskServer server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = DeskServer.start();
        home = Screens.home("13812345678");
        Screens.waitFor(() -> Screens.findText(home, "小明") != null);
    }

    @After
    public void tearDown() {
        Screens.logOut();
        server.stop();
    }


    @Test
    public void showsTheFamilysDesksAndTheCurrentDesksChildren() {
        // The default desk's name and its child's grade are shown once loading finishes.
        assertEquals("书房学习桌", ((TextView) home.findViewById(R.id.tv_device)).getText().toString());
        assertNotNull(Screens.findText(home, "三年级"));
    }

    @Test
    public void switchingTheDeskChangesWhatTheHomeScreenShows() {
        Screens.click(home.findViewById(R.id.tv_device));
        // The desk list is a PopupWindow, reached through the application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.clickText(popup.getContentView(), "卧室学习桌");

        // Switching the desk reloads the children, so the test waits for the other desk's child to
        // appear.
        Screens.waitFor(() -> Screens.findText(home, "小红") != null);
        assertEquals("卧室学习桌", ((TextView) home.findViewById(R.id.tv_device)).getText().toString());
    }

    @Test
    public void anArticleOpensItsPage() {
        Screens.waitFor(() -> Screens.findText(home, "如何培养孩子的阅读习惯") != null);
        Screens.clickText(home.getWindow().getDecorView(), "如何培养孩子的阅读习惯");

        ArticleDetailActivity article = Screens.follow(home, ArticleDetailActivity.class);
        WebView page = article.findViewById(R.id.webView);
        // The article page is built from the server's base URL plus the article path, so it loads
        // from the test server.
        assertEquals(server.url() + "pages/article/1.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aChildsStudyRecordsShowGroupedByDate() {
        // Tapping a study item opens the records screen, and two separate day headers must appear
        // there.
        Screens.clickText(home.getWindow().getDecorView(), "数学口算练习");

        StudyRecordActivity records = Screens.follow(home, StudyRecordActivity.class);
        Screens.waitFor(() -> Screens.findText(records, "英语单词") != null);
        assertNotNull(Screens.findText(records, "2026-12-14"));
        assertNotNull(Screens.findText(records, "2026-12-13"));
    }

    @Test
    public void theMinePageOpensTheFamilyList() {
        // The tab is found by its text within the tab bar only. The account's phone showing up
        // means the profile has loaded.
        Screens.clickText(home.findViewById(R.id.ll_tab), "我的");
        Screens.waitFor(() -> Screens.findText(home, "13812345678") != null);

        Screens.clickText(home.getWindow().getDecorView(), "我的家庭");
        Screens.follow(home, FamilyListActivity.class);
    }
}
