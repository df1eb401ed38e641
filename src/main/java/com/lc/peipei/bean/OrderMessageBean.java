/*
 * Holds a code and a message next to a payload that nests its list one level down. The outer data
 * field is a DataBeanX, and that object's own data field is the List of DataBean rows. Every
 * member is a plain field with a getter and setter, and nothing is validated, copied or defaulted.
 * Each reference stays null until its setter runs, and every row value is kept as text. Reaching a
 * row takes getData().getData(), and either step can yield null.
 */
package com.lc.peipei.bean;

import java.util.List;

public class OrderMessageBean {
    private String code;
    private String message;
    /**
     * This field holds a wrapper around the list, not the list itself. A null here and a null list
     * inside a present wrapper are two separate cases a caller must check.
     */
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

    public static class DataBeanX {
        /**
         * The getter returns the stored list itself, so a caller that adds or removes rows changes
         * this holder's contents.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One row. All ten fields are Strings, including number, time and pay_status, so any
         * arithmetic or comparison on them needs a parse first. That parse fails on null or
         * non-numeric text.
         */
        public static class DataBean {
            private String log_time;
            private String avatar;
            private String icon;
            private String category_name;
            private String time;
            private String number;
            private String unit;
            private String service_id;
            private String pay_status;
            private String indent_id;

            public String getLog_time() {
                return log_time;
            }

            public void setLog_time(String log_time) {
                this.log_time = log_time;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getService_id() {
                return service_id;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getIndent_id() {
                return indent_id;
            }

            public void setIndent_id(String indent_id) {
                this.indent_id = indent_id;
            }
        }
    }
}
