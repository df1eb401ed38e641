/*
 * Builds the message list from the TIM SDK: the five fixed system conversations always come first
 * in FIXED_IDS order, then every other C2C or group conversation sorted by last message time,
 * newest first. Each entry's last message loads asynchronously and redraws the list when it
 * arrives, and C2C entries get an alias from an HTTP post, cached per peer id. The list is rebuilt
 * on resume, when the fragment is shown again, and on every notification from the global
 * MessageEvent observable. Tapping a fixed entry marks it read and asks the main screen to switch
 * through EventBus; other entries open their own detail screen.
 */
package com.mivinia.tim.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.peipei.activity.ConnectsActivity;
import com.lc.peipei.event.JumpMessageEvent;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.mivinia.ntim.R;
import com.mivinia.tim.adapter.ConversationAdapter;
import com.mivinia.tim.event.ReadNumberEvent;
import com.mivinia.tim.model.Conversation;
import com.mivinia.tim.model.MessageFactory;
import com.mivinia.tim.model.NomalConversation;
import com.mivinia.tim.net.UserAliasPost;
import com.mivinia.tim.utils.InfoManager;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import de.greenrobot.event.EventBus;

/**
 * 消息页：上方固定的系统会话(系统通知、订单消息、抢单中心、派单中心、官方公告)，下方按时间排列的聊天会话
 */
public class ConversationFragment extends Fragment implements Observer {

    /**
     * 固定会话 id 与点击后主界面跳转的类型(JumpMessageEvent)
     */
    private static final String[] FIXED_IDS = {"s10000001", "s10000002", "s10000003", "s10000004", "s10000005"};
    /**
     * Parallel to FIXED_IDS by index: "s10000003" is at index 2, so tapping it posts
     * JumpMessageEvent(2).
     */
    private static final int[] FIXED_JUMPS = {6, 4, 2, 5, 1};

    private ListView listView;
    private ConversationAdapter adapter;
    private List<Conversation> conversationList = new ArrayList<>();
    /**
     * Aliases already fetched, keyed by peer id and kept for the fragment's lifetime so that each
     * refresh reuses them instead of posting again.
     */
    private Map<String, String> aliases = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        listView = (ListView) view.findViewById(R.id.list);
        adapter = new ConversationAdapter(getActivity(), R.layout.item_conversation, conversationList);
        listView.setAdapter(adapter);
        view.findViewById(R.id.contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ConnectsActivity.class));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = conversationList.get(position);
                // fixedIndex returns -1 for any id not in FIXED_IDS.
                int fixed = fixedIndex(conversation.getIdentify());
                if (fixed < 0) {
                    conversation.navToDetail(getActivity());
                } else {
                    // The unread count is taken before readAllMessage, and a ReadNumberEvent is
                    // posted only when it was above zero.
                    long unread = conversation.getUnreadNum();
                    conversation.readAllMessage();
                    if (unread > 0) EventBus.getDefault().post(new ReadNumberEvent(unread));
                    EventBus.getDefault().post(new JumpMessageEvent(FIXED_JUMPS[fixed]));
                }
            }
        });
        // Removed again in onDestroyView.
        MessageEvent.getInstance().addObserver(this);
        return view;
    }

    /**
     * Linear search over the fixed ids, returning the index or -1.
     */
    private static int fixedIndex(String identify) {
        for (int i = 0; i < FIXED_IDS.length; i++) {
            if (FIXED_IDS[i].equals(identify)) return i;
        }
        return -1;
    }

    /**
     * 重新读取全部会话和各自的最后一条消息
     */
    private void refresh() {
        // The list is rebuilt from scratch on each call, so Conversation objects from an earlier
        // refresh are dropped.
        conversationList.clear();
        for (String id : FIXED_IDS) {
            // Fixed entries are added whether or not they hold any messages yet.
            conversationList.add(load(TIMManager.getInstance().getConversation(TIMConversationType.C2C, id)));
        }
        List<NomalConversation> chats = new ArrayList<>();
        for (TIMConversation timConversation : TIMManager.getInstance().getConversationList()) {
            // Fixed peers are skipped here so they are not listed twice, and conversation types
            // other than C2C and Group are left out.
            if (fixedIndex(timConversation.getPeer()) >= 0) continue;
            if (timConversation.getType() != TIMConversationType.C2C && timConversation.getType() != TIMConversationType.Group) continue;
            NomalConversation conversation = load(timConversation);
            if (conversation.getType() == TIMConversationType.C2C) loadAlias(conversation);
            chats.add(conversation);
        }
        Collections.sort(chats, new Comparator<NomalConversation>() {
            @Override
            public int compare(NomalConversation a, NomalConversation b) {
                // Arguments are reversed for descending order: times 200 and 100 sort as 200, then
                // 100.
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        conversationList.addAll(chats);
        adapter.notifyDataSetChanged();
    }

    private NomalConversation load(TIMConversation timConversation) {
        // Returned at once without a last message; the callback adds it later, and an error leaves
        // it unset.
        final NomalConversation conversation = new NomalConversation(timConversation);
        // Asks for a single message, the latest one.
        timConversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (timMessages.size() > 0) {
                    conversation.setLastMessage(MessageFactory.getMessage(timMessages.get(0)));
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return conversation;
    }

    private void loadAlias(final Conversation conversation) {
        final String id = conversation.getIdentify();
        // A cached alias is applied at once without a request.
        if (aliases.containsKey(id)) {
            conversation.setAlias(aliases.get(id));
            return;
        }
        new UserAliasPost(InfoManager.getInstance().getUID(), id, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String alias) throws Exception {
                super.onSuccess(toast, type, alias);
                // Only successful responses are cached, so a failed lookup is tried again on the
                // next refresh.
                aliases.put(id, alias);
                conversation.setAlias(alias);
                adapter.notifyDataSetChanged();
            }
        }).execute(false);
    }

    /**
     * 新消息到达时刷新列表
     */
    @Override
    public void update(Observable observable, Object data) {
        // Notifications may arrive after the fragment is detached, when there is no activity to
        // run on; refresh touches the adapter, so it runs on the UI thread.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt each time the fragment resumes so conversations changed elsewhere are shown.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilt as well when the fragment is shown again after being hidden.
        if (!hidden) refresh();
    }

    @Override
    public void onDestroyView() {
        // Pairs with addObserver in onCreateView so the observer does not outlive the fragment's
        // views.
        MessageEvent.getInstance().deleteObserver(this);
        super.onDestroyView();
    }
}
