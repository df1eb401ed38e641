/*
 * Cancelable dialog that shows the room notice followed by the official notice. The first
 * showDialog call fetches the room details, shows the dialog when the request succeeds and fills
 * in the text. Later calls show the text already filled in, without a new request. Tapping the
 * cancel image dismisses the dialog.
 */
package com.lc.peipei.tvioce.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.ChatRoomDetailsBean;
import com.lc.peipei.conn.ChatRoomDetailsPost;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.zcx.helper.dialog.AppDialog;
import com.zcx.helper.http.AsyCallBack;

/**
 * 点击公告显示的公告dialog
 */
public class OfficeNoteDialog extends AppDialog implements View.OnClickListener {
    Activity activity;
    protected ImageView cancel;
    protected TextView content;

    public OfficeNoteDialog(Activity activity) {
        super(activity, R.style.custom_dialog2);
        this.activity = activity;
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_office_note);
        cancel = (ImageView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        content = (TextView) findViewById(R.id.content);
    }

    /**
     * Built when the dialog object is created, so the room id is read only once, at that point.
     */
    ChatRoomDetailsPost chatRoomDetailsPost = new ChatRoomDetailsPost(String.valueOf(RoomInfoHolder.getINSTANCE().getRoomId()), new AsyCallBack<ChatRoomDetailsBean>() {
        @Override
        public void onSuccess(String toast, int type, ChatRoomDetailsBean data) throws Exception {
            super.onSuccess(toast, type, data);
            // show comes before setText because content is only looked up in onCreate, which runs
            // on the first show. Before that, content is null.
            show();
            // The two notices are joined with a blank line. The text is never empty after this, so
            // later showDialog calls skip the request.
            content.setText(data.getData().getNotice() + "\n\n" + data.getData().getNotice_official());
        }
    });

    public void showDialog() {
        // content is null until the dialog has been shown once, and its text is empty until a
        // request has succeeded; either case starts a fetch. On this path, only onSuccess shows
        // the dialog.
        if (content == null || TextUtils.isEmpty(content.getText().toString())) {
            // 获取数据
            chatRoomDetailsPost.execute(activity);
        } else {
            show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
    }

}
