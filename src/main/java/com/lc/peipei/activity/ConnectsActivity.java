/*
 * Shows the current user's contact list with fan and group counts and a local search over it. One
 * network post, created along with the activity object, fills the counts and the main adapter; it
 * runs in onCreate and again in onRestart. Typing in the search box copies matching items from the
 * main adapter into a second adapter and swaps which RecyclerView is visible, so a search can only
 * find contacts already loaded. The fan and group rows open their own screens, and the title's
 * right text opens AddFriendActivity.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.ConnectsStarFriendAdapter;
import com.lc.peipei.bean.UserRelationMaillistBean;
import com.lc.peipei.conn.UserRelationMaillistAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class ConnectsActivity extends BaseActivity implements TitleView.OnTitleItemClickListener {


    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.search_friend)
    EditText searchFriend;
    @Bind(R.id.fans_num)
    TextView fansNum;
    @Bind(R.id.fans_container)
    RelativeLayout fansContainer;
    @Bind(R.id.groups_num)
    TextView groupsNum;
    @Bind(R.id.group_list)
    RelativeLayout groupList;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.seach_result)
    RecyclerView seach_result;
    private String TAG = ConnectsActivity.class.getSimpleName();

    /**
     * Holds the full list from the last successful load, and it is the only data the search reads.
     */
    ConnectsStarFriendAdapter adapter;

    /**
     * Holds the filtered subset, rebuilt from scratch on every non-empty change to the search
     * text.
     */
    ConnectsStarFriendAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connects);
        ButterKnife.bind(this);
        initTitle(titleView, "通讯录");
        // The right text gets its own click listener below, which is why onRightItemClicked does
        // nothing.
        titleView.setRightText("添加好友");
        titleView.rightText.setVisibility(View.VISIBLE);
        titleView.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConnectsActivity.this.activity, AddFriendActivity.class));
            }
        });

        adapter = new ConnectsStarFriendAdapter(activity, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The post's callback touches fansNum, groupsNum and adapter, so it is fired only after
        // binding and after adapter is created.
        userRelationMaillistAsyPost.execute(activity);

        resultAdapter = new ConnectsStarFriendAdapter(activity, new ArrayList<>());
        seach_result.setLayoutManager(new LinearLayoutManager(activity));
        seach_result.setAdapter(resultAdapter);

        searchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces counts as empty and brings back the full
                // list.
                String key = s.toString().trim();
                Log.e(TAG, "afterTextChanged=" + key);
                if (TextUtils.isEmpty(key)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    seach_result.setVisibility(View.GONE);
                } else {
                    // Cleared first so results from the previous change don't pile up. The match
                    // is a case-sensitive substring test on nickname or number, so for example key
                    // "12" matches number "8123".
                    resultAdapter.clear();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.get(i).getAttentionInfo().getNickname().contains(key)
                                || adapter.get(i).getAttentionInfo().getNumber().contains(key)) {
                            resultAdapter.onlyAppendItem(adapter.get(i));
                        }
                    }
                    // One refresh after the loop covers all the appended items.
                    resultAdapter.notifyDataSetChanged();

                    recyclerView.setVisibility(View.GONE);
                    seach_result.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * The left title item closes the screen.
     */
    @Override
    public void onLeftItemClicked() {
        finish();
    }

    @Override
    public void onRightItemClicked() {

    }

    @OnClick({R.id.fans_container, R.id.group_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fans_container:
                startActivity(new Intent(activity, MyFansActivity.class));
                break;
            case R.id.group_list:
                startActivity(new Intent(activity, MyGroupActivity.class));
                break;
        }
    }

    /**
     * A field initializer, so the user id is read when the activity object is constructed, and
     * this one instance is reused for every load. On success it sets both counts and replaces the
     * adapter's data, but a search already shown is not filtered again.
     */
    UserRelationMaillistAsyPost userRelationMaillistAsyPost = new UserRelationMaillistAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<UserRelationMaillistBean>() {
        @Override
        public void onSuccess(String toast, int type, UserRelationMaillistBean o) throws Exception {
            super.onSuccess(toast, type, o);
            fansNum.setText(o.getFansNumber());
            groupsNum.setText(o.getGroupNumber());
            adapter.replace(o.getData());
        }
    });

    /**
     * Fetches the counts and list again whenever the user returns to this screen from another one,
     * such as those opened here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        userRelationMaillistAsyPost.execute(false);
    }
}
