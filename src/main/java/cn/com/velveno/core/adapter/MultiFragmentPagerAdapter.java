/*
 * Builds one page per data item by asking a FragmentCreator for the fragment and its title. Each
 * setDataList call bumps a generation counter that feeds the item ids. Together with the forced
 * POSITION_NONE, this makes the pager throw away old pages and create fresh fragments for the new
 * data.
 */
package cn.com.velveno.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 每条数据一页，页面和标题由 {@link FragmentCreator} 生成。
 */
public class MultiFragmentPagerAdapter<E, F extends Fragment> extends FragmentPagerAdapter {

    private final FragmentCreator<E, F> mCreator;
    private final List<E> mDataList = new ArrayList<>();
    private int mGeneration;

    public MultiFragmentPagerAdapter(@NonNull FragmentManager fm, FragmentCreator<E, F> creator) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mCreator = creator;
    }

    public void setDataList(List<E> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        mGeneration++;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The generation sits in the high 32 bits and the position in the low bits. For example,
        // generation 2 and position 3 give 0x200000003, so ids differ from those of earlier lists.
        return ((long) mGeneration << 32) | position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mCreator.create(mDataList.get(position), position);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCreator.getTitle(mDataList.get(position));
    }

    public interface FragmentCreator<E, F extends Fragment> {

        F create(E data, int position);

        String getTitle(E data);
    }
}
