/*
 * Holds a list of flat DataBean entries. Each entry combines profile fields such as avatar,
 * nickname, age and sex, service fields such as category, price, discount price and grade, media
 * links, and fields such as indent_send_id, indent_number and time. Only the nested DataBean
 * implements Serializable. Single entries can therefore be serialized and passed around on their
 * own, while serializing a whole WaitingGodsBean throws NotSerializableException.
 */
package com.lc.peipei.bean;

import java.io.Serializable;
import java.util.List;

public class WaitingGodsBean {
    private String code;
    private String message;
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
     * A flat record in which every field is a String and no field holds a nested object, so a copy
     * is a field-by-field set with no deeper structure to follow.
     */
    public static class DataBean implements Serializable {
        private String avatar;
        private String nickname;
        private String age;
        private String sex;
        private String grade;
        /**
         * price and discount_price are independent strings; nothing here computes one from the
         * other or compares them. As text, "100" sorts before "50", so both values must be parsed
         * before any comparison.
         */
        private String price;
        private String video;
        private String audio;
        /**
         * A count kept as text; parse it before arithmetic, since concatenating "3" and "1" gives
         * "31", not 4.
         */
        private String indent_total;
        private String label;
        private String comment;
        /**
         * indent_send_id and indent_number are two separate fields that are not linked or checked
         * against each other here.
         */
        private String indent_send_id;
        private String user_id;
        private String category_id;
        private String category_name;
        private String indent_number;
        /**
         * Free text with no enforced format, so parsing it into a date can fail and the caller has
         * to handle that.
         */
        private String time;
        private String discount_price;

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

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getIndent_total() {
            return indent_total;
        }

        public void setIndent_total(String indent_total) {
            this.indent_total = indent_total;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getIndent_send_id() {
            return indent_send_id;
        }

        public void setIndent_send_id(String indent_send_id) {
            this.indent_send_id = indent_send_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getIndent_number() {
            return indent_number;
        }

        public void setIndent_number(String indent_number) {
            this.indent_number = indent_number;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }
    }
}
