/*
 * Builds MagicIndicator tab bars bound to a ViewPager in three styles. Each method creates a
 * CommonNavigator and gives it an adapter that reads the page count and titles from the pager
 * adapter. It then sets the navigator on the indicator and binds indicator and pager with
 * ViewPagerHelper. A tap on a title sets the pager's current item and then reports the index to an
 * optional callback. The styles differ in title view, text size, colors, padding and indicator: a
 * fixed-width rounded line, none at all, or a tall rounded block.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.velveno.core.adapter.MultiFragmentPagerAdapter;
import cn.com.velveno.familydeskmobile.R;
import cn.com.velveno.utils.ResUtils;
import cn.com.velveno.utils.display.DisplayInfoUtils;
import cn.com.velveno.utils.listener.SimpleCallback;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 功能描述：magicIndicator工具类
 */
public class MagicIndicatorUtils {

    /**
     * Generic over the MultiFragmentPagerAdapter's type parameters, so any such adapter can drive
     * the bar. The navigator is returned so the caller can keep working with it.
     */
    public static <E, F extends Fragment> CommonNavigator commonNavigator(MagicIndicator magicIndicator, ViewPager vp, MultiFragmentPagerAdapter<E, F> adapter,
            SimpleCallback<Integer> onClickCallback) {
        CommonNavigator commonNavigator = new CommonNavigator(vp.getContext());
        // dp2px returns a float and the cast truncates it; for example, 8dp at density 1.33 is
        // 10.64 and becomes 10 px.
        int pad = (int) DisplayInfoUtils.getInstance().dp2px(8);
        commonNavigator.setLeftPadding(pad);
        commonNavigator.setRightPadding(pad);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Delegates to the pager adapter instead of storing a count, so the bar gets one
                // title per page.
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Html.fromHtml parses the title as HTML, so markup in a title renders as styled
                // text. Every page title must be non-null, because toString is called on it.
                simplePagerTitleView.setText(Html.fromHtml(adapter.getPageTitle(index).toString()));
                // Together with the next two lines, this keeps a title to a single line about 8
                // ems wide and cuts anything longer with a trailing ellipsis.
                simplePagerTitleView.setMaxEms(8);
                simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.END);
                simplePagerTitleView.setSingleLine();
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimens(R.dimen.actionbarex_common_title_bar_text_size_def));
                // The title switches between these two colors as the pager selection moves onto or
                // off it.
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_ffdaa0));
                int padH = (int) DisplayInfoUtils.getInstance().dp2px(20);
                int padV = (int) DisplayInfoUtils.getInstance().dp2px(3);
                simplePagerTitleView.setPadding(padH, padV, padH, padV);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page is switched first. The callback then receives the tapped index,
                        // and a null callback is skipped.
                        vp.setCurrentItem(index);
                        if (onClickCallback != null) {
                            onClickCallback.onResult(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 24dp width set below instead of
                // matching the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 24));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The start and end edges use different interpolators, so they move at different
                // rates and the line's length changes while it slides between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.white));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so swiping keeps titles and line in step with the page.
        ViewPagerHelper.bind(magicIndicator, vp);
        return commonNavigator;
    }

    /**
     * Variant for a plain FragmentPagerAdapter with a different title text size, action-bar colors
     * and 8dp by 5dp title padding. Titles have no length limit here.
     */
    public static CommonNavigator commonNavigator(MagicIndicator magicIndicator, ViewPager vp, FragmentPagerAdapter adapter, SimpleCallback<Integer> onClickCallback) {
        CommonNavigator commonNavigator = new CommonNavigator(vp.getContext());
        int pad = (int) DisplayInfoUtils.getInstance().dp2px(8);
        commonNavigator.setLeftPadding(pad);
        commonNavigator.setRightPadding(pad);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(Html.fromHtml(adapter.getPageTitle(index).toString()));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimens(R.dimen.actionbarex_common_title_bar_title_text_size_def));
                simplePagerTitleView.setSelectedColor(ResUtils.getColor(context, R.color.action_bar_text));
                simplePagerTitleView.setNormalColor(ResUtils.getColor(context, R.color.action_bar_text_alpha));
                int padH = (int) DisplayInfoUtils.getInstance().dp2px(8);
                int padV = (int) DisplayInfoUtils.getInstance().dp2px(5);
                simplePagerTitleView.setPadding(padH, padV, padH, padV);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                        if (onClickCallback != null) {
                            onClickCallback.onResult(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the bar without an indicator, so only the title colors
                // mark the selected page.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp);
        return commonNavigator;
    }

    /**
     * Variant with clip-style titles and a tall rounded block under the selected title. The
     * navigator itself gets no side padding.
     */
    public static CommonNavigator initMagicIndicator(MagicIndicator magicIndicator, ViewPager vp, FragmentPagerAdapter adapter, SimpleCallback<Integer> onClickCallback) {
        CommonNavigator commonNavigator = new CommonNavigator(vp.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ClipPagerTitleView paints the covered part of its text in the clip color and the
                // rest in the text color, so the color change follows the selection as it moves.
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(adapter.getPageTitle(index).toString());
                // getDimension returns the dimen already converted to pixels.
                clipPagerTitleView.setTextSize(context.getResources().getDimension(R.dimen.measure_15sp));
                clipPagerTitleView.setTextColor(Color.parseColor("#FFCECECE"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                // 32dp on each side widens every tab. The indicator, left in its default mode,
                // spans that padded width.
                int custom_horizontal_padding = UIUtil.dip2px(context, 32);
                clipPagerTitleView.setPadding(custom_horizontal_padding, 0, custom_horizontal_padding, 0);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                        if (onClickCallback != null) {
                            onClickCallback.onResult(index);
                        }
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 32dp line height turns the underline into a block, and the 15dp radius rounds
                // its corners.
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.measure_32dp));
                indicator.setRoundRadius(UIUtil.dip2px(context, 15));
                // The background drawable is set on the indicator view itself, so it sits behind
                // the moving block.
                indicator.setBackgroundResource(R.drawable.bg_magic_indicator);
                indicator.setColors(Color.parseColor("#FFF9CC5F"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp);
        return commonNavigator;
    }

}
