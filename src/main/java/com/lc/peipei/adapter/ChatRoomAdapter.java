/*
 * Shows chat rooms in a RecyclerView and opens one on tap. Binding fills each row from its room
 * bean: a type tag, an optional hot, recommended or gold badge, the cover, the title prefixed with
 * the type name, the room number and the member count. A tap fetches the room's details and asks
 * for a password on locked type 2 rooms. It then either switches the shared RoomInfoHolder to the
 * new room and starts it, or, if that room is already the current one, posts a
 * FloatWindowContainerEvent. The list handed to the constructor is kept and changed in place by
 * addAll, replace and clear.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.ChatRoomBean;
import com.lc.peipei.bean.ChatRoomDetailsBean;
import com.lc.peipei.conn.ChatRoomDetailsPost;
import com.lc.peipei.dialog.EditPasswordDialog;
import com.lc.peipei.tvioce.activity.AccompanyActivity;
import com.lc.peipei.tvioce.activity.AppointOrderActivity;
import com.lc.peipei.tvioce.activity.BlindDateActivity;
import com.lc.peipei.tvioce.activity.KTVActivity;
import com.lc.peipei.tvioce.event.FloatWindowContainerEvent;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.utils.NoDoubleClickListener;
import com.lc.peipei.utils.STRUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @description:聊天室列表的适配器
 */

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ViewHolder> {

    /**
     * Backing list, held by reference; getItemCount and every bind read it, and the row listeners
     * index into it by position.
     */
    private List<ChatRoomBean.DataBeanX.DataBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public ChatRoomAdapter(Activity activity, List<ChatRoomBean.DataBeanX.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the row with no parent and passes it through the screen scaling helper before
        // the holder binds its views.
        return new ViewHolder(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_chat_room, null)));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        ChatRoomBean.DataBeanX.DataBean schedule = lists.get(i);
        // Type codes 1 to 4 pick the text and colours of the second tag; the same codes name the
        // type in getTypeString and choose the activity to close in goChatRoom.
        switch (schedule.getType()) {
            case 1:
                viewHolder.chatRoomLabel02.setText("派单");
                viewHolder.chatRoomLabel02.setBackground(activity.getResources().getDrawable(R.drawable.chat_label_ktv_02));
                viewHolder.chatRoomLabel02.setTextColor(activity.getResources().getColor(R.color.ktv));
                break;
            case 2:


                viewHolder.chatRoomLabel02.setText("广播");
                viewHolder.chatRoomLabel02.setBackground(activity.getResources().getDrawable(R.drawable.chat_label_play_02));
                viewHolder.chatRoomLabel02.setTextColor(activity.getResources().getColor(R.color.price8151));
                break;
            case 3:
                viewHolder.chatRoomLabel02.setText("交友");
                viewHolder.chatRoomLabel02.setBackground(activity.getResources().getDrawable(R.drawable.chat_label_play_02));
                viewHolder.chatRoomLabel02.setTextColor(activity.getResources().getColor(R.color.price8151));
                break;
            case 4:
                viewHolder.chatRoomLabel02.setText("K歌");
                viewHolder.chatRoomLabel02.setBackground(activity.getResources().getDrawable(R.drawable.chat_label_push_02));
                viewHolder.chatRoomLabel02.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                break;
            default:
                break;
        }
        // Hot codes 1, 2 and 3 show the badge with its own background and text; any other code
        // hides it, so a recycled row does not keep an earlier room's badge.
        switch (schedule.getHot()) {
            case 1:
                viewHolder.chatRoomLabel.setVisibility(View.VISIBLE);
                viewHolder.chatRoomLabel.setBackground(activity.getResources().getDrawable(R.drawable.label_orange));
                viewHolder.chatRoomLabel.setText("热门");
                break;
            case 2:
                viewHolder.chatRoomLabel.setVisibility(View.VISIBLE);
                viewHolder.chatRoomLabel.setBackground(activity.getResources().getDrawable(R.drawable.label_subject));
                viewHolder.chatRoomLabel.setText("推荐");
                break;
            case 3:
                viewHolder.chatRoomLabel.setVisibility(View.VISIBLE);
                viewHolder.chatRoomLabel.setBackground(activity.getResources().getDrawable(R.drawable.label_golden));
                viewHolder.chatRoomLabel.setText("金牌");
                break;
            default:
                viewHolder.chatRoomLabel.setVisibility(View.GONE);
                break;
        }
        // The cover string is parsed as a URI for the drawee view to load.
        viewHolder.chatAvatar.setImageURI(Uri.parse(schedule.getCover()));
        // For example type 4 with title T shows [K歌]T; an unknown type gives [] before the title.
        viewHolder.chatName.setText("[" + getTypeString(lists.get(i).getType()) + "]" + schedule.getTitle());
        viewHolder.chatRoomId.setText("ID " + schedule.getNumber());
        viewHolder.chatRoomMember.setText(String.valueOf(lists.get(i).getPeoples()));
        // The listener registers itself on the row container in its constructor, so creating it is
        // the whole binding; it keeps the index i the row had when bound.
        new Listener(viewHolder.container, i);
    }

    /**
     * 添加
     *
     * @param temp
     */
    public void addAll(List<ChatRoomBean.DataBeanX.DataBean> temp) {
        // Appends and redraws the whole list; the list passed to the constructor grows with it
        // because it is the same object.
        lists.addAll(temp);
        notifyDataSetChanged();
    }

    /**
     * 替换
     *
     * @param temp
     */
    public void replace(List<ChatRoomBean.DataBeanX.DataBean> temp) {
        // Clearing first and then reusing addAll leaves only the new items and triggers a single
        // full redraw.
        lists.clear();
        addAll(temp);
    }

    /**
     * Enters the room described by the fetched details. It compares the room id held in
     * RoomInfoHolder with the new one; when they differ it closes the screen for the previous
     * room's type, wipes the holder, fills it from the bean and starts the room from this
     * activity.
     */
    private void goChatRoom(ChatRoomDetailsBean bean) {
        //查看是否加入了房间
        if (RoomInfoHolder.getINSTANCE().getRoomId() != bean.getData().getId()) {
            //关闭之前的房间
            switch (RoomInfoHolder.getINSTANCE().getRoomType()) {
                // Previous room types 1 to 4 each map to their own activity; any other type closes
                // nothing.
                case 1:
                    BaseApplication.INSTANCE.finishActivity(AppointOrderActivity.class);
                    break;
                case 2:
                    BaseApplication.INSTANCE.finishActivity(AccompanyActivity.class);
                    break;
                case 3:
                    BaseApplication.INSTANCE.finishActivity(BlindDateActivity.class);
                    break;
                case 4:
                    BaseApplication.INSTANCE.finishActivity(KTVActivity.class);
                    break;
            }
            // Clears the old room's info first so no field from it carries over into the new room.
            RoomInfoHolder.getINSTANCE().cleanInfo();
            //保存信息
            RoomInfoHolder.getINSTANCE()
                    .setRoomId(bean.getData().getId())
                    .setAdminer(bean.getData().getAdminer())
                    .setTitle(bean.getData().getTitle())
                    .setCover(bean.getData().getCover())
                    .setRoomNumber(bean.getData().getNumber())
                    .setMemberNum(bean.getData().getPeoples())
                    .setTotal(bean.getData().getTotal())
                    .setRoomType(bean.getData().getType())
                    .setRoomTypeStr(getTypeString(bean.getData().getType()))
                    .setCompereList(bean.getData().getManage())
                    .setBind_service(true)
                    .startChatRoom(activity);
        } else {
            // The tapped room is already the current one, so instead of restarting it the adapter
            // posts an event for FloatWindowContainerEvent subscribers.
            EventBus.getDefault().post(new FloatWindowContainerEvent());
        }
    }

    /**
     * 获得类型String
     *
     * @param type
     * @return
     */
    public static String getTypeString(int type) {
        // Unknown codes match no case and return the empty string.
        String str = "";
        switch (type) {
            case 1:
                str = "派单";
                break;
            case 2:
                str = "广播";
                break;
            case 3:
                str = "交友";
                break;
            case 4:
                str = "K歌";
                break;
        }
        return str;

    }

    @Override
    public int getItemCount() {
        // The row count reads the shared list directly, so it is current after each addAll,
        // replace or clear.
        return lists.size();
    }

    /**
     * 清除数据
     */
    public void clear() {
        // Empties the list in place and redraws, leaving the adapter with zero rows.
        lists.clear();
        notifyDataSetChanged();
    }

    /**
     * Row holder whose annotated fields are filled by the generated view binder when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.chat_avatar)
        SimpleDraweeView chatAvatar;
        @Bind(R.id.chat_room_label)
        TextView chatRoomLabel;
        @Bind(R.id.chat_name)
        TextView chatName;
        @Bind(R.id.chat_room_label_02)
        TextView chatRoomLabel02;
        @Bind(R.id.chat_room_id)
        TextView chatRoomId;
        @Bind(R.id.chat_room_member)
        TextView chatRoomMember;
        @Bind(R.id.container)
        LinearLayout container;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 监听
     */
    private class Listener extends NoDoubleClickListener {

        ViewGroup viewGroup;
        /**
         * Row index captured at bind time, used to look up the room both for the request and
         * inside its callback.
         */
        int position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            // Registering here means each new Listener replaces the one an earlier bind set on
            // this container.
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onNoDoubleClick(View v) {
            // Only clicks on the row container start the room lookup.
            if (v.getId() == R.id.container) {
                // A short-lived thread whose only work is to post back to the UI thread, where the
                // Http helper's show call runs with this activity.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Http.getInstance().show(activity);
                            }
                        });
                    }
                }.start();
                //获取数据详情
                new ChatRoomDetailsPost(lists.get(position).getId() + "", new AsyCallBack<ChatRoomDetailsBean>() {
                    @Override
                    public void onSuccess(String toast, int type, final ChatRoomDetailsBean bean) throws Exception {
                        super.onSuccess(toast, type, bean);
                        //判断是否是广播
                        if (lists.get(position).getType() == 2) {
                            //判断是否加密
                            if (bean.getData().getLock().equals("1")) {
                                //无需密码
                                goChatRoom(bean);
                            } else {
                                //需要密码
                                new EditPasswordDialog(activity) {
                                    @Override
                                    protected void checkPass(String pass) {
                                        // The typed password is hashed with MD5 twice and compared
                                        // to the password string from the details; a match enters
                                        // the room, otherwise a wrong-password toast is shown.
                                        String md5Pass = STRUtils.md5(STRUtils.md5(pass));
                                        if (md5Pass.equals(bean.getData().getPassword())) {
                                            goChatRoom(bean);
                                        } else {
                                            UtilToast.show("密码错误");
                                        }
                                    }
                                }.show();
                            }
                        } else {
                            goChatRoom(bean);
                        }
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        // Every failed details request is reported to the user as the room being
                        // closed, whatever toast the server sent.
                        UtilToast.show("聊天室已经关闭");
                    }
                }).execute(false);
            }
        }
    }
}
