/*
 * Carries a list of room entries under a code and a message; DataBeanX pairs a text total with the
 * list of DataBean entries. Each class only stores and returns its fields, and setters keep the
 * reference they are given, so a list passed to setData is shared with the caller, not copied.
 */
package com.lc.peipei.bean;

import java.util.List;

public class ChatRoomBean {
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

    public static class DataBeanX {
        /**
         * The total is kept as a String, not a number, so a caller that does arithmetic or
         * comparison with it must parse it first and handle a null or non-numeric value.
         */
        private String total;
        private List<DataBean> data;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * The int fields read 0 when never set, which cannot be told apart from a real 0 id,
             * type, hot or peoples value.
             */
            private int id;
            private int type;
            private int hot;
            private int peoples;
            private String cover;
            private String title;
            /**
             * Unlike id, number is kept as text, so leading zeros or non-digit characters survive
             * exactly as given.
             */
            private String number;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getHot() {
                return hot;
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            public int getPeoples() {
                return peoples;
            }

            public void setPeoples(int peoples) {
                this.peoples = peoples;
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

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
