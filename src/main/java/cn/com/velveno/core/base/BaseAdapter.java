/*
 * Namespace for the OnItemClickListener interface that the list adapters call with the
 * RecyclerView, the clicked row view and its position.
 */
package cn.com.velveno.core.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the item click callback shared by the list adapters.
 */
public class BaseAdapter {

    public interface OnItemClickListener {

        /**
         * 条目被点击时回调
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
