package com.mivinia.tim.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.mivinia.ntim.R;
import com.mivinia.tim.model.Conversation;
import com.mivinia.tim.utils.Constants;
import com.mivinia.tim.utils.TimeUtil;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView的adapter，主要用于会话列表展示
 * <p>
 * 特殊会话（系统通知、订单消息、抢单中心、官方公告、派单中心）的头像使用本地图标，其他单聊会话使用用户头像
 */
public class ConversationAdapter extends ArrayAdapter<Conversation> {

    //界面列表视图
    private int resourceId;
    /**
     * view and viewHolder are shared across getView calls. Every call reassigns both before using
     * them.
     */
    private View view;
    private ViewHolder viewHolder;
    /**
     * Ids of special one-to-one conversations. These get a fixed name and a local icon instead of
     * a profile lookup.
     */
    private static final String SystemMessageID = "s10000001";
    private static final String MyOrderMessageID = "s10000002";
    private static final String FightOrderMessageID = "s10000003";
    private static final String OfficialID = "s10000005";
    private static final String PayOrderID = "s10000004";

    /**
     * 构造方法，初始化加载数据
     *
     * @param context
     * @param resourceId
     * @param objects
     */
    public ConversationAdapter(Context context, int resourceId, List<Conversation> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {

            view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(getContext()).inflate(resourceId, null));
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) view.findViewById(R.id.name);
            viewHolder.avatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
            viewHolder.lastMessage = (TextView) view.findViewById(R.id.last_message);
            viewHolder.time = (TextView) view.findViewById(R.id.message_time);
            viewHolder.unread = (TextView) view.findViewById(R.id.unread_num);
            view.setTag(viewHolder);
        }

        //获取当前项的会话实例
        final Conversation data = getItem(position);
        viewHolder.lastMessage.setText(data.getLastMessageSummary());
        viewHolder.time.setText(TimeUtil.getTimeStr(data.getLastMessageTime()));
        long unread = data.getUnreadNum();
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without unread
        // counts line up.
        if (unread <= 0) {
            viewHolder.unread.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.unread.setVisibility(View.VISIBLE);
            String unReadStr = String.valueOf(unread);
            // 1 to 9 uses the point1 background. 10 to 99 uses point2 with the number. Above 99
            // uses point2 with the time_more string, so 150 shows that string, not "150".
            if (unread < 10) {
                viewHolder.unread.setBackground(getContext().getResources().getDrawable(R.drawable.point1));
            } else {
                viewHolder.unread.setBackground(getContext().getResources().getDrawable(R.drawable.point2));
                if (unread > 99) {
                    unReadStr = getContext().getResources().getString(R.string.time_more);
                }
            }
            viewHolder.unread.setText(unReadStr);
        }
        // A final local is needed for the async callback. It keeps this row's holder even after
        // the viewHolder field moves on to another row.
        final ViewHolder tempHolder = viewHolder;
        // Tagging the name view with the conversation id lets the async profile result check that
        // the row still shows this conversation.
        tempHolder.tvName.setTag(data.getIdentify());
        ArrayList<String> list = new ArrayList<>();
        if (data.type == TIMConversationType.Group) {
            // The group avatar key is the id without its "group_" prefix, e.g. "group_42" becomes
            // "42".
            tempHolder.avatar.setImageURI(Uri.parse(Constants.getGroupAvatar(data.getIdentify().replace("group_", ""))));
            tempHolder.tvName.setText(data.getName());
        } else if (data.type == TIMConversationType.C2C) {
            String id = data.getIdentify();
            if (id != null) {
                if (id.equals(SystemMessageID)) {
                    tempHolder.tvName.setText("系统通知");
                    tempHolder.avatar.setImageURI(Uri.parse("res://com.lc.peipei/"+R.mipmap.xx_systems));
                } else if (id.equals(MyOrderMessageID)) {
                    tempHolder.tvName.setText("订单消息");
                    tempHolder.avatar.setImageURI(Uri.parse("res://com.lc.peipei/"+R.mipmap.xx_order));
                } else if (id.equals(FightOrderMessageID)) {
                    tempHolder.tvName.setText("抢单中心");
                    tempHolder.avatar.setImageURI(Uri.parse("res://com.lc.peipei/"+R.mipmap.xx_robcenter));
                } else if (id.equals(OfficialID)) {
                    tempHolder.tvName.setText("官方公告");
                    tempHolder.avatar.setImageURI(Uri.parse("res://com.lc.peipei/"+R.mipmap.xx_cp));
                } else if (id.equals(PayOrderID)) {
                    tempHolder.tvName.setText("派单中心");
                    tempHolder.avatar.setImageURI(Uri.parse("res://com.lc.peipei/"+R.mipmap.xxym_paidan));
                } else {
                    // The profile query is keyed by the peer id, as the tag that the result is matched against.
                    list.add(data.getIdentify());
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    // Evicting from both memory and disk caches means each bind fetches the
                    // current avatar, not a cached copy.
                    imagePipeline.evictFromMemoryCache(Uri.parse(Constants.getUserAvatr(data.getIdentify())));
                    imagePipeline.evictFromDiskCache(Uri.parse(Constants.getUserAvatr(data.getIdentify())));
                    tempHolder.avatar.setImageURI(Uri.parse(Constants.getUserAvatr(data.getIdentify())));
                    TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {
                        // Errors are ignored, and the row keeps whatever name it already shows.
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            // A result is applied only if the row's tag still equals the returned
                            // identifier. Otherwise the row has been recycled for another
                            // conversation.
                            if (tempHolder.tvName.getTag() != null
                                    && ((String) tempHolder.tvName.getTag()).equals(timUserProfiles.get(0).getIdentifier())) {
                               // getAlias() must not be null here. An empty alias shows only the
                               // nickname. Otherwise the row shows "alias(nickname)", e.g.
                               // "Tom(tommy)".
                               if (data.getAlias().equals("")){
                                   tempHolder.tvName.setText(timUserProfiles.get(0).getNickName());
                               }else {
                                   tempHolder.tvName.setText(data.getAlias() + "(" + timUserProfiles.get(0).getNickName() + ")");
                               }
                            }
                        }
                    });
                }
            }
        }
        return view;
    }


    /**
     * 会话列表界面缓存控件
     */
    public class ViewHolder {
        public TextView tvName;
        public TextView lastMessage;
        public TextView time;
        public SimpleDraweeView avatar;
        public TextView unread;
    }


}
