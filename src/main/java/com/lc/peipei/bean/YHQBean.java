/*
 * Wraps a DataBeanX that pairs a total string with a list of DataBean records, each holding
 * coupon_id, minus, full, icon, category_name and end_time. The outer class and both nested
 * classes implement Serializable, so the whole result, or a single record, can be written with
 * Java serialization. Every value field is a String, and lists and nested objects are returned by
 * reference.
 */
package com.lc.peipei.bean;

import java.io.Serializable;
import java.util.List;

public class YHQBean implements Serializable {
    private String code;
    private String message;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * total is set independently of data, and nothing here keeps it equal to data.size(); a
         * total of "20" alongside a list of 10 records is an accepted state.
         */
        private String total;
        private List<DataBean> data;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String coupon_id;
            /**
             * minus and full are strings, so checking an amount against full or subtracting minus
             * requires parsing both first; for example, "100" and "10" become 100 and 10.
             */
            private String minus;
            private String full;
            private String icon;
            private String category_name;
            private String end_time;

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getMinus() {
                return minus;
            }

            public void setMinus(String minus) {
                this.minus = minus;
            }

            public String getFull() {
                return full;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
