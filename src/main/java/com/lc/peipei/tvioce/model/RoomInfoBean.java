package com.lc.peipei.tvioce.model;

import java.util.List;

/**
 * The room snapshot the room socket sends (Gson): the room, its dispatch state, the mic queue
 * (queue.get(0) is the compere seat) and the blind-date stage lists.
 */
public class RoomInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int room_id;
        private int people;
        private String title;
        private int status;
        private String pai;
        private String pai_time;
        private int r_time;
        private int opt;
        private List<String> opt_info;
        private List<QueueBean> queue;
        private List<String> boss;
        private List<String> audition;
        private List<String> boy;
        private List<String> girl;

        public int getRoom_id() {
            return room_id;
        }

        public int getPeople() {
            return people;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getPai() {
            return pai;
        }

        public String getPai_time() {
            return pai_time;
        }

        public int getR_time() {
            return r_time;
        }

        public int getOpt() {
            return opt;
        }

        public List<String> getOpt_info() {
            return opt_info;
        }

        public List<QueueBean> getQueue() {
            return queue;
        }

        public List<String> getBoss() {
            return boss;
        }

        public List<String> getAudition() {
            return audition;
        }

        public List<String> getBoy() {
            return boy;
        }

        public List<String> getGirl() {
            return girl;
        }

        /**
         * One mic seat: the user ids on it (first = who sits there, "-1" = closed) and whether its
         * voice is on (1).
         */
        public static class QueueBean {
            private List<String> queue;
            private int voice;

            public List<String> getQueue() {
                return queue;
            }

            public int getVoice() {
                return voice;
            }
        }
    }
}
