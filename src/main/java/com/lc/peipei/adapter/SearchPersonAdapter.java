/*
 * Lists user search results. Each row shows the avatar, nickname, city with the time since last
 * login, age on a gender-coloured badge, signature and the user's number. A tap opens
 * PersonalActivity for that user. ViewHolder finds all views once, and bindView fills them from
 * the DataBean at the bound position.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.SearchHomeBean;
import com.lc.peipei.utils.STRUtils;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class SearchPersonAdapter extends EAdapter<SearchHomeBean.SearchPersonBean.DataBean,SearchPersonAdapter.ViewHolder>{
    public SearchPersonAdapter(Activity activity, List<SearchHomeBean.SearchPersonBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_search_person));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.personAvatar.setImageURI(list.get(position).avatar);
        holder.personName.setText(list.get(position).nickname);
        // STRUtils.getTime turns last_login into display text, and the city and that text are
        // joined with " | " as "city | time".
        holder.personCity.setText(list.get(position).address + " | " + STRUtils.getTime(list.get(position).last_login));
        holder.personAge.setText(list.get(position).age);
        // Only sex "1" selects the boy background; any other value, including an empty one,
        // selects the girl background, and a null sex throws a NullPointerException.
        holder.personAge.setBackgroundResource(list.get(position).sex.equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
        holder.signText.setText(list.get(position).sign);
        // Prefixed with "ID: ", so number 1024 shows as "ID: 1024".
        holder.chatRoomText.setText("ID: " + list.get(position).number);

        holder.person_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's id travels under the "service_id" key; the listener keeps the
                // bind-time position, so rows must be rebound after the list changes.
                startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id", list.get(position).user_id));
            }
        });

    }

    /**
     * RecyclerView reuses holders, so these lookups run once per created holder rather than on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView personAvatar;
        protected TextView personName;
        protected TextView personCity;
        protected TextView personAge;
        protected TextView chatRoomText;
        protected LinearLayout roomLayout;
        protected TextView signText;
        protected RelativeLayout person_container;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            personAvatar = (SimpleDraweeView) rootView.findViewById(R.id.person_avatar);
            personName = (TextView) rootView.findViewById(R.id.person_name);
            personCity = (TextView) rootView.findViewById(R.id.person_city);
            personAge = (TextView) rootView.findViewById(R.id.person_age);
            chatRoomText = (TextView) rootView.findViewById(R.id.chat_room_text);
            roomLayout = (LinearLayout) rootView.findViewById(R.id.room_layout);
            signText = (TextView) rootView.findViewById(R.id.sign_text);
            person_container = (RelativeLayout) rootView.findViewById(R.id.person_container);
        }
    }
}
