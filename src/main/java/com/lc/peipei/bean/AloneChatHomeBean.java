/*
 * Holds a response whose data object carries diamonds, chat fee and free values, a people count
 * and a switch value, all as strings. The getters and setters only read and write these fields.
 */
package com.lc.peipei.bean;

import com.google.gson.annotations.SerializedName;

public class AloneChatHomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every value is a string, and nothing here parses or checks it.
     */
    public static class DataBean {
        private String diamonds;
        private String alone_chat_free;
        private String alone_chat_fee;
        private String peoples;
        /**
         * Java forbids switch as a field name, so the annotation maps the JSON key "switch" onto
         * switchX for Gson; without it Gson would look for a "switchX" key instead.
         */
        @SerializedName("switch")
        private String switchX;

        public String getDiamonds() {
            return diamonds;
        }

        public void setDiamonds(String diamonds) {
            this.diamonds = diamonds;
        }

        public String getAlone_chat_free() {
            return alone_chat_free;
        }

        public void setAlone_chat_free(String alone_chat_free) {
            this.alone_chat_free = alone_chat_free;
        }

        public String getAlone_chat_fee() {
            return alone_chat_fee;
        }

        public void setAlone_chat_fee(String alone_chat_fee) {
            this.alone_chat_fee = alone_chat_fee;
        }

        public String getPeoples() {
            return peoples;
        }

        public void setPeoples(String peoples) {
            this.peoples = peoples;
        }

        public String getSwitchX() {
            return switchX;
        }

        public void setSwitchX(String switchX) {
            this.switchX = switchX;
        }
    }
}
