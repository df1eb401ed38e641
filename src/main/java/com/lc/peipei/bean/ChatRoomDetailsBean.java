/*
 * Wraps a single room record, DataBean, under a code and a message; the outer object holds one
 * record, not a list. DataBean mixes int, long and String fields and applies no conversion or
 * validation, so each getter returns exactly what the matching setter last stored.
 */
package com.lc.peipei.bean;

public class ChatRoomDetailsBean {
    private String code;
    private String message;
    /**
     * Null until setData runs, so getData().getId() throws NullPointerException on an object whose
     * data was never set.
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

    public static class DataBean {
        private int id;
        private String adminer;
        private String title;
        private String cover;
        private String number;
        private int peoples;
        /**
         * total is the only long in the record, so it can hold values past the int limit of
         * 2,147,483,647 that peoples, an int, cannot.
         */
        private long total;
        private int type;
        /**
         * manage and lock are kept as Strings, not booleans or ints, so code that branches on them
         * must compare text and also handle null.
         */
        private String manage;
        private String lock;
        private String password;
        private String notice;
        /**
         * notice and notice_official are two separate fields; setting one leaves the other
         * unchanged.
         */
        private String notice_official;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAdminer() {
            return adminer;
        }

        public void setAdminer(String adminer) {
            this.adminer = adminer;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getPeoples() {
            return peoples;
        }

        public void setPeoples(int peoples) {
            this.peoples = peoples;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getManage() {
            return manage;
        }

        public void setManage(String manage) {
            this.manage = manage;
        }

        public String getLock() {
            return lock;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getNotice_official() {
            return notice_official;
        }

        public void setNotice_official(String notice_official) {
            this.notice_official = notice_official;
        }
    }
}
