/*
 * Holds a code and a message with three sibling payloads: a DataBean of three Strings, a list of
 * GradeBean entries and a list of LabelBean tags. The two lists sit on the top level beside data
 * rather than inside it, so each is fetched and null-checked on its own. Every member is a plain
 * field with a getter and setter.
 */
package com.lc.peipei.bean;

import java.util.List;

public class SendInfoBean {
    private String code;
    private String message;
    private DataBean data;
    private List<GradeBean> grade;
    private List<LabelBean> label;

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

    public List<GradeBean> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeBean> grade) {
        this.grade = grade;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public static class DataBean {
        /**
         * A String flag, so a check on it is a text comparison, not a boolean test.
         */
        private String is_offline;
        private String unit;
        private String keyword;

        public String getIs_offline() {
            return is_offline;
        }

        public void setIs_offline(String is_offline) {
            this.is_offline = is_offline;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    public static class GradeBean {
        /**
         * The only numeric field here. It is an int that reads 0 when unset, while the ids
         * elsewhere in these holders are Strings, so matching it against one of them needs a
         * conversion.
         */
        private int qualifications_id;
        private String grade_name;

        public int getQualifications_id() {
            return qualifications_id;
        }

        public void setQualifications_id(int qualifications_id) {
            this.qualifications_id = qualifications_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }
    }

    public static class LabelBean {
        private String label_name;

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }
    }
}
