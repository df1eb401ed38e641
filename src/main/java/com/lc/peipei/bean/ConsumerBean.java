/*
 * Holds a paged list of rows, each with an avatar, a nickname, a content text, a grade and a
 * creation time. The outer object wraps one DataBeanX, which carries the current and last page
 * numbers and the list of DataBean rows. The two outer levels have the same shape as
 * CharmDetailBean and DiamondDetailBean, but each declares its own nested types, so a DataBean
 * from one cannot be stored in another.
 */
package com.lc.peipei.bean;

import java.util.List;

public class ConsumerBean {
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
         * The page numbers are ints that read 0 when unset, and no check keeps current_page
         * between 1 and last_page, so a loader must stop on its own, for example when current_page
         * 3 equals last_page 3.
         */
        private int current_page;
        private int last_page;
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
            private String avatar;
            private String nickname;
            private String back_content;
            /**
             * back_grade is a String, so turning it into a number needs parsing and a fallback for
             * null or non-digit text.
             */
            private String back_grade;
            private String create_time;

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

            public String getBack_content() {
                return back_content;
            }

            public void setBack_content(String back_content) {
                this.back_content = back_content;
            }

            public String getBack_grade() {
                return back_grade;
            }

            public void setBack_grade(String back_grade) {
                this.back_grade = back_grade;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
