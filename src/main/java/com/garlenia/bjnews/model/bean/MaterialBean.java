/*
 * Holds format details for one media file as plain text values, plus an audio link. No value is
 * parsed or checked, so numbers such as the bitrate or duration stay strings until a caller
 * converts them.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

public class MaterialBean implements Serializable {

    /**
     * The fields have no SerializedName annotations, so a reflective JSON mapper such as Gson
     * matches keys to these exact names, capital first letter included. For example, a key
     * "numStreams" would not fill NumStreams.
     */
    private String NumStreams;
    private String Bitrate;
    private String FormatName;
    private String NumPrograms;
    private String FormatLongName;
    private String Size;
    //文件大小
    private String FileSize;
    //文件格式
    private String FileFormat;
    //文件时长
    private String Duration;

    private String StartTime;
    /**
     * Unlike the other fields, this name is lower case with an underscore, so its JSON key must be
     * audio_url.
     */
    private String audio_url;




    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getNumStreams() {
        return NumStreams;
    }

    public void setNumStreams(String NumStreams) {
        this.NumStreams = NumStreams;
    }

    public String getBitrate() {
        return Bitrate;
    }

    public void setBitrate(String Bitrate) {
        this.Bitrate = Bitrate;
    }

    public String getFormatName() {
        return FormatName;
    }

    public void setFormatName(String FormatName) {
        this.FormatName = FormatName;
    }

    public String getNumPrograms() {
        return NumPrograms;
    }

    public void setNumPrograms(String NumPrograms) {
        this.NumPrograms = NumPrograms;
    }

    public String getFormatLongName() {
        return FormatLongName;
    }

    public void setFormatLongName(String FormatLongName) {
        this.FormatLongName = FormatLongName;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getFileSize() {
        return FileSize;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment still targets the field.
     */
    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getFileFormat() {
        return FileFormat;
    }

    public void setFileFormat(String fileFormat) {
        FileFormat = fileFormat;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }
}
