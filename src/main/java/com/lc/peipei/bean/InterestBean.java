/*
 * Holds a code, a message and a list of DataBean entries, each carrying only an interest_name
 * string.
 */
package com.lc.peipei.bean;

import java.util.List;

public class InterestBean {
    private String code;
    private String message;
    /**
     * getData returns the same list reference that was set, so adding to it changes this bean. The
     * list is null until setData is called.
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
        private String interest_name;

        public String getInterest_name() {
            return interest_name;
        }

        public void setInterest_name(String interest_name) {
            this.interest_name = interest_name;
        }
    }
}
