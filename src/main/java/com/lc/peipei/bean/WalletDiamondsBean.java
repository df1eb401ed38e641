/*
 * Holds code, message and a list of DataBean options, each pairing number and money strings with a
 * selection flag.
 */
package com.lc.peipei.bean;

import java.util.List;

public class WalletDiamondsBean {
    private String code;
    private String message;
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
        /**
         * A public field with no getter or setter, read and written directly. It starts false on
         * every new DataBean, and nothing here clears the other entries when one is set to true,
         * so keeping a single choice is up to callers.
         */
        public boolean isChose;
        private String number;
        private String money;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
