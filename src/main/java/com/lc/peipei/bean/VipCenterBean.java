/*
 * Pairs one UserBean, holding the current user's avatar, nickname, level, experience and
 * next_integral, with a list of DataBean entries that each carry a level, two icon strings and a
 * description. Both level fields are int, so a user can be matched to an entry with plain == and
 * no parsing. Unlike most beans beside it, the numeric fields here are primitives: they read 0
 * until set and cannot hold null.
 */
package com.lc.peipei.bean;

import java.util.List;

public class VipCenterBean {
    private String code;
    private String message;
    private UserBean user;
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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class UserBean {
        private String avatar;
        private String nickname;
        /**
         * level, experience and next_integral are separate ints, and nothing here derives one from
         * another. Experience 80 and next_integral 100 are stored as given, and any progress
         * figure such as 80 of 100 is computed outside.
         */
        private int level;
        private int experience;
        private int next_integral;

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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getNext_integral() {
            return next_integral;
        }

        public void setNext_integral(int next_integral) {
            this.next_integral = next_integral;
        }
    }

    public static class DataBean {
        private int level;
        /**
         * Each level has two separate icon strings; which one is shown is decided outside this
         * class.
         */
        private String open_icon;
        private String icon;
        private String describe;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getOpen_icon() {
            return open_icon;
        }

        public void setOpen_icon(String open_icon) {
            this.open_icon = open_icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
