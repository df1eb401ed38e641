package com.lc.peipei.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.Gift2Bean;
import com.lc.peipei.bean.GifImgBean;
import com.lc.peipei.conn.Giftget2AsyPost;
import com.lc.peipei.tvioce.adapter.EmojiAdapter;
import com.lc.peipei.tvioce.adapter.GigImgAdapter;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.torsarel.xlibrary.bean.EmojiCodeBean;
import com.zcx.helper.http.AsyCallBack;

/**
 * The bottom bar of a chat room, in one row: the join key left_container (我要参加, gone until the
 * blind-date room shows it), three left keys left_img1..3 (mic, queue or management, queue place, as
 * the room sets them up; left_img3 gone until shown), four right keys (gift, emoji, text, music,
 * the last gone until shown); under it a text box that sends to the room, an emoji and
 * animated-sticker panel, and the gift panel. Key taps go to the room's OnItemClickListener, which
 * decides what they do.
 */
public class InputView extends LinearLayout implements View.OnClickListener {

    public TextView left_img1;
    public TextView left_img2;
    public TextView left_img3;
    public TextView right_img1;
    public TextView right_img2;
    public TextView right_img3;
    public TextView right_img4;
    public View left_container;

    private View inputContainer;
    private EditText inputEdit;
    private View emojiContainer;
    private RecyclerView emojiList;
    private RecyclerView gifList;

    private OnItemClickListener onItemClickListener;
    private String giftType = "";
    private int roomId;
    private GiftBottomPop giftBottomPop;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_input, this);
        left_container = findViewById(R.id.left_container);
        left_img1 = (TextView) findViewById(R.id.left_img1);
        left_img2 = (TextView) findViewById(R.id.left_img2);
        left_img3 = (TextView) findViewById(R.id.left_img3);
        right_img1 = (TextView) findViewById(R.id.right_img1);
        right_img2 = (TextView) findViewById(R.id.right_img2);
        right_img3 = (TextView) findViewById(R.id.right_img3);
        right_img4 = (TextView) findViewById(R.id.right_img4);
        inputContainer = findViewById(R.id.input_container);
        inputEdit = (EditText) findViewById(R.id.input_edit);
        emojiContainer = findViewById(R.id.emoji_container);
        emojiList = (RecyclerView) findViewById(R.id.emoji_list);
        gifList = (RecyclerView) findViewById(R.id.gif_list);
        for (View view : new View[]{left_container, left_img1, left_img2, left_img3, right_img1, right_img2, right_img3, right_img4}) {
            view.setOnClickListener(this);
        }
        findViewById(R.id.input_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_send) {
            String text = inputEdit.getText().toString().trim();
            if (text.length() > 0) {
                ChatRoomMessageHelper.getINSTANCE().postMessage(text);
                inputEdit.setText("");
                if (onItemClickListener != null) {
                    onItemClickListener.inputFinished(text);
                }
            }
        } else if (onItemClickListener != null) {
            onItemClickListener.onClicked(v.getId());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The kind of gift panel this bar opens ("2" live, "3" chat room).
     */
    public InputView setGiftType(String giftType) {
        this.giftType = giftType;
        return this;
    }

    public InputView setRoomId(int roomId) {
        this.roomId = roomId;
        return this;
    }

    public InputView setLeftImg1Background(int resId) {
        left_img1.setBackgroundResource(resId);
        return this;
    }

    public InputView setLeftImg2Background(int resId) {
        left_img2.setBackgroundResource(resId);
        return this;
    }

    public InputView setLeftImg3Background(int resId) {
        left_img3.setBackgroundResource(resId);
        return this;
    }

    public InputView setLeftImg2Text(String text) {
        left_img2.setText(text);
        return this;
    }

    public InputView setLeftImg3Text(String text) {
        left_img3.setText(text);
        return this;
    }

    public InputView setRightImg1Background(int resId) {
        right_img1.setBackgroundResource(resId);
        return this;
    }

    public InputView setRightImg2Background(int resId) {
        right_img2.setBackgroundResource(resId);
        return this;
    }

    public InputView setRightImg3Background(int resId) {
        right_img3.setBackgroundResource(resId);
        return this;
    }

    public InputView setRightImg4Background(int resId) {
        right_img4.setBackgroundResource(resId);
        return this;
    }

    /**
     * Opens the gift panel for this room (loading the gifts each time) or closes it.
     */
    public void setGiftPanelShow(boolean show) {
        if (show) {
            if (giftBottomPop == null) {
                giftBottomPop = new GiftBottomPop((Activity) getContext(), giftType).setRoomId(String.valueOf(roomId));
            }
            new Giftget2AsyPost(BaseApplication.basePreferences.getUserID(), giftType, new AsyCallBack<Gift2Bean>() {
                @Override
                public void onSuccess(String toast, int type, Gift2Bean bean) throws Exception {
                    super.onSuccess(toast, type, bean);
                    giftBottomPop.replaceAll(bean.getData());
                }
            }).execute(getContext());
            giftBottomPop.show();
        } else if (giftBottomPop != null) {
            giftBottomPop.dismiss();
        }
    }

    public boolean getGiftPanelShow() {
        return giftBottomPop != null && giftBottomPop.bottomPopPanel.isShowing();
    }

    /**
     * Opens the emoji and sticker panel, or closes it when open. An emoji goes to the room as
     * "emoji;vipN" (EmojiAdapter sends it); a sticker as "DynamicPicture;uid;name".
     */
    public void showEmoji(Activity activity) {
        if (emojiContainer.getVisibility() == VISIBLE) {
            emojiContainer.setVisibility(GONE);
            return;
        }
        showInputBar(false);
        if (emojiList.getAdapter() == null) {
            emojiList.setLayoutManager(new GridLayoutManager(activity, 7));
            emojiList.setAdapter(new EmojiAdapter(activity, EmojiCodeBean.parse(activity).list));
            gifList.setLayoutManager(new GridLayoutManager(activity, 5));
            gifList.setAdapter(new GigImgAdapter(activity) {
                @Override
                protected void onItemClick(GifImgBean.GifImg gifImg) {
                    ChatRoomMessageHelper.getINSTANCE().postMessage("DynamicPicture;"
                            + BaseApplication.basePreferences.getUserID() + ";" + gifImg.flag);
                    emojiContainer.setVisibility(GONE);
                }
            });
        }
        emojiContainer.setVisibility(VISIBLE);
    }

    /**
     * Shows the text box with the keyboard, or hides both.
     */
    public void showInputBar(boolean show) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            emojiContainer.setVisibility(GONE);
            inputContainer.setVisibility(VISIBLE);
            inputEdit.requestFocus();
            imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputContainer.setVisibility(GONE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    public interface OnItemClickListener {
        /** A bar button was tapped: R.id.left_img1..3, right_img1..4 or left_container. */
        void onClicked(int viewId);

        /** The text was sent to the room. */
        void inputFinished(String context);
    }
}
