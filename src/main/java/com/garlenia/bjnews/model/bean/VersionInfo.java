/*
 * Holds version details (version string, description, file size, a force-update flag and a
 * download url) as plain strings. It implements Serializable, so the object can be written whole.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    private String version;
    private String desc;
    /**
     * The size is text, so showing or comparing it needs parsing that copes with null.
     */
    private String file_size;
    /**
     * A flag held as text, so code compares it to a string value rather than testing it as a
     * boolean; null matches no value.
     */
    private String is_force_update;
    private String download_url;

    public String getDesc() {
        return desc;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public String getVersion() {
        return version;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
