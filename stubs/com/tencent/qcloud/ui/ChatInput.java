// Stand-in for Tencent's IM companion UI module (com.tencent.qcloud.ui): the chat input bar. A text
// box with 发送 (runs chatView.sendText()) and + which opens the "more" grid (ChatMoreAdapter: image,
// camera, voice call, video call, location, card, gift, order, file), whose actions run on chatView.
package com.tencent.qcloud.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.adapter.ChatMoreAdapter;
import com.tencent.qcloud.model.ChatMoreBean;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.ArrayList;
import java.util.List;

public class ChatInput extends LinearLayout {
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    public ChatView chatView;
    private final EditText editText;
    private RecyclerView morePanel;

    public ChatInput(Context context) {
        this(context, null);
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBaselineAligned(false);
        editText = new EditText(context);
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setText("+");
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMorePanel();
            }
        });
        bar.addView(more);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) chatView.sendText();
            }
        });
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    private void toggleMorePanel() {
        if (morePanel == null) {
            List<ChatMoreBean> items = new ArrayList<>();
            items.add(new ChatMoreBean("图片", android.R.drawable.ic_menu_gallery, 0));
            items.add(new ChatMoreBean("拍照", android.R.drawable.ic_menu_camera, 1));
            items.add(new ChatMoreBean("语音通话", android.R.drawable.ic_menu_call, 2));
            items.add(new ChatMoreBean("视频通话", android.R.drawable.presence_video_online, 3));
            items.add(new ChatMoreBean("位置", android.R.drawable.ic_menu_mylocation, 4));
            items.add(new ChatMoreBean("名片", android.R.drawable.ic_menu_myplaces, 5));
            items.add(new ChatMoreBean("礼物", android.R.drawable.btn_star_big_on, 6));
            items.add(new ChatMoreBean("订单", android.R.drawable.ic_menu_agenda, 7));
            items.add(new ChatMoreBean("文件", android.R.drawable.ic_menu_save, 8));
            morePanel = new RecyclerView(getContext());
            morePanel.setLayoutManager(new GridLayoutManager(getContext(), 4));
            morePanel.setAdapter(new ChatMoreAdapter(activityOf(getContext()), items, this));
            addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    /**
     * True when storage may be read; otherwise asks for it and returns false.
     */
    public boolean requestStorage(Activity activity) {
        return request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * True when the camera and storage may be used; otherwise asks for them and returns false.
     */
    public boolean requestCamera(Activity activity) {
        return request(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean request(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE_ASK_PERMISSIONS);
        return false;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
