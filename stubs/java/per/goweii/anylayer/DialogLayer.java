// Stand-in for goweii AnyLayer 3.x (not served by the registry): a dialog layer, the content view
// placed by gravity on a full-screen (dimmed) background that takes every touch behind it.
package per.goweii.anylayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * onCreateLayer builds a full-screen FrameLayout in the background colour. A click on it, or the
 * back key's release, dismisses the layer when the matching cancelable flag is set. It then
 * inflates the contentView layout into it at the chosen gravity, so contentView must be set before
 * the layer is created.
 */
public class DialogLayer extends Layer {

    private int mContentViewId = 0;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mGravity = Gravity.CENTER;
    private boolean mCancelableOnClickKeyBack = true;
    private boolean mCancelableOnTouchOutside = true;

    public DialogLayer(Context context) {
        super(context);
    }

    @Override
    protected View onCreateLayer(ViewGroup parent) {
        FrameLayout background = new FrameLayout(getActivity());
        background.setBackgroundColor(mBackgroundColor);
        background.setOnClickListener(v -> {
            if (mCancelableOnTouchOutside) {
                dismiss();
            }
        });
        // the back key comes to the layer (it takes the focus): close it or swallow the key
        background.setFocusable(true);
        background.setFocusableInTouchMode(true);
        background.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && mCancelableOnClickKeyBack) {
                dismiss();
            }
            return true;
        });
        View content = LayoutInflater.from(getActivity()).inflate(mContentViewId, background, false);
        // touches on the content don't reach the background
        content.setClickable(true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = mGravity;
        background.addView(content, lp);
        return background;
    }

    public DialogLayer contentView(int contentViewId) {
        mContentViewId = contentViewId;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        mBackgroundColor = Color.argb(153, 0, 0, 0);
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /**
     * 拖拽关闭：这里没有拖拽手势，只接受参数
     */
    public DialogLayer dragDismiss(DragLayout.DragStyle dragStyle) {
        return this;
    }

    @Override
    public DialogLayer bindData(DataBinder dataBinder) {
        super.bindData(dataBinder);
        return this;
    }

    @Override
    public DialogLayer onClick(OnClickListener listener, int... viewIds) {
        super.onClick(listener, viewIds);
        return this;
    }

    @Override
    public DialogLayer onClickToDismiss(OnClickListener listener, int... viewIds) {
        super.onClickToDismiss(listener, viewIds);
        return this;
    }

    @Override
    public DialogLayer onClickToDismiss(int... viewIds) {
        super.onClickToDismiss(viewIds);
        return this;
    }

    @Override
    public DialogLayer onDismissListener(OnDismissListener listener) {
        super.onDismissListener(listener);
        return this;
    }
}
