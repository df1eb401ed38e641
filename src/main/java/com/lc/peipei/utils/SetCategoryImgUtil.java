/*
 * Fills four category image views inside a layout from a list of image addresses, padding short
 * lists with empty strings so each of the four views gets set.
 */
package com.lc.peipei.utils;

import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;

import java.util.ArrayList;

public class SetCategoryImgUtil {


    /**
     * 将列表补足到4项后，依次设置到4个标签图片上
     * @param view
     */
    public static void SetCategoryImgUtil(ViewGroup view , ArrayList<String> imgs) {
        // The cases have no break, so each falls into the next: size 1 gets three empty entries
        // and size 0 gets four, added to the caller's own list. Lists longer than four are left as
        // they are.
        switch (imgs.size()) {
            case 0:
                imgs.add("");
            case 1:
                imgs.add("");
            case 2:
                imgs.add("");
            case 3:
                imgs.add("");
        }

        for (int i = 0; i < imgs.size(); i++) {
            // Only indices 0 to 3 map to views; any further entries are skipped.
            switch (i) {
                case 0:
                    ((SimpleDraweeView) view.findViewById(R.id.category1)).setImageURI(Uri.parse(imgs.get(0)));
                    break;
                case 1:
                    ((SimpleDraweeView) view.findViewById(R.id.category2)).setImageURI(Uri.parse(imgs.get(1)));
                    break;
                case 2:
                    ((SimpleDraweeView) view.findViewById(R.id.category3)).setImageURI(Uri.parse(imgs.get(2)));
                    break;
                case 3:
                    ((SimpleDraweeView) view.findViewById(R.id.category4)).setImageURI(Uri.parse(imgs.get(3)));
                    break;
            }
        }
    }
}
