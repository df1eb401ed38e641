/*
 * Holds the detail of one group as a single DataBean. The group's id, cover, title, describe text,
 * counts and join status sit alongside one optional UserInfoBean and a list of GroupUserBean
 * members. Both nested types carry avatar and user_id, and UserInfoBean adds nickname. Counts and
 * status are Strings with no parsing or checks.
 */
package com.lc.peipei.bean;

import java.util.List;

public class NearlyGroupDetailBean {
    private String code;
    private String message;
    /**
     * This is a single group object, not a list as in NearlyGroupBean, and it is null until
     * setData runs.
     */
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
        private String id;
        private String cover;
        private String title;
        private String describe;
        /**
         * The people_count and total are Strings set independently. Nothing ties people_count to
         * the size of group_user, so a list of 3 members can sit beside a people_count of "5".
         */
        private String people_count;
        private String total;
        /**
         * The join status is text that the caller compares as a string.
         */
        private String join_status;
        private UserInfoBean user_info;
        /**
         * The stored list is the caller's reference. It stays null until setGroup_user is called,
         * so iterating it needs a null check.
         */
        private List<GroupUserBean> group_user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getPeople_count() {
            return people_count;
        }

        public void setPeople_count(String people_count) {
            this.people_count = people_count;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getJoin_status() {
            return join_status;
        }

        public void setJoin_status(String join_status) {
            this.join_status = join_status;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public List<GroupUserBean> getGroup_user() {
            return group_user;
        }

        public void setGroup_user(List<GroupUserBean> group_user) {
            this.group_user = group_user;
        }

        /**
         * This is separate from the members list, and nothing removes duplicates, so the same
         * user_id can appear both here and in group_user.
         */
        public static class UserInfoBean {
            private String avatar;
            private String nickname;
            private String user_id;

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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * Each member carries only an avatar and user_id, so the member list provides no nickname.
         */
        public static class GroupUserBean {
            private String avatar;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
