/*
 * Screen for setting the room name. The right title item trims the entered text, rejects an empty
 * name with a toast, and otherwise posts operation code "18" with the name, stores it as the room
 * title in RoomInfoHolder and closes. The left item closes without changes, and the close icon
 * clears the field.
 */
package com.lc.peipei.tvioce.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

import java.io.FileNotFoundException;

public class RoomNameActivity extends BaseActivity {

    @Bind(R.id.titleview)
    TitleView titleview;
    @Bind(R.id.et_room)
    EditText etRoom;
    @Bind(R.id.iv_close)
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_name);
        ButterKnife.bind(this);
        initTitle(titleview, "输入房间名称", "完成");
        titleview.setOnTitleItemClickListener(onTitleItemClickListener);
    }


    TitleView.OnTitleItemClickListener onTitleItemClickListener = new TitleView.OnTitleItemClickListener() {
        @Override
        public void onLeftItemClicked() {
            finish();
        }

        @Override
        public void onRightItemClicked() throws FileNotFoundException {
            // Trimming first means a name made only of spaces counts as empty.
            String name = etRoom.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast("房间名不能为空");
            } else {
                // The first argument is empty for this operation; the local title is set right
                // after posting, without waiting for any reply.
                ChatRoomMessageHelper.getINSTANCE().postOperate("", name, "18");
                RoomInfoHolder.getINSTANCE().setTitle(name);
                finish();
            }
        }
    };


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        etRoom.setText("");
    }
}
