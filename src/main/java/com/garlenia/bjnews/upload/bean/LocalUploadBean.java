/*
 * Declares three private fields with no constructor, getters or setters.
 */
package com.garlenia.bjnews.upload.bean;

public class LocalUploadBean {
    private String taskId;//一个taskId对于整个文件
    private String uploadId;
    private int uploadState;//上传状态(上传中、暂停、失败)
}
