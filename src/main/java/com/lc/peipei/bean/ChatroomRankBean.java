/*
 * Holds a list of user entries where data is a List<DataBean> directly, with no page numbers
 * around it as in the paged beans. Each DataBean keeps every field, including level, age and
 * total, as a String, so sorting or summing must parse them first. The list keeps whatever order
 * the setter was given; nothing here sorts or removes duplicate entries.
 */
package com.lc.peipei.bean;

import java.util.List;

public class ChatroomRankBean {
    private String code;
    private String message;
    /**
     * Null until setData is called; an empty list and a missing list are distinct states that a
     * reader must check separately.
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
        private String nickname;
        private String sex;
        private String avatar;
        private String number;
        private String level;
        private String age;
        private String address;
        /**
         * invisible and is_identification are Strings rather than booleans, so a check on them is
         * a text comparison that must also handle null.
         */
        private String invisible;
        private String is_identification;
        /**
         * total is text; comparing two totals as Strings orders them by characters, so "9" sorts
         * after "10" unless both are parsed to numbers first.
         */
        private String total;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getInvisible() {
            return invisible;
        }

        public void setInvisible(String invisible) {
            this.invisible = invisible;
        }

        public String getIs_identification() {
            return is_identification;
        }

        public void setIs_identification(String is_identification) {
            this.is_identification = is_identification;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
