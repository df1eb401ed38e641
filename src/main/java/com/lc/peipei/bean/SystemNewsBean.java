/*
 * Models a paged list of records. The outer object carries code, message and a DataBeanX, which
 * holds the current and last page numbers plus the records for that page. Each record has an id, a
 * creation time, type and relation strings, and an InfoBean with status, message, user id and
 * group id. Nothing here loads pages or checks values: getters return exactly what the setters
 * stored, and nested objects and lists are shared by reference.
 */
package com.lc.peipei.bean;

import java.util.List;

public class SystemNewsBean {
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
     * Page wrapper. current_page and last_page are primitive ints, so they read 0 when never set,
     * and an unset wrapper reports current page 0 of last page 0.
     */
    public static class DataBeanX {
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        /**
         * The list is stored and returned by reference, so it may be null, and nothing ties its
         * size to the page numbers above.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Referenced from outside as SystemNewsBean.DataBeanX.DataBean, because other beans in
         * this package declare their own nested DataBean with the same simple name.
         */
        public static class DataBean {
            private String id;
            /**
             * Kept as a string, so any date handling has to parse it where it is used.
             */
            private String create_time;
            private String type;
            private String relation;
            private InfoBean info;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public static class InfoBean {
                private String status;
                private String message;
                private String user_id;
                private String group_id;

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getGroup_id() {
                    return group_id;
                }

                public void setGroup_id(String group_id) {
                    this.group_id = group_id;
                }
            }
        }
    }
}
