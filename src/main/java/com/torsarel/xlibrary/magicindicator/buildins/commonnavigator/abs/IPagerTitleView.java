package com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of a CommonNavigator. onEnter and onLeave follow a page scroll (percent 0 to 1).
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
