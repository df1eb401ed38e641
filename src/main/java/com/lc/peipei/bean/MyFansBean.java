/*
 * Holds a list of user rows directly under the envelope, with no page wrapper. Each DataBean
 * carries an id, a last-login value and a nested UserInfoBean. The classes only store and return
 * values. Nothing is parsed or validated, and every field is a String or reference that stays null
 * until set.
 */
package com.lc.peipei.bean;

import java.util.List;

public class MyFansBean {
    private String code;
    private String message;
    /**
     * Unlike the paged beans in this package, the list sits directly here. It is null until
     * setData is called, and what is stored is the caller's own list reference.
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
        private String user_id;
        private String last_login;
        /**
         * This field is spelled userInfo in camel case, while the fields beside it use
         * underscores. Its getter and setter use the same spelling.
         */
        private UserInfoBean userInfo;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getLast_login() {
            return last_login;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * All profile fields here, age included, are Strings, so no range or numeric check
         * applies. A value like "18" stays text until a caller parses it.
         */
        public static class UserInfoBean {
            private String user_id;
            private String avatar;
            private String nickname;
            private String sex;
            private String age;
            private String invisible;
            private String address;
            private String sign;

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

            public String getInvisible() {
                return invisible;
            }

            public void setInvisible(String invisible) {
                this.invisible = invisible;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
