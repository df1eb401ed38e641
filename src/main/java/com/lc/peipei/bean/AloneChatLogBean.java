/*
 * A call-records reply: code and message, plus a data object wrapping the list of records.
 * PhoneSettingActivity reads the records through getData().getData(). It builds a new adapter from
 * them on a pull-down and appends them on a pull-up.
 */
package com.lc.peipei.bean;

import java.util.List;

public class AloneChatLogBean {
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
     * Wraps the record list one level down; on a pull-up an empty list is what
     * PhoneSettingActivity takes as no more pages.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One call record: the other party's avatar and nickname, the call length in minute, and
         * the creation time, all as strings.
         */
        public static class DataBean {
            private String avatar;
            private String nickname;
            private String minute;
            private String create_time;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getMinute() {
                return minute;
            }

            public void setMinute(String minute) {
                this.minute = minute;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
