package com.garlenia.bjnews.model.api;

import com.garlenia.bjnews.model.ResultModel;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.StsTokenBean;
import com.garlenia.bjnews.model.bean.StsTokenTYBean;
import com.garlenia.bjnews.model.bean.UploadBean;
import com.garlenia.bjnews.upload.bean.ChunkUploadBean;
import com.garlenia.bjnews.upload.bean.InituploadBean;

import e.b.l;

import g.b0;
import g.w;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Every call in this interface sends the same url_name header value, so a new endpoint added here
 * should carry it as well.
 */
public interface UploadApi {

    @GET("stsToken.php")
    @Headers({"url_name:upload"})
    l<ResultModel<StsTokenBean>> getStsToken(@Query("upload_type") String upload_type);

    @GET("sts_ctyun_token.php")
    @Headers({"url_name:upload"})
    l<ResultModel<StsTokenTYBean>> getTYStsToken(@Query("upload_type") String upload_type);

    @Multipart
    @POST("singleupload.php")
    @Headers({"url_name:upload"})
    @Streaming
    l<ResultModel<UploadBean>> uploadHead(@Part("upload_type") b0 avatar, @Part w.b_2 file);

    @Multipart
    @POST("initupload.php")
    @Headers({"url_name:upload"})
    @Streaming
    l<ResultModel<InituploadBean>> initupload(
            @Part("file_name") b0 file_name,
            @Part("file_size") b0 file_size,
            @Part("upload_type") b0 avatar,
            @Part("file_mime_type") b0 file_mime_type);


    @Multipart
    @POST("chunk_upload.php")
    @Headers({"url_name:upload"})
    @Streaming
    l<ResultModel<ChunkUploadBean>> chunk_upload(
            @Part("sign") b0 file_name,
            @Part("job_id") b0 file_size,
            @Part("file_size") b0 avatar,
            @Part("file_mime_type") b0 file_mime_type,
            @Part("chunk") b0 avatar1,
            @Part("chunks") b0 file_mime_type1,
            @Part("chunk_size") b0 avatar2,
            @Part("upload_type") b0 file_mime_type2,
            @Part w.b_2 file);

    /**
     * Takes the same fields as chunk_upload but has no chunk index and no file part.
     */
    @Multipart
    @POST("checkupload.php")
    @Headers({"url_name:upload"})
    @Streaming
    l<ResultModel<Response>> checkupload(
            @Part("sign") b0 file_name,
            @Part("job_id") b0 file_size,
            @Part("file_size") b0 avatar,
            @Part("file_mime_type") b0 file_mime_type,
            @Part("chunks") b0 file_mime_type1,
            @Part("chunk_size") b0 avatar2,
            @Part("upload_type") b0 file_mime_type2);
}
