/*
 * Shows the users in the list from RoomInfoHolder.getCurrentMacList, fetched as profiles from the
 * Tencent IM friendship manager, and reports a chosen user's identifier and nickname to a
 * listener. The rows are loaded once at construction and reloaded by show when they no longer
 * match that list in size or order. Profile loads are asynchronous: rows are replaced in the
 * success callback and left unchanged on error.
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

import com.lc.peipei.R;
import com.lc.peipei.adapter.ChosePersonAdapter;
import com.lc.peipei.bean.ChosePersonBean;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class ChosePersonPopView extends LinearLayout {

    protected RecyclerView recycler;
    public ChosePersonAdapter adapter;
    public OnNumItemClickListener onPeopleItemClickListener;

    public ChosePersonPopView(Context context) {
        super(context);
        initView();
    }

    public ChosePersonPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.pop_chose_person,this));
        recycler= (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ChosePersonBean> list=new ArrayList<>();
        // Starts with an empty adapter so the view can show before any profile arrives. The
        // context must be an Activity for the cast.
        recycler.setAdapter(adapter=new ChosePersonAdapter((Activity) getContext(), list));
        adapter.setOnItemClickedListener(itemClicked);
        // Profiles are requested only when the list is non-empty; otherwise the adapter stays
        // empty.
        if (RoomInfoHolder.getINSTANCE().getCurrentMacList().size()>0){
            TIMFriendshipManager.getInstance().getUsersProfile(RoomInfoHolder.getINSTANCE().getCurrentMacList(), new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    // Clearing first replaces the rows rather than appending, so repeated loads do
                    // not duplicate them.
                    adapter.clear();
                    List<ChosePersonBean> list=new ArrayList<>();
                    for (int i=0;i<timUserProfiles.size();i++){
                        ChosePersonBean bean=new ChosePersonBean(timUserProfiles.get(i).getIdentifier(),timUserProfiles.get(i).getNickName());
                        list.add(bean);
                    }
                    adapter.addAll(list);
                }
            });
        }
    }

    /**
     * Reports the clicked row's user but does not hide this view; callers use dismiss for that.
     */
    EAdapter.OnItemClickedListener itemClicked=new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int i) {
            if (onPeopleItemClickListener!=null){
                onPeopleItemClickListener.itemClicked(adapter.get(i).userId, adapter.get(i).userName);
            }
        }
    };
    /**
     * Returns true when the sizes differ or any position holds a different identifier, so the same
     * users in a new order also count. A list [a, b] against rows [b, a] gives zero matches and
     * returns true.
     */
    public boolean needRefresh(){
        boolean needRefrshList=false;
        if (RoomInfoHolder.getINSTANCE().getCurrentMacList().size()==adapter.getItemCount()){
            int need1=0;
            for (int i=0;i<adapter.getItemCount();i++){
                if (RoomInfoHolder.getINSTANCE().getCurrentMacList().get(i).equals(adapter.get(i).userId)){
                    need1++;
                }
            }
            if (need1!=adapter.getItemCount()){
                needRefrshList=true;
            }else {
                needRefrshList=false;
            }
        }else {
            needRefrshList=true;
        }
        return needRefrshList;
    }
    public void show(View view) {
        // There are three cases. An empty list clears the rows and shows at once. A list matching
        // the rows in size and order shows the current rows. Anything else reloads first and shows
        // only after the profiles arrive.
        if (RoomInfoHolder.getINSTANCE().getCurrentMacList().size()>0){
            if (RoomInfoHolder.getINSTANCE().getCurrentMacList().size()==adapter.getItemCount()){
                if (needRefresh()){
                    refreshMemberAndShow(view);
                }else {
                    this.setVisibility(VISIBLE);
                }
            }else {
                refreshMemberAndShow(view);
            }
        }else {
            adapter.clear();
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * The view argument only acts as a flag: non-null shows the panel after loading, while null
     * reports the first loaded user to the listener without showing the panel.
     */
    public void refreshMemberAndShow(View view) {
        TIMFriendshipManager.getInstance().getUsersProfile(RoomInfoHolder.getINSTANCE().getCurrentMacList(), new TIMValueCallBack<List<TIMUserProfile>>() {
            // On error nothing changes and the panel is not shown.
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                adapter.clear();
                List<ChosePersonBean> list=new ArrayList<>();
                for (int i=0;i<timUserProfiles.size();i++){
                    ChosePersonBean bean=new ChosePersonBean(timUserProfiles.get(i).getIdentifier(),timUserProfiles.get(i).getNickName());
                    list.add(bean);
                }
                adapter.addAll(list);
                if (view!=null){
                    ChosePersonPopView.this.setVisibility(VISIBLE);
                }else {
                    onPeopleItemClickListener.itemClicked(adapter.get(0).userId, adapter.get(0).userName);
                }
            }
        });
    }

    public void dismiss(){
        this.setVisibility(GONE);
    }
    public interface OnNumItemClickListener{
        void itemClicked(String userId,String userName);
    }

    public void setOnPeopleItemClickListener(OnNumItemClickListener onPeopleItemClickListener) {
        this.onPeopleItemClickListener = onPeopleItemClickListener;
    }
}
