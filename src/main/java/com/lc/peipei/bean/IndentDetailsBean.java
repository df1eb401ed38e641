/*
 * Holds a code string, a message string and one DataBean record whose twenty-seven fields are all
 * strings. Each getter returns its field as stored and each setter overwrites it, with no
 * validation, trimming or conversion. Nothing is computed here, so number-like values such as
 * prices, grades, ages and counts stay text. A reader must parse them and handle null for any
 * field never set.
 */
package com.lc.peipei.bean;

/**
 * Every field starts as null. Because code is a String, a check on it must use equals rather than
 * ==, and "1" and "01" count as different codes.
 */
public class IndentDetailsBean {
    private String code;
    private String message;
    /**
     * A single nested record rather than a list. getData returns this same reference, so a change
     * made through it is seen by every holder of this bean.
     */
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

    /**
     * Static nested class, so it can be created without an IndentDetailsBean instance. Nothing
     * links any two of its fields, and each setter changes only its own field.
     */
    public static class DataBean {
        private String avatar;
        private String time;
        private String number;
        private String unit;
        private String icon;
        /**
         * pay_status and pay_total are free text. A total such as "12.50" stays a string, and
         * parsing it fails on null or non-numeric text.
         */
        private String pay_status;
        private String pay_total;
        private String price_service;
        /**
         * grade and avg_grade are independent strings. Setting grade does not recompute avg_grade,
         * so each must be set on its own.
         */
        private String grade;
        /**
         * indent_id and user_id are string identifiers, so leading zeros and non-digit characters
         * are kept exactly as given.
         */
        private String indent_id;
        private String user_id;
        private String category_name;
        private String nickname;
        /**
         * age is a string like the other numeric-looking fields. Comparing two ages as text puts
         * "9" after "10", so numeric checks need a parse first.
         */
        private String age;
        private String sex;
        private String avg_grade;
        /**
         * price, number and total are stored separately. total is not derived from price and
         * number, so changing price leaves total unchanged.
         */
        private String price;
        private String total;
        private String address;
        private String note;
        private String content;
        private String label;
        /**
         * back_grade and back_content form their own pair, separate from grade and content. Each
         * of the four fields is set independently.
         */
        private String back_grade;
        private String back_content;
        /**
         * comment_number is text, not an int, so an unset value is null rather than 0.
         */
        private String comment_number;
        /**
         * refund_reason and refund_explain are two separate strings. Either may be null while the
         * other is set.
         */
        private String refund_reason;
        private String refund_explain;

        /**
         * Accessors map one-to-one to fields and keep each field's underscore spelling, for
         * example getPay_status for pay_status. Renaming a field does not rename its accessors.
         */
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getPay_total() {
            return pay_total;
        }

        public void setPay_total(String pay_total) {
            this.pay_total = pay_total;
        }

        public String getPrice_service() {
            return price_service;
        }

        public void setPrice_service(String price_service) {
            this.price_service = price_service;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getIndent_id() {
            return indent_id;
        }

        public void setIndent_id(String indent_id) {
            this.indent_id = indent_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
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

        public String getAvg_grade() {
            return avg_grade;
        }

        public void setAvg_grade(String avg_grade) {
            this.avg_grade = avg_grade;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getBack_grade() {
            return back_grade;
        }

        public void setBack_grade(String back_grade) {
            this.back_grade = back_grade;
        }

        public String getBack_content() {
            return back_content;
        }

        public void setBack_content(String back_content) {
            this.back_content = back_content;
        }

        public String getComment_number() {
            return comment_number;
        }

        public void setComment_number(String comment_number) {
            this.comment_number = comment_number;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        public String getRefund_explain() {
            return refund_explain;
        }

        public void setRefund_explain(String refund_explain) {
            this.refund_explain = refund_explain;
        }
    }
}
