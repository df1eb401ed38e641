/*
 * Shows a screen of six message notification checkboxes, with the activity itself listening to all
 * of them. onCreate binds the views, sets the title and registers the listener on each box. Every
 * check change is dispatched by view id, and each box shows its own toast.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

public class MessageSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.cb_new_msg)
    CheckBox cbNewMsg;
    @Bind(R.id.cb_vibration)
    CheckBox cbVibration;
    @Bind(R.id.cb_voice)
    CheckBox cbVoice;
    @Bind(R.id.cb_live)
    CheckBox cbLive;
    @Bind(R.id.cb_chat_room)
    CheckBox cbChatRoom;
    @Bind(R.id.cb_msg_detail)
    CheckBox cbMsgDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        ButterKnife.bind(this);

        initTitle(titleView, "新消息提醒");

        // Listeners are attached after binding, so states from the layout do not trigger toasts.
        // Only changes made later reach onCheckedChanged.
        cbNewMsg.setOnCheckedChangeListener(this);
        cbVibration.setOnCheckedChangeListener(this);
        cbVoice.setOnCheckedChangeListener(this);
        cbLive.setOnCheckedChangeListener(this);
        cbChatRoom.setOnCheckedChangeListener(this);
        cbMsgDetail.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Dispatches on the box's id and ignores isChecked, so checking and unchecking a box show
        // the same toast, "1" through "6".
        switch (buttonView.getId()) {
            case R.id.cb_new_msg:
                showToast("1");
                break;
            case R.id.cb_vibration:
                showToast("2");
                break;
            case R.id.cb_voice:
                showToast("3");
                break;
            case R.id.cb_live:
                showToast("4");
                break;
            case R.id.cb_chat_room:
                showToast("5");
                break;
            case R.id.cb_msg_detail:
                showToast("6");
                break;
        }
    }
}
