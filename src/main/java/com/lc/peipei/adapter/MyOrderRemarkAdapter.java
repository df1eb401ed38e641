/*
 * Supplies rows for order remarks from activity_my_order_remark_item. The ViewHolder looks up an
 * avatar, a username, five star images, the remark content and a data text view. bindView writes
 * none of these, so each row shows the layout's own content. The private Listener registers itself
 * on a view, and its onClick has no body.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.MyOrderRemarkBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class MyOrderRemarkAdapter extends EAdapter<MyOrderRemarkBean, MyOrderRemarkAdapter.ViewHolder> {

    public MyOrderRemarkAdapter(Activity activity, List<MyOrderRemarkBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.activity_my_order_remark_item));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
    }


    /**
     * Holds the five stars as separate fields, star1 to star5, rather than in a collection. Code
     * that shows a rating has to address each star by name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView avatar;
        protected TextView username;
        protected ImageView star1;
        protected ImageView star2;
        protected ImageView star3;
        protected ImageView star4;
        protected ImageView star5;
        protected TextView remarkContent;
        protected TextView data;

        public ViewHolder(View rootView) {
            super(rootView);
            this.avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
            this.username = (TextView) rootView.findViewById(R.id.username);
            this.star1 = (ImageView) rootView.findViewById(R.id.star1);
            this.star2 = (ImageView) rootView.findViewById(R.id.star2);
            this.star3 = (ImageView) rootView.findViewById(R.id.star3);
            this.star4 = (ImageView) rootView.findViewById(R.id.star4);
            this.star5 = (ImageView) rootView.findViewById(R.id.star5);
            this.remarkContent = (TextView) rootView.findViewById(R.id.remark_content);
            this.data = (TextView) rootView.findViewById(R.id.data);
        }
    }

    private class Listener implements View.OnClickListener {
        ViewGroup viewGroup;
        int position;

        /**
         * Constructing a Listener is what hooks it up, because the constructor sets itself as the
         * view's click handler.
         */
        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(Listener.this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
