/*
 * Feeds a ViewPager a fixed set of image pages. Each position gets a new image view, built when
 * asked for, added to the container and returned as its own key, then removed when the pager
 * destroys it.
 */
package cn.com.velveno.familydeskmobile.module.main.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.velveno.familydeskmobile.R;

public final class GuidePagerAdapter extends PagerAdapter {
    private static final int[] DRAWABLES = {
            R.mipmap.icon_app,
            R.mipmap.icon_app,
            R.mipmap.icon_app
    };
    
    @Override
    public int getCount() {
        return DRAWABLES.length;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AppCompatImageView iv = new AppCompatImageView(container.getContext());
        // Converts 50 dp to pixels for the current display, so at density 2.0 the bottom padding
        // is 100 px; the int cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, container.getContext().getResources().getDisplayMetrics());
        iv.setPaddingRelative(0, 0, 0, padding);
        iv.setImageResource(DRAWABLES[position]);
        container.addView(iv);
        return iv;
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
