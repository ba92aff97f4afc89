// Stand-in for goweii ActionBarEx 3.x (not served by the registry): the common title bar, a left
// icon, a title in the middle and a right text and right icon, set by the app:abc_* attributes
// (stubs/res/values/attrs.xml). A child without its attribute stays hidden.
package per.goweii.actionbarex.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.velveno.familydeskmobile.R;

import per.goweii.actionbarex.ActionBarEx;

/**
 * Reads the four abc_ attributes once in the constructor and builds fixed children: a 48dp left
 * icon, a centred single-line title, and an end-aligned row of right text and 48dp right icon.
 * Later changes go through the getters. A click setter given null clears that child's listener.
 */
public class ActionBarCommon extends ActionBarEx {

    private final ImageView mLeftIconView;
    private final TextView mTitleTextView;
    private final TextView mRightTextView;
    private final ImageView mRightIconView;

    public ActionBarCommon(Context context) {
        this(context, null);
    }

    public ActionBarCommon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // the library's resources are linked into the app's R (aapt -S stubs/res)
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActionBarCommon);
        String titleText = ta.getString(R.styleable.ActionBarCommon_abc_titleText);
        String rightText = ta.getString(R.styleable.ActionBarCommon_abc_rightText);
        int leftIconRes = ta.getResourceId(R.styleable.ActionBarCommon_abc_leftIconRes, 0);
        int rightIconRes = ta.getResourceId(R.styleable.ActionBarCommon_abc_rightIconRes, 0);
        ta.recycle();

        int height = dp(48);
        int padding = dp(12);
        setMinimumHeight(height);

        mLeftIconView = new ImageView(context);
        mLeftIconView.setPadding(padding, padding, padding, padding);
        if (leftIconRes != 0) {
            mLeftIconView.setImageResource(leftIconRes);
        } else {
            mLeftIconView.setVisibility(GONE);
        }
        addView(mLeftIconView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleTextView = new TextView(context);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setTextColor(Color.parseColor("#222222"));
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.actionbarex_common_title_bar_title_text_size_def));
        mTitleTextView.setText(titleText);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mRightTextView = new TextView(context);
        mRightTextView.setPadding(padding, 0, padding, 0);
        mRightTextView.setTextColor(Color.parseColor("#222222"));
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.actionbarex_common_title_bar_text_size_def));
        mRightTextView.setText(rightText);
        // Only a missing attribute hides the right text, since getString gives null then; an
        // attribute set to empty text keeps the view visible.
        mRightTextView.setVisibility(rightText == null ? GONE : VISIBLE);
        right.addView(mRightTextView);
        mRightIconView = new ImageView(context);
        mRightIconView.setPadding(padding, padding, padding, padding);
        if (rightIconRes != 0) {
            mRightIconView.setImageResource(rightIconRes);
        } else {
            mRightIconView.setVisibility(GONE);
        }
        right.addView(mRightIconView, new LinearLayout.LayoutParams(height, height));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public ImageView getLeftIconView() {
        return mLeftIconView;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public ImageView getRightIconView() {
        return mRightIconView;
    }

    public void setOnLeftIconClickListener(final OnActionBarChildClickListener listener) {
        mLeftIconView.setOnClickListener(listener == null ? null : listener::onClick);
    }

    public void setOnRightTextClickListener(final OnActionBarChildClickListener listener) {
        mRightTextView.setOnClickListener(listener == null ? null : listener::onClick);
    }

    public void setOnRightIconClickListener(final OnActionBarChildClickListener listener) {
        mRightIconView.setOnClickListener(listener == null ? null : listener::onClick);
    }
}
