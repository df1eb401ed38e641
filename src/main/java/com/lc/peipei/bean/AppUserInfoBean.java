/*
 * A user-info reply with a code and message, the user's profile in user_info, and a separate data
 * list. The profile is a nested object of eight strings: nickname, age, constellation, sign,
 * interest, profession, school and avatar. Each data entry holds a type, a state and a link. The
 * profile and the list are independent fields; nothing here links an entry to the profile.
 */
package com.lc.peipei.bean;

import java.util.List;

public class AppUserInfoBean {
    private String code;
    private String message;
    private UserInfoBean user_info;
    /**
     * A list of entries next to the profile, not inside it; a reply may set either one without the
     * other.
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

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Profile fields are all strings, so age must be parsed before any arithmetic.
     */
    public static class UserInfoBean {
        private String nickname;
        private String age;
        private String constellation;
        private String sign;
        private String interest;
        private String profession;
        private String school;
        private String avatar;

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

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * One data entry with three string fields; state and type are kept as sent, with no allowed
     * values enforced here.
     */
    public static class DataBean {
        private String type;
        private String state;
        private String link;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
