/*
 * Holds a list of contacts together with two counters. code, message, fansNumber and groupNumber
 * are strings on the outer object, and each DataBean pairs an alias and a last-login string with
 * an AttentionInfoBean describing the other user. The counters are stored apart from the list, so
 * nothing here makes fansNumber match data.size(), and reading one never touches the other.
 * Getters hand back the stored reference, and setters keep whatever they are given, nulls
 * included.
 */
package com.lc.peipei.bean;

import java.util.List;

public class UserRelationMaillistBean {
    private String code;
    private String message;
    /**
     * Stored as a string, not an int, so a caller changing it must parse it first: "12" becomes
     * 12, and 12 + 1 is written back as "13".
     */
    private String fansNumber;
    private String groupNumber;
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

    public String getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One contact. alias and last_login are kept on the contact, while the user's own profile sits
     * in attentionInfo, which stays null until set.
     */
    public static class DataBean {
        private String alias;
        private String last_login;
        private AttentionInfoBean attentionInfo;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getLast_login() {
            return last_login;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
        }

        public AttentionInfoBean getAttentionInfo() {
            return attentionInfo;
        }

        public void setAttentionInfo(AttentionInfoBean attentionInfo) {
            this.attentionInfo = attentionInfo;
        }

        /**
         * invisible is kept as text and never turned into a boolean here, so any check against a
         * particular value is done by the caller.
         */
        public static class AttentionInfoBean {
            private String user_id;
            private String invisible;
            private String address;
            private String nickname;
            private String sex;
            private String age;
            private String sign;
            /**
             * Another string field, with no parsing or validation here.
             */
            private String number;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getInvisible() {
                return invisible;
            }

            public void setInvisible(String invisible) {
                this.invisible = invisible;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
