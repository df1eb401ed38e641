/*
 * Holds a code and a message with a List of DataBean rows, each row made of seven String values.
 * Every member is a plain field reached through its getter and setter. Nothing is defaulted, so
 * the list and every row value stay null until set.
 */
package com.lc.peipei.bean;

import java.util.List;

public class PayGetBean {
    private String code;
    private String message;
    /**
     * The list sits directly on the top level with no wrapper, so one getData() call reaches it.
     * The same list object is handed out, not a copy.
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
        private String id;
        private String icon;
        private String category_name;
        private String note;
        private String create_time;
        /**
         * The status is text, so callers compare strings rather than numbers, and a null status
         * must be handled before any comparison.
         */
        private String status;
        private String chat_room_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getChat_room_id() {
            return chat_room_id;
        }

        public void setChat_room_id(String chat_room_id) {
            this.chat_room_id = chat_room_id;
        }
    }
}
