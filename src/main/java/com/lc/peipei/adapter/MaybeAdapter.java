/*
 * Shows a recommendation list headed by a control row. Position 0 is a header for toggling a
 * one-to-one voice chat switch and starting matching, and every later position maps to list
 * element position minus one. Binding the header asks the server for the waiting count and the
 * switch state, then drives the header's open or close path. That path sends its own request and
 * restyles the two buttons and the radar only when the request succeeds. Skill rows show the
 * provider's details and open the skill screen on tap.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.MatchingActivity;
import com.lc.peipei.activity.UserSkillActivity;
import com.lc.peipei.bean.AloneChatHomeBean;
import com.lc.peipei.bean.MaybeBean;
import com.lc.peipei.conn.AloneChatClosePost;
import com.lc.peipei.conn.AloneChatHomePost;
import com.lc.peipei.conn.AloneChatOpenPost;
import com.lc.peipei.view.RadarLayout;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class MaybeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MaybeBean.DataBeanX.DataBean> lists;
    private Activity activity;
    private LayoutInflater layoutInflater;

    /**
     * The list is kept by reference, so addAll also changes the list the caller passed in.
     */
    public MaybeAdapter(Activity activity, List<MaybeBean.DataBeanX.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;
        // Type 0 is the header, matching getItemViewType; any other type gets the skill row
        // layout.
        if (viewType == 0) {
            itemView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_maybe_like_head, null));
            viewHolder = new ViewHolderHead(itemView);
        } else {
            itemView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_maybe_like, null));
            viewHolder = new ViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header and rows are told apart by position rather than by holder type. This works
        // because getItemViewType uses the same test.
        if (position == 0) {
            final ViewHolderHead holderHead = (ViewHolderHead) holder;
            // A fresh request is sent each time the header is bound, for example when it scrolls
            // back into view or after addAll refreshes the list.
            AloneChatHomePost aloneChatHomePost = new AloneChatHomePost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<AloneChatHomeBean>() {
                @Override
                public void onSuccess(String toast, int type, AloneChatHomeBean aloneChatHomeBean) throws Exception {
                    super.onSuccess(toast, type, aloneChatHomeBean);
                    holderHead.waitingNumber.setText(aloneChatHomeBean.getData().getPeoples() + "人在等你");
                    // Switch "1" calls open and "0" calls close, so restoring the state also sends
                    // the open or close request again. Any other value leaves the buttons as they
                    // are.
                    switch (aloneChatHomeBean.getData().getSwitchX()) {
                        case "1":
                            holderHead.open();
                            break;
                        case "0":
                            holderHead.close();
                            break;
                    }
                }
            });
            aloneChatHomePost.execute(false);
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Rows are shifted by one for the header, so adapter position 3 shows list element 2.
            viewHolder.userAvatar.setImageURI(lists.get(position - 1).getUser_info().getAvatar());
            viewHolder.userName.setText(lists.get(position - 1).getUser_info().getNickname());
            viewHolder.userId.setText("ID:" + lists.get(position - 1).getUser_info().getNumber());
            // A number of six or more characters hides the liang icon and a shorter one shows it:
            // "12345" shows it, "123456" hides it.
            viewHolder.liang.setVisibility(lists.get(position - 1).getUser_info().getNumber().length() >= 6 ? View.INVISIBLE : View.VISIBLE);
            viewHolder.userType.setText(lists.get(position - 1).getCategory_name());
            // Price and unit are joined with 元/, so price 20 and unit U display as 20元/U.
            viewHolder.userPrice.setText(lists.get(position - 1).getPrice() + "元/" + lists.get(position - 1).getUnit());
            // The handler reads the list only when tapped, using the position captured at bind
            // time. It therefore opens the skill screen for whichever element sits at that index
            // at tap time.
            viewHolder.skillLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, UserSkillActivity.class)
                            .putExtra("service_id", lists.get(position - 1).getUser_id())
                            .putExtra("category_id", lists.get(position - 1).getCategory_id()));
                }
            });

            // The new label wins over the hot label: with indent_total 2 below new_num 5, the row
            // shows skill_new even if its hot_total reaches hot_num. When neither condition holds,
            // the label is hidden so recycled rows do not keep an old label.
            if (lists.get(position - 1).getIndent_total() < lists.get(position - 1).getNew_num()) {
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setImageResource(R.mipmap.skill_new);
            } else if (lists.get(position - 1).getHot_total() >= lists.get(position - 1).getHot_num()) {
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setImageResource(R.mipmap.skill_hot);
            } else {
                viewHolder.label.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Appends to the shared list and refreshes every row, header included.
     */
    public void addAll(List<MaybeBean.DataBeanX.DataBean> list1) {
        lists.addAll(list1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so an empty list still shows the header.
        return lists.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView userAvatar;
        protected TextView userName;
        protected TextView userId;
        protected TextView userType;
        protected TextView userPrice;
        protected LinearLayout skillLayout;
        protected ImageView liang;
        private ImageView call;
        private ImageView label;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            userAvatar = (SimpleDraweeView) rootView.findViewById(R.id.user_avatar);
            userName = (TextView) rootView.findViewById(R.id.user_name);
            userId = (TextView) rootView.findViewById(R.id.user_id);
            userType = (TextView) rootView.findViewById(R.id.user_type);
            userPrice = (TextView) rootView.findViewById(R.id.user_price);
            skillLayout = (LinearLayout) rootView.findViewById(R.id.skill_layout);
            liang = (ImageView) rootView.findViewById(R.id.liang);
            call = (ImageView) rootView.findViewById(R.id.call);
            label = (ImageView) rootView.findViewById(R.id.label);

        }

    }

    /**
     * Handles the three header buttons itself. The open and close buttons only send a request, and
     * their look changes in the callbacks once the server answers successfully.
     */
    class ViewHolderHead extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView audioClose;
        protected TextView audioOpen;
        protected RadarLayout radarLayout;
        protected ImageView matching;
        protected TextView waitingNumber;

        ViewHolderHead(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            audioClose = (TextView) rootView.findViewById(R.id.audio_close);
            audioOpen = (TextView) rootView.findViewById(R.id.audio_open);
            radarLayout = (RadarLayout) rootView.findViewById(R.id.radar_layout);
            matching = (ImageView) rootView.findViewById(R.id.matching);
            waitingNumber = (TextView) rootView.findViewById(R.id.waiting_number);
            matching.setOnClickListener(this);
            audioOpen.setOnClickListener(this);
            audioClose.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.audio_close:
                    close();
                    break;
                case R.id.audio_open:
                    open();
                    break;
                case R.id.matching:
                    activity.startActivity(new Intent(activity, MatchingActivity.class));
                    break;
            }
        }


        /**
         * On success, the close button takes the highlighted colour and border, the open button
         * gets the plain ones, and the radar stops. Nothing here restyles the header when the
         * request does not succeed.
         */
        private void close() {
            AloneChatClosePost aloneChatClosePost = new AloneChatClosePost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, String s) throws Exception {
                    super.onSuccess(toast, type, s);
                    audioClose.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                    audioOpen.setTextColor(activity.getResources().getColor(R.color.white));
                    audioClose.setBackgroundResource(R.drawable.close_border_2);
                    audioOpen.setBackgroundResource(R.drawable.open_border_1);
                    radarLayout.stop();
                }
            });
            aloneChatClosePost.execute(activity, false);
        }


        /**
         * Mirrors close: on success it highlights the open button, dims the close one and starts
         * the radar.
         */
        private void open() {
            AloneChatOpenPost aloneChatOpenPost = new AloneChatOpenPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, String s) throws Exception {
                    super.onSuccess(toast, type, s);
                    audioClose.setTextColor(activity.getResources().getColor(R.color.white));
                    audioOpen.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                    audioClose.setBackgroundResource(R.drawable.close_border_1);
                    audioOpen.setBackgroundResource(R.drawable.open_border_2);
                    radarLayout.start();
                }
            });
            aloneChatOpenPost.execute(activity, false);
        }


    }

}
