/*
 * Shows orders on three swipeable pages, for all, unpaid and paid orders, with one header label
 * per page, and keeps the header in step with the pager. initView installs the three fragments and
 * selects page 0. loadData, and any OrderNumEvent that carries the update flag, ask the presenter
 * for order counts, and the results return through getCountSuccess or getCountFailure. Tapping a
 * header label moves the pager, and a quick second tap on the same label asks that page to scroll
 * to the top. The header style changes only in onPageSelected, so swipes and taps share one path.
 */
package cn.com.velveno.familydeskmobile.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.core.adapter.FixedFragmentPagerAdapter;
import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.common.ScrollTop;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.event.OrderNumEvent;
import cn.com.velveno.familydeskmobile.module.order.fragment.AllOrderFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.PaidOrderFragment;
import cn.com.velveno.familydeskmobile.module.order.fragment.UnpaidOrderFragment;
import cn.com.velveno.familydeskmobile.module.order.model.OrderCountBean;
import cn.com.velveno.familydeskmobile.module.order.model.YzdToken;
import cn.com.velveno.familydeskmobile.module.order.presenter.OrderManagePresenter;
import cn.com.velveno.familydeskmobile.module.order.view.OrderManageView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderManageActivity extends BaseActivity<OrderManagePresenter>
    implements OrderManageView, ViewPager.OnPageChangeListener {

  private static final String TAG = OrderManageActivity.class.getSimpleName();

  @BindView(R.id.ll_all_page)
  LinearLayout llAllPage;
  @BindView(R.id.tv_order_all)
  TextView tvOrderAll;
  @BindView(R.id.tv_order_to_pay)
  TextView tvOrderToPay;
  @BindView(R.id.tv_order_paid)
  TextView tvOrderPaid;

  @BindView(R.id.vp)
  ViewPager vp;

  /**
   * Holds the three fragments in page order. notifyScrollTop fetches a fragment from it by page
   * index.
   */
  private FixedFragmentPagerAdapter mAdapter;

  /**
   * Time of the previous header tap, compared against by notifyScrollTop. It starts at 0, so the
   * first tap, even on page 0, is far more than 500 ms later and never counts as a repeat.
   */
  private long lastClickTime = 0L;
  /**
   * Page index of the previous header tap, paired with lastClickTime to detect a second tap on the
   * same page.
   */
  private int lastClickPos = 0;

  public static void start(Context context) {
    Intent intent = new Intent(context, OrderManageActivity.class);
    context.startActivity(intent);
  }

  /**
   * Runs on the main thread because the presenter call and its results update views. Events
   * without the update flag are ignored. This path reads credentials through separate CommonUtils
   * getters, with userId as a long, rather than through the token bean that loadData uses.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrderNumEvent(OrderNumEvent event) {
    if (event.isUpdate()) {
      String yzdToken = CommonUtils.getYzdToken();
      long userId = CommonUtils.getYzdUserId();
      int schoolId = CommonUtils.getYzdSchoolId();
      presenter.queryOrderCount(yzdToken, userId, schoolId);
    }
  }

  @Override
  protected OrderManagePresenter initPresenter() {
    return new OrderManagePresenter();
  }

  @Override
  protected void initView() {
    // Registered before the adapter and current page are set, so the page callbacks below reach
    // this activity from the start.
    vp.addOnPageChangeListener(this);

    mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
    vp.setAdapter(mAdapter);

    mAdapter.setFragmentList(
        AllOrderFragment.create(),
        UnpaidOrderFragment.create(),
        PaidOrderFragment.create()
    );
    // The limit equals the page count, so all three pages stay alive offscreen. Switching pages
    // then does not recreate fragments.
    vp.setOffscreenPageLimit(mAdapter.getCount());
    vp.setCurrentItem(0);

    // Calling setCurrentItem(0) on a pager already at page 0 reports no change, so onPageSelected
    // is called directly to style the header for the first page.
    onPageSelected(vp.getCurrentItem());
  }

  @Override
  protected void loadData() {
    YzdToken yzdTokenBean = CommonUtils.getYzdTokenBean();
    // With no stored token bean, no count request is sent and the labels keep the text from the
    // layout.
    if (yzdTokenBean == null) {
      Log.e(TAG, "yzdToken == null");
      return;
    }
    String yzdToken = yzdTokenBean.getToken();
    int userId = yzdTokenBean.getUserId();
    int schoolId = yzdTokenBean.getSchoolId();
    presenter.queryOrderCount(yzdToken, userId, schoolId);
  }

  /**
   * The three header labels are bound to this method. It only hands the view on to the base class.
   */
  @OnClick({R.id.tv_order_all, R.id.tv_order_to_pay, R.id.tv_order_paid})
  @Override
  public void onClick(View v) {
    super.onClick(v);
  }

  @Override
  protected void onClick2(View v) {
    // Maps each header label to page 0, 1 or 2. notifyScrollTop then runs on whichever page is
    // current afterwards, even for a view id that matched none of the labels.
    int i = v.getId();
    if (i == R.id.tv_order_all) {
      vp.setCurrentItem(0);
    } else if (i == R.id.tv_order_to_pay) {
      vp.setCurrentItem(1);
    } else if (i == R.id.tv_order_paid) {
      vp.setCurrentItem(2);
    }
    notifyScrollTop(vp.getCurrentItem());
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Positions match the fragment order set in initView. Any other position leaves the header
    // unchanged.
    switch (position) {
      case 0:
        updateViews(true, false, false);
        break;
      case 1:
        updateViews(false, true, false);
        break;
      case 2:
        updateViews(false, false, true);
        break;
      default:
        break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  // A second tap on the same tab within 500 ms scrolls that page to the top
  private void notifyScrollTop(int pos) {
    long currentTime = System.currentTimeMillis();
    // Example: taps on page 1 at t=1000 and t=1400 ms differ by 400, which is no more than 500, so
    // the second tap scrolls to the top. A tap at t=1600 after one at t=1000 does not. Fragments
    // that do not implement ScrollTop are skipped.
    if (lastClickPos == pos && (currentTime - lastClickTime <= 500L)) {
      Fragment fragment = mAdapter.getItem(pos);
      if (fragment instanceof ScrollTop) {
        ((ScrollTop) fragment).scrollTop();
      }
    }
    // Recorded on every tap, including one that caused a scroll, so a third quick tap scrolls
    // again.
    lastClickPos = pos;
    lastClickTime = currentTime;
  }

  /**
   * The selected label gets 16sp text in common_text_color and the others get 15sp in text_989898.
   * All three labels are restyled on every call, so exactly one true flag highlights exactly one
   * page.
   */
  private void updateViews(boolean isAllSelected, boolean isToPaySelected, boolean isPaidSelected) {
    if (isAllSelected) {
      tvOrderAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      tvOrderAll
          .setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color));
    } else {
      tvOrderAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      tvOrderAll
          .setTextColor(ContextCompat.getColor(getContext(), R.color.text_989898));
    }
    if (isToPaySelected) {
      tvOrderToPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      tvOrderToPay
          .setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color));
    } else {
      tvOrderToPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      tvOrderToPay
          .setTextColor(ContextCompat.getColor(getContext(), R.color.text_989898));
    }
    if (isPaidSelected) {
      tvOrderPaid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      tvOrderPaid
          .setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color));
    } else {
      tvOrderPaid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      tvOrderPaid
          .setTextColor(ContextCompat.getColor(getContext(), R.color.text_989898));
    }
  }

  @Override
  public void getCountSuccess(int what, OrderCountBean bean) {
    // Each label is formatted from its string resource with its count, using the default locale. A
    // null bean leaves the previous labels in place, and what is not used.
    if (bean != null) {
      tvOrderAll.setText(String.format(Locale.getDefault(),
          getString(R.string.text_all_order), bean.getOrderAllCount()));
      tvOrderToPay.setText(String.format(Locale.getDefault(),
          getString(R.string.text_pay_order), bean.getOrderNonCount()));
      tvOrderPaid.setText(String.format(Locale.getDefault(),
          getString(R.string.text_paid_order), bean.getOrderSuccessCount()));
    }
  }

  @Override
  public void getCountFailure(int what, String msg) {
    // Shows the presenter's message as a centered toast, and the labels keep their previous text.
    ToastMaker.showCenterMsg(msg);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_manage;
  }

  @Override
  protected boolean isRegisterEventBus() {
    // Returning true is what lets onOrderNumEvent receive events.
    return true;
  }

  protected boolean swipeBackEnable() {
    return false;
  }
}
