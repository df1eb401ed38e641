/*
 * Shows a discovery screen titled "探索" with six tappable rows, each opening a different activity.
 * Views are bound through ButterKnife in onCreateView and again in onActivityCreated, and unbound
 * in onDestroyView. Clicks on the rows reach onViewClicked, which maps the clicked view's id to an
 * activity class and passes it to the inherited startVerifyActivity.
 */
package com.lc.peipei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.lc.peipei.activity.ChatRoomActivity;
import com.lc.peipei.activity.FamilyListActivity;
import com.lc.peipei.activity.GBChatRoomActivity;
import com.lc.peipei.activity.LiveListActivity;
import com.lc.peipei.activity.NearlyPersonActivity;
import com.lc.peipei.activity.TrendsHomeActivity;
import com.torsarel.xlibrary.utils.UtilTitleView;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.fragment.AppV4Fragment;

public class DiscoveryFragment extends AppV4Fragment {


    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.trends)
    LinearLayout trends;
    @Bind(R.id.live)
    LinearLayout live;
    @Bind(R.id.chat_room)
    LinearLayout chatRoom;
    @Bind(R.id.family)
    LinearLayout family;
    @Bind(R.id.nearly_person)
    LinearLayout nearlyPerson;
    @Bind(R.id.live_text)
    TextView liveText;
    @Bind(R.id.room_text)
    TextView roomText;
    @Bind(R.id.gb_chat_room)
    LinearLayout gbChatRoom;

    @Override
    protected int layoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the root produced by onCreateView, so this second bind reassigns the
        // same views into the same fields.
        ButterKnife.bind(this, getView());
        // Title setup has to come after binding, since titleView stays null until bind has run.
        UtilTitleView.initTitle(getActivity(), titleView, "探索");
        titleView.setLeftVisibility(View.GONE);
    }

    /**
     * Any id that matches no case falls through to default and does nothing; liveText and roomText
     * are bound but not listed, so they open nothing.
     */
    @OnClick({R.id.trends, R.id.live, R.id.gb_chat_room, R.id.family, R.id.nearly_person, R.id.chat_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trends:
                startVerifyActivity(TrendsHomeActivity.class);
                break;
            case R.id.live:
                startVerifyActivity(LiveListActivity.class);
                break;
            case R.id.chat_room:
                startVerifyActivity(ChatRoomActivity.class);
                break;
            case R.id.gb_chat_room:
                startVerifyActivity(GBChatRoomActivity.class);
                break;
            case R.id.family:
                startVerifyActivity(FamilyListActivity.class);
                break;
            case R.id.nearly_person:
                startVerifyActivity(NearlyPersonActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so any code that runs after the view is destroyed
        // must not read them.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here makes the fields usable as soon as the root view exists, before
        // onActivityCreated runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
