/*
 * Holds one record under a code and a message that names two parties side by side: a service_
 * prefixed avatar, nickname and id, and a plain avatar, nickname and user_id, plus one label
 * string. All seven DataBean fields are Strings stored unchecked, and the outer data field is null
 * until set.
 */
package com.lc.peipei.bean;

public class CommentInfoBean {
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
        private String service_avatar;
        private String service_nickname;
        /**
         * service_id and user_id are separate fields, so setting one never fills the other; a
         * reader that needs both must check each for null.
         */
        private String service_id;
        /**
         * label is one String, not a list, so any splitting into several labels is left to the
         * code that reads it.
         */
        private String label;
        private String avatar;
        private String nickname;
        private String user_id;

        public String getService_avatar() {
            return service_avatar;
        }

        public void setService_avatar(String service_avatar) {
            this.service_avatar = service_avatar;
        }

        public String getService_nickname() {
            return service_nickname;
        }

        public void setService_nickname(String service_nickname) {
            this.service_nickname = service_nickname;
        }

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
