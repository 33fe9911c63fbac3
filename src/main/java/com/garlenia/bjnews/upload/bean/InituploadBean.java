/*
 * Mutable holder of eleven String fields describing a whole file for a chunked upload: job,
 * channel, size, MIME type, chunk size and chunk count, upload type, sign, time, name and path. It
 * carries no logic, and each getter returns what its setter stored, or null until set. Its fields
 * match ChunkFileBean's, except that it has chunk_num where ChunkFileBean has chunks and chunknum,
 * and it has no byte payload.
 */
package com.garlenia.bjnews.upload.bean;

public class InituploadBean {

    private String job_id;
    private String channel;
    /**
     * Held as text like every field here, so any arithmetic on it needs parsing by the caller, as
     * MultipartRequestBody does with ChunkFileBean's file_size.
     */
    private String file_size;
    private String file_mime_type;
    private String chunk_size;
    /**
     * A String here, whereas ChunkFileBean keeps chunknum as an int, so copying values between the
     * two beans needs a conversion.
     */
    private String chunk_num;
    private String upload_type;
    private String sign;
    private String add_time;
    private String file_name;
    private String path;

    public String getAdd_time() {
        return add_time;
    }

    public String getChannel() {
        return channel;
    }

    public String getChunk_num() {
        return chunk_num;
    }

    public String getChunk_size() {
        return chunk_size;
    }

    public String getFile_mime_type() {
        return file_mime_type;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getPath() {
        return path;
    }

    public String getSign() {
        return sign;
    }

    public String getUpload_type() {
        return upload_type;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChunk_num(String chunk_num) {
        this.chunk_num = chunk_num;
    }

    public void setChunk_size(String chunk_size) {
        this.chunk_size = chunk_size;
    }

    public void setFile_mime_type(String file_mime_type) {
        this.file_mime_type = file_mime_type;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUpload_type(String upload_type) {
        this.upload_type = upload_type;
    }

    @Override
    public String toString() {
        // Includes all eleven fields, in declaration order.
        return "InituploadBean{" +
                "job_id='" + job_id + '\'' +
                ", channel='" + channel + '\'' +
                ", file_size='" + file_size + '\'' +
                ", file_mime_type='" + file_mime_type + '\'' +
                ", chunk_size='" + chunk_size + '\'' +
                ", chunk_num='" + chunk_num + '\'' +
                ", upload_type='" + upload_type + '\'' +
                ", sign='" + sign + '\'' +
                ", add_time='" + add_time + '\'' +
                ", file_name='" + file_name + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
