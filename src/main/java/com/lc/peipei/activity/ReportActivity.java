/*
 * Lets the user report a user, a post or a chat room by choosing a reason from a list loaded from
 * the server, adding text and up to four cropped images. The intent's "type" extra decides which
 * views are hidden and which request submit sends. initData loads the reasons, and tapping one
 * stores its title in cause. Image slots either open the picker or offer to delete a chosen image,
 * and picked images are appended to lists, which setImageView redraws. On submit, type "2" posts
 * at once without images; other types upload lists one by one through CosUpdateHelper, joining the
 * returned paths into imgUrl before post() sends the report.
 */
package com.lc.peipei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.ReportAdapter;
import com.lc.peipei.bean.ReportBean;
import com.lc.peipei.conn.ReportChatRoomPost;
import com.lc.peipei.conn.ReportDynamicPost;
import com.lc.peipei.conn.ReportGetPost;
import com.lc.peipei.conn.ReportUserPost;
import com.lc.peipei.utils.CosUpdateHelper;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.iamge_selector.ImageConfig;
import com.torsarel.xlibrary.iamge_selector.ImageSelector;
import com.torsarel.xlibrary.iamge_selector.LoadImage;
import com.torsarel.xlibrary.utils.V7Dialog;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.view.AppAdaptRecycler;

import java.util.ArrayList;
import java.util.List;

//举报
public class ReportActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.report_name)
    TextView reportName;
    @Bind(R.id.report_recycler)
    AppAdaptRecycler reportRecycler;
    @Bind(R.id.report_edit)
    EditText reportEdit;
    @Bind(R.id.report_img1)
    ImageView reportImg1;
    @Bind(R.id.report_img2)
    ImageView reportImg2;
    @Bind(R.id.report_img3)
    ImageView reportImg3;
    @Bind(R.id.report_img4)
    ImageView reportImg4;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.image_layout)
    LinearLayout imageLayout;
    @Bind(R.id.image_title)
    TextView imageTitle;

    String service_id = "";//被举报人id
    String cause = "";//举报原因
    /**
     * Set by onViewClicked to the tapped slot's 0-based position and passed to checkClick; it
     * keeps only the last tapped slot.
     */
    int index = 0;//第几张图
    ReportAdapter adapter;

    /**
     * Local URIs of the chosen cropped images in slot order; slot n shows lists.get(n-1), and
     * uploads walk the list from index 0.
     */
    List<String> lists = new ArrayList<>();

    ImageConfig imageConfig;
    /**
     * One builder is kept and reset before each use in imageSelect, so settings from an earlier
     * pick don't carry over.
     */
    ImageConfig.Builder builder = new ImageConfig.Builder(this,new LoadImage());

    String type = "";//1为举报用户，2为举报动态，3为举报聊天室

    String relation_id = "";//动态或聊天室id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // ButterKnife.bind must follow setContentView, since the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        initTitle(titleView, "举报");

        reportRecycler.setLayoutManager(new LinearLayoutManager(this));
        SimpleItemAnimator animator = (SimpleItemAnimator) reportRecycler.getItemAnimator();
        // Turns off the cross-fade that RecyclerView plays when an item is changed in place.
        animator.setSupportsChangeAnimations(false);

        // Without "targetId" no reasons are loaded, so cause stays empty and submit only shows the
        // prompt to choose a reason.
        if (getIntent().hasExtra("targetId")) {
            service_id = getIntent().getStringExtra("targetId");
            type = getIntent().getStringExtra("type");
            // Type "1" puts the target's name in the heading; "2" hides the name and the whole
            // image section, so that report carries no images; "3" keeps the images and hides only
            // the name.
            switch (type) {
                case "1"://举报用户
                    reportName.setText("举报 " + getIntent().getStringExtra("targetName") + " 原因");
                    break;
                case "2"://举报动态
                    reportName.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.GONE);
                    imageTitle.setVisibility(View.GONE);
                    relation_id = getIntent().getStringExtra("relation_id");
                    break;
                case "3"://举报聊天室
                    relation_id = getIntent().getStringExtra("relation_id");
                    reportName.setVisibility(View.GONE);
                    break;
            }
            // The reason list is requested with the report type, and the adapter is created only
            // when the response arrives.
            new ReportGetPost(type, new AsyCallBack<ReportBean>() {
                @Override
                public void onSuccess(String toast, int type, ReportBean reportBean) throws Exception {
                    super.onSuccess(toast, type, reportBean);
                    adapter = new ReportAdapter(ReportActivity.this, reportBean.getData());
                    adapter.setOnItemClickedListener(new EAdapter.OnItemClickedListener() {
                        @Override
                        public void onItemClicked(int position) {
                            // cause holds the title of the last tapped reason; it is what submit
                            // checks and sends, and tapping another row replaces it.
                            cause = adapter.get(position).getTitle();
                            adapter.itemChose(position);
                        }
                    });
                    reportRecycler.setAdapter(adapter);
                }
            }).execute(this);
        }
    }

    @OnClick({R.id.report_img1, R.id.report_img2, R.id.report_img3, R.id.report_img4, R.id.submit})
    public void onViewClicked(View view) {
        // Slot n is handled with index n-1 and temp n, where temp is how many images must already
        // exist for that slot to hold one.
        switch (view.getId()) {
            case R.id.report_img1:
                index = 0;
                checkClick(index, 1);

                break;
            case R.id.report_img2:
                index = 1;
                checkClick(index, 2);
                break;
            case R.id.report_img3:
                index = 2;
                checkClick(index, 3);
                break;
            case R.id.report_img4:
                index = 3;
                checkClick(index, 4);
                break;
            case R.id.submit:
                // An empty cause means no reason has been tapped yet, so nothing is sent.
                if (cause.equals("")){
                    showToast("请选择原因");
                } else {
                    // Type "2" sends relation_id and no image URL; the activity closes only on
                    // success, and a failure shows the server's toast and keeps the form.
                    if (type.equals("2")) {
                        new ReportDynamicPost(
                                BaseApplication.basePreferences.getUserID(),
                                service_id,
                                cause,
                                getText(reportEdit),
                                relation_id,
                                new AsyCallBack<String>() {
                                    @Override
                                    public void onSuccess(String toast, int type, String s) throws Exception {
                                        super.onSuccess(toast, type, s);
                                        showToast(s);
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String toast, int type) throws Exception {
                                        super.onFail(toast, type);
                                        showToast(toast);
                                    }
                                }
                        ).execute(ReportActivity.this);
                    } else {
                        // Images are uploaded one at a time, starting again from the first on
                        // every submit. The listener starts each next upload and calls post()
                        // after the last one, so post() runs only once every upload has succeeded.
                        cosIndex = 0;
                        imgUrl = "";
                        if (lists.size() > 0) {
                            cosUpdateHelper = new CosUpdateHelper(this,"1",
                                    lists.get(cosIndex), onSuccessListener);
                            cosUpdateHelper.startUpdate();
                        } else {
                            // With no images, post() runs at once and imgUrl stays empty.
                            post();
                        }

                    }
                }
                break;
        }
    }

    /**
     * Sends the report for type "1" or "3" with imgUrl holding the comma-joined uploaded paths;
     * any other type sends nothing here. Each request finishes the activity only on success, and
     * only the chat room request overrides onFail to show the server's message.
     */
    private void post() {
        if (type.equals("1")) {
            //用户
            new ReportUserPost(
                    BaseApplication.basePreferences.getUserID(),
                    service_id,
                    cause,
                    getText(reportEdit),
                    imgUrl,
                    new AsyCallBack<String>(){
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            showToast(s);
                            finish();
                        }
                    }
            ).execute(this);
        } else if (type.equals("3")) {
            new ReportChatRoomPost(
                    BaseApplication.basePreferences.getUserID(),
                    service_id,
                    cause,
                    getText(reportEdit),
                    relation_id,
                    imgUrl,
                    new AsyCallBack<String>(){
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            showToast(s);
                            finish();
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            showToast(toast);
                        }
                    }
            ).execute(this);
        }
    }

    /**
     * A slot is filled when lists.size() >= temp. With two images, tapping slot 2 (temp 2) asks to
     * delete lists[1], while slot 3 (temp 3) opens the picker and the new image is appended to
     * lists.
     */
    private void checkClick(int index, int temp) {
        if (lists.size() >= temp) {
            showV7(index);
        } else {
            imageSelect();
        }
    }

    /**
     * Confirming removes the image at index and redraws, so later images shift one slot left;
     * deleting slot 1 of three moves images 2 and 3 into slots 1 and 2.
     */
    private void showV7(final int index) {
        new V7Dialog();
        V7Dialog.DialogFactory(ReportActivity.this, "温馨提示", "是否要删除图片?")
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lists.remove(index);
                        setImageView();
                    }
                })
                .show();
    }

    private void imageSelect() {
        builder.reset();
        // 裁剪 1:1
        builder.setSelectMaxSize(1).isCrop(1, 1, 640, 640).isVideo(false).isImage(true).setIndex(300);
        imageConfig = builder.build();
        ImageSelector.open(imageConfig);
    }

    private void setImageView() {
        Log.e("ReportActivity", lists.size() + " = size");
        // Shows one slot more than the number of images, up to four, so the next empty slot can be
        // tapped to add one. With 2 images, slots 1 and 2 show them, slot 3 is visible and empty,
        // and slot 4 is hidden. INVISIBLE keeps each hidden slot's space in the row.
        switch (lists.size()) {
            case 0:
                reportImg1.setVisibility(View.VISIBLE);
                reportImg2.setVisibility(View.INVISIBLE);
                reportImg3.setVisibility(View.INVISIBLE);
                reportImg4.setVisibility(View.INVISIBLE);
                Glide.with(this).load("").into(reportImg1);
                Glide.with(this).load("").into(reportImg2);
                Glide.with(this).load("").into(reportImg3);
                Glide.with(this).load("").into(reportImg4);
                break;
            case 1:
                reportImg1.setVisibility(View.VISIBLE);
                reportImg2.setVisibility(View.VISIBLE);
                reportImg3.setVisibility(View.INVISIBLE);
                reportImg4.setVisibility(View.INVISIBLE);

                Glide.with(this).load(lists.get(0)).into(reportImg1);
                Glide.with(this).load("").into(reportImg2);
                Glide.with(this).load("").into(reportImg3);
                Glide.with(this).load("").into(reportImg4);
                break;
            case 2:
                reportImg1.setVisibility(View.VISIBLE);
                reportImg2.setVisibility(View.VISIBLE);
                reportImg3.setVisibility(View.VISIBLE);
                reportImg4.setVisibility(View.INVISIBLE);

                Glide.with(this).load(lists.get(0)).into(reportImg1);
                Glide.with(this).load(lists.get(1)).into(reportImg2);
                Glide.with(this).load("").into(reportImg3);
                Glide.with(this).load("").into(reportImg4);
                break;
            case 3:
                reportImg1.setVisibility(View.VISIBLE);
                reportImg2.setVisibility(View.VISIBLE);
                reportImg3.setVisibility(View.VISIBLE);
                reportImg4.setVisibility(View.VISIBLE);

                Glide.with(this).load(lists.get(0)).into(reportImg1);
                Glide.with(this).load(lists.get(1)).into(reportImg2);
                Glide.with(this).load(lists.get(2)).into(reportImg3);
                Glide.with(this).load("").into(reportImg4);
                break;
            case 4:
                reportImg1.setVisibility(View.VISIBLE);
                reportImg2.setVisibility(View.VISIBLE);
                reportImg3.setVisibility(View.VISIBLE);
                reportImg4.setVisibility(View.VISIBLE);

                Glide.with(this).load(lists.get(0)).into(reportImg1);
                Glide.with(this).load(lists.get(1)).into(reportImg2);
                Glide.with(this).load(lists.get(2)).into(reportImg3);
                Glide.with(this).load(lists.get(3)).into(reportImg4);
                Log.e("ReportActivity", "4 = " + lists.get(3));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("FeedBackActivity", "requestCode = " + requestCode + " -- resultCode = " + resultCode);
        // Only a result with request code 300 and result code 4001 is taken; its "CropImageUri"
        // extra is appended to lists and the slots are redrawn.
        if (requestCode == 300 && resultCode == 4001) {
            String s = data.getStringExtra("CropImageUri");
            lists.add(s);
            setImageView();
        }
    }

    CosUpdateHelper cosUpdateHelper;
    /**
     * Position in lists of the upload in progress; reset to 0 on each submit.
     */
    int cosIndex = 0;
    /**
     * Uploaded paths joined by commas, in the order of lists.
     */
    String imgUrl = "";
    CosUpdateHelper.OnSuccessListener onSuccessListener = new CosUpdateHelper.OnSuccessListener() {
        @Override
        public void onSuccess(final String path,String updateType) {
            // Each success advances cosIndex and appends the path. With three images, imgUrl ends
            // as "p0,p1,p2", and post() runs after the third callback because 3 > 3 is false.
            cosIndex++;
            // The first path is stored without a leading comma.
            if (imgUrl.equals("")) {
                imgUrl = path;
            } else {
                imgUrl = imgUrl + "," + path;
            }
            if (lists.size() > cosIndex) {
                cosUpdateHelper.startUpdate("1","",lists.get(cosIndex));
            } else {
                post();
            }
        }

        @Override
        public void onFailed() {
            Log.e("onFailed", "上传失败");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("上传失败");
                }
            });
        }
    };
}
