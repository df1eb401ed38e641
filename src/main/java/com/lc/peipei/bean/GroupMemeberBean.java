/*
 * Models a flat list of member records under a code and message envelope. Each record holds seven
 * String fields for identity and profile text, an int distance, and a public boolean checked field
 * that is read and written directly rather than through accessors. Strings start null, distance
 * starts 0 and checked starts false until set.
 */
package com.lc.peipei.bean;

import java.util.List;

public class GroupMemeberBean {
    private String code;
    private String message;
    /**
     * The list sits directly in data and is returned and stored by reference, with no copy.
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

    public static class DataBean {
        /**
         * The only public field in these beans and the only one without a getter and setter, so
         * code sets it by direct assignment; it starts false on every new record.
         */
        public boolean checked;
        private String user_id;
        private String avatar;
        private String nickname;
        private String sex;
        private String age;
        private String sign;
        /**
         * last_login is a String, so any time comparison needs the caller to parse it first.
         */
        private String last_login;
        /**
         * A primitive int, so an unset distance reads as 0, the same as a real distance of 0.
         */
        private int distance;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getLast_login() {
            return last_login;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
