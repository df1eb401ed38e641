/*
 * Holds one detailed entry under a code and a message, where DataBean combines text fields, one
 * UserInfoBean with profile fields, and two lists, like and gift, of small avatar and user_id
 * pairs. LikeBean and GiftBean declare the same two fields but are distinct types, so a
 * List<LikeBean> cannot be passed where a List<GiftBean> is expected. Every field is a String or a
 * reference stored unchanged by its setter, with no validation and no link kept between a count
 * field and its list.
 */
package com.lc.peipei.bean;

import java.util.List;

public class DynamicDetailsBean {
    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String user_id;
        /**
         * attention_status and like_status are Strings, not booleans, so code that toggles them
         * must write back the same text form it compares against and must treat null as a separate
         * case.
         */
        private String attention_status;
        private String content;
        private String address;
        private String publish_time;
        private String create_time;
        /**
         * like_total is kept apart from the like list and nothing ties them, so a list of 3
         * entries can sit beside a like_total of "10", and updating one never changes the other.
         */
        private String like_total;
        private String like_status;
        /**
         * gift_total is likewise independent of the size of the gift list.
         */
        private String gift_total;
        private String cover;
        /**
         * cover and video_cover are separate fields; both, one or neither may be set, and nothing
         * here prefers one over the other.
         */
        private String video_cover;
        /**
         * Unlike the snake_case fields beside it, this field is named userInfo, while
         * DynamicCommentBean's matching field is user_info; the two nested UserInfoBean types are
         * different classes with different fields.
         */
        private UserInfoBean userInfo;
        /**
         * Both lists are null until set and stored by reference, so a reader must check for null
         * before iterating and treat an empty list apart from a missing one.
         */
        private List<LikeBean> like;
        private List<GiftBean> gift;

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

        public List<LikeBean> getLike() {
            return like;
        }

        public void setLike(List<LikeBean> like) {
            this.like = like;
        }

        public List<GiftBean> getGift() {
            return gift;
        }

        public void setGift(List<GiftBean> gift) {
            this.gift = gift;
        }

        public static class UserInfoBean {
            private String user_id;
            private String avatar;
            private String nickname;
            /**
             * age, sex and level are Strings, so showing or comparing them as numbers needs
             * parsing with a fallback for null.
             */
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

        /**
         * LikeBean and GiftBean hold the same avatar and user_id pair, but a change to one class's
         * fields does not carry over to the other.
         */
        public static class LikeBean {
            private String avatar;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

        public static class GiftBean {
            private String avatar;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
