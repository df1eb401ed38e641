/*
 * Adds a listener to the pager alongside any it already has, and that listener passes each of the
 * three callbacks unchanged to the indicator, which hands them on to its navigator.
 */
package com.torsarel.xlibrary.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Joins a ViewPager to a MagicIndicator: each page change of the pager reaches the indicator.
 */
public class ViewPagerHelper {

    /**
     * Calling this twice adds a second listener, and each change then reaches the indicator twice.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
