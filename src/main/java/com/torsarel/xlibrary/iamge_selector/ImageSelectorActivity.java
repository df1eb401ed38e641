/*
 * Lets the user pick images or videos from the device media store, or capture new ones with the
 * camera, and returns the choice to the caller. onCreate reads the ImageConfig from ImageSelector,
 * fills imageList with one placeholder per enabled capture kind, and then starts the loaders. When
 * videos are enabled, the video loader runs first and chains the image loader, so the grid lists
 * placeholders, then videos, then images, newest first within each kind. Taps update resultList,
 * and the next button either starts a crop, opens SelectorPreviewActivity or returns a video,
 * while onActivityResult reloads the list after a capture and forwards crop or preview results
 * with code 4001.
 */
package com.torsarel.xlibrary.iamge_selector;

import android.annotation.TargetApi;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarel.xlibrary.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.utils.StringUtil;
import com.torsarel.xlibrary.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 相册
 *
 *
 */

public class ImageSelectorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Loader ids; the image id is also started from inside the video callback, so the two must
     * stay distinct for LoaderManager to keep two separate loaders.
     */
    private static final int LOADER_VIDEO = 0x0;
    private static final int LOADER_IMAGE = 0x01;
    /**
     * Grid contents shared by both loader callbacks and the adapter: capture placeholders first,
     * then media rows, and each callback removes only its own kind of row before adding new ones.
     */
    private List<ImageBean> imageList = new ArrayList<>();
    /**
     * Items in the order they were chosen; onClick acts only on the first one, and the size drives
     * the counter and the button label.
     */
    private ArrayList<ImageBean> resultList = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private ImageConfig imageConfig;
    TitleView selectTitle;
    RecyclerView recycler_view;
    TextView textNext;
    TextView image_select_num;
    RelativeLayout rl1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);
        init();
        loader();
    }

    /**
     * Placeholders go in before any rows so that position 0, and position 1 when both kinds are
     * on, map to the capture actions in onItemClicked. For example, with both kinds enabled the
     * list starts as [image, video], the video loader runs, and its callback then starts the image
     * loader; with images only, the image loader is started here directly.
     */
    private void loader() {
        imageList.clear();
        if (imageConfig.getIsImage()) {
            imageList.add(new ImageBean("", "image"));
        }
        if (imageConfig.getIsVideo()) {
            imageList.add(new ImageBean("", "video"));
        }

        if (imageConfig.getIsVideo()) {
            getLoaderManager().initLoader(LOADER_VIDEO, null, videoLoaderCallback);
        }
        if (imageConfig.getIsImage() && !imageConfig.getIsVideo()) {
            getLoaderManager().initLoader(LOADER_IMAGE, null, imageLoaderCallback);
        }
    }

    /**
     * Views must be bound and imageConfig read before loader() runs, because loader() and
     * setImageSelectNum both read imageConfig.
     */
    private void init() {
        selectTitle = findViewById(R.id.select_title);
        textNext = findViewById(R.id.text_next);
        recycler_view = findViewById(R.id.recycler_view);
        rl1 = findViewById(R.id.rl1);
        image_select_num = findViewById(R.id.image_select_num);
        initTitle(selectTitle, "相册");
        textNext.setOnClickListener(this);
        imageConfig = ImageSelector.getImageConfig();
        recycler_view.setLayoutManager(new GridLayoutManager(activity, 4));
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // Capture and crop files are written into this external directory, so it is created up
        // front when it does not exist.
        File fi = new File(Environment.getExternalStorageDirectory() + "/PeiPei");
        if (!fi.exists() || fi.isFile()) {
            fi.mkdirs();
        }
        setImageSelectNum(0);
    }

    /**
     * Shows the selected count against the configured maximum, for example 2 chosen with a maximum
     * of 9 reads 2/9.
     */
    private void setImageSelectNum(int size) {
        image_select_num.setText("当前选择：" + size + "/" + imageConfig.getMaxSize());
    }
    /**
     * Path of the latest capture target; fileImg holds the same file, and onActivityResult hands
     * it to the media scanner.
     */
    private String fileName;

    /**
     * Builds a timestamped .jpg target and asks the camera app to write there. From API 24 the
     * file is shared as a content URI through FileProvider, and below that as a file URI; the
     * result comes back as request 233.
     */
    private void openCamera() {
        fileName = Environment.getExternalStorageDirectory() + "/PeiPei/peipei_" + System.currentTimeMillis() + ".jpg";
        fileImg = new File(fileName);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.lc.peipei.fileProvider", fileImg);
        } else {
            uri = Uri.fromFile(fileImg);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 233);
    }

    /**
     * Records a clip of at most 15 seconds into a timestamped .mp4 and returns through request
     * 234; without the camera permission it only requests it and returns.
     */
    private void takeVideo() {
        // Recording goes through the camera as well, so it waits for the same permission (121 is
        // matched in onRequestPermissionsResult).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 121);
            return;
        }
        fileName = Environment.getExternalStorageDirectory() + "/PeiPei/peipei_" + System.currentTimeMillis() + ".mp4";
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,15);
        fileImg = new File(fileName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.lc.peipei.fileProvider", fileImg);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(fileImg);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 234);
    }

    /**
     * Opens the photo camera directly when the permission is already held or the platform is below
     * API 23; otherwise it requests the permission with code 120, and onRequestPermissionsResult
     * opens the camera once it is granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int checkCallPhonePermission = checkSelfPermission(android.Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 120);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }

    }

    /**
     * Only a grant of the first requested permission resumes the capture; a denial or an empty
     * result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 120) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有调起相机权限
                openCamera();
            }
        } else if (requestCode == 121 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takeVideo();
        }
    }

    /**
     * Maps grid positions to actions. With both kinds enabled, position 0 takes a photo and
     * position 1 records a video; with one kind, position 0 is its capture. Every other position
     * is a media row that is toggled in or out of the selection.
     */
    ImageAdapter.OnItemClickListener onItemClickListener = new ImageAdapter.OnItemClickListener() {
        @Override
        public void onItemClicked(int position) {
            if (position == 0) {
                if (imageConfig.getIsImage()) {
                    try {
                        // Any exception thrown while starting a capture is printed, and the tap is
                        // otherwise ignored.
                        checkPermission();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        takeVideo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (position == 1 && imageConfig.getIsImage() && imageConfig.getIsVideo()) {
                try {
                    takeVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ImageBean image = imageAdapter.getItem(position);
                // Multi-select: tapping a chosen item removes it, and tapping a new one adds it
                // unless the limit is reached. For example, with a maximum of 3 and three items
                // chosen, a fourth tap shows the toast and returns before the counter or the
                // adapter change.
                if (imageConfig.getMaxSize() != 1) {
                    if (resultList.contains(image)) {
                        resultList.remove(image);
                        if (resultList.size() == 0) {
                            textNext.setText("下一步");
                        } else {
                            textNext.setText("下一步(" + resultList.size() + ")");
                        }
                    } else {
                        if (imageConfig.getMaxSize() == resultList.size()) {
                            showToast("图片最大数量");
                            return;
                        }
                        resultList.add(image);
                        textNext.setText("下一步(" + resultList.size() + ")");
                    }
                } else {
                    // Single-select: the new item replaces any earlier choice.
                    resultList.clear();
                    resultList.add(image);
                }
                setImageSelectNum(resultList.size());
                // Reached only after an add, remove or replace, because the limit case has already
                // returned.
                imageAdapter.selectItem(position);
            }
        }
    };
    /**
     * 加载图片
     */
    private LoaderManager.LoaderCallbacks<Cursor> imageLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        // Indexes are read by position below: 0 is the path, 1 the display name and 2 the sort
        // column.
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,           //数据
                MediaStore.Images.Media.DISPLAY_NAME,   //文件名
                MediaStore.Images.Media.DATE_ADDED,     //日期
                MediaStore.Images.Media._ID             //id
        };

        // Queries every external image, newest added first.
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            //创建游标载入器
            CursorLoader cursorLoader = new CursorLoader(
                    ImageSelectorActivity.this,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,//外部数据
                    IMAGE_PROJECTION,
                    null,
                    null, IMAGE_PROJECTION[2] + " DESC");
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                // A new cursor (e.g. after a capture is scanned) replaces the images of the last.
                for (int i = imageList.size() - 1; i >= 0; i--) {
                    // Rows with a non-empty path and an empty time are image rows; placeholders
                    // (empty path) and video rows (non-empty time) are kept.
                    if (!"".equals(imageList.get(i).path) && imageList.get(i).time.equals("")) imageList.remove(i);
                }
                int count = data.getCount();
                if (count > 0) {
                    //移动到最前
                    data.moveToFirst();
                    do {
                        //获取图片路径和名称
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        // Rows without a display name are skipped, and a name containing slashes
                        // keeps only its last segment, for example "DCIM/a.jpg" becomes "a.jpg".
                        if (name != null) {
                            if (name.contains("/")) {
                                int lastIndexOf = name.lastIndexOf("/");
                                name = name.substring((lastIndexOf + 1), name.length());
                            }
                            ImageBean image = new ImageBean(path, name);
                            imageList.add(image);
                            Log.e("ImageSelector", "path =  " + path);
                            Log.e("ImageSelector", "name =  " + name);
                        }
                    } while (data.moveToNext());

                    // The adapter is rebuilt over the whole list on each load; whenever images are
                    // enabled, this callback is the last one in the chain.
                    imageAdapter = new ImageAdapter(ImageSelectorActivity.this, imageList, imageConfig);
                    recycler_view.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(onItemClickListener);
                } else {
                    // With no image rows, the grid still shows the placeholders and any video
                    // rows.
                    imageAdapter = new ImageAdapter(ImageSelectorActivity.this, imageList, imageConfig);
                    recycler_view.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(onItemClickListener);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };
    /**
     * Loads videos first; when images are enabled, it hands off to the image loader instead of
     * building the adapter, so the grid is set once with both kinds.
     */
    private LoaderManager.LoaderCallbacks<Cursor> videoLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        // Indexes 0, 1, 2, 4 and 5 are read by position below; index 3 is only projected.
        private final String[] VIDEO_PROJECTION = {
                MediaStore.Video.Media.DATA,           //数据
                MediaStore.Video.Media.DISPLAY_NAME,   //文件名
                MediaStore.Video.Media.DATE_ADDED,     //日期
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE
        };

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            //创建游标载入器
            CursorLoader cursorLoader = new CursorLoader(
                    ImageSelectorActivity.this,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,//外部数据
                    VIDEO_PROJECTION,
                    null,
                    null, VIDEO_PROJECTION[2] + " DESC");
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                // A new cursor replaces the videos of the last.
                for (int i = imageList.size() - 1; i >= 0; i--) {
                    // Only video rows get a time, built here from a number, which is never an
                    // empty string; entries with an empty time are kept.
                    if (!imageList.get(i).time.equals("")) imageList.remove(i);
                }
                int count = data.getCount();
                if (count > 0) {
                    //移动到最前
                    data.moveToFirst();
                    do {
                        //获取视频路径和名称
                        String path = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                        String size = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[5]));
                        // DURATION is in milliseconds, and integer division gives whole seconds;
                        // for example 15500 becomes "15" (a row without a duration gives "0").
                        String time = "" + data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[4])) / 1000;
                        Log.e("SDCARD_ video", "size = " + size + " / time = " + time);
                        ImageBean image = new ImageBean(path, name, size, time);
                        imageList.add(image);
                    } while (data.moveToNext());
                    // Hands off to the image loader, whose callback builds the adapter over both
                    // kinds.
                    if (imageConfig.getIsImage()) {
                        getLoaderManager().initLoader(LOADER_IMAGE, null, imageLoaderCallback);
                    } else {
                        imageAdapter = new ImageAdapter(ImageSelectorActivity.this, imageList, imageConfig);
                        recycler_view.setAdapter(imageAdapter);
                        imageAdapter.setOnItemClickListener(onItemClickListener);
                    }

                } else {
                    if (imageConfig.getIsImage()) {
                        getLoaderManager().initLoader(LOADER_IMAGE, null, imageLoaderCallback);
                    } else {
                        imageAdapter = new ImageAdapter(ImageSelectorActivity.this, imageList, imageConfig);
                        recycler_view.setAdapter(imageAdapter);
                        imageAdapter.setOnItemClickListener(onItemClickListener);
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    Uri cropUri;

    /**
     * Only the first selected item is acted on. With crop enabled, an image goes to the crop
     * screen and a video returns at once with code 3000; without crop, an image opens the preview
     * for request 4000 and a video returns with 3000. An empty selection only shows a toast.
     */
    @Override
    public void onClick(View view) {
        if (resultList.size() == 0) {
            showToast("请选择图片");
        } else {
            if (imageConfig.getIsCrop()) {
                ImageBean imageBean = resultList.get(0);
                // An empty time marks an image, since every video row carries a duration string.
                if (imageBean.time.equals("")) {
                    startPhotoZoom(imageBean.path);
                } else {
                    Intent videoIntent = new Intent();
                    videoIntent.putExtra("ImageBean", imageBean);
                    setResult(3000, videoIntent);
                    finish();
                }
            } else {
                ImageBean imageBean = resultList.get(0);
                Intent i = new Intent(this, SelectorPreviewActivity.class);
                i.putExtra("ImageBean", imageBean);
                if (imageBean.time.equals("")) {
                    startActivityForResult(i, 4000);
                } else {
                    setResult(3000, i);
                    finish();
                }
            }
        }
    }

    /**
     * Crops the image at path into a new .png in the app's external directory, using the aspect
     * and output sizes from imageConfig. The result arrives as request 4000, and file keeps the
     * output path for onActivityResult.
     */
    public void startPhotoZoom(String path) {
        try {
            file = new File(Environment.getExternalStorageDirectory() + "/PeiPei/" + StringUtil.getCropMillis() + ".png");
            Log.e("startPhotoZoom", file.getPath().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source goes out as a content URI with read and write grants, while the output is
        // passed as a plain file URI.
        Uri uri = FileProvider.getUriForFile(this, "com.lc.peipei.fileProvider", new File(path));
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", imageConfig.aspectX);
        intent.putExtra("aspectY", imageConfig.aspectY);
        intent.putExtra("outputX", imageConfig.outputX);
        intent.putExtra("outputY", imageConfig.outputY);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, 4000);
    }

    /**
     * Crop output, set in startPhotoZoom and read back when request 4000 returns RESULT_OK.
     */
    File file;

    File fileImg;

    /**
     * On success, captures 233 and 234 send the new file to the media scanner and rebuild the
     * placeholders and loader chain as loader() does. Request 4000 serves both the crop screen and
     * the preview screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode=" + requestCode + "///resultCode =" + resultCode);
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 234)) {
            imageList.clear();
            MediaScannerConnection.scanFile(this, new String[]{fileImg.toString()}, null, null);
            if (imageConfig.getIsImage()) {
                imageList.add(new ImageBean("", "image"));
            }
            if (imageConfig.getIsVideo()) {
                imageList.add(new ImageBean("", "video"));
            }

            if (imageConfig.getIsVideo()) {
                getLoaderManager().initLoader(LOADER_VIDEO, null, videoLoaderCallback);
            }
            if (imageConfig.getIsImage() && !imageConfig.getIsVideo()) {
                getLoaderManager().initLoader(LOADER_IMAGE, null, imageLoaderCallback);
            }
        }
        if (requestCode == 4000) {
            final Intent dataCrop = new Intent();
            // -1 is RESULT_OK from the crop app, so the cropped file's path is returned; 4001
            // comes from SelectorPreviewActivity, and its path is passed through unchanged.
            if (resultCode == -1) {
                dataCrop.putExtra("CropImageUri", file.getPath().toString());
                Log.e("startPhotoZoom", file.getPath().toString());
                setResult(4001, dataCrop);
            } else if (resultCode == 4001) {
                dataCrop.putExtra("CropImageUri", data.getStringExtra("CropImageUri"));
                setResult(4001, dataCrop);
            }
            // The selector closes after request 4000 whatever the result code, including a
            // cancelled crop or preview.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageAdapter = null;
        imageList = null;
        imageConfig = null;
    }
}
