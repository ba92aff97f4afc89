/*
 * Pager adapter over a fixed set of fragment instances supplied in one call. getItem returns those
 * same instances by position, and only the current page is resumed.
 */
package cn.com.velveno.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 固定页面的 FragmentPagerAdapter；只有当前页处于 resumed，BaseFragment 据此回调 onVisible。
 */
public class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();

    public FixedFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragmentList(Fragment... fragments) {
        // Replacing the whole list on each call keeps positions equal to argument order. Calling
        // with no arguments leaves the pager empty.
        mFragmentList.clear();
        mFragmentList.addAll(Arrays.asList(fragments));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
