/*
 * Holds upload settings as strings: callback path, upload path, bucket, endpoint, and the size,
 * extension and acl limits. The four-argument constructor fills only the first four, and the other
 * three stay null until their setters run. toString prints all seven.
 */
package com.garlenia.bjnews.model.bean;

public class UploadConfigBean {

    private String callbackRelativePath; // 回调相对路径
    private String path;  //上传路径
    private String bucket; // OSS空间
    private String osEndpoint;  //OSS区域
    /**
     * Kept as text, so any size check must parse it first and handle null or non-numeric values.
     */
    private String max_size;    //限制文件大小
    /**
     * A single string; this class does not fix how several extensions would be separated.
     */
    private String allow_ext;    //允许上传类型
    private String acl;  //上传权限控制

    /**
     * Leaves all seven fields null, for code that fills the object through setters.
     */
    public UploadConfigBean() {
    }

    /**
     * Sets only these four fields; max_size, allow_ext and acl stay null, so callers and toString
     * see null for them.
     */
    public UploadConfigBean(String callbackRelativePath, String path, String bucket, String osEndpoint) {
        this.callbackRelativePath = callbackRelativePath;
        this.path = path;
        this.bucket = bucket;
        this.osEndpoint = osEndpoint;
    }

    public String getAcl() {
        return acl;
    }

    public String getAllow_ext() {
        return allow_ext;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCallbackRelativePath() {
        return callbackRelativePath;
    }

    public String getMax_size() {
        return max_size;
    }

    public String getOsEndpoint() {
        return osEndpoint;
    }

    public String getPath() {
        return path;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public void setAllow_ext(String allow_ext) {
        this.allow_ext = allow_ext;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCallbackRelativePath(String callbackRelativePath) {
        this.callbackRelativePath = callbackRelativePath;
    }

    public void setMax_size(String max_size) {
        this.max_size = max_size;
    }

    public void setOsEndpoint(String osEndpoint) {
        this.osEndpoint = osEndpoint;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Each value is quoted, so a null prints as 'null' inside the quotes, which looks the same
        // as the literal text null.
        return "UploadConfigBean{" +
                "callbackRelativePath='" + callbackRelativePath + '\'' +
                ", path='" + path + '\'' +
                ", bucket='" + bucket + '\'' +
                ", osEndpoint='" + osEndpoint + '\'' +
                ", max_size='" + max_size + '\'' +
                ", allow_ext='" + allow_ext + '\'' +
                ", acl='" + acl + '\'' +
                '}';
    }
}
