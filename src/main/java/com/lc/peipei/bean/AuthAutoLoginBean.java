/*
 * A login reply: a code and message, a user_sig string, and the logged-in user's profile. The
 * profile is a nested class with six strings: avatar, nickname, sex, age, level and job.
 */
package com.lc.peipei.bean;

public class AuthAutoLoginBean {
    private String code;
    private String message;
    /**
     * Kept as the raw string from the reply, with no checking or parsing in this class.
     */
    private String user_sig;
    private UserInfoBean user_info;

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

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * A separate class from AppUserInfoBean.UserInfoBean, with a different field set, so the two
     * cannot be used in place of each other.
     */
    public static class UserInfoBean {
        private String avatar;
        private String nickname;
        private String sex;
        private String age;
        private String level;
        private String job;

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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }
    }
}
