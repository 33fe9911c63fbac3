/*
 * Mutable event carrying three id strings, for a task, a task file and a task chunk file, plus an
 * int percentage. The only constructor sets all four, and setters may replace any of them later.
 */
package com.garlenia.bjnews.upload.event;

public class ChunkProgressEvent {
    private String taskId;
    private String taskFileId;
    private String taskChunkFileId;
    /**
     * Stored exactly as given, since nothing here clamps it to the 0 to 100 range.
     */
    private int percentage;

    public int getPercentage() {
        return percentage;
    }

    public String getTaskChunkFileId() {
        return taskChunkFileId;
    }

    public String getTaskFileId() {
        return taskFileId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setTaskChunkFileId(String taskChunkFileId) {
        this.taskChunkFileId = taskChunkFileId;
    }

    public void setTaskFileId(String taskFileId) {
        this.taskFileId = taskFileId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * There is no no-argument constructor, so every instance starts with all four values supplied.
     */
    public ChunkProgressEvent(String taskId, String taskFileId, String taskChunkFileId, int percentage){
        this.taskId = taskId;
        this.taskFileId = taskFileId;
        this.taskChunkFileId = taskChunkFileId;
        this.percentage = percentage;
    }


}
