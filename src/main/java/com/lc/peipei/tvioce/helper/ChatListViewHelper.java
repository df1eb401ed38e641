/*
 * Feeds chat entries into a ListView while limiting adapter refreshes to one per 500 ms. Incoming
 * entries go into a buffer. If no flush is pending, the buffer is copied into the adapter's list
 * at once and a timer task is scheduled. The task runs on the Timer thread and sends a message to
 * the Handler, whose callback flushes again if anything arrived in the meantime. Otherwise it
 * clears the lock. Only refreshText trims the list to the newest 80 entries and scrolls to
 * position 0.
 */
package com.lc.peipei.tvioce.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.lc.peipei.tlive.adapter.ChatMsgListAdapter;
import com.lc.peipei.tlive.model.ChatEntity;
import com.mivinia.tim.utils.SxbLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatListViewHelper {
    private final String TAG = ChatListViewHelper.class.getSimpleName();

    /**
     * Message code the timer task sends to the Handler when the interval ends.
     */
    private final static int REFRESH_LISTVIEW = 5;
    private final static int RefreshMember = 3;

    /**
     * Holds entries that arrive while a flush is pending. They are moved to the adapter's list on
     * the next flush.
     */
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<>();
    private boolean mBoolNeedRefresh = false;//刷新标志
    /**
     * True from a flush until a timer tick finds nothing new. While it is set, new entries only go
     * into the buffer.
     */
    private boolean mBoolRefreshLock = false;//刷新锁

    private static final int MINFRESHINTERVAL = 500;

    /**
     * One background thread for all flush tasks. It is cancelled in onDestory, after which
     * schedule would throw IllegalStateException.
     */
    private final Timer mTimer = new Timer();
    private TimerTask mTimerTask = null;

    private ListView mLiveView;
    /**
     * The adapter renders this list directly. Changes to it show only after notifyDataSetChanged.
     */
    private ArrayList<ChatEntity> mArrayListChatEntity;
    private ChatMsgListAdapter mChatMsgListAdapter;

    public ChatListViewHelper(ListView liveView, Activity activity) {
        mLiveView = liveView;
        mArrayListChatEntity = new ArrayList<>();
        mChatMsgListAdapter = new ChatMsgListAdapter(activity, mLiveView, mArrayListChatEntity);
        mLiveView.setAdapter(mChatMsgListAdapter);
    }

    /**
     * Moves the existing adapter and its messages to a new ListView without losing entries.
     */
    public void setListView(ListView listView) {
        this.mLiveView = listView;
        mChatMsgListAdapter.setListView(listView);
        mLiveView.setAdapter(mChatMsgListAdapter);
    }

    /**
     * Null text is ignored.
     */
    public void refreshText(String text, String name, int type, int vipLevel) {
        if (text != null) {
            ChatEntity entity = new ChatEntity();
            entity.setSenderName(name);
            entity.setContext(text);
            entity.setType(type);
            mBoolNeedRefresh = true;
            mTmpChatList.add(entity);

            // While the lock is set, the entry waits in the buffer. The timer flush shows it
            // later, without trimming or scrolling.
            if (!mBoolRefreshLock) {
                if (mBoolNeedRefresh) {
                    mBoolRefreshLock = true;
                    mBoolNeedRefresh = false;
                    mArrayListChatEntity.addAll(mTmpChatList);

                    //只保留最近的80条消息
                    limitListChatEntityList(mArrayListChatEntity);

                    mTmpChatList.clear();
                    mChatMsgListAdapter.notifyDataSetChanged();

                    // Cancels any earlier task so that at most one flush is pending.
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                    }

                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            SxbLog.v(TAG, "doRefreshListView->task enter with need:" + mBoolNeedRefresh);
                            mHandler.sendEmptyMessage(REFRESH_LISTVIEW);
                        }
                    };
                    mTimer.schedule(mTimerTask, MINFRESHINTERVAL);
                } else {
                    mBoolRefreshLock = false;
                }

                // With more than one item, this selects position 0.
                if(mLiveView.getCount() > 1) {
                    mLiveView.setSelection(0);
                }
            }
        }
    }

    /**
     * Drops entries from the head, so the oldest go first. For example, 83 entries lose the first
     * 3.
     */
    private void limitListChatEntityList(List<ChatEntity> tempList) {
        while (tempList.size() > 80) {
            tempList.remove(0);
        }
    }

    /**
     * Buffers the entry and flushes at once only if no flush is pending.
     */
    public void notifyRefreshListView(ChatEntity entity) {
        mBoolNeedRefresh = true;
        mTmpChatList.add(entity);
        if (!mBoolRefreshLock) {
            doRefreshListView();
        }

    }

    /**
     * Example: entries arrive at 0, 100 and 200 ms. The first shows at 0. The other two show
     * together at 500. At 1000 nothing is new, so the lock is cleared.
     */
    private void doRefreshListView() {
        if (mBoolNeedRefresh) {
            mBoolRefreshLock = true;
            mBoolNeedRefresh = false;
            mArrayListChatEntity.addAll(mTmpChatList);
            mTmpChatList.clear();
            if (mChatMsgListAdapter != null)
                mChatMsgListAdapter.notifyDataSetChanged();

            if (mTimerTask != null) {
                mTimerTask.cancel();
            }

            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    SxbLog.v(TAG, "doRefreshListView->task enter with need:" + mBoolNeedRefresh);
                    mHandler.sendEmptyMessage(REFRESH_LISTVIEW);
                }
            };
            mTimer.schedule(mTimerTask, MINFRESHINTERVAL);
        } else {
            mBoolRefreshLock = false;
        }
    }

    /**
     * Created without a Looper argument, so flushes run on the Looper of the thread that built the
     * helper. The timer thread never touches the adapter directly.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_LISTVIEW://刷新间隔已到
                    doRefreshListView();
                    break;
            }
            return false;
        }
    });

    public ChatMsgListAdapter getChatMsgListAdapter() {
        return (mChatMsgListAdapter != null) ? mChatMsgListAdapter : null;
    }

    /**
     * Stops the timer and drops any queued flush message before releasing the adapter. Later
     * refresh calls would reach a cancelled timer and a null adapter.
     */
    public void onDestory() {
        mTimer.cancel();
        mHandler.removeMessages(REFRESH_LISTVIEW);
        mChatMsgListAdapter.clear();
        mChatMsgListAdapter = null;
    }
}
