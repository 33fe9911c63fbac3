/*
 * Mutable holder for one chunk of a file sent in pieces: text fields describing the whole file and
 * the job, an int chunk number, and the chunk's raw bytes. MultipartRequestBody uses the file
 * bytes as the request body. It also parses file_size as a long to scale progress, so file_size
 * must hold a plain integer string before the body is written.
 */
package com.garlenia.bjnews.upload.bean;

public class ChunkFileBean {

            /**
             * This is the only numeric field. Every other descriptor is kept as a String, and any
             * parsing is left to whoever reads it.
             */
            private int chunknum;
            private String chunks;
            private String job_id;
            /**
             * MultipartRequestBody reads this through Long.parseLong, so a null or non-numeric
             * value throws before any byte of the chunk is written.
             */
            private String file_size;
            private String chunk_size;
            private String channel;
            private String file_mime_type;
            private String upload_type;
            private String sign;
            private String add_time;
            private String file_name;
            private String path;
            /**
             * Chunk payload. getFile and setFile pass the same array reference, so editing the
             * array after setFile changes what a MultipartRequestBody built from this bean sends.
             */
            private byte[] file;

    public String getAdd_time() {
        return add_time;
    }

    public String getChannel() {
        return channel;
    }

    public String getChunk_size() {
        return chunk_size;
    }

    public int getChunknum() {
        return chunknum;
    }

    public String getChunks() {
        return chunks;
    }

    public byte[] getFile() {
        return file;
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

    public void setChunk_size(String chunk_size) {
        this.chunk_size = chunk_size;
    }

    public void setChunknum(int chunknum) {
        this.chunknum = chunknum;
    }

    public void setChunks(String chunks) {
        this.chunks = chunks;
    }

    public void setFile(byte[] file) {
        this.file = file;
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
        // Lists every field except file, so the per-buffer log line in MultipartRequestBody
        // carries the chunk's metadata without its bytes.
        return "ChunkFileBean{" +
                "chunknum=" + chunknum +
                ", chunks='" + chunks + '\'' +
                ", job_id='" + job_id + '\'' +
                ", file_size='" + file_size + '\'' +
                ", chunk_size='" + chunk_size + '\'' +
                ", channel='" + channel + '\'' +
                ", file_mime_type='" + file_mime_type + '\'' +
                ", upload_type='" + upload_type + '\'' +
                ", sign='" + sign + '\'' +
                ", add_time='" + add_time + '\'' +
                ", file_name='" + file_name + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
