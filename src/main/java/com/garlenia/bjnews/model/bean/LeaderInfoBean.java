/*
 * Gson model for a response that pairs one leader profile with a list of related article entries.
 * The outer object carries the leader as a LeaderDTO and the entries as RelDTO items. Gson fills
 * the fields by the JSON keys in the SerializedName annotations, not by the accessor names. RelDTO
 * also implements MultiItemEntity, so a multi-type list adapter from the same library can ask each
 * entry which layout to use through getItemType. Every field is a String or a list, so a key
 * absent from the JSON leaves null and a number arrives as its text.
 */
package com.garlenia.bjnews.model.bean;

import com.google.gson.annotations.SerializedName;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class LeaderInfoBean implements Serializable {

    /**
     * Stays null when the response has no leader key, so callers reading its fields must check it
     * first.
     */
    @SerializedName("leader")
    private LeaderDTO leader;
    /**
     * Element order follows the JSON array, and the list is null rather than empty when the key is
     * absent.
     */
    @SerializedName("rel")
    private List<RelDTO> rel;

    public LeaderDTO getLeader() {
        return leader;
    }

    public List<RelDTO> getRel() {
        return rel;
    }

    public void setLeader(LeaderDTO leader) {
        this.leader = leader;
    }

    public void setRel(List<RelDTO> rel) {
        this.rel = rel;
    }

    /**
     * Leader profile in which every value, including the id and the weight, is kept as text, so
     * any ordering by weight must parse it first.
     */
    public static class LeaderDTO implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("leader_uuid")
        private String leaderUuid;
        @SerializedName("leader_name")
        private String leaderName;
        @SerializedName("leader_position")
        private String leaderPosition;
        @SerializedName("leader_img")
        private String leaderImg;

        @SerializedName("leader_desc")
        private String leaderDesc;
        /**
         * The field keeps the JSON spelling, so its accessors are named getChannel_id and
         * setChannel_id rather than in camel case.
         */
        @SerializedName("channel_id")
        private String channel_id;
        @SerializedName("channel_name")
        private String channel_name;
        @SerializedName("leader_weight")
        private String leaderWeight;

        public String getId() {
            return id;
        }

        public String getLeaderUuid() {
            return leaderUuid;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public String getLeaderPosition() {
            return leaderPosition;
        }

        public String getLeaderImg() {
            return leaderImg;
        }


        public String getLeaderDesc() {
            return leaderDesc;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getLeaderWeight() {
            return leaderWeight;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeaderUuid(String leaderUuid) {
            this.leaderUuid = leaderUuid;
        }

        public void setLeaderName(String leaderName) {
            this.leaderName = leaderName;
        }

        public void setLeaderPosition(String leaderPosition) {
            this.leaderPosition = leaderPosition;
        }

        public void setLeaderImg(String leaderImg) {
            this.leaderImg = leaderImg;
        }


        public void setLeaderDesc(String leaderDesc) {
            this.leaderDesc = leaderDesc;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setLeaderWeight(String leaderWeight) {
            this.leaderWeight = leaderWeight;
        }
    }

    /**
     * Related entry shown in a list; getItemType picks its layout from coverShowType.
     */
    public static class RelDTO implements MultiItemEntity, Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("channel_id")
        private String channel_id;
        @SerializedName("channel_name")
        private String channel_name;
        @SerializedName("title")
        private String title;
        @SerializedName("diy_time")
        private String diyTime;
        @SerializedName("cover")
        private String cover;
        @SerializedName("publish_time")
        private String publishTime;
        @SerializedName("cover_show_type")
        private String coverShowType;
        /**
         * The getter and setter for this field are spelled article_publish_timestamp. Gson reads
         * and writes the field itself, so renaming the accessors does not change the JSON key.
         */
        @SerializedName("article_publish_timestamp")
        private String articlePublishTimestamp;

        public String getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getTitle() {
            return title;
        }

        public String getDiyTime() {
            return diyTime;
        }

        public String getCover() {
            return cover;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getCoverShowType() {
            return coverShowType;
        }

        public String getArticle_publish_timestamp() {
            return articlePublishTimestamp;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDiyTime(String diyTime) {
            this.diyTime = diyTime;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setCoverShowType(String coverShowType) {
            this.coverShowType = coverShowType;
        }

        public void setArticle_publish_timestamp(String articlePublishTimestamp) {
            this.articlePublishTimestamp = articlePublishTimestamp;
        }

        /**
         * Returns 0 only for the exact, case-sensitive text "big" and 1 for anything else. For
         * example, "big" gives 0, while "BIG", "small" or a missing value gives 1. Calling equals
         * on the literal keeps a null coverShowType from throwing. Any adapter rendering these
         * items needs a layout for both values.
         */
        @Override
        public int getItemType() {
            if ("big".equals(coverShowType)){
                return 0;
            }
            return 1;
        }
    }
}
