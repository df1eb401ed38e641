/*
 * Screen where a user fills in and sends a dispatch order for a chat room: they pick a category on
 * another screen, pick a sex tag and type a note, then submit. All choices collect in the single
 * paySendPost request object, which is built when the activity is constructed. onActivityResult
 * fills its category, the tag listener fills its sex, and the comment click copies the note and
 * executes the request. A successful response shows the server's message, posts an operation to
 * the chat room and closes the screen; a failure only shows the toast.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.PaySendPost;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PostPayOrderActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.all_text)
    TextView allText;
    @Bind(R.id.chose_all)
    RelativeLayout choseAll;
    @Bind(R.id.sex_text)
    TextView sexText;
    @Bind(R.id.sex_flow)
    TagFlowLayout sexFlow;
    @Bind(R.id.remark_text)
    TextView remarkText;
    @Bind(R.id.remark_edit)
    EditText remarkEdit;
    @Bind(R.id.comment)
    Button comment;
    /**
     * Built at construction, before onCreate, so the room id and user id are read from
     * RoomInfoHolder and the preferences at that moment; initData may overwrite both afterwards.
     */
    PaySendPost paySendPost = new PaySendPost(String.valueOf(RoomInfoHolder.getINSTANCE().getRoomId()), BaseApplication.basePreferences.getUserID(), "", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast,int type, String s) throws Exception {
            super.onSuccess(toast,type, s);

            showToast(s);
            // Posts the operation with two empty arguments and code "15", then finish closes this
            // screen.
            ChatRoomMessageHelper.getINSTANCE().postOperate("","","15");
            finish();

        }

        @Override
        public void onFail(String toast,int type) throws Exception {
            super.onFail(toast,type);
            showToast(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_pay);
        ButterKnife.bind(this);

        initTitle(titleView,"我要派单");
        initData();
        initFlowLayout();

    }

    @OnClick({R.id.comment,R.id.chose_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment:


                // The submit check treats an empty category_id or sex as not yet chosen and stops
                // at the first one missing: with no category the sex check is never reached, and
                // nothing is sent until both are non-empty.
                if (paySendPost.category_id.equals("")){
                    showToast("请选择派单品类");
                    break;
                }

                if (paySendPost.sex.equals("")){
                    showToast("请选择性别");
                    break;
                }

                // The note is read only at submit time, so text edited after a failed attempt is
                // what the retry sends.
                paySendPost.note = getText(remarkEdit);

                paySendPost.execute(PostPayOrderActivity.this);

                break;
            case R.id.chose_all:
                // Request code 22 opens category selection; the chosen category comes back through
                // onActivityResult.
                startActivityForResult(new Intent(PostPayOrderActivity.this,AllClassActivity.class),22);


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 23 with an intent is applied, and the request code is not checked; a
        // cancelled pick changes nothing, leaving any earlier category in place.
        if (data != null&&resultCode==23){
            paySendPost.category_id = data.getStringExtra("category_id");
            allText.setText(data.getStringExtra("category_name"));
        }

    }

    private void initData() {
        // When launched with room_id, the chat room id and the user id from the intent both
        // replace the values taken at construction; without room_id the construction values stay.
        if (getIntent().hasExtra("room_id")) {
            paySendPost.chat_room_id = getIntent().getStringExtra("room_id");
            paySendPost.user_id = getIntent().getStringExtra("user_id");




        }


    }

    private void initFlowLayout() {

        // The tag position becomes the sex value: 0 for 全部 (all), 1 for 男生 (male), 2 for 女生
        // (female).
        List<String> listSex = new ArrayList<>();


        listSex.add("全部");
        listSex.add("男生");
        listSex.add("女生");

        sexFlow.setAdapter(new TagAdapter<String>(listSex) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {

                TextView tv = new TextView(PostPayOrderActivity.this);
                // Sizes go through ScaleScreenHelperFactory, so the 26 text size and the 60 by 130
                // box scale with the screen; the text size is given in px units to match the
                // scaled value.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                tv.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                tv.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(130));
                ScaleScreenHelperFactory.getInstance().loadViewPadding(tv, 20, 0, 20, 0);
                ScaleScreenHelperFactory.getInstance().loadViewMargin(tv, 10, 10, 10, 10);
                tv.setGravity(Gravity.CENTER);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.flowlayout_screen));
                tv.setTextColor(getResources().getColorStateList(R.color.text_color));
                tv.setText(o);
                return tv;
            }


        });
        sexFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Example: tapping 女生 selects position 2 and sex becomes "2"; tapping it again drops 2
            // from the selected list and sex is empty again.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Set when the tapped tag is selected and cleared when it is deselected.
                paySendPost.sex = sexFlow.getSelectedList().contains(position) ? position + "" : "";
                return false;
            }
        });
    }

}
