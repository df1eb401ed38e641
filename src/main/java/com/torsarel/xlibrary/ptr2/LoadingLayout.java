package com.torsarel.xlibrary.ptr2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.FrameLayout;

/**
 * Base of the header and footer a PullToRefreshLayout shows above and below its content. The layout
 * tells it how far it is pulled (onPull, 0 to 1 and beyond) and each change of state.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    public LoadingLayout(Context context) {
        super(context);
    }

    /**
     * Pulled distance as a share of getContentSize().
     */
    protected abstract void onPull(float scaleOfLayout);

    /** Pulled, not yet far enough to refresh on release. */
    protected abstract void pullToRefresh();

    /** Pulled far enough: releasing now refreshes. */
    protected abstract void releaseToRefresh();

    /** The refresh runs until stopLoading. */
    protected abstract void refreshing();

    /** Back at rest. */
    protected abstract void reset();

    protected abstract void hideAllViews();

    protected abstract void showInvisibleViews();

    /**
     * The distance to pull before a release refreshes; also the height kept open while refreshing.
     */
    protected abstract int getContentSize();

    public abstract void setTextColor(ColorStateList color);
}
