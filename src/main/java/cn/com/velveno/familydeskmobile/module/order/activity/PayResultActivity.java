/*
 * Shows the result of a payment and then leaves when a countdown finishes. initView reads the
 * result code and the origin flag from the intent, and loadData sets the icon and text from the
 * result. The countdown starts from 5 in each onResume and stops in onPause. When it ends, or when
 * the left action bar icon is tapped, the screen opens MyOrderManageActivity and finishes. The
 * exception is a failed payment reached from the detail screen, which only finishes when the
 * countdown ends.
 */
package cn.com.velveno.familydeskmobile.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.mvp.MvpPresenter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.CountDownText;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class PayResultActivity extends BaseActivity {

  @BindView(R.id.abc)
  ActionBarCommon abc;
  @BindView(R.id.iv_status_img)
  ImageView ivStatusImg;
  @BindView(R.id.tv_pay_result_desc)
  TextView tvPayResultDesc;
  @BindView(R.id.tv_tip)
  CountDownText tvTip;

  /**
   * Result codes expected under KEY_RESULT. A missing extra is treated as a failure.
   */
  public static final int PAY_RESULT_SUCCESS = 1000;
  public static final int PAY_RESULT_FAIL = 1001;
  public static final int PAY_RESULT_TIMEOUT = 1002;
  int payResult = PAY_RESULT_FAIL;
  public static String KEY_RESULT = "KEY_RESULT";

  /**
   * Origin codes expected under KEY_FROM_FLAG. A missing extra is treated as coming from the list.
   */
  public static final int FROM_LIST = 1;
  public static final int FROM_DETAIL = 2;
  public static String KEY_FROM_FLAG = "KEY_FROM_FLAG";
  private int fromFlag;

  @Override
  protected MvpPresenter initPresenter() {
    // No presenter is created. Everything shown comes from the intent.
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pay_result;
  }

  @Override
  protected void initView() {
    if (getIntent() != null) {
      payResult = getIntent().getIntExtra(KEY_RESULT, PAY_RESULT_FAIL);
      fromFlag = getIntent().getIntExtra(KEY_FROM_FLAG, FROM_LIST);
    }
    abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
      @Override
      public void onClick(View v) {
        MyOrderManageActivity.start(PayResultActivity.this);
        finish();
      }
    });
    tvTip.setOnTimeReduceFinishListener(
        () -> {
          // A fromFlag that matches neither constant lets the countdown end with no navigation and
          // no finish.
          if (FROM_DETAIL == fromFlag) {
            if(payResult != PAY_RESULT_FAIL){
              MyOrderManageActivity.start(PayResultActivity.this);
            }
            finish();
          } else if (FROM_LIST == fromFlag) {
            MyOrderManageActivity.start(PayResultActivity.this);
            finish();
          }
        }
    );
  }

  @Override
  protected void loadData() {
    appPayResult();
  }

  @Override
  protected void onResume() {
    // Because the timer starts here, each return to the screen restarts the count from 5 rather
    // than continuing from where it stopped.
    initTimer();
    super.onResume();
  }

  @Override
  protected void onPause() {
    tvTip.stopTimer();
    super.onPause();
  }

  private void initTimer() {
    tvTip.setTimerReduce(true);
    tvTip.setHintStrigId(R.string.order_pay_finish);
    tvTip.startTimer(5);
  }

  private void appPayResult() {
    // A code other than the three constants leaves the image and text as the layout defines them.
    switch (payResult) {
      case PAY_RESULT_SUCCESS:
        ivStatusImg.setImageResource(R.drawable.icon_pay_success);
        tvPayResultDesc.setText("支付成功");
        break;
      case PAY_RESULT_FAIL:
        ivStatusImg.setImageResource(R.drawable.icon_pay_failure);
        tvPayResultDesc.setText("支付失败");
        break;
      case PAY_RESULT_TIMEOUT:
        ivStatusImg.setImageResource(R.drawable.icon_pay_failure);
        tvPayResultDesc.setText("订单已失效");
        break;
    }
  }
}
