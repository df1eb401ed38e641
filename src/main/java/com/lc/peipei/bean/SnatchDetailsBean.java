/*
 * Holds a code and a message with one DataBean that combines an entry's details with a person's
 * profile values in a single flat object. Of its seventeen fields, total and price are ints and
 * the rest are Strings. The ints read 0 when unset and the Strings read null. Every member is a
 * plain field with a getter and setter, and nothing is computed, checked or copied.
 */
package com.lc.peipei.bean;

public class SnatchDetailsBean {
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
        /**
         * The id and the user_id below are separate Strings, and the class keeps no link between
         * them.
         */
        private String id;
        private String category_name;
        private String time;
        private String unit;
        private String note;
        private String avatar;
        /**
         * The status is text, and the class accepts any string, so callers compare exact values.
         */
        private String snatch_status;
        private String nickname;
        /**
         * Profile values such as age, level and is_identification also appear in
         * QueueDetailsBean.UserInfoBean. Here they are flattened into this object rather than
         * nested, so the two types cannot be swapped.
         */
        private String age;
        private String sex;
        private String level;
        private String is_identification;
        /**
         * Text, so numeric use such as averaging needs a parse that fails on empty input.
         */
        private String back_grade;
        private String address;
        private String user_id;
        /**
         * Both total and price are ints here, unlike the String total in SendDetailsBean and the
         * String price in QueueDetailsBean. A value of 0 can mean either zero or never set.
         */
        private int total;
        private int price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSnatch_status() {
            return snatch_status;
        }

        public void setSnatch_status(String snatch_status) {
            this.snatch_status = snatch_status;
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

        public String getIs_identification() {
            return is_identification;
        }

        public void setIs_identification(String is_identification) {
            this.is_identification = is_identification;
        }

        public String getBack_grade() {
            return back_grade;
        }

        public void setBack_grade(String back_grade) {
            this.back_grade = back_grade;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the primitive directly, so there is no null case to check, only the 0 default.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
