/*
 * Fetches the list of banks and maps a code 200 response onto BankListBean; any other code yields
 * null, with the server message placed in TOAST. The bean mirrors the whole response, so its code
 * and message are filled as well as the data rows of id and bank name.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.List;

import org.json.JSONObject;

/*银行列表*/
@HttpInlet("user_account/bankList")
public class BankListPost extends BaseAsyPost<BankListPost.BankListBean> {
    public BankListPost(AsyCallBack<BankListPost.BankListBean> callBack) {
        super(callBack);
    }

    @Override
    protected BankListPost.BankListBean parser(JSONObject object) {
        // optString turns a numeric or string code into text and gives an empty string when the
        // key is absent, so a missing code counts as failure rather than throwing.
        if (object.optString("code").equals("200")) {
            return new Gson().fromJson(object.toString(), BankListPost.BankListBean.class);
        }
        TOAST = object.optString("message");
        return null;
    }

    public static class BankListBean {
        private String code;
        private String message;
        /**
         * Stays null when the response has no data key.
         */
        private List<DataBean> data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String id;
            private String bank_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            /**
             * The bank picker shows each row by its text.
             */
            @Override
            public String toString() {
                // Returns null when the response row had no bank_name.
                return bank_name;
            }
        }
    }
}
