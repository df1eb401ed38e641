/*
 * Lets the user write a short post with one cropped image or one ImageBean item, an optional place
 * and an optional WeChat share target, then publish it. Publishing first uploads the media through
 * CosUpdateHelper. For an ImageBean item, a generated thumbnail goes up first and the file second,
 * and the upload listener decides which step comes next. pullToService then fills the shared
 * DynamicSetAsyPost and sends it. The request's success callback posts an event, shares if a
 * target was chosen and closes the screen. The publishing flag is set when an upload starts and
 * cleared on any failure, so publish cannot start twice.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.lc.peipei.conn.DynamicSetAsyPost;
import com.lc.peipei.eshare.EShare;
import com.lc.peipei.eshare.EShareParams;
import com.lc.peipei.eshare.ShareTargetBean;
import com.lc.peipei.event.PersonDynamicEvent;
import com.lc.peipei.popwindow.GoodView;
import com.lc.peipei.utils.CosUpdateHelper;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.iamge_selector.ImageBean;
import com.torsarel.xlibrary.iamge_selector.ImageConfig;
import com.torsarel.xlibrary.iamge_selector.ImageSelector;
import com.torsarel.xlibrary.iamge_selector.LoadImage;
import com.torsarel.xlibrary.utils.ImageFactory;
import com.torsarel.xlibrary.utils.UtilTitleView;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.activity.ChatPositionActivity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;

public class WriteTrendsActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.location_text)
    TextView locationText;
    @Bind(R.id.location_layout)
    LinearLayout locationLayout;
    @Bind(R.id.trends_edit)
    EditText trendsEdit;
    @Bind(R.id.trends_img)
    ImageView trendsImg;
    @Bind(R.id.friend)
    ImageView friend;
    @Bind(R.id.wx)
    ImageView wx;
    @Bind(R.id.length_text)
    TextView lengthText;

    /**
     * 0:未选择
     * 1:朋友圈
     * 2:微信好友
     */
    int type = 0;
    /**
     * Upload kind passed to CosUpdateHelper. initIntent sets "2" for an ImageBean extra and "1"
     * for a cropped image; it stays null when neither extra is present.
     */
    String updateType;
    String filePath;
    /**
     * Empty means a single upload. A non-empty value (the local thumbnail path from initIntent)
     * switches publish and the upload listener into the two-step cover-then-file flow.
     */
    String videoCover = "";
    CosUpdateHelper cosUpdateHelper;
    /**
     * Set just before an upload starts and cleared by either failure callback. It is never cleared
     * on success, since the screen then finishes.
     */
    boolean publishing = false;
    CosUpdateHelper.OnSuccessListener onSuccessListener = new CosUpdateHelper.OnSuccessListener() {
        @Override
        public void onSuccess(String cosPath, String errPrompt) {
            // Two-step trace: publish uploads videoCover as type "1". When that reply carries
            // errPrompt "1", its cosPath is kept as video_cover and filePath is uploaded with
            // updateType. A reply with any other errPrompt posts its cosPath as the cover. With no
            // thumbnail, the first reply is posted directly.
            if (videoCover.equals("")) {
                pullToService(cosPath);
            } else {
                if (errPrompt.equals("1")) {
                    dynamicSetAsyPost.video_cover = cosPath;
                    // A new helper is made for the second upload and reports to this same
                    // listener, so its reply comes back into onSuccess.
                    cosUpdateHelper = new CosUpdateHelper(WriteTrendsActivity.this, updateType, filePath, onSuccessListener);
                    cosUpdateHelper.startUpdate();
                } else {
                    pullToService(cosPath);
                }
            }
        }

        @Override
        public void onFailed() {
            // A failure is logged and shown as a toast, and the screen stays open.
            Log.e("onFailed", "上传失败");
            publishing = false;
            showToast("上传失败");
        }
    };
    /**
     * Built once when the activity is created, with the city read at that moment and the other
     * arguments blank. pullToService and onActivityResult set the remaining fields before execute,
     * so a retry after a failure resends whatever was last set.
     */
    DynamicSetAsyPost dynamicSetAsyPost = new DynamicSetAsyPost("", "", "", "", BaseApplication.basePreferences.getCITY(), "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String t) throws Exception {
            super.onSuccess(toast, type, t);
            UtilToast.show("发布成功");
            // Posts PersonDynamicEvent on the default EventBus, so its subscribers learn of the
            // new post.
            EventBus.getDefault().post(new PersonDynamicEvent(1));
            // The chosen WeChat scene gets the post, linked to the poster's page.
            EShare share = new EShare(WriteTrendsActivity.this, new ShareTargetBean("陪陪来了的分享", "", EShareParams.getUserUrl(BaseApplication.basePreferences.getUserID()), getText(trendsEdit)));
            // The outer type must be qualified here, because this callback's own type parameter
            // hides the field; a value of 0 shares nothing.
            if (WriteTrendsActivity.this.type == 1) share.shareWechatMoment();
            if (WriteTrendsActivity.this.type == 2) share.shareWechat();
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            // Clearing the flag lets the user publish again. publish always makes a new helper, so
            // a retry uploads the media again.
            publishing = false;
            showToast(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_trends);
        ButterKnife.bind(this);
        // Sets the title and the right-hand publish action. initIntent must come after
        // ButterKnife.bind, because it writes to trendsImg.
        UtilTitleView.initTitle(this, titleView, "动态发布", "发布");
        initIntent();
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // A first quick check. publish then calls check, which trims the text and also
                // requires a file.
                if (getText(trendsEdit).equals("")) {
                    showToast("内容不能为空哦~~");
                } else {
                    publish();
                }
            }
        });

        trendsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after 12 characters are typed, the label reads "(12/50)". Only the
                // label changes; nothing here limits the length.
                lengthText.setText("(" + s.length() + "/50)");
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Picks the upload mode from whichever extra the caller sent. With neither extra, filePath
        // stays null and check blocks publishing until an image is chosen.
        if (intent.hasExtra("ImageBean")) {
            ImageBean imageBean = (ImageBean) intent.getSerializableExtra("ImageBean");
            updateType = "2";
            filePath = imageBean.path;
            // The thumbnail path becomes videoCover. It serves both as the preview and as the
            // switch that puts publish into the two-step flow.
            videoCover = new ImageFactory().createFilePathThumbnail(imageBean.path);

            trendsImg.setImageURI(Uri.parse(videoCover));
            // ButterKnife.bind has already given trendsImg a click listener, which makes it
            // clickable. Turning that off afterwards stops the image picker from opening over the
            // chosen item.
            trendsImg.setClickable(false);
        } else if (intent.hasExtra("CropImageUri")) {
            String CropImageUri = intent.getStringExtra("CropImageUri");
            filePath = CropImageUri;
            updateType = "1";
            Glide.with(WriteTrendsActivity.this).load(filePath).centerCrop().into(trendsImg);
        }
    }

    /**
     * Called from the title's publish action. Returns early while a publish is in flight or when
     * check reports a message; otherwise starts the first upload, whose result arrives in
     * onSuccessListener.
     */
    public void publish() {
        if (publishing) {
            return;
        }
        String msg = check();
        if (!msg.equals("")) {
            showToast(msg);
            return;
        }
        publishing = true;
        if (videoCover.equals("")) {
            cosUpdateHelper = new CosUpdateHelper(this, updateType, filePath, onSuccessListener);
            cosUpdateHelper.startUpdate();
        } else {
            // Cover first: the thumbnail is uploaded as kind "1", and the listener then uploads
            // the ImageBean file.
            cosUpdateHelper = new CosUpdateHelper(this, "1", videoCover, onSuccessListener);
            cosUpdateHelper.startUpdate();
        }
    }

    /**
     * The switch on the constant 1 always enters case 1 and relies on fall-through. Each case
     * breaks only when its own check fails, so the checks run in order and the first failure wins.
     * Example: text "hi" with a null filePath falls into case 2 and returns the image prompt. If
     * both are present, control falls to default and "" is returned.
     */
    private String check() {
        String a;
        switch (1) {
            case 1:
                if (trendsEdit.getText().toString().trim().length() == 0) {
                    a = "请输入这一刻的念想...";
                    break;
                }
            case 2:
                if (filePath == null || filePath.equals("")) {
                    a = "请选择图片";
                    break;
                }
            default:
                a = "";
                break;
        }
        return a;
    }

    private void pullToService(String cosPath) {
        dynamicSetAsyPost.user_id = BaseApplication.basePreferences.getUserID();
        // Content is sent as typed, untrimmed; the checks trim only to validate.
        dynamicSetAsyPost.content = trendsEdit.getText().toString();
        dynamicSetAsyPost.cover = cosPath;
        dynamicSetAsyPost.execute(this);
    }

    @OnClick({R.id.trends_img, R.id.location_layout, R.id.friend, R.id.wx})
    public void onViewClicked(View view) {
        // Tapping either share icon first resets both icons to their unselected images, so at most
        // one looks selected. Example: with type 1, tapping wx resets both, sets type to 2 and
        // lights wx; tapping wx again returns type to 0 and leaves it unlit.
        if (view.getId() == R.id.friend || view.getId() == R.id.wx) {
            friend.setImageResource(R.mipmap.tb_friend_2);
            wx.setImageResource(R.mipmap.tb_wechat_2);
        }
        switch (view.getId()) {
            case R.id.trends_img:
                ImageConfig.Builder builder = new ImageConfig.Builder(this, new LoadImage());
                // At most one item can be picked, and only images are offered.
                builder.setSelectMaxSize(1).isVideo(false).isImage(true).setIndex(200);
                ImageConfig imageConfig = builder.build();
                ImageSelector.open(imageConfig);
                break;
            case R.id.location_layout:
                Intent intent = new Intent(this, ChatPositionActivity.class);
                // Request code 10 is matched in onActivityResult, which reads the place only when
                // the result code is 200.
                startActivityForResult(intent, 10);
                break;
            case R.id.friend:
                if (type == 1) {
                    type = 0;
                    friend.setImageResource(R.mipmap.tb_friend_2);
                } else {
                    type = 1;
                    friend.setImageResource(R.mipmap.tb_friend);

                    // A GoodView popup anchored to the icon shows the share hint drawable, sized
                    // through ScaleScreenHelperFactory.getSize.
                    GoodView goodView = new GoodView(this);
                    goodView.setImage(getResources().getDrawable(R.mipmap.share_friend), (int) ScaleScreenHelperFactory.getInstance().getSize(186), (int) ScaleScreenHelperFactory.getInstance().getSize(48));
                    goodView.show(friend);
                }
                break;
            case R.id.wx:
                if (type == 2) {
                    type = 0;
                    wx.setImageResource(R.mipmap.tb_wechat_2);
                } else {
                    type = 2;
                    wx.setImageResource(R.mipmap.tb_wechat);

                    GoodView goodView2 = new GoodView(this);
                    goodView2.setImage(getResources().getDrawable(R.mipmap.share_chat), (int) ScaleScreenHelperFactory.getInstance().getSize(172), (int) ScaleScreenHelperFactory.getInstance().getSize(48));
                    goodView2.show(wx);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode=" + requestCode + "///resultCode =" + resultCode);
        if (requestCode == 200) {
            // A 4001 result replaces filePath with the cropped image and shows it. Other result
            // codes keep the current choice.
            if (resultCode == 4001) {//剪切图片
                filePath = data.getStringExtra("CropImageUri");
                Glide.with(WriteTrendsActivity.this).load(filePath).centerCrop().into(trendsImg);
            }
        }
        if (requestCode == 10 && resultCode == 200) {
            // The place is stored on the shared request object, so it goes out with the next
            // publish; choosing a place again overwrites it.
            dynamicSetAsyPost.address = data.getStringExtra("address");
            dynamicSetAsyPost.latitude = data.getStringExtra("latitude");
            dynamicSetAsyPost.longitude = data.getStringExtra("longitude");
            locationText.setText(data.getStringExtra("address"));
        }
    }
}
