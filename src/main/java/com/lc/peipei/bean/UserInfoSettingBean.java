/*
 * Wraps a user settings response whose data object carries the user id, an identification flag, an
 * invisible flag, a video play flag and the chat fee, each as a string. The getters and setters
 * only read and write fields, with no checks.
 */
package com.lc.peipei.bean;

public class UserInfoSettingBean {
    /**
     * Null until set, so callers must check getData before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field stays null until set, and nothing converts the string flags, so callers compare
     * the raw values.
     */
    public static class DataBean {
        private String user_id;
        private String is_identification;
        private String invisible;
        private String video_play;
        private String alone_chat_fee;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIs_identification() {
            return is_identification;
        }

        public void setIs_identification(String is_identification) {
            this.is_identification = is_identification;
        }

        public String getInvisible() {
            return invisible;
        }

        public void setInvisible(String invisible) {
            this.invisible = invisible;
        }

        public String getVideo_play() {
            return video_play;
        }

        public void setVideo_play(String video_play) {
            this.video_play = video_play;
        }

        public String getAlone_chat_fee() {
            return alone_chat_fee;
        }

        public void setAlone_chat_fee(String alone_chat_fee) {
            this.alone_chat_fee = alone_chat_fee;
        }
    }
}
