/*
 * Holds a total count and one page of comment beans; Lombok generates every accessor.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class LastCommentBean implements Serializable {

    @Getter @Setter private int total;
    @Getter @Setter private List<CommentListBean> data;
}
