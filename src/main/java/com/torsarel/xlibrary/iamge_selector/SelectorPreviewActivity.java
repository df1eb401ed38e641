/*
 * Shows one chosen image and lets the user crop it before confirming. ImageSelectorActivity starts
 * it with an ImageBean extra; initData loads that image into the preview, the crop row starts an
 * external 1:1 crop, and a successful crop replaces the preview. The confirm button returns a path
 * with result code 4001, which the selector forwards to its own caller.
 */
package com.torsarel.xlibrary.iamge_selector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsarel.xlibrary.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.utils.ImageFactory;
import com.torsarel.xlibrary.utils.StringUtil;
import com.torsarel.xlibrary.view.TitleView;

import java.io.File;
import java.io.IOException;

public class SelectorPreviewActivity extends BaseActivity implements View.OnClickListener {

    protected TitleView titleView;
    protected ImageView imagePreview;
    protected LinearLayout cropLayout;
    private TextView crop_text;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_selector_preview);
        initView();
        initData();
    }

    /**
     * Set only when the launching intent carries ImageBean; onClick and the confirm button read
     * its path and name.
     */
    ImageBean bean;

    private void initData() {
        Intent i = getIntent();
        if (i.hasExtra("ImageBean")) {
            bean = (ImageBean) i.getSerializableExtra("ImageBean");
            Glide.with(this).load(bean.path)
                    .into(imagePreview);
        }
    }

    private void initView() {
        titleView = findViewById(R.id.title_view);
        imagePreview = findViewById(R.id.image_preview);
        cropLayout = findViewById(R.id.crop_layout);
        crop_text = findViewById(R.id.crop_text);
        cropLayout.setOnClickListener(this);
        // The left item closes without setting a result, and the right item confirms.
        initTitle(titleView, "预览", "确定");
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                Intent dataCrop = new Intent();
                // A finished crop takes precedence. Otherwise ImageFactory writes a copy named
                // "compress_" plus the original name (for example "a.jpg" becomes
                // "compress_a.jpg"), and the returned path joins its OutputPath with that name.
                // If that copy cannot be written, the original path is returned.
                if (cropped != null && cropped.exists()) {
                    dataCrop.putExtra("CropImageUri", cropped.getPath().toString());
                } else {
                    String zipFile = "compress_" + bean.name;
                    ImageFactory imgFactory = new ImageFactory();
                    try {
                        imgFactory.ratioAndGenThumb(bean.path, zipFile, 600, 600, false);
                        dataCrop.putExtra("CropImageUri", imgFactory.OutputPath + zipFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dataCrop.putExtra("CropImageUri", bean.path);
                    }
                }
                setResult(4001, dataCrop);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.crop_layout) {
            startPhotoZoom(bean.path);
        }
    }

    /**
     * Same crop request as the selector's, but fixed to a square 640 by 640 output; file is
     * pointed at a new timestamped target each time a crop starts.
     */
    public void startPhotoZoom(String path) {
        try {
            file = new File(Environment.getExternalStorageDirectory() + "/PeiPei/" + StringUtil.getCropMillis() + ".png");
            Log.e("startPhotoZoom", file.getPath().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri = FileProvider.getUriForFile(this, "com.lc.peipei.fileProvider", new File(path));
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, 4000);
    }

    File file;
    /**
     * Set only after a crop returns RESULT_OK, so a cancelled retry keeps the earlier crop even
     * though file already points at a new target.
     */
    File cropped;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, the preview switches to the cropped file and the label changes to offer a
        // re-crop.
        if (requestCode == 4000 && resultCode == RESULT_OK) {
            cropped = file;
            Glide.with(this).load(file.getPath().toString())
                    .into(imagePreview);
            crop_text.setText("重新裁切");
        }
    }

}
