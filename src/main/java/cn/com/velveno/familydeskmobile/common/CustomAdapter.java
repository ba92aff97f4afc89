/*
 * Lets view holders be built straight from a layout id, inflated against the RecyclerView this
 * adapter is attached to.
 */
package cn.com.velveno.familydeskmobile.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.core.adapter.BaseCommonAdapter;

/**
 * BaseCommonAdapter，ViewHolder 可直接由布局 id 创建
 */
public abstract class CustomAdapter<T> extends BaseCommonAdapter<T> {

    /**
     * Set in onAttachedToRecyclerView; until then it is null, and holders inflated before
     * attachment get no parent for their layout parameters.
     */
    private RecyclerView mRecyclerView;

    public CustomAdapter(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public abstract class ViewHolder extends BaseCommonAdapter<T>.ViewHolder implements ViewFinder {

        /**
         * 以所在的 RecyclerView 为父布局加载，保留根布局的宽高
         */
        public ViewHolder(@LayoutRes int id) {
            // attachToRoot is false because RecyclerView adds the item view itself; the parent
            // only supplies layout parameters.
            super(LayoutInflater.from(getContext()).inflate(id, mRecyclerView, false));
        }
    }

    /**
     * findViewById 放在这个不带类型参数的接口里：子类写 extends CustomAdapter.ViewHolder（原始类型）时，
     * 类里声明的泛型方法会被擦除成返回 View，从接口继承来的不会
     */
    public interface ViewFinder {

        View getItemView();

        default <V extends View> V findViewById(@IdRes int id) {
            return getItemView().findViewById(id);
        }
    }
}
