/*
 * Represents one comment and its replies: the author, content, time, like state and counts, parent
 * and root ids, the user it answers, and the media it belongs to. reply_list holds beans of the
 * same type, so a comment tree nests to any depth. Identity is comm_uuid alone: equals compares
 * only that field and hashCode is constant, so lists and sets still find a comment after its other
 * fields change. The class is Serializable, and its fields are ints, Strings and a list of itself.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表
 */

public class CommentListBean implements Serializable {

    /**
     * Starts at 0 and changes only through setSort; nothing in this class uses it, including
     * equals.
     */
    private int sort = 0;
    /**
     * is_zan is an int flag while zan_num is a String count. They are set independently, so
     * changing one does not update the other.
     */
    private int is_zan;//是否点赞
    private String comm_uuid;
    private String comm_id;//评论留言标识
    private String user_uuid;//用户标识
    private String user_name;//评论者名称
    private String head_image;//用户头像图片地址
    private String content;//评论内容
    private String add_time;//评论时间
    private String re_num;
    private String zan_num;//点赞次数
    private String pid;//父级标识
    private String parent_uuid;
    private String root_uuid;//根标识
    //回复
    private String at_user_uuid;//被评论用户标识
    private String at_user_name;//被评论用户名称
    private String join_jing_time;
    private String media_uuid;//媒体id
    private String media_type;//媒体类型

    private String data_from;

    private String status;

    //回复列表，元素类型为本身
    private List<CommentListBean> reply_list;

    private String is_top;

    public CommentListBean() {
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAt_user_name() {
        return at_user_name;
    }

    public String getAt_user_uuid() {
        return at_user_uuid;
    }

    public String getComm_id() {
        return comm_id;
    }

    public String getComm_uuid() {
        return comm_uuid;
    }

    public String getContent() {
        return content;
    }

    public String getData_from() {
        return data_from;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getIs_top() {
        return is_top;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public String getJoin_jing_time() {
        return join_jing_time;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getMedia_uuid() {
        return media_uuid;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public String getPid() {
        return pid;
    }

    public String getRe_num() {
        return re_num;
    }

    public List<CommentListBean> getReply_list() {
        return reply_list;
    }

    public String getRoot_uuid() {
        return root_uuid;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    /**
     * getZan and getZan_num return the same field, as do setZan and setZan_num, so either name
     * reads or writes zan_num.
     */
    public String getZan() {
        return zan_num;
    }

    public String getZan_num() {
        return zan_num;
    }

    //按comm_uuid判断是否为同一条评论
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // The exact class must match, so a subclass instance never equals a CommentListBean.
        if (CommentListBean.class != o.getClass()) {
            return false;
        }
        CommentListBean commentListBean = (CommentListBean) o;
        // Without a comm_uuid, a comment matches only itself through the identity check above. It
        // does not match another comment whose comm_uuid is also null.
        if (this.comm_uuid == null) {
            return false;
        }
        // All other fields are ignored, so two beans with the same comm_uuid but different content
        // or reply_list are equal. For example, List.contains or indexOf finds either one.
        return this.comm_uuid.equals(commentListBean.comm_uuid);
    }

    /**
     * Every instance hashes to 521, which agrees with equals however comm_uuid is set or later
     * changed. Hash sets and maps then compare against each entry in that shared bucket using
     * equals.
     */
    @Override
    public int hashCode() {
        return 521;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAt_user_name(String at_user_name) {
        this.at_user_name = at_user_name;
    }

    public void setAt_user_uuid(String at_user_uuid) {
        this.at_user_uuid = at_user_uuid;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }

    public void setComm_uuid(String comm_uuid) {
        this.comm_uuid = comm_uuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public void setJoin_jing_time(String join_jing_time) {
        this.join_jing_time = join_jing_time;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setMedia_uuid(String media_uuid) {
        this.media_uuid = media_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRe_num(String re_num) {
        this.re_num = re_num;
    }

    public void setReply_list(List<CommentListBean> reply_list) {
        this.reply_list = reply_list;
    }

    public void setRoot_uuid(String root_uuid) {
        this.root_uuid = root_uuid;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setZan(String zan_num) {
        this.zan_num = zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }
}
