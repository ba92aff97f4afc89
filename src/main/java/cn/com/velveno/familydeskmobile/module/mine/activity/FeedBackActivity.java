/*
 * Feedback screen: the user types a suggestion, sees a live character counter against a
 * 300-character limit, and submits it from the action bar's right text. On submit the text is
 * trimmed and checked for empty and over-limit input before it goes to the presenter. The
 * presenter answers through submitFeedSuccess or submitFeedFailure. The counter is reformatted on
 * every text change and turns partly red once the limit is passed.
 */
package cn.com.velveno.familydeskmobile.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.BaseActivity;
import cn.com.velveno.core.utils.ToastMaker;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.module.mine.model.FeedBackBean;
import cn.com.velveno.familydeskmobile.module.mine.presenter.FeedBackPresenter;
import cn.com.velveno.familydeskmobile.module.mine.view.FeedBackView;
import cn.com.velveno.utils.InputMethodUtils;

import java.util.Locale;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;

    /**
     * Limit shown in the counter and used for its color; the submit check compares against the
     * same number written as a literal.
     */
    private static final int MAX_OF_LENGTH = 300;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected void initView() {
        // Hides the keyboard first so the toast and the result are not covered.
        abc.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtils.hide(etSuggestion);
                // Trimming means leading and trailing spaces don't count toward the submit limit,
                // though the counter below counts them.
                String content = etSuggestion.getText().toString().trim();
                // 内容不能为空
                if (TextUtils.isEmpty(content)) {
                    ToastMaker.showShort("提交的内容不能为空");
                    return;
                }

                // 内容不能超过300字
                if (content.length() > 300) {
                    ToastMaker.showShort("提交的内容不能超过300字");
                    return;
                }
                // The second argument is a fixed code passed unchanged to the presenter.
                presenter.submitFeedback(content, "A02");
            }
        });

        // Sets the counter to "0 / 300" before any typing.
        tvTextLength.setText(String.format(Locale.getDefault(), "%1$d / %2$d", 0, MAX_OF_LENGTH));
        etSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                // Counts the untrimmed text, so spaces add to the displayed number.
                int length = etSuggestion.getText().toString().length();
                tvTextLength.setText(String.format(Locale.getDefault(), "%1$d / %2$d", length, MAX_OF_LENGTH));
                if (length > MAX_OF_LENGTH) {
                    // The new count is set first, because updateTextStyle rebuilds the span from
                    // the counter's current text.
                    updateTextStyle();
                } else {
                    // Setting a plain string above already removed any red span, and this restores
                    // the normal gray color.
                    tvTextLength.setTextColor(Color.parseColor("#ffababab"));
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Colors the count before the slash red. For "301 / 300", indexOf("/") is 4, so characters 0
     * to 3, "301 ", turn red and "/ 300" keeps the view's text color.
     */
    private void updateTextStyle() {
        String content = tvTextLength.getText().toString();
        SpannableString spanString = new SpannableString(content);
        int end = content.indexOf("/");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        spanString.setSpan(span, 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTextLength.setText(new SpannableStringBuilder().append(spanString));
    }

    @Override
    public void submitFeedSuccess(int refreshTag, FeedBackBean data) {
        // Only tag 0 confirms and clears the input, and clearing fires onTextChanged, which sets
        // the counter back to 0.
        if (refreshTag == 0) {
            ToastMaker.showShort("提交成功，感谢您的反馈");
            etSuggestion.getText().clear();
        }
    }

    @Override
    public void submitFeedFailure(int refreshTag, String message) {
        // Shows a fixed message and ignores the server's message.
        ToastMaker.showShort("提交失败");
    }
}
