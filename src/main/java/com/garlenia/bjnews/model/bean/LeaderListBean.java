/*
 * Gson model for a leader listing split into two arrays, a top group and a normal group, each
 * bound by its SerializedName key. NormalDTO and TopDTO declare the same keys and types, so one
 * JSON leader object can be read into either; the outer class only decides which list an entry
 * lands in. Each list stays null when its key is missing from the response.
 */
package com.garlenia.bjnews.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LeaderListBean implements Serializable {

    @SerializedName("normal")
    private List<NormalDTO> normal;
    /**
     * The two lists are independent: the same leader id may appear in both, and nothing here
     * removes duplicates.
     */
    @SerializedName("top")
    private List<TopDTO> top;

    public List<NormalDTO> getNormal() {
        return normal;
    }

    public List<TopDTO> getTop() {
        return top;
    }

    public void setNormal(List<NormalDTO> normal) {
        this.normal = normal;
    }

    public void setTop(List<TopDTO> top) {
        this.top = top;
    }

    /**
     * Entry of the normal list; unlike LeaderInfoBean.LeaderDTO it carries no channel fields.
     */
    public static class NormalDTO {
        @SerializedName("id")
        private String id;
        /**
         * Typed as Object so Gson accepts whatever the key holds. A JSON string stays a String, a
         * number such as 12 becomes the Double 12.0, and null stays null. Callers must check the
         * runtime type before casting.
         */
        @SerializedName("leader_uuid")
        private Object leaderUuid;
        @SerializedName("leader_name")
        private String leaderName;
        @SerializedName("leader_position")
        private String leaderPosition;

        @SerializedName("leader_img")
        private String leaderImg;

        @SerializedName("leader_desc")
        private String leaderDesc;
        /**
         * The weight is kept as text, so sorting by it numerically needs a parse: compared as
         * strings, "10" sorts before "9".
         */
        @SerializedName("leader_weight")
        private String leaderWeight;

        public String getId() {
            return id;
        }

        public Object getLeaderUuid() {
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

        public String getLeaderWeight() {
            return leaderWeight;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeaderUuid(Object leaderUuid) {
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

        public void setLeaderWeight(String leaderWeight) {
            this.leaderWeight = leaderWeight;
        }
    }

    /**
     * Entry of the top list, with the same keys and types as NormalDTO. The two are still distinct
     * Java types, so one cannot be passed where the other is expected even though their JSON
     * matches.
     */
    public static class TopDTO {
        @SerializedName("id")
        private String id;
        /**
         * Object for the same reason as NormalDTO.leaderUuid; a JSON object here arrives as a map,
         * not a String.
         */
        @SerializedName("leader_uuid")
        private Object leaderUuid;
        @SerializedName("leader_name")
        private String leaderName;
        @SerializedName("leader_position")
        private String leaderPosition;

        @SerializedName("leader_img")
        private String leaderImg;

        @SerializedName("leader_desc")
        private String leaderDesc;
        @SerializedName("leader_weight")
        private String leaderWeight;

        public String getId() {
            return id;
        }

        public Object getLeaderUuid() {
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

        public String getLeaderWeight() {
            return leaderWeight;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeaderUuid(Object leaderUuid) {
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

        public void setLeaderWeight(String leaderWeight) {
            this.leaderWeight = leaderWeight;
        }
    }
}
