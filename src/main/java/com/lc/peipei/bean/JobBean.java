/*
 * Holds a code, a message and a list of DataBean entries, each with a profession_name string and a
 * public is_chose flag.
 */
package com.lc.peipei.bean;

import java.util.List;

public class JobBean {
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
         * A public field with no accessor that starts as false. Each entry's flag is independent,
         * so callers read and flip it directly, and nothing limits how many are true.
         */
        public boolean is_chose;
        private String profession_name;

        public String getProfession_name() {
            return profession_name;
        }

        public void setProfession_name(String profession_name) {
            this.profession_name = profession_name;
        }
    }
}
