/*
 * Lists past search strings, each row with a text and a remove icon. Both tap targets report to a
 * MyOnItemClickListener set through setMyOnItemClickListener. The icon calls onViewClicked and the
 * rest of the row calls onItemClicked, both with the row position, and the listener's owner makes
 * any change to the list.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class SearchHistoryAdapter extends EAdapter<String,SearchHistoryAdapter.ViewHolder>{

    /**
     * Kept apart from the EAdapter listener; while it is null, taps on both targets do nothing.
     */
    MyOnItemClickListener myOnItemClickListener;
    public SearchHistoryAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_search_history));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.historyText.setText(list.get(position));

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not drop the string itself; the listener has to change the list
                // and notify the adapter, after which positions are refreshed by rebinding.
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onViewClicked(position);
                }
            }
        });

        holder.history_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClicked(position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView historyText;
        protected ImageView remove;
        protected RelativeLayout history_container;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }
        private void initView(View rootView) {
            historyText = (TextView) rootView.findViewById(R.id.history_text);
            remove = (ImageView) rootView.findViewById(R.id.remove);
            history_container = (RelativeLayout) rootView.findViewById(R.id.history_container);
        }
    }

    /**
     * Extends OnItemClickedListener, so one object can serve as either kind of listener;
     * onItemClicked is redeclared with the same signature.
     */
    public interface MyOnItemClickListener extends OnItemClickedListener{
        /**
         * item里面控件点击事件
         * @param position
         */
        void onViewClicked(int position);

        /**
         * item点击事件
         * @param position
         */
        @Override
        void onItemClicked(int position);
    }

    /**
     * Can be called at any time; the click handlers read the field when tapped, so rows bound
     * earlier use the new listener without rebinding.
     */
    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener){
        this.myOnItemClickListener = myOnItemClickListener;
    }
}
