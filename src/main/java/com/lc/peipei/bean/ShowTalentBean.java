/*
 * Holds a code and a message with a List of DataBean rows. Each row is a category with String
 * values plus an int discount_price. The list is returned by reference, and toString returns the
 * category name alone.
 */
package com.lc.peipei.bean;

import java.util.List;

public class ShowTalentBean {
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
        private String category_id;
        private String category_name;
        private String unit;
        private String is_offline;
        private String keyword;
        /**
         * An int here, while QueueDetailsBean keeps discount_price as a String, so moving a value
         * between the two needs a conversion. An unset value reads 0.
         */
        private int discount_price;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getIs_offline() {
            return is_offline;
        }

        public void setIs_offline(String is_offline) {
            this.is_offline = is_offline;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(int discount_price) {
            this.discount_price = discount_price;
        }

        /**
         * The picker shows each row by this text.
         */
        @Override
        public String toString() {
            // Returns null when category_name was never set. Ids, units and prices play no part in
            // this text.
            return category_name;
        }
    }
}
