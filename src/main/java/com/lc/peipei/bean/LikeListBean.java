/*
 * Holds a code and message plus a DataBeanX wrapper whose own data field is the list of DataBean
 * entries, so reaching the entries takes getData().getData(). Each entry pairs a user_id with a
 * UserInfoBean of avatar, nickname, age and sex strings and a list of QualificationsBean icons.
 * All accessors store and return fields directly.
 */
package com.lc.peipei.bean;

import java.util.List;

public class LikeListBean {
    private String code;
    private String message;
    /**
     * If this wrapper was never set, the chained getData().getData() call throws
     * NullPointerException at the second call. If only the inner list is unset, the chained call
     * returns null.
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Holds only the list. Nested names such as DataBean repeat in other classes of this package,
     * so outside code must qualify them, for example LikeListBean.DataBeanX.DataBean.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * user_id sits on the entry while the profile fields sit in userInfo, which is null
             * until set. userInfo is the one camelCase field name here, and its accessors follow
             * that spelling.
             */
            private String user_id;
            private UserInfoBean userInfo;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public static class UserInfoBean {
                private String avatar;
                private String nickname;
                private String age;
                private String sex;
                /**
                 * A list of icon holders that is null until set. getQualifications returns the
                 * stored reference, so edits through it change this object.
                 */
                private List<QualificationsBean> qualifications;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public List<QualificationsBean> getQualifications() {
                    return qualifications;
                }

                public void setQualifications(List<QualificationsBean> qualifications) {
                    this.qualifications = qualifications;
                }

                public static class QualificationsBean {
                    private String icon;

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }
                }
            }
        }
    }
}
