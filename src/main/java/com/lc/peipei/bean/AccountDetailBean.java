/*
 * A paged list of account records. A code and message sit beside a data object that carries the
 * page numbers and the list of records. Each record holds a count, a creation time, a note and a
 * type.
 */
package com.lc.peipei.bean;

import java.util.List;

public class AccountDetailBean {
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
     * The outer data object carries the paging ints and the inner data list; DataBeanX and
     * DataBean tell these two data levels apart.
     */
    public static class DataBeanX {
        /**
         * The page numbers are ints, unlike the string fields, so they compare directly:
         * current_page 3 with last_page 3 is the last page.
         */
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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One account record; count is a String, so sums or sorting by amount need it parsed
         * first.
         */
        public static class DataBean {
            private String count;
            private String create_time;
            private String note;
            private String type;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
