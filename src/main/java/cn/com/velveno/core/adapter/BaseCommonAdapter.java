/*
 * Base RecyclerView adapter that keeps a list of items and leaves row creation and binding to
 * subclasses through an inner ViewHolder. setData swaps the list and redraws everything.
 * onBindViewHolder forwards the position to the holder's onBindView, which reads items through
 * getItem. Each holder registers itself as its row's click listener and reports clicks to the
 * shared OnItemClickListener, together with the RecyclerView the adapter is attached to.
 */
package cn.com.velveno.core.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.base.BaseAdapter;

import java.util.List;

/**
 * RecyclerView 通用适配器：子类只需创建 ViewHolder 并实现 onBindView。
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<BaseCommonAdapter<T>.ViewHolder> {

    private final Context mContext;
    private List<T> mData;
    /**
     * Set only while the adapter is attached, so click callbacks receive null for the RecyclerView
     * after the adapter is detached.
     */
    private RecyclerView mRecyclerView;
    private BaseAdapter.OnItemClickListener mOnItemClickListener;

    public BaseCommonAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // 没有设置布局管理器时默认纵向列表
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public void setData(List<T> data) {
        // The list is kept by reference, so later changes made to it show up only after another
        // notify call.
        mData = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(mContext, id);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public View getItemView() {
            return itemView;
        }

        public abstract void onBindView(int position);

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mRecyclerView, v, getLayoutPosition());
            }
        }
    }
}
