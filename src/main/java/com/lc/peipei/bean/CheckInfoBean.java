/*
 * Holds one result under a code and a message whose DataBean combines a name string, a single
 * QualificationsInformationBean of text fields, and a list of GradeBean entries. The two inner
 * classes are static nested classes of DataBean, so they can be constructed without any DataBean
 * instance. No class validates or converts anything; every field, including the is_ fields and the
 * grade ids, is a String that stays null until set.
 */
package com.lc.peipei.bean;

import java.util.List;

public class CheckInfoBean {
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

    public static class DataBean {
        private String qualifications_name;
        /**
         * A single nested object rather than a list; it is null until
         * setQualifications_information is called, so reading its texts needs a null check on it
         * first.
         */
        private QualificationsInformationBean qualifications_information;
        /**
         * The grade list is stored by reference as passed in and keeps its given order, so a
         * selection made by index lines up with that order.
         */
        private List<GradeBean> grade;

        public String getQualifications_name() {
            return qualifications_name;
        }

        public void setQualifications_name(String qualifications_name) {
            this.qualifications_name = qualifications_name;
        }

        public QualificationsInformationBean getQualifications_information() {
            return qualifications_information;
        }

        public void setQualifications_information(QualificationsInformationBean qualifications_information) {
            this.qualifications_information = qualifications_information;
        }

        public List<GradeBean> getGrade() {
            return grade;
        }

        public void setGrade(List<GradeBean> grade) {
            this.grade = grade;
        }

        public static class QualificationsInformationBean {
            private String image_text;
            private String video_text;
            private String audio_text;
            /**
             * is_video, is_audio and is_explain are Strings, not booleans, so deciding whether to
             * show a part means comparing text, and a null value must be handled as its own case.
             */
            private String is_video;
            private String is_audio;
            private String is_explain;
            private String image_example;

            public String getImage_text() {
                return image_text;
            }

            public void setImage_text(String image_text) {
                this.image_text = image_text;
            }

            public String getVideo_text() {
                return video_text;
            }

            public void setVideo_text(String video_text) {
                this.video_text = video_text;
            }

            public String getAudio_text() {
                return audio_text;
            }

            public void setAudio_text(String audio_text) {
                this.audio_text = audio_text;
            }

            public String getIs_video() {
                return is_video;
            }

            public void setIs_video(String is_video) {
                this.is_video = is_video;
            }

            public String getIs_audio() {
                return is_audio;
            }

            public void setIs_audio(String is_audio) {
                this.is_audio = is_audio;
            }

            public String getIs_explain() {
                return is_explain;
            }

            public void setIs_explain(String is_explain) {
                this.is_explain = is_explain;
            }

            public String getImage_example() {
                return image_example;
            }

            public void setImage_example(String image_example) {
                this.image_example = image_example;
            }
        }

        public static class GradeBean {
            /**
             * The grade id is a String, unlike the int ids in the room beans, so it must be parsed
             * before any numeric use.
             */
            private String id;
            private String grade_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }
        }
    }
}
