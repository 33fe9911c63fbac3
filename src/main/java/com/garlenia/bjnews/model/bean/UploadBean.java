/*
 * Holds a file name, url, file token and storage path as plain strings, with a toString for
 * logging. In the sample, file_name begins with file_token and path ends with file_name, but the
 * class keeps the four values independent and checks none of this.
 */
package com.garlenia.bjnews.model.bean;

public class UploadBean {

    /**
     * file_name : 5a0c5168243c4971a232af354b22c0ca1.mp3
     * url :
     * file_token : 5a0c5168243c4971a232af354b22c0ca
     * path : /calendar_service//20200116/5a0c5168243c4971a232af354b22c0ca1.mp3
     */

    private String file_name;
    private String url;
    private String file_token;
    private String path;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFile_token() {
        return file_token;
    }

    public void setFile_token(String file_token) {
        this.file_token = file_token;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Prints the fields in url, path, file_token, file_name order, not declaration order; each
     * value is quoted, so a null shows as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "UploadBean{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", file_token='" + file_token + '\'' +
                ", file_name='" + file_name + '\'' +
                '}';
    }
}
