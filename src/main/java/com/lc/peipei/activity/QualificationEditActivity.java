/*
 * Collects a user's application for one qualification (a cover image, an optional or required
 * video, a voice recording, a grade and an explanation) and submits it. On start it loads the
 * qualification's settings by the q_id extra, which mark each media part as required ("1") or
 * hidden ("3") and supply the grade choices. With the "edited" extra it also loads the user's
 * earlier entry to prefill the form. Media the user picks or records is queued in cosList as type
 * "1" image, "2" video or "3" audio. On commit the queue is uploaded one item at a time, each
 * returned path is written into qCheckPost, and after the last upload qCheckPost is sent. Grade
 * and recording results arrive as EventBus events, and the explanation arrives as an activity
 * result.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.CheckInfoBean;
import com.lc.peipei.bean.CosUpdateBean;
import com.lc.peipei.bean.EditInfoBean;
import com.lc.peipei.conn.QualifiCheckInfoAsyPost;
import com.lc.peipei.conn.QualificationsCheckAsyPost;
import com.lc.peipei.conn.QualificationsUserInfoPost;
import com.lc.peipei.dialog.GradeLevelDialog;
import com.lc.peipei.dialog.RecordDialog;
import com.lc.peipei.event.GLEvent;
import com.lc.peipei.event.RecordEvent;
import com.lc.peipei.utils.CosUpdateHelper;
import com.lc.peipei.utils.MediaPlayerUtil;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.iamge_selector.ImageBean;
import com.torsarel.xlibrary.iamge_selector.ImageConfig;
import com.torsarel.xlibrary.iamge_selector.ImageSelector;
import com.torsarel.xlibrary.iamge_selector.LoadImage;
import com.torsarel.xlibrary.utils.ImageFactory;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class QualificationEditActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.skill_cover_img)
    ImageView skillCoverImg;
    @Bind(R.id.skill_cover_demo)
    ImageView skillCoverDemo;
    @Bind(R.id.skill_cover_text)
    TextView skillCoverText;
    @Bind(R.id.skill_video_title)
    TextView skillVideoTitle;
    @Bind(R.id.skill_video_img)
    ImageView skillVideoImg;
    @Bind(R.id.skill_video_text)
    TextView skillVideoText;
    @Bind(R.id.skill_voice_title)
    TextView skillVoiceTitle;
    @Bind(R.id.skill_voice_img)
    TextView skillVoiceImg;
    @Bind(R.id.skill_voice_text)
    TextView skillVoiceText;
    @Bind(R.id.level_text)
    TextView gradeText;
    @Bind(R.id.level_layout)
    RelativeLayout levelLayout;
    @Bind(R.id.explain_text)
    TextView explainText;
    @Bind(R.id.explain_layout)
    RelativeLayout explainLayout;
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.video_container)
    LinearLayout videoContainer;
    @Bind(R.id.audio_container)
    LinearLayout audioContainer;
    @Bind(R.id.explain_container)
    LinearLayout explainContainer;
    @Bind(R.id.explain_title)
    TextView explainTitle;
    /**
     * Replaced by a new helper for each file in the upload chain, so it only refers to the upload
     * in progress.
     */
    CosUpdateHelper cosUpdateHelper;
    RecordDialog recordDialog;
    MediaPlayerUtil mediaPlayerUtil;

    /**
     * One request object shared by the whole screen: prefill, upload callbacks and commit each
     * fill its fields before execute. It starts with every text argument empty.
     */
    QualificationsCheckAsyPost qCheckPost = new QualificationsCheckAsyPost("", "", "", "", "", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            // Passes type "1" to the result screen and finishes, so Back does not return to the
            // form that was just sent.
            startVerifyActivity(AuditResultActivity.class, new Intent().putExtra("type", "1"));
            finish();
        }
    });
    /**
     * Position in cosList of the upload in flight; commit sets it to 0 before starting the chain.
     */
    private int index = 0;
    /**
     * Drives the upload chain. For example, with cosList [image, audio], commit uploads item 0; on
     * success the image path is stored and index becomes 1 < 2, so the audio upload starts; on
     * that success index becomes 2, so the request is sent.
     */
    CosUpdateHelper.OnSuccessListener onSuccessListener = new CosUpdateHelper.OnSuccessListener() {
        @Override
        public void onSuccess(String path, String type) {
            index++;
            switch (type) {
                case "1":
                    qCheckPost.image = path;
                    break;
                case "2":
                    qCheckPost.video = path;
                    break;
                case "3":
                    qCheckPost.audio = path;
                    break;
            }
            // index was raised first, so this compares the next position with the queue length to
            // choose between another upload and the final submit.
            if (index < cosList.size()) {
                cosUpdateHelper = new CosUpdateHelper(QualificationEditActivity.this, cosList.get(index).updateType, cosList.get(index).path, onSuccessListener);
                cosUpdateHelper.startUpdate();
            } else {
                qCheckPost.execute(QualificationEditActivity.this);
            }
        }

        @Override
        public void onFailed() {
            // The toast is posted through runOnUiThread, so the UI is touched on the main thread
            // whatever thread runs this callback. The chain stops here, and a later commit starts
            // again from item 0.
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
     * Stays null until the settings request succeeds; the demo click checks for null before using
     * it.
     */
    private CheckInfoBean bean;
    private String q_id = "";
    /**
     * The is_ flags are empty until the settings load, and check() treats any value other than "1"
     * as not required.
     */
    private String is_video = "";
    private String is_audio = "";
    private String is_explain = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qulifi_edit);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle(titleView, "");
        initData();
    }

    /**
     * Without a q_id extra no request is made, so dialog stays null and clicks on the level row do
     * nothing.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("q_id")) {
            q_id = intent.getStringExtra("q_id");
            // The settings and prefill requests start back to back, and neither waits for the
            // other.
            new QualifiCheckInfoAsyPost(q_id, new AsyCallBack<CheckInfoBean>() {
                @Override
                public void onSuccess(String toast, int type, CheckInfoBean information) throws Exception {
                    super.onSuccess(toast, type, information);
                    bean = information;
                    titleView.setTitle(bean.getData().getQualifications_name() + "资质");
                    skillCoverText.setText(bean.getData().getQualifications_information().getImage_text());
                    skillVideoText.setText(bean.getData().getQualifications_information().getVideo_text());
                    skillVoiceText.setText(bean.getData().getQualifications_information().getAudio_text());

                    is_video = bean.getData().getQualifications_information().getIs_video();
                    is_audio = bean.getData().getQualifications_information().getIs_audio();
                    is_explain = bean.getData().getQualifications_information().getIs_explain();

                    skillVideoTitle.setText(is_video.equals("1") ? "技能视频(必填)" : "技能视频(选填)");
                    skillVoiceTitle.setText(is_audio.equals("1") ? "技能语音(必填)" : "技能语音(选填)");
                    explainTitle.setText(is_explain.equals("1") ? "技能说明(必填)" : "技能说明(选填)");

                    // The grade dialog exists only after this point, which is why the level click
                    // checks dialog for null.
                    dialog = new GradeLevelDialog(QualificationEditActivity.this, bean.getData().getGrade());

                    if (is_video.equals("3")) {
                        videoContainer.setVisibility(View.GONE);
                    }
                    if (is_audio.equals("3")) {
                        audioContainer.setVisibility(View.GONE);
                    }
                    if (is_explain.equals("3")) {
                        explainLayout.setVisibility(View.GONE);
                    }
                    // With no grades to pick, the level row is hidden.
                    if (bean.getData().getGrade().size() == 0) {
                        levelLayout.setVisibility(View.GONE);
                    }
                    // The whole explanation container is hidden only when the explanation row is
                    // hidden and there are also no grades.
                    if (is_explain.equals("3") && bean.getData().getGrade().size() == 0) {
                        explainContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);
                    showToast("此资质暂未开通");
                    finish();
                }
            }).execute(this);

            // Edit mode puts the stored media URLs into qCheckPost. Media the user does not change
            // is sent again as those URLs, without an upload, and check() skips validation in this
            // mode.
            if (intent.hasExtra("edited")) {
                new QualificationsUserInfoPost(BaseApplication.basePreferences.getUserID(), q_id, new AsyCallBack<EditInfoBean>() {
                    @Override
                    public void onSuccess(String toast, int type, EditInfoBean editInfoBean) throws Exception {
                        super.onSuccess(toast, type, editInfoBean);
                        explainText.setText(editInfoBean.getData().getContent());
                        gradeText.setText(editInfoBean.getData().getGrade());
                        qCheckPost.image = editInfoBean.getData().getImage();
                        qCheckPost.video = editInfoBean.getData().getVideo();
                        qCheckPost.audio = editInfoBean.getData().getAudio();

                        Glide.with(QualificationEditActivity.this).load(editInfoBean.getData().getImage()).into(skillCoverImg);
                        // An empty video or audio URL means nothing was stored, so no thumbnail is
                        // built and no player is set up.
                        if (!editInfoBean.getData().getVideo().equals("")) {
                            createVideoImage(editInfoBean.getData().getVideo());
                        }
                        if (!editInfoBean.getData().getAudio().equals("")) {
                            mediaPlayerUtil = new MediaPlayerUtil(skillVoiceImg, editInfoBean.getData().getAudio());
                            skillVoiceImg.setBackgroundResource(R.mipmap.record_bg);
                        }

                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        showToast("加载失败");
                        finish();
                    }
                }).execute(this);
            }
        }

    }

    /**
     * Builds a 200x200 frame from the video link on a new thread so the screen stays responsive,
     * then sets it on the main thread. A null bitmap leaves the video image as it was.
     */
    private void createVideoImage(final String link) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageFactory factory = new ImageFactory();
                final Bitmap bitmap = factory.createVideoThumbnail(link, 200, 200);
                if (bitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            skillVideoImg.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();

    }

    //等级 --------------------------------------------------------------------------------------------------
    private GradeLevelDialog dialog;

    /**
     * Shows the chosen grade name; commit later sends this text as the grade.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefresh(GLEvent event) {
        gradeText.setText(event.name);
    }

    //录音相关---------------------------------------------------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRecord(RecordEvent event) {
        // Shows the length in seconds followed by a quote mark. Each audio entry is added only
        // after the loop removes the earlier one, so the queue holds at most one audio file and a
        // new recording replaces the old.
        skillVoiceImg.setText(event.second + "\"");
        skillVoiceImg.setBackgroundResource(R.mipmap.record_bg);
        for (int i = 0; i < cosList.size(); i++) {
            if (cosList.get(i).updateType.equals("3")) {
                cosList.remove(i);
            }
        }
        cosList.add(new CosUpdateBean("3", event.recordPath));
        // Marks that a recording exists in this session, which check() needs when audio is
        // required.
        audio = "1";
    }

    //图片 ----------------------------------------------------------------------------------------
    ImageConfig.Builder builder = new ImageConfig.Builder(this, new LoadImage());
    /**
     * Pending uploads as type and local path; the order of entries is the upload order.
     */
    List<CosUpdateBean> cosList = new ArrayList<>();
    /**
     * Each of these becomes "1" once the user supplies that media in this session; check() reads
     * them.
     */
    private String cover = "";
    private String video = "";
    private String audio = "";

    @OnClick({R.id.skill_cover_img, R.id.skill_cover_demo, R.id.skill_video_img, R.id.skill_voice_img, R.id.level_layout, R.id.explain_layout, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.level_layout:
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.skill_cover_img:
                // The builder is shared by the image and video pickers, so it is reset before each
                // use. The cover picker allows one image, cropped to 16:9 at 640x360.
                builder.reset();
                builder.setSelectMaxSize(1).setIndex(300).isVideo(false).isCrop(16, 9, 640, 360).isImage(true);
                ImageConfig imageConfig = builder.build();
                ImageSelector.open(imageConfig);
                break;
            case R.id.skill_cover_demo:
                // Opens the example only after the settings have loaded and they give a non-empty
                // example URL.
                if (bean != null && !bean.getData().getQualifications_information().getImage_example().equals("")) {
                    startVerifyActivity(AppPreviewActivity.class, new Intent().putExtra("url", bean.getData().getQualifications_information().getImage_example()));
                }
                break;
            case R.id.skill_video_img:
                builder.reset();
                builder.setSelectMaxSize(1).setIndex(400).isVideo(true).isImage(false);
                ImageConfig imageConfig2 = builder.build();
                ImageSelector.open(imageConfig2);
                break;
            case R.id.skill_voice_img:
                // The recording dialog is created on first use and reused afterwards.
                if (recordDialog == null) {
                    recordDialog = new RecordDialog(this);
                    recordDialog.show();
                } else {
                    recordDialog.show();
                }
                break;
            case R.id.explain_layout:
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("type", "7");
                intent.putExtra("explain", explainText.getText().toString());
                // onActivityResult switches on the result code, not the request code 99, so the
                // edited text is picked up in its case 100.
                startActivityForResult(intent, 99);
                break;
            case R.id.commit:
                // check() returns an empty string when the form is valid; otherwise the message is
                // shown and nothing is sent.
                String s = check();
                if (s.equals("")) {
                    qCheckPost.qualifications_id = q_id;
                    qCheckPost.user_id = BaseApplication.basePreferences.getUserID();
                    qCheckPost.content = explainText.getText().toString();
                    qCheckPost.grade = gradeText.getText().toString();
                    // With nothing queued, for example an edit that changes only text, the request
                    // is sent at once; otherwise the first upload starts the chain.
                    if (cosList.size() > 0) {
                        index = 0;
                        cosUpdateHelper = new CosUpdateHelper(this, cosList.get(index).updateType, cosList.get(index).path, onSuccessListener);
                        cosUpdateHelper.startUpdate();
                    } else {
                        qCheckPost.execute(this);
                    }
                } else {
                    showToast(s);
                }
                break;
        }
    }

    /**
     * Returns the first missing item in the order cover, video, audio, explanation. The cover is
     * always required; the others only when their flag is "1". For example, with is_video "1", a
     * chosen cover and no video, the video message is returned.
     */
    private String check() {
        String s = "";
        if (getIntent().hasExtra("edited")) {
            return "";
        } else {
            if (cover.equals("")) {
                s = "请选择技能封面";
            } else if (video.equals("") && is_video.equals("1")) {
                s = "请选择技能视频";
            } else if (audio.equals("") && is_audio.equals("1")) {
                s = "请录制技能音频";
            } else if (is_explain.equals("1") && getText(explainText).equals("")) {
                s = "请填写技能说明";
            }
        }
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as from a cancelled picker, changes nothing.
        if (data != null) {
            switch (resultCode) {
                case 4001:
                    // Result 4001 carries the cropped cover URI. It replaces any queued image
                    // entry, keeping at most one.
                    String cropImageUri = data.getStringExtra("CropImageUri");
                    Glide.with(this).load(cropImageUri).into(skillCoverImg);
                    for (int i = 0; i < cosList.size(); i++) {
                        if (cosList.get(i).updateType.equals("1")) {
                            cosList.remove(i);
                        }
                    }
                    cosList.add(new CosUpdateBean("1", cropImageUri));
                    cover = "1";
                    break;
                case 3000:
                    // Result 3000 carries the picked video as an ImageBean. Its path is shown and
                    // queued as the only video entry.
                    ImageBean bean = (ImageBean) data.getSerializableExtra("ImageBean");
                    Glide.with(this).load(bean.path).into(skillVideoImg);
                    for (int i = 0; i < cosList.size(); i++) {
                        if (cosList.get(i).updateType.equals("2")) {
                            cosList.remove(i);
                        }
                    }
                    cosList.add(new CosUpdateBean("2", bean.path));
                    video = "1";
                    break;
                // Result 100 carries the edited explanation text back from EditActivity.
                case 100:
                    explainText.setText(data.getStringExtra("explain"));
                    break;

            }
            Log.e("sizezzzz", cosList.size() + "//");
        }
    }

    /**
     * Matches the register call in onCreate, so events stop reaching the activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
