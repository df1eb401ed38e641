/*
 * Keeps a horizontal avatar row of the current room's group members in sync and updates the
 * watcher count shown in HostInfoView. The constructor attaches an adapter with an empty list and
 * then fetches the members. refreshMemeber replaces the list with the group members of the room id
 * from MySelfInfo and sets the watcher count to the member total. addMemeber prepends a new id,
 * holding the row to at most 20 ids, and increments the host count. removeMember drops an id from
 * the row only.
 */
package com.lc.peipei.tlive.helper;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.tlive.adapter.MemberListAdapter;
import com.lc.peipei.tlive.views.HostInfoView;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.mivinia.tim.model.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在直播间成员管理
 */
public class CurrentLiveMemeberHelper {

	private final String TAG = CurrentLiveMemeberHelper.class.getSimpleName();
    private Activity activity;
	private RecyclerView recyclerView;
	private MemberListAdapter adapter;
	private HostInfoView hostInfoView;

	public CurrentLiveMemeberHelper(Activity activity, RecyclerView recyclerView,HostInfoView hostInfoView) {
        this.activity = activity;

		this.recyclerView = recyclerView;
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity,LinearLayoutManager.HORIZONTAL,false));
		adapter = new MemberListAdapter(activity,new ArrayList<String>());
		this.recyclerView.setAdapter(adapter);

		this.hostInfoView = hostInfoView;
		refreshMemeber();
	}
	
	public void refreshMemeber(){
		TIMGroupManager.getInstance().getGroupMembers(String.valueOf(MySelfInfo.getInstance().getMyRoomRealId()), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
			
			@Override
			public void onSuccess(List<TIMGroupMemberInfo> groupList) {
				List<String> list = new ArrayList<>();
				for(int i=0;i<groupList.size();i++){
					list.add(groupList.get(i).getUser());
				}
				adapter.replace(list);
				hostInfoView.setWatchers(groupList.size());
			}

			@Override
			public void onError(int i, String s) {
			}
		});
	}
	
	public void addMemeber(String member){
		// Trims from the end until fewer than 20 remain, so the row holds at most 20 after the
		// insert. For example, 20 ids become 19, then 20 again. This runs before the duplicate
		// check, so a repeated id still drops the last entry of a full row.
		while (adapter.getItemCount() >= 20){
			adapter.removeItem(adapter.getItemCount()-1);
		}
		// Returns with no change if the id is already listed. On an empty list the loop does not
		// run.
		for (int i = 0; i < adapter.getItemCount(); i++) {
			if (adapter.getList().contains(member)) return;
		}

		// The newest arrival goes to index 0, and the whole list is redrawn.
		adapter.getList().add(0,member);
		adapter.notifyDataSetChanged();
		// The host count is incremented only when a new id is inserted.
		hostInfoView.addMember();
	}

	public int getMemberNum(){
		// This counts the avatars shown, capped at 20 by addMemeber. It can differ from the
		// watcher count that refreshMemeber sets.
		return adapter.getItemCount();
	}
	
	public void removeMember(String member){
		// Removes the id by value. The watcher count in HostInfoView is not changed here.
		adapter.removeItem(member);
	}

}
