/*
 * Holds a paged list of entries in four levels: the outer object with a code and a message,
 * DataBeanX with the current and last page numbers, a list of DataBean entries, and inside each
 * entry one UserInfoBean with a nickname and an avatar. An entry can carry a content text, a gift
 * id and icon, and a reply id and nickname side by side, all as Strings. Nothing here decides
 * which of these apply; each field is null until its setter stores a value, so readers must choose
 * by checking for null or empty text.
 */
package com.lc.peipei.bean;

import java.util.List;

public class DynamicCommentBean {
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
        private int current_page;
        private int last_page;
        /**
         * Each page's list is stored as given; joining several pages into one list is up to the
         * caller, which can compare current_page with last_page to know when to stop.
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
            private String id;
            private String user_id;
            private String gift_id;
            private String gift_icon;
            /**
             * reply_id and reply_nickname are independent fields, so one can be set while the
             * other is null; code that shows a reply target should check the one it displays.
             */
            private String reply_id;
            private String reply_nickname;
            private String content;
            /**
             * publish_time and create_time are two separate Strings with no format enforced here,
             * so comparing or sorting by time needs parsing first.
             */
            private String publish_time;
            private String create_time;
            /**
             * user_info is a nested object that stays null until set, so
             * getUser_info().getNickname() throws NullPointerException when it is absent.
             */
            private UserInfoBean user_info;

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

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_icon() {
                return gift_icon;
            }

            public void setGift_icon(String gift_icon) {
                this.gift_icon = gift_icon;
            }

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getReply_nickname() {
                return reply_nickname;
            }

            public void setReply_nickname(String reply_nickname) {
                this.reply_nickname = reply_nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public void setPublish_time(String publish_time) {
                this.publish_time = publish_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public static class UserInfoBean {
                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
