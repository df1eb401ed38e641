/*
 * Lists one person's trends in a RecyclerView with nested scrolling off. The list is filled by a
 * DynamicGetAsyPost for page 1, built from the stored location and the viewer's user id, and each
 * successful load replaces the adapter. While the view exists the fragment is on the EventBus: a
 * PersonDynamicEvent re-runs the same request, and a RefreshGiftEvent asks the adapter to update
 * one row.
 */
package com.lc.peipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.PersonDynamicAdapter;
import com.lc.peipei.bean.DynamicGetBean;
import com.lc.peipei.conn.DynamicGetAsyPost;
import com.lc.peipei.event.PersonDynamicEvent;
import com.lc.peipei.event.RefreshGiftEvent;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * The profile's "动态" tab: the trends of the person in the "service_id" argument. It reloads when
 * a new trend is posted (PersonDynamicEvent) and counts a gift on a row (RefreshGiftEvent).
 */
public class PersonDynamicFragment extends AppV4Fragment {

    RecyclerView list;
    PersonDynamicAdapter adapter;
    DynamicGetAsyPost dynamicGetAsyPost;

    @Override
    protected int layoutId() {
        return R.layout.fragment_person_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list = (RecyclerView) getView().findViewById(R.id.person_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setNestedScrollingEnabled(false);
        dynamicGetAsyPost = new DynamicGetAsyPost(1, getArguments().getString("service_id"),
                BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(),
                "", BaseApplication.basePreferences.getUserID(), new AsyCallBack<DynamicGetBean>() {
            @Override
            public void onSuccess(String toast, int type, DynamicGetBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                // A new adapter is built each time, so a reload after PersonDynamicEvent replaces
                // the rows instead of appending to them.
                adapter = new PersonDynamicAdapter(getActivity(), bean.getData().getData());
                list.setAdapter(adapter);
            }
        });
        dynamicGetAsyPost.execute(getActivity());
        // The check avoids a second registration, which EventBus rejects with an exception, if
        // onActivityCreated runs again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPersonDynamic(PersonDynamicEvent event) {
        dynamicGetAsyPost.execute(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshGift(RefreshGiftEvent event) {
        // Ignores events that arrive before the first load and positions past the end; for
        // example, position 4 with 3 items does nothing.
        if (adapter != null && event.position < adapter.getItemCount()) {
            adapter.notifyItem(event.position);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters as the view goes away, so no event reaches the list after its views are
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
