/*
 * Holds a code and message plus a DataBeanX page wrapper that carries total, current_page,
 * last_page and the list of DataBean entries. Each entry holds string fields such as id, user_id,
 * title and peoples. Accessors store and return fields directly. Nothing computes the paging
 * values or checks them against each other or against the list size.
 */
package com.lc.peipei.bean;

import java.util.List;

public class LiveGetBean {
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
         * total is a string while current_page and last_page are ints, so comparing total with
         * either one needs a parse first.
         */
        private String total;
        /**
         * Both page fields default to 0 when unset. Neither is checked against the other, so
         * current_page can exceed last_page if set that way.
         */
        private int current_page;
        private int last_page;
        /**
         * getData returns the stored list reference. Its size is not tied to total.
         */
        private List<DataBean> data;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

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
             * id is a String here, while LiveDetailsBean.DataBean holds id as an int. Moving an id
             * between the two needs a conversion that fails on non-numeric text.
             */
            private String id;
            private String user_id;
            private String avatar;
            private String nickname;
            private String number;
            private String title;
            private String age;
            private String sex;
            private String peoples;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getPeoples() {
                return peoples;
            }

            public void setPeoples(String peoples) {
                this.peoples = peoples;
            }
        }
    }
}
