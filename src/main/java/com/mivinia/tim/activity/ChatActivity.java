/*
 * Opens one TIM conversation, chosen by the "identify" and "type" extras, and shows up to 20
 * recent messages in a ListView. Later messages that the global MessageEvent observable reports
 * for the same peer and type are appended to the list. Outgoing text, gallery images, camera
 * photos, locations and cards all pass through send, which adds the message to the shared
 * messageList before the SDK call returns. Order progress in one-to-one chats, paid voice and
 * video calls and the card picker each wait on an HTTP post first. Showing or receiving messages
 * marks the conversation read and posts the cleared unread count on EventBus; the registrations
 * made in onCreate are removed in onDestroy.
 */
package com.mivinia.tim.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.utils.CallUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.adapter.EAdapter;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.ui.ChatInput;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.ntim.R;
import com.mivinia.tim.adapter.CardShareAdapter;
import com.mivinia.tim.adapter.ChatAdapter;
import com.mivinia.tim.event.CustomEvent;
import com.mivinia.tim.event.ReadNumberEvent;
import com.mivinia.tim.model.AloneChatInfoBean;
import com.mivinia.tim.model.CardMessageBean;
import com.mivinia.tim.model.GroupInfo;
import com.mivinia.tim.model.ImageMessage;
import com.mivinia.tim.model.IndentUserInfoBean;
import com.mivinia.tim.model.LocationMessage;
import com.mivinia.tim.model.Message;
import com.mivinia.tim.model.MessageFactory;
import com.mivinia.tim.model.TextMessage;
import com.mivinia.tim.model.UserCardBean;
import com.mivinia.tim.net.AloneChatInfoPost;
import com.mivinia.tim.net.CardUserAsyPost;
import com.mivinia.tim.net.IndentUserInfoPost;
import com.mivinia.tim.utils.GiftToPersonDialog;
import com.mivinia.tim.utils.GodProgressHelper;
import com.mivinia.tim.utils.InfoManager;
import com.zcx.helper.http.AsyCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 聊天界面：单聊(C2C)或家族群聊(Group)。历史消息、文字和表情、图片、拍照、位置、名片、礼物、订单进度、语音/视频通话。
 */
public class ChatActivity extends BaseActivity implements ChatView, Observer {
    /**
     * Request codes that onActivityResult uses to tell the gallery, camera and location picker
     * results apart.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_PHOTO = 2;
    private static final int REQUEST_LOCATION = 3;
    /**
     * Call kinds handed to CallUtil.makeCall: 1 for audio, 2 for video.
     */
    private static final int CALL_AUDIO = 1;
    private static final int CALL_VIDEO = 2;

    protected TitleView titleView;
    protected RelativeLayout progress;
    protected GodProgressHelper godProgress;
    protected ListView listView;
    protected ChatInput input;

    /**
     * Peer user id for C2C chats or group id for Group chats; together with type it selects the
     * conversation and filters incoming messages in update.
     */
    private String identify;
    private TIMConversationType type;
    private TIMConversation conversation;
    /**
     * Current user's id, sent with the order, card and gift requests.
     */
    private String uid;
    /**
     * The same list object is handed to ChatAdapter, so every change here must be followed by
     * notifyDataSetChanged for the rows to redraw.
     */
    private List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    /**
     * Target file of the last camera request, kept because the camera writes to EXTRA_OUTPUT and
     * the result Intent is not used to find the photo.
     */
    private String photoPath;
    /**
     * Held so that a click on a card row can dismiss the dialog that show() created.
     */
    private AlertDialog cardDialog;

    /**
     * The extra keys must match those read in onCreate; the conversation type enum travels as a
     * Serializable extra.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        uid = InfoManager.getInstance().getUID();

        titleView = (TitleView) findViewById(R.id.title_view);
        progress = (RelativeLayout) findViewById(R.id.progress);
        godProgress = (GodProgressHelper) findViewById(R.id.god_progress);
        listView = (ListView) findViewById(R.id.list);
        input = (ChatInput) findViewById(R.id.input_panel);
        input.setChatView(this);
        adapter = new ChatAdapter(this, R.layout.item_message, messageList);
        listView.setAdapter(adapter);
        initTitle(titleView, identify);
        loadTitle();

        // The conversation must exist before loadHistory, readMessages and send use it, so it is
        // fetched before loadHistory runs.
        conversation = TIMManager.getInstance().getConversation(type, identify);
        // Registered before history loads so that messages arriving meanwhile still reach update,
        // which skips a TIMMessage object already in the list.
        MessageEvent.getInstance().addObserver(this);
        // Needed for onCustomEvent to receive CustomEvent posts.
        EventBus.getDefault().register(this);
        loadHistory();
        loadOrder();
    }

    private void loadTitle() {
        // Group titles come from the local GroupInfo cache and fall back to the id when the name
        // is empty; C2C titles are filled in later from the peer's profile.
        if (type == TIMConversationType.Group) {
            String name = GroupInfo.getInstance().getGroupName(identify);
            titleView.setTitle(name.equals("") ? identify : name);
            return;
        }
        List<String> users = new ArrayList<>();
        users.add(identify);
        // Asynchronous; until it succeeds the title stays as initTitle set it, and an error or an
        // empty nickname leaves it unchanged.
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                if (profiles.size() > 0 && !profiles.get(0).getNickName().equals("")) {
                    titleView.setTitle(profiles.get(0).getNickName());
                }
            }
        });
    }

    private void loadHistory() {
        // Requests up to 20 messages with no anchor message.
        conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                showToast(s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // The SDK gives the newest message first; the list shows the oldest first.
                List<Message> history = new ArrayList<>();
                for (TIMMessage timMessage : timMessages) {
                    // Messages that MessageFactory maps to null are skipped.
                    Message message = MessageFactory.getMessage(timMessage);
                    if (message != null) history.add(message);
                }
                // For example, an SDK list [m3, m2, m1] becomes [m1, m2, m3].
                Collections.reverse(history);
                // Inserted at the front so that any messages update appended while history was
                // loading stay after the older ones.
                messageList.addAll(0, history);
                adapter.notifyDataSetChanged();
                // Scrolls to the last row so the newest message is visible.
                listView.setSelection(messageList.size() - 1);
                readMessages();
            }
        });
    }

    /**
     * 进入或停留在会话中即为已读；通知主界面减去这些未读数
     */
    private void readMessages() {
        // The count is read before setReadMessage so the number posted is what was unread before
        // marking; a count of zero posts nothing.
        long unread = conversation.getUnreadMessageNum();
        conversation.setReadMessage();
        if (unread > 0) {
            EventBus.getDefault().post(new ReadNumberEvent(unread));
        }
    }

    /**
     * 单聊时显示与对方的订单进度
     */
    private void loadOrder() {
        // Order progress is only shown between two users, so group chats hide the bar at once.
        if (type != TIMConversationType.C2C) {
            progress.setVisibility(View.GONE);
            return;
        }
        new IndentUserInfoPost(uid, identify, new AsyCallBack<IndentUserInfoBean>() {
            @Override
            public void onSuccess(String toast, int type, IndentUserInfoBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                // No server data hides the bar; otherwise GodProgressHelper fills it and is given
                // the bar's container.
                if (bean.getServer() == null) {
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    godProgress.setData(bean.getServer(), progress);
                }
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                // A failed request hides the bar as well.
                super.onFail(toast, type);
                progress.setVisibility(View.GONE);
            }
        }).execute(false);
    }

    /**
     * Runs on the main thread because it touches views; only an event with i equal to 1 reloads
     * the order progress.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onCustomEvent(CustomEvent event) {
        if (event.i == 1) {
            loadOrder();
        }
    }

    /**
     * 收到新消息：属于本会话的加入列表并标为已读
     */
    @Override
    public void update(Observable observable, Object data) {
        // Only TIMMessage payloads are handled, and only those whose conversation has this
        // screen's type and peer; a message with no conversation is ignored.
        if (!(data instanceof TIMMessage)) return;
        final TIMMessage timMessage = (TIMMessage) data;
        if (timMessage.getConversation() == null
                || timMessage.getConversation().getType() != type
                || !identify.equals(timMessage.getConversation().getPeer())) {
            return;
        }
        // Observer callbacks may come from a non-UI thread, while messageList and the views must
        // change on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Compares by reference, so the same TIMMessage object is never listed twice.
                for (Message message : messageList) {
                    if (message.getMessage() == timMessage) return;
                }
                Message message = MessageFactory.getMessage(timMessage);
                if (message == null) return;
                messageList.add(message);
                adapter.notifyDataSetChanged();
                listView.setSelection(messageList.size() - 1);
                // The user is looking at this conversation, so a new message counts as read at
                // once.
                readMessages();
            }
        });
    }

    /**
     * Shows the message before the SDK reports back; both callbacks only redraw the list so the
     * row can reflect the message's current state, and an error also shows the SDK's text as a
     * toast.
     */
    private void send(Message message) {
        messageList.add(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(messageList.size() - 1);
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                showToast(s);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void sendText() {
        Editable text = input.getText();
        // Blank or whitespace-only input sends nothing and leaves the text in the box.
        if (text.toString().trim().length() == 0) return;
        send(new TextMessage(text));
        // Cleared only after send has been called with the message built from the text.
        input.setText("");
    }

    @Override
    public void sendImage() {
        // The picked image's Uri comes back in onActivityResult under REQUEST_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_IMAGE);
    }

    @Override
    public void sendPhoto() {
        // The millisecond timestamp gives each capture its own file in the app's external cache,
        // named photo_<millis>.jpg.
        File file = new File(getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    public void sentCallVoice() {
        call(CALL_AUDIO);
    }

    @Override
    public void sentCallVideo() {
        call(CALL_VIDEO);
    }

    /**
     * 付费通话：先取对方的免费时长和每分钟价格
     */
    private void call(final int callType) {
        // callType is final so the anonymous callback can still use it when the request returns.
        new AloneChatInfoPost(identify, new AsyCallBack<AloneChatInfoBean>() {
            @Override
            public void onSuccess(String toast, int type, AloneChatInfoBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                CallUtil.makeCall(ChatActivity.this, identify, identify, callType,
                        bean.getData().getAlone_chat_free(), bean.getData().getAlone_chat_fee());
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                // No call is started when the lookup fails; the server's toast is shown instead.
                super.onFail(toast, type);
                showToast(toast);
            }
        }).execute(false);
    }

    /**
     * Returns the fallback when the key is missing or holds JSON null, otherwise the element as a
     * string; for {"age": 25} and key "age" it gives "25", for {"age": null} the fallback.
     */
    private static String string(JsonObject object, String key, String empty) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? empty : element.getAsString();
    }

    @Override
    public void sentLocation() {
        // ChatPositionActivity answers with result code 200 and the place's address and
        // coordinates, handled in onActivityResult.
        startActivityForResult(new Intent(this, ChatPositionActivity.class), REQUEST_LOCATION);
    }

    /**
     * 名片：从 card/myList 选一个人，发出 type "310" 的自定义消息
     */
    @Override
    public void sentCard() {
        new CardUserAsyPost(uid, new AsyCallBack<UserCardBean>() {
            @Override
            public void onSuccess(String toast, int type, UserCardBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                // Gson turns the chosen card bean into a JsonObject so that sendCard can read the
                // fields by their JSON key names.
                final Gson gson = new Gson();
                final List<UserCardBean.DataBean> cards = bean.getData();
                // A null or empty card list shows a toast and opens no dialog.
                if (cards == null || cards.size() == 0) {
                    showToast("暂无名片");
                    return;
                }
                RecyclerView recyclerView = new RecyclerView(ChatActivity.this);
                recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivity.this));
                CardShareAdapter cardAdapter = new CardShareAdapter(ChatActivity.this, cards);
                cardAdapter.setOnItemClickedListener(new EAdapter.OnItemClickedListener() {
                    @Override
                    public void onItemClicked(int position) {
                        // cardDialog is read only at click time, after show() below has assigned
                        // it.
                        cardDialog.dismiss();
                        sendCard(gson.toJsonTree(cards.get(position)).getAsJsonObject());
                    }
                });
                recyclerView.setAdapter(cardAdapter);
                cardDialog = new AlertDialog.Builder(ChatActivity.this).setTitle("发送名片").setView(recyclerView).show();
            }
        }).execute(false);
    }

    private void sendCard(JsonObject card) {
        CardMessageBean cardMessageBean = new CardMessageBean();
        // The JSON key "nickname" is stored in the bean's nick_name field; any missing key becomes
        // an empty string.
        cardMessageBean.user_id = string(card, "user_id", "");
        cardMessageBean.nick_name = string(card, "nickname", "");
        cardMessageBean.avatar = string(card, "avatar", "");
        cardMessageBean.age = string(card, "age", "");
        cardMessageBean.sex = string(card, "sex", "");
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The bean's JSON text, as bytes, is the custom element's payload; MessageFactory then
        // wraps the finished TIMMessage for display.
        elem.setData(new Gson().toJson(cardMessageBean).getBytes());
        timMessage.addElement(elem);
        send(MessageFactory.getMessage(timMessage));
    }

    @Override
    public void sentGift() {
        // The gift dialog receives both the current user's id and the peer's id.
        new GiftToPersonDialog(this, uid, identify).show();
    }

    /**
     * 下单：打开对方主页
     */
    @Override
    public void sentOrder() {
        // The peer id is passed to the profile screen as "service_id".
        startActivity(new Intent(this, PersonalActivity.class).putExtra("service_id", identify));
    }

    /**
     * 文件不在更多面板里，没有入口
     */
    @Override
    public void sendFile() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location results use code 200, the one ChatPositionActivity sets, not RESULT_OK; their
        // coordinates arrive as strings and are parsed here.
        if (requestCode == REQUEST_LOCATION && resultCode == 200 && data != null) {
            send(new LocationMessage(Double.parseDouble(data.getStringExtra("latitude")),
                    Double.parseDouble(data.getStringExtra("longitude")), data.getStringExtra("address")));
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A gallery Uri that cannot be resolved to a file path sends nothing.
            String path = imagePath(data.getData());
            if (path != null) send(new ImageMessage(path));
        } else if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && photoPath != null) {
            send(new ImageMessage(photoPath));
        }
    }

    private String imagePath(Uri uri) {
        // file Uris already carry the path; others are looked up in the MediaStore DATA column,
        // giving null when the query returns no cursor or no row.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        // The cursor is closed whether or not a row was found.
        cursor.close();
        return path;
    }

    @Override
    protected void onDestroy() {
        // Both registrations from onCreate are removed before destruction so no message or event
        // reaches this activity afterwards.
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
