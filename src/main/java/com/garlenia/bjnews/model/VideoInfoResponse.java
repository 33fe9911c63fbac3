package com.garlenia.bjnews.model;

/**
 * Video information. Each dot marks a point of the video (dotime, in the unit of the player's
 * duration) that the seek bar draws.
 */
public class VideoInfoResponse {

    public static class DataBean {

        public static class DotBean {

            private long dotime;

            public long getDotime() {
                return dotime;
            }
        }
    }
}
