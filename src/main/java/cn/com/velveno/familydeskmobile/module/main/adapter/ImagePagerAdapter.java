/*
 * Shows one zoomable PhotoView page per string in the given list. Each string goes to
 * ImageLoader.image when its page is created, and the view is removed again when the pager
 * destroys it.
 */
package cn.com.velveno.familydeskmobile.module.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.velveno.familydeskmobile.utils.ImageLoader;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
    private final Activity mActivity;
    private final List<String> mData;
    
    public ImagePagerAdapter(Activity mActivity, List<String> mData) {
        this.mActivity = mActivity;
        this.mData = mData;
    }
    
    @Override
    public int getCount() {
        // Reads the size of the held list on every call, so the page count follows that list
        // object; an empty list gives no pages.
        return mData.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mActivity);
        ImageLoader.image(photoView, mData.get(position));
        container.addView(photoView);
        return photoView;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
