/*
 * Shows the result of a qualification review, chosen by the "type" extra. Type "1" keeps the
 * layout's default status and offers an underlined help link. Type "2" asks the server for the
 * record named by "q_id" and switches the screen to the rejected state with the returned reason.
 * Taps on the help link open a web page, and taps on the retry button reopen the edit screen for
 * the same q_id.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.EditInfoBean;
import com.lc.peipei.conn.QualificationsUserInfoPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class AuditResultActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.audit_img)
    ImageView auditImg;
    @Bind(R.id.audit_state)
    TextView auditState;
    @Bind(R.id.audit_content)
    TextView auditContent;
    @Bind(R.id.god_help)
    TextView godHelp;
    @Bind(R.id.again)
    Button again;

    /**
     * Both fields stay empty when the intent has no "type" extra, and the layout then keeps its
     * defaults.
     */
    String q_id = "";
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_result);
        ButterKnife.bind(this);
        initTitle(titleView, "大神资质");
        initData();
    }

    private void initData() {
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            q_id = getIntent().getStringExtra("q_id");
            switch (type) {
                case "1":
                    SpannableString style = new SpannableString("大神帮助");
                    // The span covers the whole text, from index 0 to its length, so the link
                    // shows as underlined; in this state the retry button is hidden.
                    style.setSpan(new UnderlineSpan(), 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    godHelp.setText(style);
                    again.setVisibility(View.GONE);
                    break;
                case "2":
                    // The views change only after the request succeeds; until then the layout's
                    // default image and text stay visible, and the help link is hidden together
                    // with them.
                    new QualificationsUserInfoPost(BaseApplication.basePreferences.getUserID(), q_id, new AsyCallBack<EditInfoBean>() {
                        @Override
                        public void onSuccess(String toast, int type, EditInfoBean editInfoBean) throws Exception {
                            super.onSuccess(toast, type, editInfoBean);
                            auditImg.setImageResource(R.mipmap.audit_no);
                            auditState.setText("审核未通过");
                            auditContent.setText(editInfoBean.getData().getReason());
                            godHelp.setVisibility(View.GONE);
                        }
                    }).execute(this);
                    break;
            }
        }
    }


    @OnClick({R.id.god_help, R.id.again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.god_help:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", "大神帮助")
                        .putExtra("url", "gold/help.html"));
                break;
            case R.id.again:
                startActivity(new Intent(this, QualificationEditActivity.class)
                        .putExtra("q_id", q_id).putExtra("edited","1"));
                // Finishing here means that going back from the edit screen skips this result
                // page.
                finish();
                break;
        }
    }

}
