/*
 * Models a paged list of item records in three nested layers: an envelope of code, message and
 * data, a page holder with current_page, last_page and the item list, and item records that each
 * embed a small user profile. Every type is a mutable holder with only the implicit no-argument
 * constructor and plain accessors, so nothing is checked or derived, and each field starts null,
 * or 0 for ints, until its setter runs. A caller reaches a profile through
 * getData().getData().get(i).getUserInfo(), and any link in that chain may be null.
 */
package com.lc.peipei.bean;

import java.util.List;

public class DynamicGetBean {
    /**
     * code is a String, so comparing it with an expected value must use equals rather than ==,
     * which compares references and can fail even when the text matches.
     */
    private String code;
    private String message;
    /**
     * The name data appears at two levels: this field holds one DataBeanX, whose own data field
     * holds the list, so the items need two getData() calls.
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
     * Page holder. Nothing here ties current_page to last_page or to the size of the list, so any
     * bound check, such as stopping when current_page reaches last_page, is the caller's job.
     */
    public static class DataBeanX {
        /**
         * Both page fields are primitive ints, so if they are never set they read as 0 rather than
         * null, and an unset page cannot be told apart from a page set to 0.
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

        /**
         * Returns the stored reference, not a copy, so adding to or clearing the returned list
         * changes this object's list; it is null until setData is called.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Stores the given list as is, so later changes the caller makes to that list show through
         * getData.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Item record with thirteen String fields and one nested profile. Even comment_total,
         * like_total and gift_total are Strings, so they must be parsed before arithmetic or
         * numeric ordering; compared as text, "12".compareTo("9") is negative because '1' sorts
         * before '9'.
         */
        public static class DataBean {
            private String id;
            /**
             * This user_id and userInfo.user_id are separate fields, and nothing here keeps them
             * equal.
             */
            private String user_id;
            /**
             * attention_status and like_status are free Strings with no allowed set enforced, so a
             * check against a given status must use equals and must handle null.
             */
            private String attention_status;
            private String content;
            private String address;
            private String publish_time;
            private String create_time;
            private String comment_total;
            private String like_total;
            private String like_status;
            private String gift_total;
            private String cover;
            private String video_cover;
            /**
             * Named in camelCase while its siblings use snake_case, and the matching field in
             * ElseBean is user_info, so the two beans do not share a field name for the embedded
             * profile.
             */
            private UserInfoBean userInfo;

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

            public String getAttention_status() {
                return attention_status;
            }

            public void setAttention_status(String attention_status) {
                this.attention_status = attention_status;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getComment_total() {
                return comment_total;
            }

            public void setComment_total(String comment_total) {
                this.comment_total = comment_total;
            }

            public String getLike_total() {
                return like_total;
            }

            public void setLike_total(String like_total) {
                this.like_total = like_total;
            }

            public String getLike_status() {
                return like_status;
            }

            public void setLike_status(String like_status) {
                this.like_status = like_status;
            }

            public String getGift_total() {
                return gift_total;
            }

            public void setGift_total(String gift_total) {
                this.gift_total = gift_total;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            /**
             * A nested type distinct from the UserInfoBean classes in the other beans despite the
             * shared simple name, so instances cannot be passed between them; age and level are
             * Strings and need parsing before any numeric use.
             */
            public static class UserInfoBean {
                private String user_id;
                private String avatar;
                private String nickname;
                private String age;
                private String sex;
                private String level;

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

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }
            }
        }
    }
}
