/*
 * Holds a paged list of order rows: the envelope's DataBeanX keeps current and last page numbers
 * and a list of DataBean entries. Each entry is flat, with avatar and nickname stored directly
 * beside order fields such as indent_id, category, time, number, unit, pay_status, pay_total,
 * price_service and grade. Every row field is a String and nothing is calculated here, so totals
 * and statuses come back exactly as set.
 */
package com.lc.peipei.bean;

import java.util.List;

public class OrderCenterBean {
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

    public static class DataBeanX {
        /**
         * These primitive page counters default to 0, so with both unset a caller reads page 0 of
         * 0.
         */
        private int current_page;
        private int last_page;
        /**
         * This holds the caller's list reference, which may be null or empty.
         */
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * The avatar and nickname sit directly on the row, so reading them needs no
             * nested-object null check, though each String may still be null.
             */
            private String avatar;
            private String time;
            /**
             * The number and unit are both Strings, and nothing here multiplies number by a price,
             * so a value like "2" stays text.
             */
            private String number;
            private String unit;
            private String icon;
            /**
             * No allowed values are enforced for pay_status, so checks on it are string
             * comparisons made by the caller.
             */
            private String pay_status;
            /**
             * The pay_total and price_service are stored separately and never combined here. A
             * pay_total of "50" and a price_service of "5" come back as given, with no sum or
             * check between them.
             */
            private String pay_total;
            private String price_service;
            private String grade;
            /**
             * The indent_id, user_id and category_id are separate Strings. Nothing checks them for
             * uniqueness across the list, so duplicate rows are kept.
             */
            private String indent_id;
            private String user_id;
            private String category_id;
            private String category_name;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getPay_total() {
                return pay_total;
            }

            public void setPay_total(String pay_total) {
                this.pay_total = pay_total;
            }

            public String getPrice_service() {
                return price_service;
            }

            public void setPrice_service(String price_service) {
                this.price_service = price_service;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getIndent_id() {
                return indent_id;
            }

            public void setIndent_id(String indent_id) {
                this.indent_id = indent_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
