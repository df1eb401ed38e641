/*
 * Category lists split into two groups, open and notOpen, with no code or message of its own. Open
 * entries are flat, with an id, a pid and a name. Not-open entries are groups with a name, a pid
 * and a child list of id and name pairs.
 */
package com.lc.peipei.bean;

import java.util.ArrayList;
import java.util.List;

public class CategoryBean {
    /**
     * Both public lists start as empty ArrayLists, so a new instance can be added to at once
     * without null checks.
     */
    public List<OpenBean> open = new ArrayList<>();
    public List<NotOpenBean> notOpen = new ArrayList<>();

    public static class OpenBean {
        private String id;
        private String pid;
        private String category_name;

        /**
         * The empty constructor sits next to the three-field one so an entry can be made either
         * blank or filled.
         */
        public OpenBean() {
        }

        public OpenBean(String id, String pid, String category_name) {
            this.id = id;
            this.pid = pid;
            this.category_name = category_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }

    /**
     * A group with no id of its own; its entries live in child, which also starts empty.
     */
    public static class NotOpenBean {
        public List<ChildBean> child = new ArrayList<>();
        private String category_name;
        private String pid;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        /**
         * An id and name pair that can be built blank or with both values at once.
         */
        public static class ChildBean {
            private String id;
            private String category_name;

            public ChildBean() {
            }

            public ChildBean(String id, String category_name) {
                this.id = id;
                this.category_name = category_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }
    }
}
