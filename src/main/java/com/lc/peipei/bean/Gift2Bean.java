/*
 * Models a flat list of DataBean entries, each with an id, icon, gift_title and an int total,
 * under a code and message envelope. The list sits directly in data, and total is a primitive int
 * that starts at 0 while the String fields start null.
 */
package com.lc.peipei.bean;

import java.util.List;

public class Gift2Bean {
    private String code;
    private String message;
    /**
     * Returns and stores the list reference directly, with no copying, so the caller shares the
     * same list with this bean.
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
        private String icon;
        private String gift_title;
        /**
         * An int, unlike the String totals in other beans, so it needs no parsing but reads as 0
         * when never set.
         */
        private int total;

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

        public String getGift_title() {
            return gift_title;
        }

        public void setGift_title(String gift_title) {
            this.gift_title = gift_title;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
