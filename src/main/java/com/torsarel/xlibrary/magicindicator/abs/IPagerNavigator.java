package com.torsarel.xlibrary.magicindicator.abs;

/**
 * What a MagicIndicator shows: told the pager's page changes, and rebuilt on demand.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
