/*
 * Searches for people by keyword and lists them. The adapter starts empty. Pressing the keyboard
 * search action puts the keyword on the shared SearchHomePost and executes it, and each successful
 * response replaces the list with the person results. The clear icon empties both the field and
 * the list; the search button closes the screen.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.AddFriendAdapter;
import com.lc.peipei.bean.SearchHomeBean;
import com.lc.peipei.conn.SearchHomePost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class AddFriendActivity extends BaseActivity {

    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.clear_edit)
    ImageView clearEdit;
    @Bind(R.id.search_btn)
    TextView searchBtn;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    AddFriendAdapter addFriendAdapter;
    /**
     * Built during field initialization, so the user id is read when the activity instance is
     * constructed, and search is the only field changed later. The callback uses addFriendAdapter,
     * which onCreate sets before any search can start.
     */
    SearchHomePost searchHomePost = new SearchHomePost("", "1", "", "", BaseApplication.basePreferences.getUserID(), new AsyCallBack<SearchHomeBean>() {
        @Override
        public void onSuccess(String toast, int type, SearchHomeBean searchHomeBean) throws Exception {
            super.onSuccess(toast, type, searchHomeBean);
            // Replaces rather than appends, so each search shows only its own results.
            addFriendAdapter.replace(searchHomeBean.personBean.data);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        addFriendAdapter = new AddFriendAdapter(activity, new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(addFriendAdapter);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query, and blank or whitespace-only input gives a
                // toast instead. Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        searchHomePost.search = key;
                        searchHomePost.execute(activity);
                    } else {
                        showToast("请输入关键字");
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.clear_edit, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_edit:
                searchEdit.setText("");
                addFriendAdapter.clear();
                break;
            // The view with id search_btn closes the activity; it does not start a search.
            case R.id.search_btn:
                finish();
                break;
        }
    }
}
