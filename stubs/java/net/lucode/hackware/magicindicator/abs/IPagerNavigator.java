// Stands in for MagicIndicator 1.7.0 (net.lucode.hackware.magicindicator.abs.IPagerNavigator),
// which the registry does not serve: what a MagicIndicator hands the pager's events to.
package net.lucode.hackware.magicindicator.abs;

/**
 * The library's navigator also has onAttachToMagicIndicator and onDetachFromMagicIndicator; this
 * stub has neither.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the views from the adapter. */
    void notifyDataSetChanged();
}
