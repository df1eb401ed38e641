/*
 * Lists user profiles as numbered rows, each with an avatar, a nickname, a gender-colored badge
 * and a level image. Each bind reads the profile at that position and attaches a new Listener to
 * the row container.
 */
package com.lc.peipei.tvioce.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.utils.STRUtils;
import com.tencent.TIMUserProfile;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class MacArrayPopAdapter extends EAdapter<TIMUserProfile, MacArrayPopAdapter.ViewHolder> {

    public MacArrayPopAdapter(Activity activity, List<TIMUserProfile> list) {
        super(activity, list);
    }

    @Override
    public MacArrayPopAdapter.ViewHolder onCreateViewHolder(ViewGroup top, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.pop_mac_array_item));
    }

    @Override
    public void bindView(MacArrayPopAdapter.ViewHolder vh, int position) {
        TIMUserProfile data = get(position);
        // Numbering is one-based: position 0 shows "1".
        vh.number.setText(String.valueOf(position + 1));
        //用于替换头像显示的URL
        vh.avatar.setImageURI(data.getFaceUrl());
        //昵称
        vh.nickname.setText(data.getNickName());
        // A gender value of 1 selects the boy background; every other value selects the girl one.
        if (data.getGender().getValue() == 1) {
            vh.sexAge.setBackgroundResource(R.mipmap.boy_bg);
        } else {
            vh.sexAge.setBackgroundResource(R.mipmap.girl_bg);
        }
        // The badge text is the profile's language value converted with String.valueOf.
        vh.sexAge.setText(String.valueOf(data.getLanguage()));
        //替换签名为星星数字
        vh.vipImg.setBackgroundResource(STRUtils.setLevel(data.getSelfSignature()));
        // The Listener registers itself on the container in its constructor, replacing any
        // listener left from an earlier bind of a recycled holder.
        new Listener(vh.container, position);
    }

    /**
     * Holds the row container and the position captured at bind time.
     */
    private class Listener implements View.OnClickListener {
        ViewGroup viewGroup;
        int position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Views are looked up once per holder, so binding only has to set content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView number;
        protected SimpleDraweeView avatar;
        protected TextView nickname;
        protected TextView sexAge;
        protected ImageView vipImg;
        protected RelativeLayout container;

        public ViewHolder(View rootView) {
            super(rootView);
            this.number = (TextView) rootView.findViewById(R.id.number);
            this.avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
            this.nickname = (TextView) rootView.findViewById(R.id.nickname);
            this.sexAge = (TextView) rootView.findViewById(R.id.sex_age);
            this.vipImg = (ImageView) rootView.findViewById(R.id.vip_img);
            this.container = (RelativeLayout) rootView.findViewById(R.id.container);
        }
    }
}
