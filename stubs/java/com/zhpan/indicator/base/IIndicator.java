// Stands in for ViewPagerIndicator 1.0.x (com.zhpan.indicator.base.IIndicator), which the registry
// does not serve: what BannerViewPager tells its indicator.
package com.zhpan.indicator.base;

/**
 * The library's interface extends ViewPager.OnPageChangeListener and takes an IndicatorOptions
 * object; this stub does neither.
 */
public interface IIndicator {

    /** Page count and look: style and slide mode as BannerViewPager's constants, sizes in px. */
    void setSlider(int pageSize, int style, int slideMode, int sliderWidth, int sliderHeight, int sliderGap,
                   int normalColor, int checkedColor);

    void onPageSelected(int position);
}
