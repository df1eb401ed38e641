/*
 * Edits one bank-account field in a shared single-input screen, where the "type" extra picks city
 * ("1"), branch ("2") or card number ("3") and so sets the length limit, starting text, hint and
 * title. Tapping the right title item checks that the field is not empty. It then returns the text
 * under a key and result code tied to the type and finishes, while the left item only closes.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.utils.StringUtil;
import com.torsarel.xlibrary.view.TitleView;

public class BankEditActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.edit_text)
    EditText editText;

    /**
     * Stays empty when no "type" extra is given; then no filter is set, CheckEdit never reports an
     * error, and confirming finishes without setting a result.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        initTitle(titleView, "", "确定");
        initData();
    }

    private void initData() {
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            switch (type) {
                case "1":
                    // Passes a limit of 10 to the library's filter helper; the branch case passes
                    // 50 and the card number 19.
                    editText.setFilters(StringUtil.getEditFilter(10));
                    editText.setText(getIntent().getStringExtra("bank_city"));
                    editText.setHint("请输入开户城市");
                    // The selection is set after setText, so the cursor lands after the prefilled
                    // value rather than at position 0.
                    editText.setSelection(editText.length());
                    titleView.setTitle("开户城市");
                    break;
                case "2":
                    editText.setFilters(StringUtil.getEditFilter(50));
                    editText.setText(getIntent().getStringExtra("branch_name"));
                    editText.setSelection(editText.length());
                    editText.setHint("请输入开户支行");
                    titleView.setTitle("开户支行");
                    break;
                case "3":
                    editText.setFilters(StringUtil.getEditFilter(19));
                    editText.setText(getIntent().getStringExtra("bank_number"));
                    editText.setSelection(editText.length());
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setHint("请输入银行卡号");
                    titleView.setTitle("银行卡号");
                    break;
            }
        }

        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                String str = CheckEdit();
                if (str.equals("")) {
                    Intent intent = new Intent();
                    switch (type) {
                        case "1":
                            // Result codes 10, 20 and 30 tell the caller which field came back,
                            // and each extra uses the same key that initData read the starting
                            // value from.
                            setResult(10, intent.putExtra("bank_city", getText(editText)));
                            break;
                        case "2":
                            setResult(20, intent.putExtra("branch_name", getText(editText)));
                            break;
                        case "3":
                            setResult(30, intent.putExtra("bank_number", getText(editText)));
                            break;
                    }
                    finish();
                } else {
                    showToast(str);
                }
            }
        });
    }


    /**
     * Returns the prompt to toast when the field is empty for a known type, otherwise an empty
     * string; for example, an empty field with type "3" yields the card-number prompt.
     */
    private String CheckEdit() {
        if (getText(editText).equals("")) {
            switch (type) {
                case "1":
                    return "请输入开户城市";
                case "2":
                    return "请输入开户支行";
                case "3":
                    return "请输入银行卡号";
            }
        }
        return "";
    }

}
