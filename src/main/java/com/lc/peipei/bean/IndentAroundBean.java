/*
 * Models a flat list of points under a code and message envelope, each DataBean holding latitude,
 * longitude, avatar and user_id as Strings. The list sits directly in data, and every field stays
 * null until set.
 */
package com.lc.peipei.bean;

import java.util.List;

public class IndentAroundBean {
    private String code;
    private String message;
    /**
     * Returned and stored by reference, so a caller reading getData() shares the same list.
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
        /**
         * Coordinates are Strings, so each must be parsed, for example with Double.parseDouble,
         * before numeric use; either one can be null while the other is set, so a usable point
         * needs both checked.
         */
        private String latitude;
        private String longitude;
        private String avatar;
        private String user_id;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
