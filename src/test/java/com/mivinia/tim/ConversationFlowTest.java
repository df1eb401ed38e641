package com.mivinia.tim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mivinia.ntim.R;
import com.mivinia.tim.activity.ChatActivity;
import com.mivinia.tim.fragment.ConversationFragment;
import com.mivinia.tim.model.Conversation;
import com.mivinia.tim.model.Message;
import com.tencent.TIMConversationType;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.qcloud.ui.ChatInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A text typed and sent in the chat screen lands in the conversation, and the receiver's messages
 * tab lists that conversation with the text as its last message and one unread.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationFlowTest {

    private static final ILiveCallBack<Object> LOGIN = new ILiveCallBack<Object>() {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            throw new AssertionError(errMsg);
        }
    };

    @Test
    public void textSentInChatShowsInReceiversConversationList() {
        ILiveLoginManager.getInstance().iLiveLogin("2001", "sig", LOGIN);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatActivity.navToChat(host, "2002", TIMConversationType.C2C);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        ((ChatInput) chat.findViewById(R.id.input_panel)).setText("你好");
        findButton(chat.findViewById(R.id.input_panel), "发送").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView messages = (ListView) chat.findViewById(R.id.list);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("你好", ((Message) messages.getAdapter().getItem(0)).getSummary());

        ILiveLoginManager.getInstance().iLiveLogin("2002", "sig", LOGIN);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ConversationFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) main.findViewById(R.id.list);
        // The five fixed system rows come first, then the chat with 2001.
        assertEquals(6, list.getAdapter().getCount());
        Conversation conversation = (Conversation) list.getAdapter().getItem(5);
        assertEquals("2001", conversation.getIdentify());
        View row = list.getAdapter().getView(5, null, list);
        assertEquals("你好", ((TextView) row.findViewById(R.id.last_message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.unread_num)).getText().toString());
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
