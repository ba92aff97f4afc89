/*
 * Builds a popup menu whose content is a RecyclerView of plain TextView rows over an ArrowDrawable
 * with an arrow on the top edge. Builder accepts items as string resource ids, strings or a list,
 * and each row shows its item's toString(). A row click first dismisses the popup when
 * auto-dismiss is on, then passes the popup, the position and the item to the OnListener.
 */
package cn.com.velveno.familydeskmobile.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.action.AnimAction;
import cn.com.velveno.core.adapter.BaseCommonAdapter;
import cn.com.velveno.core.base.BaseAdapter;
import cn.com.velveno.core.base.BasePopupWindow;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.widget.ArrowDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description：菜单弹窗
 */
public final class MenuPopup {
    /**
     * Items are typed as Object, so strings resolved from ids and caller-given objects share one
     * adapter.
     */
    private static final class MenuAdapter extends BaseCommonAdapter<Object> {
        private MenuAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code, not inflated, so viewType is ignored and every row gets the
            // same holder.
            return new ViewHolder();
        }

        final class ViewHolder extends BaseCommonAdapter.ViewHolder {
            private final TextView mTextView;

            /**
             * Text color and a 14sp size are set once per holder. Padding depends on position, so
             * it is set at bind time instead.
             */
            ViewHolder() {
                super(new TextView(getContext()));
                mTextView = (TextView) getItemView();
                mTextView.setTextColor(getColor(R.color.text_btn_555555));
                mTextView.setTextSize(14);
            }

            @Override
            public void onBindView(int position) {
                // Shows the text of toString() for any object, so a null item throws here.
                mTextView.setText(getItem(position).toString());
                // Every row gets 12dp start, 12dp end and 10dp bottom padding, and only row 0 gets
                // 12dp top. Rows below the first therefore sit 10dp apart. At density 1.5, 12dp
                // gives 18px and 10dp gives 15px; the cast to int drops any fraction.
                mTextView.setPaddingRelative(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()),
                        position == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()) : 0 ,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            }
        }
    }

    /**
     * The builder is its own item click listener, so every row click goes through onItemClick.
     */
    public static final class Builder extends BasePopupWindow.Builder<Builder>
            implements BaseAdapter.OnItemClickListener{
        private final MenuAdapter mAdapter;
        private boolean mAutoDismiss = true;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            // The list wraps its content in both directions, so the popup sizes itself to the
            // longest label and the number of rows.
            RecyclerView recyclerView = new RecyclerView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(layoutParams);
            setContentView(recyclerView);
            mAdapter = new MenuAdapter(getContext());
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
            // The arrow points up from the top edge and is centered, with a 10dp shadow, a white
            // fill and an 8dp corner radius, all applied to the RecyclerView.
            new ArrowDrawable.Builder(context)
                    .setArrowOrientation(Gravity.TOP)
                    .setArrowGravity(Gravity.CENTER)
                    .setShadowSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()))
                    .setBackgroundColor(Color.WHITE)
                    .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
                    .apply(recyclerView);
        }

        /**
         * CENTER or CENTER_VERTICAL switches the animation to ANIM_SCALE before delegating. Any
         * other value, such as CENTER_HORIZONTAL|BOTTOM, matches neither case and keeps the style
         * already set.
         */
        @Override
        public Builder setGravity(int gravity) {
            switch (gravity) {
                case Gravity.CENTER:
                case Gravity.CENTER_VERTICAL:
                    setAnimStyle(AnimAction.ANIM_SCALE);
                    break;
                default:
                    break;
            }
            return super.setGravity(gravity);
        }

        /**
         * Each id is resolved through getString in order, so the items become Strings. An empty
         * ids array gives an empty list.
         */
        public Builder setList(int... ids) {
            List<Object> objectList = new ArrayList<>(ids.length);
            for (int id : ids) {
                objectList.add(getString(id));
            }
            return setList(objectList);
        }

        /**
         * Arrays.asList wraps the varargs array in a fixed-size list, with the order kept.
         */
        public Builder setList(String... objects) {
            return setList(Arrays.asList(objects));
        }

        /**
         * Every setList overload ends here, so the last call decides the items.
         */
        public Builder setList(List objectList) {
            mAdapter.setData(objectList);
            return this;
        }

        /**
         * The default is true. With false the popup stays open after a click, and the listener can
         * close it through the popup it receives.
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.mAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * T is not tied to the items' real type. Items from setList(int...) or setList(String...)
         * are Strings, so a listener for those should use String.
         */
        public <T> Builder setListener(OnListener<T> listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * Dismissal runs before the callback, so with auto-dismiss on, the listener gets a popup
         * that is already dismissed.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            if (mAutoDismiss) {
                dismiss();
            }
            if (null != mListener) {
                mListener.onSelected(getPopupWindow(), position, mAdapter.getItem(position));
            }
        }
    }

    /**
     * The item passed is the adapter's element at the clicked position, seen as the caller's
     * chosen T.
     */
    public interface OnListener<T> {

        /**
         * 选择条目时回调
         */
        void onSelected(BasePopupWindow popupWindow, int position, T item);
    }
}
