// Stands in for MagicIndicator 1.7.0 (...commonnavigator.abs.CommonNavigatorAdapter), which the
// registry does not serve: makes CommonNavigator's title views and its indicator (null: none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * The library's adapter also has notifyDataSetChanged; this stub has none, so call
 * CommonNavigator's.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
