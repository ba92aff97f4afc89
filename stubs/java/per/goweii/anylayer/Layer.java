// Stand-in for goweii AnyLayer 3.x (com.github.goweii:AnyLayer, not served by the registry): a
// layer is a view put on top of the activity's content (android.R.id.content) by show() and
// taken off by dismiss(), inside the activity's own window.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer {

    private final Activity mActivity;
    private final List<DataBinder> mDataBinders = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private final SparseArray<OnClickListener> mClickListeners = new SparseArray<>();
    private ViewGroup mParent;
    private View mLayerView;

    protected Layer(Context context) {
        mActivity = findActivity(context);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("a layer needs an Activity context");
    }

    /**
     * 创建浮层的视图，show() 把它铺满 android.R.id.content
     */
    protected abstract View onCreateLayer(ViewGroup parent);

    public Activity getActivity() {
        return mActivity;
    }

    public void show() {
        if (mLayerView != null) {
            return;
        }
        mParent = mActivity.findViewById(android.R.id.content);
        mLayerView = onCreateLayer(mParent);
        mParent.addView(mLayerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayerView.requestFocus();
        onAttach();
    }

    public void dismiss() {
        if (mLayerView == null) {
            return;
        }
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismissing(this);
        }
        // Here onDismissing and onDismissed run one right after the other, around an immediate
        // removal with no exit animation between them. In AnyLayer, onDismissing comes when the
        // dismiss starts and onDismissed only after the out animation ends.
        mParent.removeView(mLayerView);
        mLayerView = null;
        mParent = null;
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismissed(this);
        }
    }

    /**
     * 视图已加入界面：绑定点击和数据。子类覆写时先调 super.onAttach()
     */
    public void onAttach() {
        for (int i = 0; i < mClickListeners.size(); i++) {
            final OnClickListener listener = mClickListeners.valueAt(i);
            View view = getView(mClickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(Layer.this, v));
            }
        }
        for (DataBinder binder : mDataBinders) {
            binder.bindData(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return mLayerView == null ? null : (V) mLayerView.findViewById(id);
    }

    public Layer bindData(DataBinder dataBinder) {
        mDataBinders.add(dataBinder);
        return this;
    }

    public Layer onClick(OnClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            mClickListeners.put(id, listener);
        }
        return this;
    }

    public Layer onClickToDismiss(final OnClickListener listener, int... viewIds) {
        return onClick((layer, v) -> {
            if (listener != null) {
                listener.onClick(layer, v);
            }
            dismiss();
        }, viewIds);
    }

    public Layer onClickToDismiss(int... viewIds) {
        return onClickToDismiss(null, viewIds);
    }

    public Layer onDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
        return this;
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }

    public interface DataBinder {
        void bindData(Layer layer);
    }
}
