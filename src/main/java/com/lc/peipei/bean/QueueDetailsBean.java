/*
 * Holds a code and a message plus two sibling payloads. The data field is a DataBean describing
 * one entry, with a nested UserInfoBean. The comment field is a CommentBean with a total, a list
 * of ListBean entries and a list of LabelBean tags. The comment block sits beside data on the top
 * level, not inside it, so each needs its own null check. Most values are Strings. The four
 * counters in DataBean are ints and read as 0 when never set.
 */
package com.lc.peipei.bean;

import java.util.List;

public class QueueDetailsBean {
    private String code;
    private String message;
    private DataBean data;
    /**
     * Set independently of data, so one can be present while the other is null.
     */
    private CommentBean comment;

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

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    /**
     * Mixes text and numbers. Prices, grades and timestamps are Strings, while indent_total,
     * new_num, hot_total and hot_num are ints.
     */
    public static class DataBean {
        /**
         * getUser_info() returns null until setUser_info runs, so a chained read such as
         * getUser_info().getNickname() needs a guard.
         */
        private UserInfoBean user_info;
        private String video;
        private String image;
        private String audio;
        private String icon;
        /**
         * Kept apart from grade below. The class neither relates the two nor converts between
         * them.
         */
        private String comment_grade;
        private String category_name;
        private String category_id;
        /**
         * Both prices are Strings, so picking the lower one or computing a difference means
         * parsing each. An empty or null value makes that parse fail.
         */
        private String discount_price;
        private String price;
        private String unit;
        private String label;
        private String create_time;
        private String grade;
        private String content;
        private String status;
        /**
         * Kept as a String, like create_time. Ordering two values with compareTo matches time
         * order only if both use one fixed-width format.
         */
        private String last_login;
        /**
         * Primitive ints start at 0, so a counter that was never set and one set to zero look the
         * same to callers.
         */
        private int indent_total;
        private int new_num;
        private int hot_total;
        /**
         * A second int beside hot_total. Nothing here requires either one to be no larger than the
         * other.
         */
        private int hot_num;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getComment_grade() {
            return comment_grade;
        }

        public void setComment_grade(String comment_grade) {
            this.comment_grade = comment_grade;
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

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLast_login() {
            return last_login;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
        }

        /**
         * Returns 0 rather than null when the value is unset, unlike the String getters around it.
         */
        public int getIndent_total() {
            return indent_total;
        }

        public void setIndent_total(int indent_total) {
            this.indent_total = indent_total;
        }

        public int getNew_num() {
            return new_num;
        }

        public void setNew_num(int new_num) {
            this.new_num = new_num;
        }

        public int getHot_total() {
            return hot_total;
        }

        public void setHot_total(int hot_total) {
            this.hot_total = hot_total;
        }

        public int getHot_num() {
            return hot_num;
        }

        public void setHot_num(int hot_num) {
            this.hot_num = hot_num;
        }

        /**
         * Keeps profile values entirely as text, including age, level and the is_identification
         * and invisible flags. A check on any of them is therefore a string comparison.
         */
        public static class UserInfoBean {
            private String avatar;
            private String nickname;
            /**
             * Text rather than a number, so sorting or comparing ages needs a parse. Compared as
             * strings, "9" sorts after "10".
             */
            private String age;
            private String sex;
            private String level;
            private String is_identification;
            private String invisible;
            private String address;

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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getIs_identification() {
                return is_identification;
            }

            public void setIs_identification(String is_identification) {
                this.is_identification = is_identification;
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
        }
    }

    /**
     * The comment block. Its total is a String kept apart from list, and nothing here ties it to
     * list.size(), so the two can disagree.
     */
    public static class CommentBean {
        private String total;
        private List<ListBean> list;
        private List<LabelBean> label;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so edits made by the caller show up in this object.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        /**
         * One comment entry. Its back_grade is text, so averaging entries needs each value parsed.
         */
        public static class ListBean {
            private String avatar;
            private String nickname;
            private String back_content;
            private String back_grade;
            private String create_time;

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

            public String getBack_content() {
                return back_content;
            }

            public void setBack_content(String back_content) {
                this.back_content = back_content;
            }

            public String getBack_grade() {
                return back_grade;
            }

            public void setBack_grade(String back_grade) {
                this.back_grade = back_grade;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /**
         * Holds a single label_name. SendInfoBean has its own LabelBean of the same shape, but the
         * two are distinct nested types, and a list of one cannot be assigned to a field of the
         * other.
         */
        public static class LabelBean {
            private String label_name;

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }
        }
    }
}
