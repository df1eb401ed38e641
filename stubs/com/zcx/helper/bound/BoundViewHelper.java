// Stand-in for the zcx helper library: view binding of a holder to a view tree. The code binds its
// fields with ButterKnife and marks none for this helper, so the tree comes back as given.
package com.zcx.helper.bound;

import android.view.View;

public class BoundViewHelper {

    public static View boundView(Object holder, View view) {
        return view;
    }
}
