/*
 * Plain data holder for a code, a message and a list of DataBean entries. Each entry describes one
 * user by id, avatar, nickname, age and sex, all stored as strings. getData returns null until
 * setData is called.
 */
package com.mivinia.tim.model;

import java.util.List;

public class UserCardBean {
    private String code;
    private String message;
    /**
     * setData stores and getData returns the same list reference, so changes made through either
     * are seen by both.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One user entry. age and sex are raw strings with no parsing or range checks, and avatar is
     * kept exactly as given.
     */
    public static class DataBean {
        private String user_id;
        private String avatar;
        private String nickname;
        private String age;
        private String sex;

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
    }
}
