/*
 * Collects a family's cover image, name, introduction and application note, and submits them in
 * one request. Tapping the cover opens an image selector limited to one cropped picture. The crop
 * comes back through onActivityResult, which stores the file and previews it. The title bar's
 * right item checks each input in turn, then copies the values plus the stored city and
 * coordinates onto the reused request object and executes it. On success the screen closes; on
 * failure the returned toast text is shown.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.GroupSetAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.iamge_selector.ImageConfig;
import com.torsarel.xlibrary.iamge_selector.ImageSelector;
import com.torsarel.xlibrary.iamge_selector.LoadImage;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.io.File;

/**
 * 创建家族
 */

public class CreateFamilyActivity extends BaseActivity implements TitleView.OnTitleItemClickListener {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.chose_cover)
    SimpleDraweeView choseCover;
    @Bind(R.id.group_name)
    EditText groupName;
    @Bind(R.id.group_intro)
    EditText groupIntro;
    @Bind(R.id.group_applyinfo)
    EditText group_applyinfo;
    /**
     * Built once with empty and zero values and the user id read when the activity is constructed.
     * onRightItemClicked overwrites the form-related fields before each submit.
     */
    GroupSetAsyPost groupSetAsyPost = new GroupSetAsyPost("", "", "", 0.0, 0.0, "", BaseApplication.basePreferences.getUserID(), "", null, new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast("申请已提交");
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        initTitle(titleView, "创建家族", "提交");
        titleView.setOnTitleItemClickListener(this);
    }

    @OnClick({R.id.chose_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chose_cover:
                imageSelect();
                break;
        }
    }

    String poiKey = "";

    private void imageSelect() {
        // Allows a single image, no video, crop settings 1, 1, 400, 400. setIndex(200) matches the
        // requestCode 200 that onActivityResult checks.
        ImageConfig.Builder builder = new ImageConfig.Builder(this, new LoadImage())
        .setSelectMaxSize(1)
                // 选择图片模式
        .isCrop(1, 1, 400, 400).isVideo(false).isImage(true)
                .setIndex(200);
        // 开启
        ImageConfig imageConfig = builder.build();
        ImageSelector.open(imageConfig);
    }

    /**
     * Stays null until a cropped image comes back; onRightItemClicked refuses to submit while it
     * is null.
     */
    File photoFile = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data there is no path to read, so any earlier cover is kept.
        if (null == data) {
            return;
        }
        // Only resultCode 4001 together with requestCode 200 counts as a finished crop. The
        // cropped file path comes in the CropImageUri extra.
        if (resultCode == 4001 && requestCode == 200) {
        String path = data.getStringExtra("CropImageUri");
            photoFile = new File(path);
            choseCover.setImageURI(Uri.parse("file://" + path));
        }
    }

    @Override
    public void onLeftItemClicked() {
        finish();
    }

    @Override
    public void onRightItemClicked() {
        // Checks run in order and stop at the first failure, so each tap shows at most one toast.
        if (photoFile == null) {
            showToast("请设置家族封面");
            return;
        }
        // Text is trimmed only for the emptiness check; the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(groupName.getText().toString().trim())) {
            showToast("请设置家族名称");
            return;
        }
        if (TextUtils.isEmpty(groupIntro.getText().toString().trim())) {
            showToast("请设置家族介绍");
            return;
        }
        if (TextUtils.isEmpty(group_applyinfo.getText().toString().trim())) {
            showToast("请设置申请说明");
            return;
        }
        groupSetAsyPost.cover = photoFile;
        groupSetAsyPost.title = groupName.getText().toString();
        groupSetAsyPost.describe = groupIntro.getText().toString();
        groupSetAsyPost.explain=group_applyinfo.getText().toString();
        groupSetAsyPost.address = BaseApplication.basePreferences.getCITY();
        // The stored coordinates are strings, and parseDouble throws NumberFormatException if
        // either is empty or not a number.
        groupSetAsyPost.longitude = Double.parseDouble(BaseApplication.basePreferences.getLONGITUDE());
        groupSetAsyPost.latitude = Double.parseDouble(BaseApplication.basePreferences.getLATITUDE());
        groupSetAsyPost.execute(this);
    }
}
