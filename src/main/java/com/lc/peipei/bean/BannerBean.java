/*
 * A banner-list reply: a code and message plus a list of entries. Each entry holds an id, a cover,
 * a type, a title and a web_link.
 */
package com.lc.peipei.bean;

import java.util.List;

public class BannerBean {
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
     * One banner with five string fields and no behaviour; values stay exactly as the reply sent
     * them.
     */
    public static class DataBean {
        private String id;
        private String cover;
        private String type;
        private String title;
        /**
         * Kept as a plain string; nothing here checks that it forms a link.
         */
        private String web_link;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWeb_link() {
            return web_link;
        }

        public void setWeb_link(String web_link) {
            this.web_link = web_link;
        }
    }
}
