/*
 * Holds a code and a message with a DataBean that splits entries into two lists. The open list is
 * a flat list of OpenBean entries. The notOpen list holds NotOpenBean groups, and each group has a
 * qualifications_name and its own child list of ChildBean entries. Reading a child entry takes
 * data, then notOpen, then a group, then child. Any of those references can be null because
 * nothing is initialized. All values are Strings in plain fields with a getter and setter apiece.
 */
package com.lc.peipei.bean;

import java.util.List;

public class QualificationsBean {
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

    /**
     * The two lists are independent fields. Nothing here keeps an entry out of both, or ties an
     * OpenBean to a ChildBean that carries the same id.
     */
    public static class DataBean {
        private List<OpenBean> open;
        private List<NotOpenBean> notOpen;

        public List<OpenBean> getOpen() {
            return open;
        }

        public void setOpen(List<OpenBean> open) {
            this.open = open;
        }

        public List<NotOpenBean> getNotOpen() {
            return notOpen;
        }

        public void setNotOpen(List<NotOpenBean> notOpen) {
            this.notOpen = notOpen;
        }

        /**
         * A flat entry. Its close field has no counterpart in ChildBean.
         */
        public static class OpenBean {
            private String id;
            private String qualifications_name;
            private String icon;
            private String check_state;
            private String close;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQualifications_name() {
                return qualifications_name;
            }

            public void setQualifications_name(String qualifications_name) {
                this.qualifications_name = qualifications_name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getCheck_state() {
                return check_state;
            }

            public void setCheck_state(String check_state) {
                this.check_state = check_state;
            }

            public String getClose() {
                return close;
            }

            public void setClose(String close) {
                this.close = close;
            }
        }

        /**
         * A group level. Its qualifications_name labels the group, while each ChildBean carries
         * its own qualifications_name too, so the same field name appears at two depths.
         */
        public static class NotOpenBean {
            private String qualifications_name;
            private List<ChildBean> child;

            public String getQualifications_name() {
                return qualifications_name;
            }

            public void setQualifications_name(String qualifications_name) {
                this.qualifications_name = qualifications_name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * Uses icon_no where OpenBean uses icon, and adds is_check. The two entry types
             * therefore share no accessor for their image or flags and cannot be read through one
             * common path.
             */
            public static class ChildBean {
                private String id;
                private String qualifications_name;
                private String icon_no;
                private String is_check;
                /**
                 * The state is text here, as in OpenBean, and the class does not restrict which
                 * values it may hold.
                 */
                private String check_state;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getQualifications_name() {
                    return qualifications_name;
                }

                public void setQualifications_name(String qualifications_name) {
                    this.qualifications_name = qualifications_name;
                }

                public String getIcon_no() {
                    return icon_no;
                }

                public void setIcon_no(String icon_no) {
                    this.icon_no = icon_no;
                }

                public String getIs_check() {
                    return is_check;
                }

                public void setIs_check(String is_check) {
                    this.is_check = is_check;
                }

                public String getCheck_state() {
                    return check_state;
                }

                public void setCheck_state(String check_state) {
                    this.check_state = check_state;
                }
            }
        }
    }
}
