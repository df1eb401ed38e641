/*
 * Plain data holder with a status string and three nested beans: indent, server and
 * server_category. Only ServerBean carries fields; the other two nested classes declare none. All
 * values are strings or nested beans, set and read through accessors, and nothing is parsed or
 * validated, so callers must convert or check values themselves.
 */
package com.mivinia.tim.model;

public class IndentUserInfoBean {
    private String status;
    private IndentBean indent;
    private ServerBean server;
    private ServerCategoryBean server_category;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public IndentBean getIndent() {
        return indent;
    }

    public void setIndent(IndentBean indent) {
        this.indent = indent;
    }

    public ServerBean getServer() {
        return server;
    }

    public void setServer(ServerBean server) {
        this.server = server;
    }

    public ServerCategoryBean getServer_category() {
        return server_category;
    }

    public void setServer_category(ServerCategoryBean server_category) {
        this.server_category = server_category;
    }

    /**
     * Declares no fields or accessors, so an instance stored under indent carries no readable data
     * through this class.
     */
    public static class IndentBean {
    }

    /**
     * Eight string fields, each with a matching getter and setter: indent_id, category_name, icon,
     * time, number, unit, pay_status and server_status.
     */
    public static class ServerBean {
        private String indent_id;
        private String category_name;
        private String icon;
        /**
         * time, number and unit are stored as raw strings with no parsing, so a caller that needs
         * numbers or times must convert them and handle bad or null input itself.
         */
        private String time;
        private String number;
        private String unit;
        private String pay_status;
        private String server_status;

        public String getIndent_id() {
            return indent_id;
        }

        public void setIndent_id(String indent_id) {
            this.indent_id = indent_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getServer_status() {
            return server_status;
        }

        public void setServer_status(String server_status) {
            this.server_status = server_status;
        }
    }

    /**
     * Like IndentBean, it declares no fields or accessors.
     */
    public static class ServerCategoryBean {
    }
}
