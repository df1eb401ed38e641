/*
 * Holds a code, a message, a list of DataBean category entries and one UserConfigBean; the list
 * and the config are independent fields, each read and set separately. Each DataBean nests two
 * lists: QualificationsPriceBean items with a price string, an int astrict and a public is_chose
 * flag, and QualificationsLabelBean items with only a label_name. Accessors just store and return
 * fields. Nothing checks that the config's category_id matches any entry in the list.
 */
package com.lc.peipei.bean;

import java.util.List;

public class JoinBean {
    private String code;
    private String message;
    /**
     * getData returns the stored list reference, not a copy, so edits through it change this bean.
     * It is null until setData is called.
     */
    private List<DataBean> data;
    /**
     * A single object rather than a list. Reading its fields through getUser_config() throws
     * NullPointerException if it was never set.
     */
    private UserConfigBean user_config;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public UserConfigBean getUser_config() {
        return user_config;
    }

    public void setUser_config(UserConfigBean user_config) {
        this.user_config = user_config;
    }

    /**
     * Static nested class, so it can be built without a JoinBean. Its two inner lists are null
     * until their setters are called.
     */
    public static class DataBean {
        private String icon;
        private String category_name;
        /**
         * category_id is a string here and also in UserConfigBean. The two values are held
         * separately and nothing here links them.
         */
        private String category_id;
        private String unit;
        private String qualifications_id;
        /**
         * The only int field among string siblings. It defaults to 0 when never set, which cannot
         * be told apart from an explicit 0.
         */
        private int total_indent;
        /**
         * discount and price are plain strings. No discounted price is computed, so any arithmetic
         * between them needs a parse that fails on null or non-numeric text.
         */
        private String discount;
        private String price;
        /**
         * label is one string while qualifications_label is a list. Nothing here keeps the two in
         * step.
         */
        private String label;
        private String status;
        private List<QualificationsPriceBean> qualifications_price;
        private List<QualificationsLabelBean> qualifications_label;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getQualifications_id() {
            return qualifications_id;
        }

        public void setQualifications_id(String qualifications_id) {
            this.qualifications_id = qualifications_id;
        }

        public int getTotal_indent() {
            return total_indent;
        }

        public void setTotal_indent(int total_indent) {
            this.total_indent = total_indent;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<QualificationsPriceBean> getQualifications_price() {
            return qualifications_price;
        }

        public void setQualifications_price(List<QualificationsPriceBean> qualifications_price) {
            this.qualifications_price = qualifications_price;
        }

        public List<QualificationsLabelBean> getQualifications_label() {
            return qualifications_label;
        }

        public void setQualifications_label(List<QualificationsLabelBean> qualifications_label) {
            this.qualifications_label = qualifications_label;
        }

        /**
         * is_chose is a public field with no accessor and defaults to false. The flags on items in
         * qualifications_price are independent, so any number of them can be true at once.
         */
        public static class QualificationsPriceBean {
            public boolean is_chose;
            private String price;
            /**
             * An int that defaults to 0 when unset. It is not checked against price or any other
             * field.
             */
            private int astrict;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getAstrict() {
                return astrict;
            }

            public void setAstrict(int astrict) {
                this.astrict = astrict;
            }
        }

        /**
         * Holds one label_name string per list item.
         */
        public static class QualificationsLabelBean {
            private String label_name;

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }
        }
    }

    /**
     * All seven fields are strings that start as null. start and end are not compared, so an end
     * that sorts before start is stored unchanged.
     */
    public static class UserConfigBean {
        private String category_id;
        private String category_name;
        private String start;
        private String end;
        private String receive;
        private String shield;
        private String period;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getReceive() {
            return receive;
        }

        public void setReceive(String receive) {
            this.receive = receive;
        }

        public String getShield() {
            return shield;
        }

        public void setShield(String shield) {
            this.shield = shield;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
