/*
 * Shows and edits the signed-in user's profile: on create it fetches the profile, fills six text
 * rows and renders avatar, video and four photos with review-status badges. Taps on text rows open
 * editor screens whose results are written straight back into the rows, while taps on media slots
 * open a picker unless that slot is under review. A picked image or video is uploaded through
 * CosUpdateHelper, and its listener then sends the returned path either to userInfoImagePost or to
 * userInfoSetAsyPost, both of which re-fetch the profile on success. Long-pressing a video or
 * photo deletes it through userDelPost after a confirmation dialog, again followed by a re-fetch.
 * The fields type, infoType and avatar carry the current upload's choice from onActivityResult to
 * the upload callback.
 */
package com.lc.peipei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.AppUserInfoBean;
import com.lc.peipei.conn.UserDelPost;
import com.lc.peipei.conn.UserInfoGetAsyPost;
import com.lc.peipei.conn.UserInfoImagePost;
import com.lc.peipei.conn.UserInfoSetAsyPost;
import com.lc.peipei.popwindow.GoodView;
import com.lc.peipei.utils.CosUpdateHelper;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.iamge_selector.ImageBean;
import com.torsarel.xlibrary.iamge_selector.ImageConfig;
import com.torsarel.xlibrary.iamge_selector.ImageSelector;
import com.torsarel.xlibrary.iamge_selector.LoadImage;
import com.torsarel.xlibrary.utils.ImageFactory;
import com.torsarel.xlibrary.utils.V7Dialog;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/********************************************
 * Description:
 * 编辑资料
 *****************************************/
public class EditPersonalActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.user_avatar)
    SimpleDraweeView userAvatar;
    @Bind(R.id.user_video)
    ImageView userVideo;
    @Bind(R.id.photo_1)
    SimpleDraweeView photo1;
    @Bind(R.id.photo_2)
    SimpleDraweeView photo2;
    @Bind(R.id.photo_3)
    SimpleDraweeView photo3;
    @Bind(R.id.photo_4)
    SimpleDraweeView photo4;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.nickname_layout)
    LinearLayout nicknameLayout;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.age_layout)
    LinearLayout ageLayout;
    @Bind(R.id.signature)
    TextView signature;
    @Bind(R.id.signature_layout)
    LinearLayout signatureLayout;
    @Bind(R.id.interest)
    TextView interest;
    @Bind(R.id.interest_layout)
    LinearLayout interestLayout;
    @Bind(R.id.job)
    TextView job;
    @Bind(R.id.job_layout)
    LinearLayout jobLayout;
    @Bind(R.id.school)
    TextView school;
    @Bind(R.id.school_layout)
    LinearLayout schoolLayout;
    @Bind(R.id.avatar_state)
    ImageView avatarState;
    @Bind(R.id.video_state)
    ImageView videoState;
    @Bind(R.id.photo_1_state)
    ImageView photo1State;
    @Bind(R.id.photo_2_state)
    ImageView photo2State;
    @Bind(R.id.photo_3_state)
    ImageView photo3State;
    @Bind(R.id.photo_4_state)
    ImageView photo4State;
    @Bind(R.id.layout_02)
    RelativeLayout layout02;
    @Bind(R.id.layout_03)
    RelativeLayout layout03;
    @Bind(R.id.layout_04)
    RelativeLayout layout04;
    @Bind(R.id.avatar_new_state)
    ImageView avatarNewState;

    /**
     * Shared picker configuration; imageSelect and the video branch of onViewClicked call reset
     * before setting options, so options from the previous pick do not carry over.
     */
    ImageConfig.Builder builder = new ImageConfig.Builder(this, new LoadImage());

    /**
     * Latest profile from the server; it stays null until the first fetch succeeds, and
     * getImageData treats null as "nothing under review".
     */
    AppUserInfoBean userInfoBean;

    /**
     * Fetches the profile for the stored user id; the same instance is executed again after every
     * successful delete or upload so the screen reflects the server.
     */
    UserInfoGetAsyPost userInfoGetAsyPost = new UserInfoGetAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<AppUserInfoBean>() {
        @Override
        public void onSuccess(String toast, int type, AppUserInfoBean bean) throws Exception {
            // super receives the field's earlier value here, which is null on the first load, not
            // the bean just received.
            super.onSuccess(toast, type, userInfoBean);
            userInfoBean = bean;
            nickname.setText(userInfoBean.getUser_info().getNickname());
            // Age and constellation share one row, separated by a slash; for example, age 25 and
            // constellation X show as "25/X".
            age.setText(userInfoBean.getUser_info().getAge() + "/" + userInfoBean.getUser_info().getConstellation());
            signature.setText(userInfoBean.getUser_info().getSign());
            interest.setText(userInfoBean.getUser_info().getInterest());
            job.setText(userInfoBean.getUser_info().getProfession());
            school.setText(userInfoBean.getUser_info().getSchool());
            // Media are drawn only after userInfoBean is assigned, because setImage reads
            // everything from that field.
            setImage();
        }
    });

    /**
     * Builds a 300 by 300 thumbnail of the video at data index i on a new thread, because creating
     * it from the link can take time, then hands the bitmap to the UI thread, since views may only
     * be touched there.
     */
    private void createVideoImage(int i) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // userInfoBean is read when the thread runs, not when createVideoImage is called.
                Bitmap bitmap = new ImageFactory().createVideoThumbnail(userInfoBean.getData().get(i).getLink(), 300, 300);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userVideo.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * Redraws every media slot from userInfoBean; everything is cleared first so a slot with no
     * matching data item ends up empty instead of showing the previous load's image.
     */
    private void setImage() {
        photo1.setImageURI("");
        photo2.setImageURI("");
        photo3.setImageURI("");
        photo4.setImageURI("");
        userVideo.setImageBitmap(null);
        // GONE is the default for photo containers; items of types 3 to 5 with an empty link set
        // INVISIBLE instead, which keeps their space in the layout.
        layout02.setVisibility(View.GONE);
        layout03.setVisibility(View.GONE);
        layout04.setVisibility(View.GONE);
        // Profile avatar is a fallback; a data item of type "1" below replaces it.
        userAvatar.setImageURI(userInfoBean.getUser_info().getAvatar());

        for (int i = 0; i < userInfoBean.getData().size(); i++) {
            // Type codes map to slots as 1 avatar, 2 video, 3 to 6 the four photos; any other type
            // is ignored. For each, state "1" shows the auditing badge, "2" the failure badge, and
            // anything else clears the badge.
            switch (userInfoBean.getData().get(i).getType()) {
                case "1":
                    userAvatar.setImageURI(userInfoBean.getData().get(i).getLink());
                    if (userInfoBean.getData().get(i).getState().equals("1")) {
                        setImageResource(avatarState, R.mipmap.auditing);
                    } else if (userInfoBean.getData().get(i).getState().equals("2")) {
                        setImageResource(avatarState, R.mipmap.ds_fail);
                    } else {
                        avatarState.setImageBitmap(null);
                    }
                    break;
                case "2":
                    createVideoImage(i);
                    if (userInfoBean.getData().get(i).getState().equals("1")) {
                        setImageResource(videoState, R.mipmap.auditing);
                    } else if (userInfoBean.getData().get(i).getState().equals("2")) {
                        setImageResource(videoState, R.mipmap.ds_fail);
                    } else {
                        videoState.setImageBitmap(null);
                    }
                    break;
                case "3":
                    // Photo slot 1 lives in layout02, slot 2 in layout03 and slot 3 in layout04;
                    // photo slot 4 has no container toggle and is filled whatever its link.
                    if (!userInfoBean.getData().get(i).getLink().equals("")) {
                        layout02.setVisibility(View.VISIBLE);
                        photo1.setImageURI(userInfoBean.getData().get(i).getLink());
                        if (userInfoBean.getData().get(i).getState().equals("1")) {
                            setImageResource(photo1State, R.mipmap.auditing);
                        } else if (userInfoBean.getData().get(i).getState().equals("2")) {
                            setImageResource(photo1State, R.mipmap.ds_fail);
                        } else {
                            photo1State.setImageBitmap(null);
                        }
                    } else {
                        layout02.setVisibility(View.INVISIBLE);
                    }
                    break;
                case "4":
                    if (!userInfoBean.getData().get(i).getLink().equals("")) {
                        layout03.setVisibility(View.VISIBLE);
                        photo2.setImageURI(userInfoBean.getData().get(i).getLink());
                        if (userInfoBean.getData().get(i).getState().equals("1")) {
                            setImageResource(photo2State, R.mipmap.auditing);
                        } else if (userInfoBean.getData().get(i).getState().equals("2")) {
                            setImageResource(photo2State, R.mipmap.ds_fail);
                        } else {
                            photo2State.setImageBitmap(null);
                        }
                    } else {
                        layout03.setVisibility(View.INVISIBLE);
                    }
                    break;
                case "5":
                    if (!userInfoBean.getData().get(i).getLink().equals("")) {
                        layout04.setVisibility(View.VISIBLE);
                        photo3.setImageURI(userInfoBean.getData().get(i).getLink());
                        if (userInfoBean.getData().get(i).getState().equals("1")) {
                            setImageResource(photo3State, R.mipmap.auditing);
                        } else if (userInfoBean.getData().get(i).getState().equals("2")) {
                            setImageResource(photo3State, R.mipmap.ds_fail);
                        } else {
                            photo3State.setImageBitmap(null);
                        }
                    } else {
                        layout04.setVisibility(View.INVISIBLE);
                    }
                    break;
                case "6":
                    photo4.setImageURI(userInfoBean.getData().get(i).getLink());
                    if (userInfoBean.getData().get(i).getState().equals("1")) {
                        setImageResource(photo4State, R.mipmap.auditing);
                    } else if (userInfoBean.getData().get(i).getState().equals("2")) {
                        setImageResource(photo4State, R.mipmap.ds_fail);
                    } else {
                        photo4State.setImageBitmap(null);
                    }
                    break;
            }
        }
    }

    /**
     * Decodes the drawable resource into a new bitmap on every call and sets it, so the badge
     * image is the same whichever ImageView receives it.
     */
    private void setImageResource(ImageView imageView, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal);
        // Binding has to come before any use of the view fields, including the long-click
        // listeners set below.
        ButterKnife.bind(this);
        initTitle(titleView, "编辑资料");
        userInfoGetAsyPost.execute(this);
        // Long press is wired to the four photos and the video only; the avatar has no delete
        // action.
        photo1.setOnLongClickListener(onLongClickListener);
        photo2.setOnLongClickListener(onLongClickListener);
        photo3.setOnLongClickListener(onLongClickListener);
        photo4.setOnLongClickListener(onLongClickListener);
        userVideo.setOnLongClickListener(onLongClickListener);
    }

    /**
     * One shared delete request; onLongClick writes its type before each execute, and the empty
     * string is the initial type.
     */
    UserDelPost userDelPost = new UserDelPost(BaseApplication.basePreferences.getUserID(), "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast(s);
            // Re-fetching redraws the media so the deleted slot clears.
            userInfoGetAsyPost.execute(EditPersonalActivity.this);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The default label is used for the photo slots; only the video case replaces it.
            String s = "封面照";
            switch (v.getId()) {
                case R.id.user_video:
                    userDelPost.type = "2";
                    s = "视频";
                    break;
                case R.id.photo_1:
                    userDelPost.type = "3";
                    break;
                case R.id.photo_2:
                    userDelPost.type = "4";
                    break;
                case R.id.photo_3:
                    userDelPost.type = "5";
                    break;
                case R.id.photo_4:
                    userDelPost.type = "6";
                    break;
            }
            // Deletion runs only when the positive button is pressed; closing the dialog otherwise
            // sends nothing, though type has already been changed.
            new V7Dialog().DialogFactory(EditPersonalActivity.this, "温馨提示", "确定要删除" + s + "吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    userDelPost.execute(EditPersonalActivity.this);
                    dialog.dismiss();
                }
            }).show();
            // Returning true consumes the long press, so the view's click handler does not also
            // open a picker.
            return true;
        }
    };

    /**
     * Media slots open the picker unless getImageData reports that item as under review. The
     * numbers passed as picker index (500 avatar, 11/22/33/44 photos, 600 video) and as request
     * codes (3 nickname, 4 signature, 5 school, 99 birthday, 77 interest, 88 job) are matched
     * again in onActivityResult.
     */
    @OnClick({R.id.user_avatar, R.id.user_video, R.id.photo_1, R.id.photo_2, R.id.photo_3, R.id.photo_4, R.id.nickname_layout, R.id.age_layout, R.id.signature_layout, R.id.interest_layout, R.id.job_layout, R.id.school_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_avatar:
                if (getImageData("1")) {
                    showToast("审核中...");
                } else {
                    imageSelect(500);
                }
                break;
            case R.id.user_video:
                if (getImageData("2")) {
                    showToast("审核中...");
                } else {
                    builder.reset();
                    // Video pick: single item, video only, no crop; index 600 is matched with
                    // result code 3000 in onActivityResult.
                    builder.setSelectMaxSize(1).isVideo(true).isImage(false).setIndex(600);
                    imageConfig = builder.build();
                    ImageSelector.open(imageConfig);
                }
                break;
            case R.id.photo_1:
                if (getImageData("3")) {
                    showToast("审核中...");
                } else {
                    imageSelect(11);
                }
                break;
            case R.id.photo_2:
                if (getImageData("4")) {
                    showToast("审核中...");
                } else {
                    imageSelect(22);
                }
                break;
            case R.id.photo_3:
                if (getImageData("5")) {
                    showToast("审核中...");
                } else {
                    imageSelect(33);
                }
                break;
            case R.id.photo_4:
                if (getImageData("6")) {
                    showToast("审核中...");
                } else {
                    imageSelect(44);
                }
                break;
            case R.id.nickname_layout:
                Intent nickname_intent = new Intent(this, EditActivity.class);
                String nickname_int = nickname.getText().toString();
                nickname_intent.putExtra("nickname", nickname_int);
                // EditActivity gets the current text plus a type string, 3 for nickname, 4 for
                // signature and 5 for school, matching the request code used here.
                nickname_intent.putExtra("type", "3");
                startActivityForResult(nickname_intent, 3);
                break;
            case R.id.age_layout:
                startActivityForResult(new Intent(EditPersonalActivity.this, BirthdayActivity.class), 99);
                break;
            case R.id.signature_layout:
                Intent signature_intent = new Intent(this, EditActivity.class);
                String signs = this.signature.getText().toString();
                signature_intent.putExtra("signature", signs);
                signature_intent.putExtra("type", "4");
                startActivityForResult(signature_intent, 4);
                break;
            case R.id.interest_layout:
                startActivityForResult(new Intent(EditPersonalActivity.this, InterestActivity.class), 77);
                break;
            case R.id.job_layout:
                startActivityForResult(new Intent(EditPersonalActivity.this, JobActivity.class), 88);
                break;
            case R.id.school_layout:
                Intent school_intent = new Intent(this, EditActivity.class);
                String schools = school.getText().toString();
                school_intent.putExtra("school", schools);
                school_intent.putExtra("type", "5");
                startActivityForResult(school_intent, 5);
                break;
        }
    }

    /**
     * Returns true only when some data item of the given type has state "1". For example, with
     * items {type "3", state "1"} and {type "4", state "2"}, getImageData("3") is true and
     * getImageData("4") is false.
     */
    private boolean getImageData(String type) {
        boolean flag = false;
        if (userInfoBean == null) {
            return flag;
        }
        for (int i = 0; i < userInfoBean.getData().size(); i++) {
            if (type.equals(userInfoBean.getData().get(i).getType())) {
                if (userInfoBean.getData().get(i).getState().equals("1")) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Single-image pick cropped 1:1 to 640 by 640; reset first clears any video flags left by an
     * earlier video pick.
     */
    private void imageSelect(int index) {
        builder.reset();
        builder.setSelectMaxSize(1).isCrop(1, 1, 640, 640).isVideo(false).isImage(true).setIndex(index);
        imageConfig = builder.build();
        ImageSelector.open(imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent skips all handling, so an editor or picker that returns without an
        // intent changes nothing.
        if (data != null) {
            // Text results only update the displayed rows here; nothing in this method sends them
            // to the server.
            switch (requestCode) {
                case 3:
                    nickname.setText(data.getStringExtra("nickname"));
                    break;
                case 99:
                    age.setText(data.getStringExtra("birthday") + "/" + data.getStringExtra("constellation"));
                    break;
                case 4:
                    signature.setText(data.getStringExtra("signature"));
                    break;
                case 77:
                    interest.setText(data.getStringExtra("interest"));
                    break;
                case 88:
                    job.setText(data.getStringExtra("job"));
                    break;
                case 5:
                    school.setText(data.getStringExtra("school"));
                    break;
            }
            // Result code 4001 carries a cropped image URI; the request code selects the upload
            // type and the server field. For example, request 22 gives type "4" and infoType
            // "image_drawing2".
            if (resultCode == 4001) {
                avatar = data.getStringExtra("CropImageUri");
                switch (requestCode) {
                    case 11:
                        type = "3";
                        infoType = "image_drawing1";
                        break;
                    case 22:
                        type = "4";
                        infoType = "image_drawing2";
                        break;
                    case 33:
                        type = "5";
                        infoType = "image_drawing3";
                        break;
                    case 44:
                        type = "6";
                        infoType = "image_drawing4";
                        break;

                    case 500:
                        type = "1";
                        infoType = "avatar";
                        break;
                }
                // A request code not listed above leaves type unchanged, so the upload starts only
                // if type was already non-empty from an earlier pick.
                if (!type.equals("")) {
                    // The second argument is "1" for image uploads here and "2" for the video
                    // upload below.
                    cosUpdateHelper = new CosUpdateHelper(this, "1", avatar, onSuccessListener);
                    cosUpdateHelper.startUpdate();
                }
            }
            // Video results are recognised by request 600 together with result 3000, and the path
            // comes from the ImageBean extra.
            if (requestCode == 600 && resultCode == 3000) {
                type = "2";
                // the video goes through userInfoSetAsyPost, not an image field
                infoType = "";
                ImageBean bean = (ImageBean) data.getSerializableExtra("ImageBean");
                cosUpdateHelper = new CosUpdateHelper(this, "2", bean.path, onSuccessListener);
                cosUpdateHelper.startUpdate();
            }
        }
    }

    /**
     * Upload state shared by onActivityResult, which sets these values before startUpdate, and
     * onSuccessListener, which reads them once the upload reports back.
     */
    String avatar;
    CosUpdateHelper cosUpdateHelper;
    String type = "";
    String infoType = "";

    /**
     * Chooses the follow-up request after an upload: a non-empty infoType names an image field
     * sent through userInfoImagePost, while an empty one sends the link and type through
     * userInfoSetAsyPost.
     */
    CosUpdateHelper.OnSuccessListener onSuccessListener = new CosUpdateHelper.OnSuccessListener() {
        @Override
        public void onSuccess(String cosPath, String updateType) {
            if (!infoType.equals("")) {
                userInfoImagePost.field = infoType;//用户头像：avatar
                userInfoImagePost.url = cosPath;
                userInfoImagePost.execute(EditPersonalActivity.this, true);
            } else {
                userInfoSetAsyPost.link = cosPath;
                userInfoSetAsyPost.type = type;//1头像 2小视频 3图一 4图二 5图三 6图四
                userInfoSetAsyPost.execute(EditPersonalActivity.this);
            }
        }

        @Override
        public void onFailed() {
            Log.e("onFailed", "上传失败");
            // Posts the toast to the UI thread so the failure message shows whichever thread
            // reported it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("上传失败");
                }
            });
        }
    };

    ImageConfig imageConfig;

    /**
     * Updates one image field; field and url are written by onSuccessListener before each execute.
     */
    UserInfoImagePost userInfoImagePost = new UserInfoImagePost(BaseApplication.basePreferences.getUserID(), "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            userInfoGetAsyPost.execute(this);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            // The error text "222" is a special case: it shows the avatar badge and a hint popup
            // anchored on the avatar instead of a toast, and the badge hides again when the popup
            // is dismissed.
            if (toast.equals("222")) {
                avatarNewState.setVisibility(View.VISIBLE);
                GoodView mGoodView = new GoodView(EditPersonalActivity.this);
                mGoodView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        avatarNewState.setVisibility(View.GONE);
                    }
                });
                // Popup image size 315 by 65 is scaled to the screen by ScaleScreenHelperFactory
                // before display.
                mGoodView.setImage(getResources().getDrawable(R.mipmap.mine_tishi), (int) ScaleScreenHelperFactory.getInstance().getSize(315), (int) ScaleScreenHelperFactory.getInstance().getSize(65));
                // 4000 is passed as the popup's show duration.
                mGoodView.show(userAvatar, 4000);
            } else {
                showToast(toast);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
        }

    });

    /**
     * Saves a link under a type code; onSuccessListener sets link and type before each execute.
     */
    UserInfoSetAsyPost userInfoSetAsyPost = new UserInfoSetAsyPost(BaseApplication.basePreferences.getUserID(), "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int i, String s) throws Exception {
            super.onSuccess(toast, i, s);
            userInfoGetAsyPost.execute(this);
            // Clearing type after success means a later crop result with an unlisted request code
            // does not start another upload; after a failure type keeps its value.
            type = "";
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
        }
    });
}
