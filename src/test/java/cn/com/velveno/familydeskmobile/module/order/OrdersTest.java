/*
 * Robolectric tests that walk the order screens as a user would and check both what the screens
 * show and what requests reach a local DeskServer. setUp starts a fresh server for each test and
 * registers a WeChat package with the shadow package manager; tearDown logs out before stopping
 * that server. Most tests enter through orders(phone) or serviceOrder(home, name). From there they
 * follow each started activity with Screens.follow and wait on asynchronous content with
 * Screens.waitFor. The tests cover state tabs, cancel and delete, payment results, the
 * super-manager rule, invoices and the mall tab.
 */
package cn.com.velveno.familydeskmobile.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.home.activity.HomeActivity;
import cn.com.velveno.familydeskmobile.module.mall.activity.MallActivity;
import cn.com.velveno.familydeskmobile.module.order.activity.CourseDetailActivity;
import cn.com.velveno.familydeskmobile.module.order.activity.InvoiceDetailActivity;
import cn.com.velveno.familydeskmobile.module.order.activity.MyOrderManageActivity;
import cn.com.velveno.familydeskmobile.module.order.activity.OrderDetailActivity;
import cn.com.velveno.familydeskmobile.module.order.activity.PayResultActivity;
import cn.com.velveno.familydeskmobile.module.order.fragment.AllOrderFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.AllServiceOrderFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.CourseDetailFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.MyCourseOrdersFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.MyServiceOrdersFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.PaidOrderFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.PaidServiceOrderFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.UnpaidOrderFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.UnpaidServiceOrderFragment;
import cn.com.velveno.familydeskmobile.server.DeskServer;
import cn.com.velveno.familydeskmobile.widget.AccountInputView;

import com.xgr.easypay.EasyPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Orders of 13812345678, the super manager of its family: course orders 小学数学思维课 and
 * 少儿编程入门 (unpaid) and 英语自然拼读 (paid); service orders 学习桌延保服务 and 护眼灯升级服务
 * (unpaid) and 学习桌上门安装 (paid). 13700002222, a parent of the same family, has one unpaid
 * course order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private DeskServer server;

    @Before
    public void setUp() {
        // A new server per test keeps cancelled, deleted or paid orders from leaking into the next
        // test's lists.
        server = DeskServer.start();
        // the phone has WeChat, so that paying by WeChat goes on to the pay SDK
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Only the package name is set, which is enough for the app to find the package as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @After
    public void tearDown() {
        // Logging out before the server stops clears the session while requests can still be
        // answered.
        Screens.logOut();
        server.stop();
    }

    /**
     * Logs in as phone, switches the home tab bar to 我的, taps the order entry and returns the
     * MyOrderManageActivity that tap started.
     */
    private static MyOrderManageActivity orders(String phone) {
        HomeActivity home = Screens.home(phone);
        Screens.clickText(home.findViewById(R.id.ll_tab), "我的");
        Screens.click(home.findViewById(R.id.ll_mine_order));
        return Screens.follow(home, MyOrderManageActivity.class);
    }

    @Test
    public void courseOrdersListByStateAndAnOrdersCourseOpensWithItsCatalogue() {
        MyOrderManageActivity orders = orders("13812345678");
        // Each Screens.row call finds the named order in the tab's list, so these lines check that
        // the 全部 tab lists both unpaid and paid orders.
        View all = Screens.tab(orders, AllOrderFragment.class);
        Screens.row(all, "小学数学思维课");
        Screens.row(all, "英语自然拼读");
        View course = Screens.tab(orders, MyCourseOrdersFragment.class);
        Screens.click(course.findViewById(R.id.tv_order_to_pay));
        Screens.row(Screens.tab(orders, UnpaidOrderFragment.class), "少儿编程入门");
        // The unpaid tab must leave out the paid 英语自然拼读, so the tab filters by state rather than
        // just listing every order.
        assertEquals(null, Screens.findText(Screens.tab(orders, UnpaidOrderFragment.class), "英语自然拼读"));
        Screens.click(course.findViewById(R.id.tv_order_paid));
        Screens.click(Screens.row(Screens.tab(orders, PaidOrderFragment.class), "英语自然拼读"));

        OrderDetailActivity detail = Screens.follow(orders, OrderDetailActivity.class);
        Screens.click(detail.findViewById(R.id.rl_class_desc));
        CourseDetailActivity courseDetail = Screens.follow(detail, CourseDetailActivity.class);
        // The course detail fills in after loading, so each step waits for its text before
        // clicking: first the 目录 tab, then the unit, then the lesson title.
        Screens.waitFor(() -> Screens.findText(courseDetail, "目录") != null);
        Screens.clickText(courseDetail.findViewById(R.id.tabs), "目录");
        Screens.waitFor(() -> Screens.findText(courseDetail, "第一单元") != null);
        Screens.clickText(courseDetail.getWindow().getDecorView(), "第一单元");
        Screens.waitFor(() -> Screens.findText(courseDetail, "英语自然拼读 第1讲") != null);

        // the description's page may still call the bridge once the user has left
        CourseDetailFragment description = (CourseDetailFragment) courseDetail.getSupportFragmentManager().getFragments()
                .stream().filter(CourseDetailFragment.class::isInstance).findFirst().get();
        // Logging out first means the bridge call below runs with no session, as after the user
        // has gone.
        Screens.logOut();
        description.resize(500f);
        // Lets the work posted by resize run before the test ends.
        Screens.idle();
    }

    /** An unpaid order's detail counts down the time left to pay. */
    private static void waitForCountdown(OrderDetailActivity detail) {
        // Reads the remaining-time text once, then waits until it is visible and different. For
        // example, a change from one second count to the next proves the countdown is ticking.
        TextView left = detail.findViewById(R.id.tv_remain_time);
        String first = left.getText().toString();
        Screens.waitFor(() -> left.isShown() && !first.equals(left.getText().toString()));
    }

    @Test
    public void anUnpaidCourseOrderCountsDownAndIsCancelledThenDeleted() {
        MyOrderManageActivity orders = orders("13812345678");
        View all = Screens.tab(orders, AllOrderFragment.class);
        Screens.click(Screens.row(all, "少儿编程入门"));
        OrderDetailActivity detail = Screens.follow(orders, OrderDetailActivity.class);
        waitForCountdown(detail);
        // tap is used for the detail's bottom buttons, and confirm accepts the dialog that
        // cancelling asks for.
        Screens.tap(detail.findViewById(R.id.tv_no));
        Screens.confirm();
        // After the cancel, the row in the still-open 全部 list reads 已过期, which shows the list
        // reloaded.
        Screens.waitFor(() -> Screens.findText(Screens.row(all, "少儿编程入门"), "已过期") != null);
        // The server's record of the cancel request must carry this order's id. The replace turns
        // a value sent as "1003.0" into "1003" before comparing.
        assertEquals("1003", server.last("appApi/order/abolishOrder").param("orderId").replace(".0", ""));

        Screens.clickText(Screens.row(all, "少儿编程入门"), "删除订单");
        Screens.confirm();
        // Deleting a cancelled order removes its row from the list entirely.
        Screens.waitFor(() -> Screens.findText(all, "少儿编程入门") == null);
    }

    @Test
    public void payingAnswersUnpaidUntilATestsOwnCallPays() throws Exception {
        MyOrderManageActivity back = orders("13812345678");
        Screens.click(Screens.row(Screens.tab(back, AllOrderFragment.class), "小学数学思维课"));
        OrderDetailActivity detail = Screens.follow(back, OrderDetailActivity.class);
        Screens.tap(detail.findViewById(R.id.tv_yes));
        Screens.click(detail.findViewById(R.id.tv_pay_alipay));
        // Alipay: the pay page redirects to the cashier, which the web view's client hands to PayTask
        WebView payPage = detail.findViewById(R.id.pay_web_view);
        Screens.waitFor(() -> shadowOf(payPage).getLastLoadedUrl() != null);
        // The test opens the pay page's URL itself so that it can read the raw response.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(payPage).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the 302 status and its Location header stay visible to
        // the test.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        // The shadow web view loads nothing, so the test hands the redirect target to the page's
        // client by hand, as a real load would.
        shadowOf(payPage).getWebViewClient().shouldOverrideUrlLoading(payPage, page.getHeaderField("Location"));
        PayResultActivity result = Screens.follow(detail, PayResultActivity.class);
        // Before answerNextPayment is called, the pay flow ends in failure.
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.tv_pay_result_desc)).getText().toString());
        // and the SDK's callback thread has ended
        Screens.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("AlipayH5Pay")));

        // back on the orders the test pays: the pay SDK answers paid
        EasyPay.answerNextPayment(true);
        // The order is still unpaid after the failed attempt, so its row still offers 去支付.
        Screens.clickText(Screens.row(Screens.tab(back, AllOrderFragment.class), "小学数学思维课"), "去支付");
        Screens.click(back.findViewById(R.id.tv_pay_wechat));
        PayResultActivity paid = Screens.follow(back, PayResultActivity.class);
        // 支付成功 only reports what the SDK answered; the order is not yet paid on the server.
        assertEquals("支付成功", ((TextView) paid.findViewById(R.id.tv_pay_result_desc)).getText().toString());
        // and WeChat tells the store, which marks the order paid
        server.payCourseOrder(1001);
        // Returning from the result page opens a new orders screen, and its paid tab shows the
        // order once the server has marked it.
        MyOrderManageActivity after = Screens.follow(paid, MyOrderManageActivity.class);
        Screens.click(Screens.tab(after, MyCourseOrdersFragment.class).findViewById(R.id.tv_order_paid));
        Screens.row(Screens.tab(after, PaidOrderFragment.class), "小学数学思维课");
    }

    @Test
    public void aParentWhoIsNotTheSuperManagerMayNotPay() {
        MyOrderManageActivity orders = orders("13700002222");
        // 13700002222 sees the family's order, but 去支付 is refused with a toast.
        Screens.clickText(Screens.row(Screens.tab(orders, AllOrderFragment.class), "小学数学思维课"), "去支付");
        assertEquals("您不是超级管理员", ShadowToast.getTextOfLatestToast());
        // No request reached the pay endpoint for this order, so the refusal happens in the app
        // before any network call.
        assertEquals(null, server.last("appApi/payment/appUnionPay/1004"));
    }

    @Test
    public void serviceOrdersAreCancelledDeletedAndPaidOnTheMallPage() {
        MyOrderManageActivity orders = orders("13812345678");
        // Switches the orders screen to service orders, whose tabs are separate fragment classes
        // from the course ones.
        Screens.click(orders.findViewById(R.id.tv_service_orders));
        View all = Screens.tab(orders, AllServiceOrderFragment.class);
        Screens.click(Screens.row(all, "护眼灯升级服务"));
        OrderDetailActivity detail = Screens.follow(orders, OrderDetailActivity.class);
        waitForCountdown(detail);
        Screens.tap(detail.findViewById(R.id.tv_no));
        Screens.confirm();
        // A cancelled service order offers 删除订单 in its row, and the test waits for that before
        // deleting.
        Screens.waitFor(() -> Screens.findText(Screens.row(all, "护眼灯升级服务"), "删除订单") != null);
        Screens.clickText(Screens.row(all, "护眼灯升级服务"), "删除订单");
        Screens.confirm();
        Screens.waitFor(() -> Screens.findText(all, "护眼灯升级服务") == null);
        // This check passes only if a request was recorded for this exact delete path.
        assertEquals("SO3", server.last("v1/userorders/SO3").path.substring("v1/userorders/".length()));

        View service = Screens.tab(orders, MyServiceOrdersFragment.class);
        Screens.click(service.findViewById(R.id.tv_order_paid));
        Screens.row(Screens.tab(orders, PaidServiceOrderFragment.class), "学习桌上门安装");
        Screens.click(service.findViewById(R.id.tv_order_to_pay));
        View unpaid = Screens.tab(orders, UnpaidServiceOrderFragment.class);
        Screens.clickText(Screens.row(unpaid, "学习桌延保服务"), "去支付");
        // The unpaid service tab leaves out the paid 学习桌上门安装.
        assertEquals(null, Screens.findText(unpaid, "学习桌上门安装"));
        OrderDetailActivity toPay = Screens.follow(orders, OrderDetailActivity.class);
        Screens.tap(toPay.findViewById(R.id.tv_yes));
        MallActivity pay = Screens.follow(toPay, MallActivity.class);
        // Paying a service order does not go through the pay SDK. It opens the mall page on a
        // payment route built from the server URL and the order number.
        assertEquals(server.url() + "v1/payment/routeRedirect?busiAppCode=A02&action=payOrder&orderNo=SV202612100001",
                shadowOf((WebView) pay.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** From the Mine page: the service orders, and the detail of one. */
    private static OrderDetailActivity serviceOrder(HomeActivity home, String name) {
        Screens.click(home.findViewById(R.id.ll_mine_order));
        MyOrderManageActivity orders = Screens.follow(home, MyOrderManageActivity.class);
        Screens.click(orders.findViewById(R.id.tv_service_orders));
        Screens.click(Screens.row(Screens.tab(orders, AllServiceOrderFragment.class), name));
        return Screens.follow(orders, OrderDetailActivity.class);
    }

    @Test
    public void anInvoiceIsAskedForAndShown() {
        HomeActivity home = Screens.home("13812345678");
        Screens.clickText(home.findViewById(R.id.ll_tab), "我的");
        OrderDetailActivity detail = serviceOrder(home, "学习桌上门安装");
        // For this paid order, without an invoice yet, the action button reads 开发票; after a
        // request it reads 查看发票.
        assertEquals("开发票", ((TextView) detail.findViewById(R.id.tv_action_delete)).getText().toString());
        Screens.click(detail.findViewById(R.id.tv_action_delete));
        ((AccountInputView) detail.findViewById(R.id.aiv_user)).getEditText().setText("星辰科技有限公司");
        Screens.click(detail.findViewById(R.id.sv_submit));
        // tv_ok may not exist until the submit succeeds, so the null check comes before isShown.
        Screens.waitFor(() -> detail.findViewById(R.id.tv_ok) != null && detail.findViewById(R.id.tv_ok).isShown());
        Screens.click(detail.findViewById(R.id.tv_ok));

        // A second visit loads the detail again, so the button text reflects the invoice saved on
        // the server.
        OrderDetailActivity again = serviceOrder(home, "学习桌上门安装");
        assertEquals("查看发票", ((TextView) again.findViewById(R.id.tv_action_delete)).getText().toString());
        Screens.click(again.findViewById(R.id.tv_action_delete));
        InvoiceDetailActivity invoice = Screens.follow(again, InvoiceDetailActivity.class);
        // The invoice screen loads its data, so the test waits for the subject to match the name
        // entered above.
        Screens.waitFor(() -> "星辰科技有限公司".equals(((TextView) invoice.findViewById(R.id.tv_invoice_subject)).getText().toString()));
    }

    @Test
    public void theMallTabOpensTheMallPageAndClosingItGoesBackToTheTabBefore() {
        Screens.logIn("13812345678", "123456");
        ActivityController<HomeActivity> homeScreen = Screens.launch(HomeActivity.class, null);
        HomeActivity home = homeScreen.get();
        Screens.clickText(home.findViewById(R.id.ll_tab), "我的");
        Screens.clickText(home.findViewById(R.id.ll_tab), "商城");
        MallActivity mall = Screens.follow(home, MallActivity.class);
        // Home is paused and stopped as the system would when the mall covers it, so that restart
        // and resume below replay the return to it.
        homeScreen.pause().stop();
        String page = shadowOf((WebView) mall.findViewById(R.id.webView)).getLastLoadedUrl();
        // The mall page is loaded with a token in its query, taken from the login above.
        assertTrue(page, page.startsWith("https://mall.example/h5/index.html?token=at-"));
        assertNotNull(Screens.findText(mall, "课桌先生官方商城"));

        Screens.click(mall.findViewById(R.id.tv_mall_close));
        // Closing finishes the mall at once rather than starting another screen.
        assertTrue(mall.isFinishing());
        homeScreen.restart().resume();
        Screens.idle();
        // Index 3 is the pager page that 我的 selected before 商城 was tapped, so the home screen
        // comes back to the earlier tab.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
        // Returning home must not start the mall, or any other activity, again.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }
}
