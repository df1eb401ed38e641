/*
 * Holds a wallet response: an int code and a data object with diamond, account and charm balances,
 * withdrawable amounts and two withdrawal state values, all as strings. Both classes implement
 * Serializable, so the whole object can be put into an Intent extra or Bundle. DataBean has to
 * stay Serializable as well, or serializing the outer object fails.
 */
package com.lc.peipei.bean;

import java.io.Serializable;

public class MyWalletBean implements Serializable {

    private DataBean data;

    /**
     * An int starts at 0 and can never be null, so an unset code cannot be told apart from 0.
     */
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean implements Serializable {
        /**
         * Every balance and state is kept as a string; callers parse them if they need numbers.
         */
        private String diamonds;
        private String account;
        private String charm;
        private String withdraw_account;
        private String withdraw_charm;
        private String withdraw_charm_state;
        private String withdraw_state;

        public String getWithdraw_state() {
            return withdraw_state;
        }

        public void setWithdraw_state(String withdraw_state) {
            this.withdraw_state = withdraw_state;
        }

        public String getWithdraw_charm_state() {
            return withdraw_charm_state;
        }

        public void setWithdraw_charm_state(String withdraw_charm_state) {
            this.withdraw_charm_state = withdraw_charm_state;
        }

        public String getWithdraw_charm() {
            return withdraw_charm;
        }

        public void setWithdraw_charm(String withdraw_charm) {
            this.withdraw_charm = withdraw_charm;
        }

        public String getWithdraw_account() {
            return withdraw_account;
        }

        public void setWithdraw_account(String withdraw_account) {
            this.withdraw_account = withdraw_account;
        }

        public String getCharm() {
            return charm;
        }

        public void setCharm(String charm) {
            this.charm = charm;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public void setDiamonds(String diamonds) {
            this.diamonds = diamonds;
        }
    }
}
