/*
 * Holds a code, a message and a MemberBean with nine string fields for one user, including
 * user_id, user_sig, phone and job. Both classes implement Serializable, so the whole object,
 * member included, can pass through Java serialization, for example an ObjectOutputStream.
 * Accessors store and return fields directly.
 */
package com.lc.peipei.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field changes that value, and forms written earlier then fail to read
 * with InvalidClassException.
 */
public class LoginBean implements Serializable {
    private String code;
    private String message;
    private MemberBean member;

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

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    /**
     * Must stay Serializable too, because writing a LoginBean also writes its member field. A
     * non-serializable member would throw NotSerializableException when member is non-null.
     */
    public static class MemberBean implements Serializable {
        private String user_id;
        private String user_sig;
        private String phone;
        private String sex;
        private String age;
        private String level;
        private String avatar;
        private String nickname;
        private String job;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_sig() {
            return user_sig;
        }

        public void setUser_sig(String user_sig) {
            this.user_sig = user_sig;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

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

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }
    }
}
