/*
 * Holds a code and a message with one DataBean of eight String values, among them time, total and
 * unit. Every member is a plain field with a getter and setter, and each value is null until set.
 * Data here is a single object rather than a list, so one getData() call yields the record or
 * null.
 */
package com.lc.peipei.bean;

public class SendDetailsBean {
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
        private String category_name;
        private String grade;
        /**
         * Both sex and grade are Strings. The class accepts any text and maps none of it to fixed
         * choices.
         */
        private String sex;
        private String time;
        /**
         * The total is text, as are time and unit beside it. Any sum or product over them needs
         * parsing and fails on empty or non-numeric strings.
         */
        private String total;
        private String unit;
        private String address;
        private String note;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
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
    }
}
