/*
 * A reply listing cancel reasons, each with an id and a title and a public aBoolean flag.
 */
package com.lc.peipei.bean;

import java.util.List;

public class CancelReasonBean {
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
         * A public field outside the get/set pairs, so code can flip it on any entry in place; it
         * starts false on every new entry.
         */
        public boolean aBoolean;
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
