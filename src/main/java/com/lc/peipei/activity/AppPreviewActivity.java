/*
 * Full-screen image preview. onCreate reads from the intent either a list of image URLs with a
 * start index or a single URL. It builds one zoomable page for each non-empty URL and hands the
 * pages to a ViewPager opened at the adjusted start index. Tapping an image or the back button
 * closes the screen.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.lc.peipei.adapter.ViewPagerAdapter;
import com.lc.peipei.view.ZoomableDraweeView;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class AppPreviewActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.preview_pager)
    ViewPager previewPager;
    ArrayList<String> lists = new ArrayList<>();

    List<View> viewList = new ArrayList<>();
    /**
     * Start page index. It stays 0 in the single-URL case or when no position extra is given.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_preview);
        ButterKnife.bind(this);
        // imgLists takes precedence over url; when neither extra is present, the pager gets no
        // pages.
        if (getIntent().hasExtra("imgLists")) {
            lists.addAll(getIntent().getStringArrayListExtra("imgLists"));
            position = getIntent().getIntExtra("position", 0);
        } else if (getIntent().hasExtra("url")) {
            lists.add(getIntent().getStringExtra("url"));
        }
        for (int i = 0; i < lists.size(); i++) {
            // Empty entries get no page, so the pager can hold fewer pages than the list has
            // entries; the start position counts only the pages before it.
            if (!lists.get(i).equals("")) {
                // Each page inflates its own copy of the layout and passes it through the scaling
                // helper before the image view is looked up.
                View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.view_pager_image, null));
                ZoomableDraweeView simpleDraweeView = (ZoomableDraweeView) view.findViewById(R.id.view_pager_img);
                simpleDraweeView.setImageURI(lists.get(i));
                // This is the zoomable view's own tap callback, not Android's; a tap on the image
                // finishes the activity.
                simpleDraweeView.setOnClickListener(new ZoomableDraweeView.OnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                viewList.add(view);
            } else if (i < position) {
                position--;
            }
        }
        previewPager.setAdapter(new ViewPagerAdapter(viewList));
        previewPager.setCurrentItem(position);

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
