/*
 * Models a flat list of records in which the envelope's data field holds the DataBean list
 * directly, with no page holder between them. Each record has ten String fields: id, create_time,
 * icon, category_name, time, total, unit, note, avatar and snatch_status. Nothing is parsed or
 * checked, so all values stay null until set and numbers or times must be converted by the caller.
 */
package com.lc.peipei.bean;

import java.util.List;

public class FightOrderBean {
    private String code;
    private String message;
    /**
     * A List held directly, so getData().get(i) reaches a record in one step; a null list and an
     * empty list are different states.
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

    /**
     * Returns the stored list itself, not a copy, so the caller shares and can modify it.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Record of ten independent Strings; total is text, so "100" and "20" compare as text with
     * "100" first, and numeric use needs parsing.
     */
    public static class DataBean {
        private String id;
        private String create_time;
        private String icon;
        private String category_name;
        private String time;
        private String total;
        private String unit;
        private String note;
        private String avatar;
        /**
         * A free String with no allowed set enforced; compare it with equals and allow for null.
         */
        private String snatch_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
    }
}
