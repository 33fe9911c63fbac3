/*
 * Three groups of int status codes, for a single file, a single chunk and a single task. The
 * groups share the values 0 to 3, so a code means something only alongside its group.
 */
package com.garlenia.bjnews.upload.contant;

public class UploadContant {

    public static final int SingleFile_Status_init = 0;
    public static final int SingleFile_Status_Success = 1;
    public static final int SingleFile_Status_Fail = 2;
    public static final int SingleFile_Status_Pause = 3;
    public static final int SingleFile_Status_ERROR = 4;
    /**
     * In the file group 5 means uploading, but in the task group 5 is NO.
     */
    public static final int SingleFile_Status_uploding = 5;

    public static final int Chunk_Status_init = 0;//单个文件块的状态
    public static final int Chunk_Status_Success = 1;//上传成功
    public static final int Chunk_Status_Fail = 2;//上传失败
    public static final int Chunk_Status_Pause = 3;//上传暂停

    public static final int SingleTask_Status_init = 0;
    public static final int SingleTask_Status_Success= 1;
    public static final int SingleTask_Status_Fail = 2;//上传失败
    public static final int SingleTask_Status_Pause = 3;
    public static final int SingleTask_Status_ERROR = 4;
    public static final int SingleTask_Status_NO = 5;
    public static final int SingleTask_Status_RETRY = 6;//重试上传的时候


}
