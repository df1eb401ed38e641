/*
 * Lists people to choose from, each row showing a name and an avatar derived from the user id. A
 * tapped row's index is reported through the item click listener the adapter inherits from
 * EAdapter.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.ChosePersonBean;
import com.tencent.qcloud.adapter.EAdapter;
import com.mivinia.tim.utils.Constants;

import java.util.List;

public class ChosePersonAdapter extends EAdapter<ChosePersonBean,ChosePersonAdapter.ViewHolder> {

    public ChosePersonAdapter(Activity activity, List<ChosePersonBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row comes from EAdapter's view loader rather than a direct inflate.
        return new ViewHolder(uiUtil.loadView(R.layout.item_pop_chose_person));
    }

    @Override
    public void bindView(ViewHolder viewHolder, int i) {
        ChosePersonBean chosePersonBean = list.get(i);
        viewHolder.nickname.setText(chosePersonBean.userName);
        // The avatar URI is built from the user id, not read from the bean.
        viewHolder.avatar.setImageURI(Constants.getUserAvatr(list.get(i).userId));
        // Creating the listener attaches it to the row container and fixes the index it will
        // report.
        new Listener(viewHolder.container,i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView avatar;
        protected TextView nickname;
        protected LinearLayout container;

        public ViewHolder(View rootView) {
            super(rootView);
            this.avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
            this.nickname = (TextView) rootView.findViewById(R.id.nickname);
            this.container = (LinearLayout) rootView.findViewById(R.id.container);
        }


    }

    private class Listener implements View.OnClickListener {

        ViewGroup viewGroup;
        int position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing; otherwise the bound index is passed on
            // unchanged.
            if (onItemClickedListener != null){
                onItemClickedListener.onItemClicked(position);
            }
        }
    }
}
