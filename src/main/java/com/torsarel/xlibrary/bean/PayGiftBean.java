/*
 * Plain data holders for a pay-gift result: a code, a message, a diamonds value and a list of
 * DataBean entries, each with an id, icon and total, all kept as strings. The setters only store
 * what they receive and the getters return it as stored, with no checks or conversion.
 */
package com.torsarel.xlibrary.bean;

import java.util.List;

public class PayGiftBean {
    private String code;
    private String message;
    private String diamonds;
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

    public String getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Public and without accessors, unlike the other fields; it starts false and nothing in
         * this class sets it.
         */
        public boolean is_chose;
        private String id;
        private String icon;
        private String total;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
