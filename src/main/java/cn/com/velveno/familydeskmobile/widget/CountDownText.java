/*
 * Counts whole seconds on the main thread by posting one Runnable a second later each time.
 * mTotalSeconds and mPassedSeconds are the shared state: startTimer resets them, each tick
 * advances mPassedSeconds, and showTime turns them into text. Finishing, stopTimer and detaching
 * all remove the pending tick, so nothing runs after any of them.
 */
package cn.com.velveno.familydeskmobile.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.IllegalFormatException;

/**
 * 倒计时文本：startTimer(秒) 后在主线程每秒刷新一次，用 setHintStrigId 给的文字显示秒数
 * （文字带一个数字占位符，如 "%d秒后返回"；没有占位符时把秒数接在文字后面；没给文字时只显示秒数）。
 * setTimerReduce(true) 显示剩余秒数，false 显示已过秒数；走完（startTimer(0) 时立即）调用
 * OnTimeReduceFinishListener。stopTimer() 或离开窗口时停止，不再回调。
 */
public class CountDownText extends AppCompatTextView {

    /** 倒计时走完 */
    public interface OnTimeReduceFinishListener {
        void onFinish();
    }

    /**
     * Bound to the main looper, so ticks and listener calls always run on the UI thread, whichever
     * thread called startTimer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // For startTimer(3) in reduce mode, the text shows 3 at once, then 2, 1 and finally 0
            // about three seconds later. onFinish runs right after the 0 is shown.
            mPassedSeconds++;
            showTime();
            if (mPassedSeconds >= mTotalSeconds) {
                finishTimer();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @StringRes
    private int mHintStringId;
    private boolean mTimerReduce = true;
    private int mTotalSeconds;
    private int mPassedSeconds;
    private OnTimeReduceFinishListener mOnTimeReduceFinishListener;

    public CountDownText(Context context) {
        this(context, null);
    }

    public CountDownText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 显示用的文字，带一个数字占位符 */
    public void setHintStrigId(@StringRes int id) {
        mHintStringId = id;
    }

    /** true：显示剩余秒数；false：显示已过秒数 */
    public void setTimerReduce(boolean reduce) {
        mTimerReduce = reduce;
    }

    public void setOnTimeReduceFinishListener(OnTimeReduceFinishListener listener) {
        mOnTimeReduceFinishListener = listener;
    }

    /** 从 seconds 秒开始重新计时，之前的计时作废 */
    public void startTimer(int seconds) {
        // Removes any pending tick first, so two timers never run at once on the same view.
        stopTimer();
        mTotalSeconds = Math.max(seconds, 0);
        mPassedSeconds = 0;
        showTime();
        // Zero or negative input shows 0 and finishes immediately, without posting anything.
        if (mTotalSeconds == 0) {
            finishTimer();
        } else {
            mHandler.postDelayed(mTick, 1000);
        }
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps a detached view from receiving ticks or calling the listener.
        stopTimer();
        super.onDetachedFromWindow();
    }

    private void finishTimer() {
        // The pending tick is removed before the listener runs, so the listener may call
        // startTimer again to restart cleanly.
        stopTimer();
        if (mOnTimeReduceFinishListener != null) {
            mOnTimeReduceFinishListener.onFinish();
        }
    }

    private void showTime() {
        int seconds = mTimerReduce ? mTotalSeconds - mPassedSeconds : mPassedSeconds;
        // A resource id of 0 means no hint was set, so only the number is shown.
        if (mHintStringId == 0) {
            setText(String.valueOf(seconds));
            return;
        }
        String hint = getContext().getString(mHintStringId);
        // For example, the hint "%d秒后返回" with 3 gives "3秒后返回", while a hint without "%" such as
        // "剩余" gives "剩余3". The string is formatted with the default locale.
        if (hint.contains("%")) {
            try {
                setText(String.format(hint, seconds));
                return;
            } catch (IllegalFormatException ignored) {
                // 占位符与一个整数不符时按没有占位符处理
            }
        }
        setText(hint + seconds);
    }
}
