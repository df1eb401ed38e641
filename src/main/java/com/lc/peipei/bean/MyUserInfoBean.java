/*
 * Holds one user's account summary as a single DataBean object rather than a list, with an
 * optional nested chat-room record. Every value is a String, counts and balances such as diamonds
 * and coupon included, and nothing is parsed or checked. Only the innermost ChatRoomInfoBean
 * implements Serializable, so it alone can go through Java serialization.
 */
package com.lc.peipei.bean;

import java.io.Serializable;

public class MyUserInfoBean {
    private String code;
    private String message;
    /**
     * This is a single object, not a list, and it is null until setData is called.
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
        private String avatar;
        private String nickname;
        private String level;
        /**
         * Nothing here parses this value, so a figure such as "100" stays text until a caller
         * converts it.
         */
        private String diamonds;
        private String account;
        private String coupon;
        private String god_income;
        /**
         * The plain chatRoom String and the structured chatRoomInfo are set independently, and
         * nothing keeps the two consistent.
         */
        private String chatRoom;
        private ChatRoomInfoBean chatRoomInfo;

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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public void setDiamonds(String diamonds) {
            this.diamonds = diamonds;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getGod_income() {
            return god_income;
        }

        public void setGod_income(String god_income) {
            this.god_income = god_income;
        }

        public String getChatRoom() {
            return chatRoom;
        }

        public void setChatRoom(String chatRoom) {
            this.chatRoom = chatRoom;
        }

        public ChatRoomInfoBean getChatRoomInfo() {
            return chatRoomInfo;
        }

        public void setChatRoomInfo(ChatRoomInfoBean chatRoomInfo) {
            this.chatRoomInfo = chatRoomInfo;
        }

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
         * removing or retyping a field changes that value, and older serialized forms then no
         * longer read back. All fields are Strings, which are themselves serializable.
         */
        public static class ChatRoomInfoBean implements Serializable {
            private String id;
            private String title;
            private String notice;
            /**
             * The open and lock values are Strings, so a flag value is compared as text by the
             * caller.
             */
            private String open;
            private String lock;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public String getOpen() {
                return open;
            }

            public void setOpen(String open) {
                this.open = open;
            }

            public String getLock() {
                return lock;
            }

            public void setLock(String lock) {
                this.lock = lock;
            }
        }
    }
}
