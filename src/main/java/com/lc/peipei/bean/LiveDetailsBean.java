/*
 * Holds a code, a message, one DataBean record and one UserRelationBean. The two nested objects
 * are separate fields, each null until set. Accessors store and return fields directly.
 */
package com.lc.peipei.bean;

public class LiveDetailsBean {
    private String code;
    private String message;
    private DataBean data;
    private UserRelationBean user_relation;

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

    public UserRelationBean getUser_relation() {
        return user_relation;
    }

    public void setUser_relation(UserRelationBean user_relation) {
        this.user_relation = user_relation;
    }

    public static class DataBean {
        /**
         * id is an int that defaults to 0 when unset. The other fields, including user_id and
         * total, are strings that start as null.
         */
        private int id;
        private String user_id;
        private String nickname;
        private String avatar;
        private String number;
        private String total;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Wraps only the star string. Reading it through getUser_relation().getStar() throws
     * NullPointerException when user_relation was never set.
     */
    public static class UserRelationBean {
        private String star;

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
