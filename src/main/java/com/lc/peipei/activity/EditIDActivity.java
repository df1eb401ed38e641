/*
 * Identity verification screen that gathers a name, sex, ID number and two cropped photos, then
 * submits them. Name and number are edited in EditActivity with request codes 1 and 2, photos come
 * from ImageSelector with indexes 4001 and 4002, and sex comes from SexDialog. Each answer is
 * written both to its label and to the shared identificationSetAsyPost, while photo paths are kept
 * in frontImg and backImg. Submitting checks all five values, uploads the front photo, then the
 * back photo, and only then executes the post with both uploaded paths.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.IdentificationSetAsyPost;
import com.lc.peipei.dialog.SexDialog;
import com.lc.peipei.utils.CosUpdateHelper;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.iamge_selector.ImageConfig;
import com.torsarel.xlibrary.iamge_selector.ImageSelector;
import com.torsarel.xlibrary.iamge_selector.LoadImage;
import com.torsarel.xlibrary.utils.UtilTitleView;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 身份认证
 */
public class EditIDActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.real_name)
    TextView realName;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.id_number)
    TextView idNumber;
    @Bind(R.id.id_layout)
    RelativeLayout idLayout;
    @Bind(R.id.real_name_layout)
    RelativeLayout realNameLayout;
    @Bind(R.id.chose_sex)
    RelativeLayout chose_sex;
    @Bind(R.id.id_front)
    SimpleDraweeView idFront;
    @Bind(R.id.id_hand)
    SimpleDraweeView idHand;
    @Bind(R.id.id_submit)
    Button idSubmit;

    SexDialog sexDialog;

    /**
     * Created at field initialisation with the user id and empty values. The dialog callback and
     * onActivityResult fill name, sex and card_number, and the upload chain fills card_front and
     * card_reverse before execute. Success toasts and closes the screen.
     */
    IdentificationSetAsyPost identificationSetAsyPost = new IdentificationSetAsyPost(BaseApplication.basePreferences.getUserID(), "", "", "", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            UtilToast.show("您的审核已提交");
            finish();
        }
    });

    ImageConfig.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_id);
        ButterKnife.bind(this);
        UtilTitleView.initTitle(this, titleView, "身份认证");
        initData();
    }

    private void initData() {
        sexDialog = new SexDialog(this);
        sexDialog.setOnItemClicked(onItemClicked);
        builder = new ImageConfig.Builder(this, new LoadImage());
    }

    /**
     * Local file paths of the cropped photos from 4001 and 4002; null until chosen, which the
     * submit check treats as missing.
     */
    String frontImg, backImg;

    @OnClick({R.id.real_name_layout, R.id.chose_sex, R.id.id_layout, R.id.id_front, R.id.id_hand, R.id.id_submit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.real_name_layout:
                intent = new Intent(this, EditActivity.class);
                String name = realName.getText().toString();
                // The label holds placeholder text until a name is returned; that placeholder is
                // swapped for an empty prefill so EditActivity does not show it as a value.
                if (name.equals("真实姓名")){
                    name = "";
                }
                intent.putExtra("realName", name);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.chose_sex:
                sexDialog.show();
                break;
            case R.id.id_layout:
                intent = new Intent(this, EditActivity.class);
                String number = idNumber.getText().toString();
                if (number.equals("身份证")){
                    number = "";
                }
                intent.putExtra("id", number);
                intent.putExtra("type", "2");
                startActivityForResult(intent, 2);
                break;
            case R.id.id_front:
                imageSelect(4001);
                break;
            case R.id.id_hand:
                imageSelect(4002);
                break;
            case R.id.id_submit:
                // Checks run in field order and stop at the first missing value, giving one toast
                // per tap.
                if (TextUtils.isEmpty(identificationSetAsyPost.name)) {
                    UtilToast.show("请输入您的姓名");
                    break;
                }

                if (TextUtils.isEmpty(identificationSetAsyPost.sex)) {
                    UtilToast.show("请选择您的性别");
                    break;
                }

                if (TextUtils.isEmpty(identificationSetAsyPost.card_number)) {
                    UtilToast.show("请输入您的身份证号码");
                    break;
                }

                if (TextUtils.isEmpty(frontImg)) {
                    UtilToast.show("请输入您的身份证正面照");
                    break;
                }

                if (TextUtils.isEmpty(backImg)) {
                    UtilToast.show("请输入您的身份证反面照");
                    break;
                }
                // Uploads run one after another: the front upload's success starts updataBackImg,
                // whose success executes the post, so the post never goes out with only one image
                // path. With the empty onFailed, a failed upload simply stops the chain.
                new CosUpdateHelper(this, "4", frontImg, new CosUpdateHelper.OnSuccessListener() {
                    @Override
                    public void onSuccess(String cosPath, String updateType) {
                        identificationSetAsyPost.card_front = cosPath;
                        updataBackImg();
                    }

                    @Override
                    public void onFailed() {

                    }
                }).startUpdate();
                break;
        }
    }

    /**
     * Opens the selector for a single image cropped square to 400 by 400. num is the index matched
     * on in onActivityResult: 4001 for the front photo and 4002 for the hand photo.
     */
    private void imageSelect(int num) {
        ImageConfig build = new ImageConfig.Builder(this, new LoadImage())
                .setSelectMaxSize(1).isCrop(1, 1, 400, 400)
                .isVideo(false).isImage(true).setIndex(num).build();
        ImageSelector.open(build);
    }

    private void updataBackImg() {
        new CosUpdateHelper(this, "4", backImg, new CosUpdateHelper.OnSuccessListener() {
            @Override
            public void onSuccess(String cosPath, String updateType) {
                identificationSetAsyPost.card_reverse = cosPath;
                identificationSetAsyPost.execute(EditIDActivity.this);
            }

            @Override
            public void onFailed() {

            }
        }).startUpdate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data is skipped, which covers EditActivity closing through its back item. Only
        // requestCode is switched on; resultCode is not checked.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    identificationSetAsyPost.name = data.getStringExtra("realName");
                    realName.setText(data.getStringExtra("realName"));
                    break;
                case 2:
                    identificationSetAsyPost.card_number = data.getStringExtra("id");
                    idNumber.setText(data.getStringExtra("id"));
                    break;
                case 4001:
                    frontImg = data.getStringExtra("CropImageUri");
                    idFront.setImageURI(Uri.parse("file://" + frontImg));
                    break;
                case 4002:
                    backImg = data.getStringExtra("CropImageUri");
                    idHand.setImageURI(Uri.parse("file://" + backImg));
                    break;
            }
        }
    }

    SexDialog.OnItemClicked onItemClicked = new SexDialog.OnItemClicked() {
        @Override
        public void clicked(int sex) {
            String sexString;
            // Any value other than 1 is stored as the second option, so the dialog's codes decide
            // which label is sent.
            if (sex == 1) {
                sexString = "男";
            } else {
                sexString = "女";
            }
            identificationSetAsyPost.sex = sexString;
            EditIDActivity.this.sex.setText(sexString);
        }
    };
}
