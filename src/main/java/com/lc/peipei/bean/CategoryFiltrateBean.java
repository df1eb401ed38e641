/*
 * Filter options for a category: a code and message plus a data object holding two lists. The
 * grade list has a qualifications_id and a grade_name per entry. The price list has a
 * qualifications_id, category_id, astrict and price per entry. Every entry in both lists also
 * carries a public is_chose flag outside the getters and setters.
 */
package com.lc.peipei.bean;

import java.util.List;

public class CategoryFiltrateBean {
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
        /**
         * Grade options; each entry pairs a qualifications_id with a grade_name.
         */
        private List<QualificationsGradeBean> qualifications_grade;
        /**
         * Price options; qualifications_id is the only field these entries share with the grade
         * entries.
         */
        private List<QualificationsPriceBean> qualifications_price;

        public List<QualificationsGradeBean> getQualifications_grade() {
            return qualifications_grade;
        }

        public void setQualifications_grade(List<QualificationsGradeBean> qualifications_grade) {
            this.qualifications_grade = qualifications_grade;
        }

        public List<QualificationsPriceBean> getQualifications_price() {
            return qualifications_price;
        }

        public void setQualifications_price(List<QualificationsPriceBean> qualifications_price) {
            this.qualifications_price = qualifications_price;
        }

        public static class QualificationsGradeBean {
            /**
             * Public and outside the get/set pairs, so a screen can mark an option in place; it
             * starts false on each new entry.
             */
            public boolean is_chose;
            private String qualifications_id;
            private String grade_name;

            public String getQualifications_id() {
                return qualifications_id;
            }

            public void setQualifications_id(String qualifications_id) {
                this.qualifications_id = qualifications_id;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }
        }

        /**
         * One price option, with all four data fields stored as strings.
         */
        public static class QualificationsPriceBean {
            /**
             * Works like is_chose on grade entries: it is public, starts false, and is set by
             * code, not by the getters and setters.
             */
            public boolean is_chose;
            private String qualifications_id;
            private String category_id;
            private String astrict;
            /**
             * Stored as a String, so it must be parsed before it can be compared or added.
             */
            private String price;

            public String getQualifications_id() {
                return qualifications_id;
            }

            public void setQualifications_id(String qualifications_id) {
                this.qualifications_id = qualifications_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getAstrict() {
                return astrict;
            }

            public void setAstrict(String astrict) {
                this.astrict = astrict;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
