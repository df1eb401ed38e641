/*
 * Holds a code, a message and a two-level list: each DataBean has an id, a category_name and a
 * child list of ChildBean entries with the same two fields. Accessors store and return fields
 * directly.
 */
package com.lc.peipei.bean;

import java.util.List;

public class MapCategoryBean {
    private String code;
    private String message;
    private List<DataBean> data;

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

    public static class DataBean {
        private String id;
        private String category_name;
        /**
         * Nesting stops at two levels because ChildBean has no child list of its own. child is
         * null until set, so loops over it need a null check.
         */
        private List<ChildBean> child;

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

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * Repeats id and category_name but is a separate type, so a DataBean cannot be placed in a
         * child list, nor a ChildBean in the top-level list.
         */
        public static class ChildBean {
            private String id;
            private String category_name;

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
