/*
 * Groups the three result sets of a search, people, posts and group chats, each in its own nested
 * class holding a list of DataBean records with public fields. The three references start null and
 * are set separately, so a caller must check each one before reading it.
 */
package com.lc.peipei.bean;

import java.util.List;

public class SearchHomeBean {
    public SearchPersonBean personBean;
    public SearchTrendsBean trendsBean;
    public SearchGroupBean groupBean;

    /**
     * 搜索群聊
     */
    public static class SearchGroupBean {
        /**
         * Group records; the id, status and count fields are all kept as strings.
         */
        public List<DataBean> data;

        public static class DataBean {
            public String id;
            public String user_id;
            public String title;
            public String explain;
            public String describe;
            public String cover;
            public String status;
            public String people_count;
            public String total;
        }
    }

    /**
     * 搜索动态
     */
    public static class SearchTrendsBean {
        /**
         * Post records, each with its author's summary nested in userInfo.
         */
        public List<DataBean> data;

        public static class DataBean {
            public String id;
            public String user_id;
            public String top;
            public String content;
            public String cover;
            public String video_cover;
            public String comment_total;
            public String gift_total;
            public String like_total;
            /**
             * The coordinates are doubles, so unset values read as 0.0 rather than null.
             */
            public double longitude;
            public double latitude;
            public String address;
            public String publish_time;
            public String create_time;
            public String attention_status;
            public String like_status;
            public UserInfoBean userInfo;

            public static class UserInfoBean {
                public String user_id;
                public String nickname;
                public String invisible;
                public String sex;
                public String age;
                public String avatar;
                public String level;
                /**
                 * This QualificationsBean is a separate class from the one under SearchPersonBean,
                 * even though both hold only icon, so one cannot be assigned to the other.
                 */
                public List<QualificationsBean> qualifications;

                public static class QualificationsBean {
                    public String icon;
                }
            }
        }
    }

    /**
     * 搜索人
     */
    public static class SearchPersonBean {
        /**
         * Person records; age, distance, number and level are kept as strings.
         */
        public List<DataBean> data;

        public static class DataBean {
            public String user_id;
            public String nickname;
            public String invisible;
            public String sex;
            public String age;
            public String address;
            public String avatar;
            public String level;
            public String distance;
            public String number;
            public String sign;
            public String attention_status;
            public String last_login;
            public List<QualificationsBean> qualifications;

            public static class QualificationsBean {
                public String icon;
            }
        }
    }

}
