/*
 * Wraps a single edit result: an envelope of code and message around one DataBean that holds six
 * independent String fields for text, grade, image, video, audio and a reason. Unlike the paged
 * beans, data here is one object rather than a list, and every field stays null until its setter
 * runs.
 */
package com.lc.peipei.bean;

public class EditInfoBean {
    private String code;
    private String message;
    /**
     * Holds one DataBean directly, so getData().getContent() is the whole path, with a null check
     * needed on getData() if data was never set.
     */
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
     * The six fields carry no checks or defaults, so null and an empty string stay distinct, and a
     * caller showing them must handle both.
     */
    public static class DataBean {
        private String content;
        private String grade;
        private String image;
        private String video;
        private String audio;
        private String reason;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
