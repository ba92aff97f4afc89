/*
 * Fragment pager over a fixed list of fragments, with a parallel list of titles and a parallel
 * list of extra tag objects looked up by the same position. Only the visible page is resumed.
 */
package cn.com.velveno.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面、标题和每页附带的 tag 一一对应
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;
    private final List<Object> mTags;

    public BasePagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> fragments,
                            ArrayList<String> titles, List<Object> tags) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
        mTags = tags;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public List<String> getTitles() {
        return mTitles;
    }

    /**
     * Indexes the tag list with the page position, so the tag list must be at least as long as the
     * fragment list.
     */
    public Object getOtherTagByPosition(int position) {
        return mTags.get(position);
    }
}
