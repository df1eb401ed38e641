/*
 * Single-field edit screen whose behaviour is chosen by the string extra type, 1 to 8. initData
 * sets the length filter, prefill, hint and title for that type, and the title bar's right item
 * validates and submits. Types 1, 2, 7 and 8 only hand the text back through setResult. Types 3, 4
 * and 5 first save it to the server and return it only on success, and type 6 sends a group join
 * request and finishes without a result. The field type is set once in initData and read later by
 * the click handler, CheckEdit and the submit callback, so all three must agree on the same codes.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.GroupApplyAsyPost;
import com.lc.peipei.conn.ModNickNameAsyPost;
import com.lc.peipei.conn.UserModAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.utils.StringUtil;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 编辑
 */
public class EditActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.edit_text)
    EditText editText;

    /**
     * Stays empty when the intent has no type extra; then no case matches anywhere, so the screen
     * gets no filters or title and submitting does nothing.
     */
    String type = "";

    /**
     * Built during field initialisation, before onCreate, with the current user id and an empty
     * group id and message. initData fills group_id for type 6, and the click handler fills
     * message just before execute. On success it shows the server text and closes; on failure it
     * only toasts, so the same object can be executed again.
     */
    GroupApplyAsyPost groupApplyAsyPost = new GroupApplyAsyPost(BaseApplication.basePreferences.getUserID(), "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast(s);
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        initTitle(titleView, "", "提交");
        initData();
    }

    private void initData() {
        if (this.getIntent().hasExtra("type")) {
            type = this.getIntent().getStringExtra("type");

            // Each case caps the length, prefills from its own extra key (an absent extra shows as
            // empty text), and moves the cursor to the end. Types 1, 2 and 8 take their filters
            // from StringUtil; the others use a plain LengthFilter of 10 or 20 characters.
            switch (type) {
                case "1":
                    editText.setFilters(StringUtil.getEditFilter(10));
                    editText.setText(this.getIntent().getStringExtra("realName"));
                    editText.setHint("请输入姓名");
                    editText.setSelection(editText.length());
                    titleView.setTitle("姓名");
                    break;
                case "2":
                    editText.setFilters(StringUtil.getEditFilter(18));
                    editText.setText(this.getIntent().getStringExtra("id"));
                    editText.setSelection(editText.length());
                    editText.setHint("请输入您的身份证");
                    titleView.setTitle("身份证");
                    break;
                case "3":
                    final InputFilter[] filters = {
                            new InputFilter.LengthFilter(10)
                    };
                    editText.setFilters(filters);
                    editText.setText(this.getIntent().getStringExtra("nickname"));
                    editText.setSelection(editText.length());
                    titleView.setTitle("昵称");
                    break;
                case "4":
                    final InputFilter[] filter = {
                            new InputFilter.LengthFilter(20)
                    };
                    editText.setFilters(filter);
                    editText.setText(this.getIntent().getStringExtra("signature"));
                    editText.setSelection(editText.length());
                    titleView.setTitle("签名");
                    break;
                case "5":
                    final InputFilter[] filter2 = {
                            new InputFilter.LengthFilter(20)
                    };
                    editText.setFilters(filter2);
                    editText.setText(this.getIntent().getStringExtra("school"));
                    editText.setSelection(editText.length());
                    titleView.setTitle("学校");
                    break;
                case "6":
                    final InputFilter[] filter3 = {
                            new InputFilter.LengthFilter(20)
                    };
                    editText.setFilters(filter3);
                    editText.setHint("请输入文字");
                    editText.setSelection(editText.length());
                    // Type 6 shows no prefill; only the target group id is carried over into the
                    // pending request.
                    groupApplyAsyPost.group_id = this.getIntent().getStringExtra("group_id");
                    titleView.setTitle("申请验证");
                    break;
                case "7":
                    final InputFilter[] filter4 = {
                            new InputFilter.LengthFilter(20)
                    };
                    editText.setFilters(filter4);
                    editText.setHint("请输入文字");
                    editText.setText(this.getIntent().getStringExtra("explain"));
                    editText.setSelection(editText.length());
                    titleView.setTitle("资质说明");
                    break;
                case "8":
                    editText.setFilters(StringUtil.getEditFilter(15));
                    editText.setHint("请输入直播名称");
                    editText.setSelection(editText.length());
                    titleView.setTitle("直播名称");
                    break;
            }
        }


        // The left item closes without setting a result, so the caller receives null data.
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // CheckEdit returns an empty string when the text passes; anything else is a
                // message to toast, and nothing is submitted.
                final String msg = CheckEdit();
                if (msg.equals("")) {
                    // Result codes match the type for 1 to 5, but type 7 answers with 100 and type
                    // 8 with 200 under the key title, so the caller must check these exact codes
                    // and keys.
                    switch (type) {
                        case "1":
                            setResult(1, new Intent().putExtra("realName", getText(editText)));
                            finish();
                            break;
                        case "2":
                            setResult(2, new Intent().putExtra("id", getText(editText)));
                            finish();
                            break;
                        // Saves the nickname first; the screen returns code 3 and closes only in
                        // the success callback, so a failed request leaves the user here.
                        case "3":
                            new ModNickNameAsyPost(BaseApplication.basePreferences.getUserID(), getText(editText), new AsyCallBack<String>() {
                                @Override
                                public void onSuccess(String toast, int type, String s) throws Exception {
                                    super.onSuccess(toast, type, s);
                                    setResult(3, new Intent().putExtra("nickname", getText(editText)));
                                    finish();
                                }
                            }).execute(EditActivity.this);
                            break;
                        case "4":
                            submit("sign", getText(editText));
                            break;
                        case "5":
                            submit("school", getText(editText));
                            break;
                        case "6":
                            // CheckEdit has no case for 6, so the empty check for the join message
                            // is done here on the trimmed text.
                            String temp = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(temp)) {
                                showToast("申请内容不能为空");
                                return;
                            }
                            groupApplyAsyPost.message = temp;
                            groupApplyAsyPost.execute(activity);
                            break;
                        case "7":
                            setResult(100, new Intent().putExtra("explain", getText(editText)));
                            finish();
                            break;
                        case "8":
                            setResult(200, new Intent().putExtra("title", getText(editText)));
                            finish();
                            break;
                    }
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Sends one user field, named by key, to the server through UserModAsyPost; types 4 and 5 use
     * it with the keys sign and school.
     */
    private void submit(String key, String value) {
        new UserModAsyPost(BaseApplication.basePreferences.getUserID(), key, value, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int t, String s) throws Exception {
                super.onSuccess(toast, t, s);
                // The callback's code parameter is named t, so type here is the activity's field,
                // which picks the extra key and result code to return.
                switch (type) {
                    case "4":
                        setResult(4, new Intent().putExtra("signature", getText(editText)));
                        finish();
                        break;
                    case "5":
                        setResult(5, new Intent().putExtra("school", getText(editText)));
                        finish();
                        break;
                }
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
            }
        }).execute(this);
    }

    /**
     * Returns an empty string when the text is acceptable for the current type, or else the
     * message to show. Only types 1, 2, 3 and 8 are checked; other types accept any text,
     * including empty.
     */
    private String CheckEdit() {
        String msg = "";
        String temp = editText.getText().toString().trim();
        switch (type) {
            case "1":
                if (TextUtils.isEmpty(temp)) {
                    msg = "请输入您的姓名";
                }
                break;
            case "2":
                // The ID number is trimmed and stripped of spaces before the length test, so 18
                // characters with spaces between them pass, while 17 characters fail with the
                // 18-digit message.
                temp = temp.replaceAll(" ", "");
                if (temp.length() != 18) {
                    msg = "请输入18位身份证号码";
                    break;
                }
                if (temp.equals("")) {
                    msg = "身份证不能为空";
                }
                break;
            case "3":
                if (TextUtils.isEmpty(temp)) {
                    msg = "请输入昵称";
                }
                break;
            case "8":
                if (TextUtils.isEmpty(temp)) {
                    msg = "请输入直播间名称";
                }
                break;
        }
        return msg;
    }
}
