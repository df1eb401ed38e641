/*
 * Builds a panel listing preset gift quantities, each with a caption, plus an entry for a custom
 * amount. A tap on a preset reports its quantity through OnNumItemClickListener and hides the
 * panel, while the custom entry reports -1 instead. show and dismiss only toggle visibility, so
 * the list is built once, at construction.
 */
package com.lc.peipei.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.adapter.GiftNumAdapter;
import com.lc.peipei.bean.GiftNumBean;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class ChoseGiftNumView extends LinearLayout {

    protected RecyclerView recyclerView;
    protected TextView otherNum;
    public GiftNumAdapter adapter;
    public OnNumItemClickListener onNumItemClickListener;

    public ChoseGiftNumView(Context context) {
        super(context);
        initView();
    }

    public ChoseGiftNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates the layout into this view, then passes it to the screen scaling helper before
        // the child views are looked up.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.pop_chose_gift_num,this));
        recyclerView= (RecyclerView) findViewById(R.id.recycler_view);
        otherNum= (TextView) findViewById(R.id.other_num);
        otherNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click does nothing and the panel stays visible.
                if (onNumItemClickListener!=null){
                    onNumItemClickListener.itemClicked(-1);
                    setVisibility(GONE);
                }
            }
        });
        List<GiftNumBean> list=new ArrayList<>();
        list.add(new GiftNumBean(1,"一心一意"));
        list.add(new GiftNumBean(10,"十全十美"));
        list.add(new GiftNumBean(66,"一切顺利"));
        list.add(new GiftNumBean(99,"长长久久"));
        list.add(new GiftNumBean(188,"要抱抱"));
        list.add(new GiftNumBean(520,"我爱你"));
        list.add(new GiftNumBean(1314,"一生一世"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The context must be an Activity, since it is cast for the adapter.
        recyclerView.setAdapter(adapter=new GiftNumAdapter((Activity) getContext(), list));
        // onItemClickedListener is already set here, because field initializers run before the
        // constructor body calls initView.
        adapter.setOnItemClickedListener(onItemClickedListener);
        if (onNumItemClickListener!=null)onNumItemClickListener.itemClicked(adapter.get(0).num);
    }
    /**
     * Maps a clicked row index to its preset quantity, so index 3 gives 99, and hides the panel
     * even when no listener is set.
     */
    EAdapter.OnItemClickedListener onItemClickedListener=new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int i) {
            if (onNumItemClickListener!=null){
                onNumItemClickListener.itemClicked(adapter.get(i).num);
            }
            setVisibility(GONE);
        }
    };

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void dismiss(){
        this.setVisibility(GONE);
    }
    public interface OnNumItemClickListener{
        void itemClicked(int num);
    }

    public void setOnNumItemClickListener(OnNumItemClickListener onNumItemClickListener) {
        this.onNumItemClickListener = onNumItemClickListener;
    }
}
