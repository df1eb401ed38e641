/*
 * Holds a code and message plus a DataBeanX with a total string and a list of DataBean entries,
 * reached by getData().getData(). Each entry holds seven strings, including id and status.
 * Accessors store and return fields directly.
 */
package com.lc.peipei.bean;

import java.util.List;

public class LiveSearchBean {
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
         * total is stored apart from the list, so it can differ from getData().getData().size().
         * Nothing here reconciles the two.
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

        /**
         * This DataBean is distinct from the similarly named types in LiveGetBean and
         * LiveRankBean. Its fields cannot be assigned across without copying them one by one.
         */
        public static class DataBean {
            private String id;
            /**
             * status is free text and is not validated against any set of values.
             */
            private String status;
            private String age;
            private String avatar;
            private String nickname;
            private String number;
            private String sex;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}
