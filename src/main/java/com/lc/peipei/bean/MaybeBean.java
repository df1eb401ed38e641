/*
 * Holds a paged listing as plain mutable objects with no logic. The outer object carries a code
 * and message plus one DataBeanX. The DataBeanX carries page counters and a list of DataBean rows,
 * and each row may point to a UserInfoBean. Every getter returns what its setter last stored, and
 * reference fields stay null until set. To reach a row's user, a caller goes through getData,
 * getData, a list index and then getUser_info, checking each level for null.
 */
package com.lc.peipei.bean;

import java.util.List;

/**
 * The code and message are Strings, so any check against a status value is a string comparison
 * made by the caller.
 */
public class MaybeBean {
    private String code;
    private String message;
    /**
     * This is null until setData is called, and every getter below it is reachable only after
     * that.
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

    /**
     * This is the page wrapper. Its field named data is a list, separate from the outer field of
     * the same name that holds this wrapper.
     */
    public static class DataBeanX {
        /**
         * These are primitive ints, so an unset pair reads 0 and 0 rather than null.
         */
        private int current_page;
        private int last_page;
        /**
         * The setter stores the caller's list reference, so later changes to that list show
         * through getData.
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

        /**
         * Each row holds category and pricing fields side by side, with the user's own details
         * split out into user_info.
         */
        public static class DataBean {
            private String user_id;
            private String category_id;
            private String category_name;
            /**
             * The price and unit are Strings and nothing here parses them, so a value such as
             * "12.5" stays text until a caller converts it.
             */
            private String price;
            private String unit;
            /**
             * These four counters are ints that default to 0 when never set.
             */
            private int indent_total;
            private int new_num;
            private int hot_num;
            private int hot_total;
            /**
             * This may be null even when the row exists, so check it before calling its getters.
             */
            private UserInfoBean user_info;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getIndent_total() {
                return indent_total;
            }

            public void setIndent_total(int indent_total) {
                this.indent_total = indent_total;
            }

            public int getNew_num() {
                return new_num;
            }

            public void setNew_num(int new_num) {
                this.new_num = new_num;
            }

            public int getHot_num() {
                return hot_num;
            }

            public void setHot_num(int hot_num) {
                this.hot_num = hot_num;
            }

            public int getHot_total() {
                return hot_total;
            }

            public void setHot_total(int hot_total) {
                this.hot_total = hot_total;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public static class UserInfoBean {
                private String avatar;
                private String nickname;
                private String number;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }
            }
        }
    }
}
