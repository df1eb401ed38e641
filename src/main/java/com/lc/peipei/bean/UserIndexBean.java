/*
 * Describes one user's profile. It holds code and message strings, a DataBean with the profile and
 * a list of UserQualificationsBean entries, and a separate UserRelationBean with three relation
 * flags. Every nested type implements Serializable along with the outer class, so the entire tree
 * can go through Java serialization in one piece. Values are kept exactly as set, mostly as
 * strings, so numbers such as age, level or fans_count must be parsed by callers. Getters return
 * the stored references, so lists and nested beans are shared rather than copied.
 */
package com.lc.peipei.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The serialization id is computed from the class shape because none is declared, so a copy
 * written before a field change fails to read back afterwards.
 */
public class UserIndexBean implements Serializable {
    private String code;
    private String message;
    private DataBean data;
    /**
     * user_relation sits beside data rather than inside it, so it can be null while data is
     * present and must be checked on its own.
     */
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

    /**
     * Profile fields. age, level and fans_count are text, so sorting or arithmetic on them needs
     * Integer.parseInt or similar, which throws NumberFormatException on empty or non-numeric
     * text.
     */
    public static class DataBean implements Serializable {
        private String user_id;
        private String nickname;
        private String alias;
        private String age;
        private String sex;
        private String level;
        /**
         * A field with the same name exists in TxIdentificationBean.DataBean; the two are
         * independent, and nothing here keeps them in step.
         */
        private String is_identification;
        private String sign;
        private String address;
        private String fans_count;
        /**
         * Profile-level video, distinct from the per-category audio and video held in each
         * UserQualificationsBean.
         */
        private String video;
        private String avatar;
        /**
         * Four fixed image slots rather than a list, so there are at most four images and each
         * slot may be null independently of the others.
         */
        private String image_drawing1;
        private String image_drawing2;
        private String image_drawing3;
        private String image_drawing4;
        /**
         * Null when unset. An empty list and a null list are different states here, since the
         * setter stores whatever it receives.
         */
        private List<UserQualificationsBean> user_qualifications;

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

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFans_count() {
            return fans_count;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getImage_drawing1() {
            return image_drawing1;
        }

        public void setImage_drawing1(String image_drawing1) {
            this.image_drawing1 = image_drawing1;
        }

        public String getImage_drawing2() {
            return image_drawing2;
        }

        public void setImage_drawing2(String image_drawing2) {
            this.image_drawing2 = image_drawing2;
        }

        public String getImage_drawing3() {
            return image_drawing3;
        }

        public void setImage_drawing3(String image_drawing3) {
            this.image_drawing3 = image_drawing3;
        }

        public String getImage_drawing4() {
            return image_drawing4;
        }

        public void setImage_drawing4(String image_drawing4) {
            this.image_drawing4 = image_drawing4;
        }

        /**
         * Returns the stored list, so changes made through the result are visible to every holder
         * of this DataBean.
         */
        public List<UserQualificationsBean> getUser_qualifications() {
            return user_qualifications;
        }

        public void setUser_qualifications(List<UserQualificationsBean> user_qualifications) {
            this.user_qualifications = user_qualifications;
        }

        /**
         * One entry per category for this user. It repeats user_id, so each entry still identifies
         * its owner when it is handled on its own.
         */
        public static class UserQualificationsBean implements Serializable {
            private String user_id;
            private String category_id;
            private String category_name;
            private String unit;
            private String image;
            /**
             * price, grade and indent_total are strings, and converting them is left to callers;
             * for example, "12.50" keeps its trailing zero only while it stays text.
             */
            private String price;
            private String label;
            private String indent_total;
            private String audio;
            private String video;
            private String grade;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getIndent_total() {
                return indent_total;
            }

            public void setIndent_total(String indent_total) {
                this.indent_total = indent_total;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }
    }

    /**
     * Three relation flags stored as strings; their meaning and accepted values are not checked
     * here.
     */
    public static class UserRelationBean implements Serializable {
        private String cancel;
        private String blacklist;
        private String star;

        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public String getBlacklist() {
            return blacklist;
        }

        public void setBlacklist(String blacklist) {
            this.blacklist = blacklist;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
