/*
 * Declares the Retrofit endpoints used for uploads. Each one returns an RxJava Observable of
 * ResultModel wrapping a response bean, so no request is sent until a caller subscribes. Two GET
 * calls fetch upload tokens by upload_type. One multipart POST sends a whole file, and three more
 * send file metadata, individual chunks with index, count and size, and a check keyed by sign and
 * job_id. Every endpoint adds the url_name:upload header. In multipart calls the server receives
 * the name given in @Part, not the Java parameter name.
 */
package com.garlenia.bjnews.model.api;

import com.garlenia.bjnews.model.ResultModel;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.StsTokenBean;
import com.garlenia.bjnews.model.bean.StsTokenTYBean;
import com.garlenia.bjnews.model.bean.UploadBean;
import com.garlenia.bjnews.upload.bean.ChunkUploadBean;
import com.garlenia.bjnews.upload.bean.InituploadBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface UploadApi {

    @GET("stsToken.php")
    @Headers({"url_name:upload"})
    Observable<ResultModel<StsTokenBean>> getStsToken(@Query("upload_type") String upload_type);

    @GET("sts_ctyun_token.php")
    @Headers({"url_name:upload"})
    Observable<ResultModel<StsTokenTYBean>> getTYStsToken(@Query("upload_type") String upload_type);

    @Multipart
    @POST("singleupload.php")
    @Headers({"url_name:upload"})
    @Streaming
    Observable<ResultModel<UploadBean>> uploadHead(@Part("upload_type") RequestBody avatar, @Part MultipartBody.Part file);

    @Multipart
    @POST("initupload.php")
    @Headers({"url_name:upload"})
    @Streaming
    Observable<ResultModel<InituploadBean>> initupload(
            @Part("file_name") RequestBody file_name,
            @Part("file_size") RequestBody file_size,
            @Part("upload_type") RequestBody avatar,
            @Part("file_mime_type") RequestBody file_mime_type);


    @Multipart
    @POST("chunk_upload.php")
    @Headers({"url_name:upload"})
    @Streaming
    Observable<ResultModel<ChunkUploadBean>> chunk_upload(
            @Part("sign") RequestBody file_name,
            @Part("job_id") RequestBody file_size,
            @Part("file_size") RequestBody avatar,
            @Part("file_mime_type") RequestBody file_mime_type,
            @Part("chunk") RequestBody avatar1,
            @Part("chunks") RequestBody file_mime_type1,
            @Part("chunk_size") RequestBody avatar2,
            @Part("upload_type") RequestBody file_mime_type2,
            @Part MultipartBody.Part file);

    /**
     * Takes the same fields as chunk_upload except chunk and the file body, so this call sends no
     * file data.
     */
    @Multipart
    @POST("checkupload.php")
    @Headers({"url_name:upload"})
    @Streaming
    Observable<ResultModel<Response>> checkupload(
            @Part("sign") RequestBody file_name,
            @Part("job_id") RequestBody file_size,
            @Part("file_size") RequestBody avatar,
            @Part("file_mime_type") RequestBody file_mime_type,
            @Part("chunks") RequestBody file_mime_type1,
            @Part("chunk_size") RequestBody avatar2,
            @Part("upload_type") RequestBody file_mime_type2);
}
