/*
 * Wraps a list of group summaries one level down: the envelope's data is a DataBeanX whose only
 * field is that list. Each DataBean holds an id, cover, title and status as Strings, with plain
 * getters and setters and no logic.
 */
package com.lc.peipei.bean;

import java.util.List;

public class MyGroupBean {
    private String code;
    private String message;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Unlike the paged wrappers in this package, this has no page counters. Reaching a row takes
     * getData twice, and either call may return null.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String id;
            private String cover;
            private String title;
            /**
             * The status is a String, so any check on it is a string comparison made by the
             * caller.
             */
            private String status;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
