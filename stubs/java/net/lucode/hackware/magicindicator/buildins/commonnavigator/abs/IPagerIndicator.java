// Stands in for MagicIndicator 1.7.0 (...commonnavigator.abs.IPagerIndicator), which the registry
// does not serve: the mark under the tabs, which follows the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The library's indicator also gets onPageSelected and onPageScrollStateChanged and takes
 * PositionData, not Rect; this stub has neither.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The bounds of each title view, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
