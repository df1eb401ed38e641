/*
 * Lists paid service records and, for records with status 1, offers a button that joins the
 * record's chat room. A click asks the server for that room's details. On success it closes the
 * screen of whatever room is currently held, resets the shared room holder, fills it with the
 * fetched room and starts that room from the hosting activity. On failure only a toast is shown,
 * and other statuses get a grey button with no click action.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.ChatRoomDetailsBean;
import com.lc.peipei.bean.PayGetBean;
import com.lc.peipei.conn.ChatRoomDetailsPost;
import com.lc.peipei.tvioce.activity.AccompanyActivity;
import com.lc.peipei.tvioce.activity.AppointOrderActivity;
import com.lc.peipei.tvioce.activity.BlindDateActivity;
import com.lc.peipei.tvioce.activity.KTVActivity;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.utils.StringUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class PayGetAdapter extends EAdapter<PayGetBean.DataBean, PayGetAdapter.ViewHolder>{

    public PayGetAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every row, whatever the view type.
        return new ViewHolder(this.uiUtil.loadView(R.layout.item_pay_get));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.icon.setImageURI(list.get(position).getIcon());
        holder.catrgoryName.setText(list.get(position).getCategory_name());
        // The header time and the dated line both format create_time with the same pattern; the
        // second adds a date label prefix.
        holder.remarkText.setText("备注 : "+list.get(position).getNote());
        holder.createTime.setText(StringUtil.getCustomDate(list.get(position).getCreate_time(),"MM月dd日 HH:mm"));
        holder.time.setText("日期 : "+ StringUtil.getCustomDate(list.get(position).getCreate_time(),"MM月dd日 HH:mm"));

        // Status must not be null, since equals is called on it. Both branches set the background
        // and the listener, so a recycled holder never keeps the previous row's button state.
        if (list.get(position).getStatus().equals("1")) {
            holder.gotoRoom.setBackgroundResource(R.drawable.exchange_border);

            holder.gotoRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入房间
                    new ChatRoomDetailsPost(list.get(position).getChat_room_id(), new AsyCallBack<ChatRoomDetailsBean>() {
                        @Override
                        public void onSuccess(String toast, int type, ChatRoomDetailsBean chatRoomDetailsBean) throws Exception {
                            super.onSuccess(toast, type, chatRoomDetailsBean);

                            // The type is read before cleanInfo below, so it is the room currently
                            // held. The matching room activity is finished before the new room
                            // starts, and a type outside 1 to 4 finishes nothing.
                            switch (RoomInfoHolder.getINSTANCE().getRoomType()){
                                //派单
                                case 1:

                                    BaseApplication.INSTANCE.finishActivity(AppointOrderActivity.class);

                                    break;
                                //广播
                                case 2:

                                    BaseApplication.INSTANCE.finishActivity(AccompanyActivity.class);

                                    break;
                                //交友
                                case 3:

                                    BaseApplication.INSTANCE.finishActivity(BlindDateActivity.class);
                                    break;
                                case 4:
                                    BaseApplication.INSTANCE.finishActivity(KTVActivity.class);
                                    break;
                            }

                            // The holder is cleared before the builder chain so no field of the
                            // old room survives. The total is reset to zero, the room is marked as
                            // bound to a service, and startChatRoom runs last, after every field
                            // is set.
                            RoomInfoHolder.getINSTANCE().cleanInfo();
                            RoomInfoHolder.getINSTANCE()
                                    .setRoomId(chatRoomDetailsBean.getData().getId())
                                    .setAdminer(chatRoomDetailsBean.getData().getAdminer())
                                    .setTitle(chatRoomDetailsBean.getData().getTitle())
                                    .setCover(chatRoomDetailsBean.getData().getCover())
                                    .setRoomNumber(chatRoomDetailsBean.getData().getNumber())
                                    .setMemberNum(chatRoomDetailsBean.getData().getPeoples())
                                    .setTotal(0l)
                                    .setRoomType(chatRoomDetailsBean.getData().getType())
                                    .setRoomTypeStr(getTypeString(chatRoomDetailsBean.getData().getType()))
                                    .setCompereList(chatRoomDetailsBean.getData().getManage())
                                    .setBind_service(true)
                                    .startChatRoom(activity);

                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            // Any failure of the details request, whatever its reason, is reported
                            // as the room being closed.
                            UtilToast.show("聊天室已经关闭");
                        }
                    }).execute(activity);


                }
            });
        }else {
            holder.gotoRoom.setBackground(activity.getResources().getDrawable(R.drawable.exchange_gray_border));
            holder.gotoRoom.setOnClickListener(null);
        }

    }

    /**
     * Maps room types 1 to 4 to the label stored with the room; any other type yields an empty
     * string.
     */
    private String getTypeString(int type) {
        String str ;
        switch (type){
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
            default:
                str = "";
                break;
        }
        return str;
    }

    /**
     * Holds the row's views, found once at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView createTime,catrgoryName,remarkText,time,gotoRoom;

        protected SimpleDraweeView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {

            this.createTime = (TextView) rootView.findViewById(R.id.create_time);
            this.icon = (SimpleDraweeView) rootView.findViewById(R.id.icon);
            this.catrgoryName = (TextView) rootView.findViewById(R.id.catrgory_name);
            this.remarkText = (TextView) rootView.findViewById(R.id.remark_text);
            this.time = (TextView) rootView.findViewById(R.id.time);
            this.gotoRoom = (TextView) rootView.findViewById(R.id.goto_room);
        }
    }

}
