/*
 * Shows a bottom pop-up listing a queue of users. show clears the adapter, asks the Tencent IM SDK
 * for the profiles of the given ids, and opens the panel immediately, before the answer arrives.
 * On success, the callback finds the current user's index in the returned list and shows it as a
 * 1-based queue position, then adds all profiles to the adapter. On failure, it blanks the
 * position and toasts the SDK's message. Cancel runs the optional listener and then dismisses the
 * panel.
 */
package com.lc.peipei.tvioce.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.adapter.MacArrayPopAdapter;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.torsarel.xlibrary.view.BottomPopPanel;

import java.util.ArrayList;
import java.util.List;

public class MacArrayBottomPopHelper implements View.OnClickListener {

    private BottomPopPanel popPanel;

    public Activity activity;

    protected TextView arrayPosition;
    protected RecyclerView recycler;
    protected TextView cancel;

    private OnCancelClickListener onCancelClickListener;

    private MacArrayPopAdapter adapter;

    public MacArrayBottomPopHelper(Activity activity) {
        this.activity = activity;
        popPanel = new BottomPopPanel(activity,R.layout.pop_mac_array);
        popPanel.setCancelable(true);
        arrayPosition = (TextView) popPanel.findViewById(R.id.array_position);
        recycler = (RecyclerView) popPanel.findViewById(R.id.recycler);
        cancel = (TextView) popPanel.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty and is kept in a field so show can clear and refill the same
        // instance.
        recycler.setAdapter(adapter = new MacArrayPopAdapter(activity,new ArrayList<>()));
    }

    public void show(List<String> userIdList) {
        adapter.clear();
        // 资料字段标志位
        long flag = 613L;
        TIMManager.getInstance().initFriendshipSettings(flag, null);
        TIMFriendshipManager.getInstance().getUsersProfile(userIdList, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // The position follows the order of profiles in the callback. If the current user
                // is at index 2, the text reads position 3. If the current user is absent, the
                // text keeps whatever an earlier show set.
                for (int i = 0 ; i < timUserProfiles.size() ; i++)
                {
                    if (timUserProfiles.get(i).getIdentifier().equals(BaseApplication.basePreferences.getUserID()))
                    {
                        int temPosition = i+1;
                        arrayPosition.setText("你在队列的位置："+temPosition);
                        break;
                    }
                }

                adapter.addAll(timUserProfiles);
            }

            @Override
            public void onError(int i, String s) {
                arrayPosition.setText("");
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
            }
        });

        // The panel opens at once, and the list fills in whenever the callback arrives.
        popPanel.show();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.cancel:
                 // The listener is optional, and the panel is dismissed whether or not one is set.
                 if (null != onCancelClickListener)
                 {
                     onCancelClickListener.onClick();
                 }
                popPanel.dismiss();
                break;
        }
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnCancelClickListener
    {
        void onClick();
    }
}
