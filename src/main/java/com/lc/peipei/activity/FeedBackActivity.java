/*
 * Collects feedback text plus up to four chosen images and submits them. The images are kept as
 * local URIs in lists, in slot order, and setImageView redraws the four slots from that list after
 * every add or delete. On submit, the images are uploaded one after another through
 * CosUpdateHelper and the returned paths are joined with commas into imgUrl. Only after the last
 * upload succeeds does post send the user id, text and paths, and the screen closes when that post
 * succeeds.
 */
package com.lc.peipei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.FeedBackSetPost;
import com.lc.peipei.utils.CosUpdateHelper;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.iamge_selector.ImageConfig;
import com.torsarel.xlibrary.iamge_selector.ImageSelector;
import com.torsarel.xlibrary.iamge_selector.LoadImage;
import com.torsarel.xlibrary.utils.V7Dialog;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈
 */
public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.edit_feed)
    EditText editFeed;
    @Bind(R.id.feed_img1)
    ImageView feedImg1;
    @Bind(R.id.feed_img2)
    ImageView feedImg2;
    @Bind(R.id.feed_img3)
    ImageView feedImg3;
    @Bind(R.id.feed_img4)
    ImageView feedImg4;
    @Bind(R.id.submit_feed)
    Button submitFeed;

    CosUpdateHelper cosUpdateHelper;
    ImageConfig.Builder builder = new ImageConfig.Builder(this, new LoadImage());
    /**
     * Never grows past four entries: once four slots are filled, every slot tap leads to the
     * delete dialog rather than the selector, and each pick is limited to one image.
     */
    List<String> lists = new ArrayList<>();
    int index = 0;
    /**
     * Comma-separated upload paths built by the success listener; it stays empty when no image is
     * attached.
     */
    String imgUrl = "";
    ImageConfig imageConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initTitle(titleView, "产品反馈");
    }

    @OnClick({R.id.feed_img1, R.id.feed_img2, R.id.feed_img3, R.id.feed_img4, R.id.submit_feed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // index is the zero-based position in lists, and the second argument is the one-based
            // slot number.
            case R.id.feed_img1:
                index = 0;
                checkClick(index, 1);
                break;
            case R.id.feed_img2:
                index = 1;
                checkClick(index, 2);
                break;
            case R.id.feed_img3:
                index = 2;
                checkClick(index, 3);
                break;
            case R.id.feed_img4:
                index = 3;
                checkClick(index, 4);
                break;
            case R.id.submit_feed:
                if (getText(editFeed).equals("")) {
                    showToast("请填写反馈内容!");
                    return;
                }
                // Images upload one at a time, starting again from the first on every submit. The
                // feedback is posted only from the success listener after the last image finishes.
                cosIndex = 0;
                // Clearing imgUrl as well keeps paths from an earlier, interrupted attempt out of
                // this submission.
                imgUrl = "";
                if (lists.size() > 0) {
                    cosUpdateHelper = new CosUpdateHelper(FeedBackActivity.this,
                            "1",
                            lists.get(cosIndex),
                            onSuccessListener);
                    cosUpdateHelper.startUpdate();
                } else {
                    post();
                }
                break;
        }
    }

    /**
     * Position in lists of the image being uploaded; after each success it also equals the number
     * of finished uploads.
     */
    int cosIndex = 0;


    CosUpdateHelper.OnSuccessListener onSuccessListener = new CosUpdateHelper.OnSuccessListener() {
        @Override
        public void onSuccess(String cosPath, String updateType) {
            // Example with three images: the first success makes cosIndex 1, sets imgUrl to the
            // first path and uploads lists.get(1). The second joins two paths and uploads
            // lists.get(2). The third makes cosIndex 3, which is not below the size, so post runs.
            cosIndex++;
            if (imgUrl.equals("")) {
                imgUrl = cosPath;
            } else {
                imgUrl += "," + cosPath;
            }
            if (lists.size() > cosIndex) {
                cosUpdateHelper.startUpdate("1", "", lists.get(cosIndex));
            } else {
                post();
            }
        }

        @Override
        public void onFailed() {
            // A failure only shows a toast, run through runOnUiThread so it appears on the main
            // thread. Neither the next upload nor post starts, so the user has to submit again,
            // which restarts from the first image.
            Log.e("onFailed", "上传失败");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("上传失败");
                }
            });
        }
    };

    /**
     * imgUrl is empty here when no images were attached. On success the returned string is shown
     * and the screen closes.
     */
    private void post() {
        new FeedBackSetPost(BaseApplication.basePreferences.getUserID(), getText(editFeed), imgUrl, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String s) throws Exception {
                super.onSuccess(toast, type, s);
                showToast(s);
                finish();
            }
        }).execute(this);
    }

    /**
     * Opens the selector for a single image, with cropping enabled and images only. The 300
     * matches the request code that onActivityResult checks.
     */
    private void imageSelect() {
        builder.reset();
        builder.setSelectMaxSize(1).isCrop(1, 1, 640, 640).isVideo(false).isImage(true).setIndex(300);
        imageConfig = builder.build();
        ImageSelector.open(imageConfig);
    }

    /**
     * Confirming removes the image at index and redraws the slots, so later images move up one
     * slot. For example, deleting slot 1 of three images shows the former second and third images
     * in slots 1 and 2.
     */
    private void showV7(final int index) {
        V7Dialog v7Dialog = new V7Dialog();
        v7Dialog.DialogFactory(this, "温馨提示", "是否要删除图片?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                lists.remove(index);
                setImageView();
            }
        }).show();
    }

    /**
     * temp is the one-based slot number: a slot that holds an image (lists.size() >= temp) offers
     * deletion, and any other slot opens the picker. With two images, slot 2 gives 2 >= 2 and
     * offers deletion, while slot 3 gives 2 >= 3, which is false, and opens the picker. Slot 4 is
     * invisible and receives no taps.
     */
    private void checkClick(int index, int temp) {
        if (lists.size() >= temp) {
            showV7(index);
        } else {
            imageSelect();
        }
    }

    /**
     * Shows the filled slots plus the next empty one and hides the rest, so an image can only be
     * added in the first free slot. With four images, all four slots are filled and visible.
     */
    private void setImageView() {
        Log.e("FeedBackActivity", lists.size() + "  = size");
        switch (lists.size()) {
            case 0:
                feedImg1.setVisibility(View.VISIBLE);
                feedImg2.setVisibility(View.INVISIBLE);
                feedImg3.setVisibility(View.INVISIBLE);
                feedImg4.setVisibility(View.INVISIBLE);
                Glide.with(this).load("").into(feedImg1);
                Glide.with(this).load("").into(feedImg2);
                Glide.with(this).load("").into(feedImg3);
                Glide.with(this).load("").into(feedImg4);
                break;
            case 1:
                feedImg1.setVisibility(View.VISIBLE);
                feedImg2.setVisibility(View.VISIBLE);
                feedImg3.setVisibility(View.INVISIBLE);
                feedImg4.setVisibility(View.INVISIBLE);
                Glide.with(this).load(lists.get(0)).into(feedImg1);
                Glide.with(this).load("").into(feedImg2);
                Glide.with(this).load("").into(feedImg3);
                Glide.with(this).load("").into(feedImg4);
                break;
            case 2:
                feedImg1.setVisibility(View.VISIBLE);
                feedImg2.setVisibility(View.VISIBLE);
                feedImg3.setVisibility(View.VISIBLE);
                feedImg4.setVisibility(View.INVISIBLE);
                Glide.with(this).load(lists.get(0)).into(feedImg1);
                Glide.with(this).load(lists.get(1)).into(feedImg2);
                Glide.with(this).load("").into(feedImg3);
                Glide.with(this).load("").into(feedImg4);
                break;
            case 3:
                feedImg1.setVisibility(View.VISIBLE);
                feedImg2.setVisibility(View.VISIBLE);
                feedImg3.setVisibility(View.VISIBLE);
                feedImg4.setVisibility(View.VISIBLE);
                Glide.with(this).load(lists.get(0)).into(feedImg1);
                Glide.with(this).load(lists.get(1)).into(feedImg2);
                Glide.with(this).load(lists.get(2)).into(feedImg3);
                Glide.with(this).load("").into(feedImg4);
                break;
            case 4:
                feedImg1.setVisibility(View.VISIBLE);
                feedImg2.setVisibility(View.VISIBLE);
                feedImg3.setVisibility(View.VISIBLE);
                feedImg4.setVisibility(View.VISIBLE);
                Glide.with(this).load(lists.get(0)).into(feedImg1);
                Glide.with(this).load(lists.get(1)).into(feedImg2);
                Glide.with(this).load(lists.get(2)).into(feedImg3);
                Glide.with(this).load(lists.get(3)).into(feedImg4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("FeedBackActivity", "requestCode = " + requestCode + " -- resultCode = " + resultCode);
        // Only a result of 4001 for request 300 adds an image: the URI from the CropImageUri extra
        // is appended and the slots are redrawn. Any other result leaves the list unchanged.
        if (requestCode == 300) {
            if (resultCode == 4001) {
                String s = (data.getStringExtra("CropImageUri"));
                lists.add(s);
                setImageView();
            }
        }
    }
}
