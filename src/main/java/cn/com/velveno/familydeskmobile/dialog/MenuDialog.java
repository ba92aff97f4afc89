/*
 * Builds a bottom menu dialog that lists text rows and reports either the chosen row or a cancel.
 * The Builder inflates the layout, attaches MenuAdapter to the RecyclerView with itself as the
 * item-click listener, and routes the cancel view's clicks to onClick. All setList overloads end
 * in the List version. On both click paths the dialog is dismissed first when mAutoDismiss is
 * true, and mListener is notified after that.
 */
package cn.com.velveno.familydeskmobile.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.action.AnimAction;
import cn.com.velveno.core.base.BaseAdapter;
import cn.com.velveno.core.base.BaseDialog;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.familydeskmobile.common.CustomAdapter;
import cn.com.velveno.utils.DoubleClickHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desc : 底部菜单
 */
public final class MenuDialog {

    /**
     * onCancel has an empty default body, so implementers only have to handle onSelected.
     */
    public interface OnListener<T> {

        /**
         * 选择条目时回调
         */
        void onSelected(BaseDialog dialog, int position, T data);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }

    public static final class Builder
        extends BaseDialog.Builder<Builder>
        implements BaseAdapter.OnItemClickListener {

        private final MenuAdapter mAdapter;
        /**
         * Optional; when it is null, clicks only dismiss the dialog (when auto-dismiss is on).
         */
        private OnListener mListener;
        private final TextView mCancelView;

        /**
         * True by default. When false, the dialog stays open after any click and the caller has to
         * dismiss it.
         */
        private boolean mAutoDismiss = true;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_menu);
            setAnimStyle(AnimAction.ANIM_BOTTOM);

            RecyclerView listView = findViewById(R.id.rv_menu_list);
            mCancelView = findViewById(R.id.tv_menu_cancel);

            mAdapter = new MenuAdapter(getContext());
            mAdapter.setOnItemClickListener(this);
            listView.setAdapter(mAdapter);

            setOnClickListener(R.id.tv_menu_cancel);
        }

        @Override
        public Builder setGravity(int gravity) {
            // For CENTER or CENTER_VERTICAL, the cancel text is cleared and the bottom animation
            // set in the constructor is replaced by a scale animation. Every other gravity keeps
            // both. super.setGravity runs in all cases.
            switch (gravity) {
                case Gravity.CENTER:
                case Gravity.CENTER_VERTICAL:
                    setCancel(null);
                    setAnimStyle(AnimAction.ANIM_SCALE);
                    break;
                default:
                    break;
            }
            return super.setGravity(gravity);
        }

        /**
         * Resolves each string resource in the given order; an empty varargs call produces an
         * empty list.
         */
        public Builder setList(@StringRes int... ids) {
            List<String> data = new ArrayList<>(ids.length);
            for (int id : ids) {
                data.add(getString(id));
            }
            return setList(data);
        }

        public Builder setList(String... data) {
            // Arrays.asList gives a fixed-size list view backed by the given array.
            return setList(Arrays.asList(data));
        }

        public Builder setList(List data) {
            mAdapter.setData(data);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Clicks that DoubleClickHelper flags as rapid repeats are ignored completely,
            // including the auto-dismiss.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }
            if (mAutoDismiss) {
                dismiss();
            }
            // Only the cancel view triggers onCancel; any other view routed here only gets the
            // auto-dismiss.
            if (view == mCancelView) {
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }

        /**
         * Unlike onClick, this path has no double-click guard. The item passed on is looked up in
         * the adapter at the clicked position.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener != null) {
                mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
            }
        }
    }

    private static final class MenuAdapter extends CustomAdapter<Object> {

        private MenuAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        final class ViewHolder extends CustomAdapter.ViewHolder {

            private final TextView mTextView;
            private final View mLineVeiw;

            ViewHolder() {
                super(R.layout.item_menu);
                mTextView = findViewById(R.id.tv_menu_text);
                mLineVeiw = findViewById(R.id.v_menu_line);
            }

            @Override
            public void onBindView(int position) {
                // Uses toString, so the list may hold any objects, not only strings.
                mTextView.setText(getItem(position).toString());
                // The divider is visible on the first row unless it is the only row, hidden on the
                // last row, and visible on middle rows. With 3 items: row 0 visible, row 1
                // visible, row 2 gone.
                if (position == 0) {
                    if (getItemCount() == 1) {
                        mLineVeiw.setVisibility(View.GONE);
                    } else {
                        mLineVeiw.setVisibility(View.VISIBLE);
                    }
                } else if (position == getItemCount() - 1) {
                    mLineVeiw.setVisibility(View.GONE);
                } else {
                    mLineVeiw.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
