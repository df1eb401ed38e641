/*
 * Plain data holder for a code, a message and one nested DataBean that carries two strings,
 * alone_chat_free and alone_chat_fee. Each field is set and read only through its accessors, and
 * nothing is parsed or checked.
 */
package com.mivinia.tim.model;

public class AloneChatInfoBean {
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

    /**
     * Nested holder for the two alone_chat strings. getData on the outer bean returns null until
     * setData has been called with one.
     */
    public static class DataBean {
        private String alone_chat_free;
        private String alone_chat_fee;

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
    }
}
