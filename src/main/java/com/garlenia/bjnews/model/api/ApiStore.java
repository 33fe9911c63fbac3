/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface, and Retrofit
 * generates its implementation at runtime. Each method pairs an HTTP verb and a path, resolved
 * against the client's base URL, with parameters sent as query entries, form fields, a request
 * body or a whole URL. Most methods return RxJava Observables whose payload is wrapped in
 * ResultModel; several audit endpoints use ResultMobileEditModel, getArea returns a Retrofit Call
 * of String, and downloadFile streams the raw body. Some declarations carry a url_name header and
 * others do not, so a copied declaration should keep or drop that header on purpose. Retrofit
 * leaves out any @Query or @Field argument passed as null.
 */
package com.garlenia.bjnews.model.api;

import com.garlenia.bjnews.model.ResultMobileEditModel;
import com.garlenia.bjnews.model.ResultModel;
import com.garlenia.bjnews.model.bean.AudioBean;
import com.garlenia.bjnews.model.bean.BankCardOcrBean;
import com.garlenia.bjnews.model.bean.BannerBean;
import com.garlenia.bjnews.model.bean.CheckBankCardBean;
import com.garlenia.bjnews.model.bean.CheckBankMobileBean;
import com.garlenia.bjnews.model.bean.CheckMobileBean;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.model.bean.DeepReadingBean;
import com.garlenia.bjnews.model.bean.EarnlistBean;
import com.garlenia.bjnews.model.bean.HotWordsDetailBean;
import com.garlenia.bjnews.model.bean.GetChannelBean;
import com.garlenia.bjnews.model.bean.GraphArticleDetailBean;
import com.garlenia.bjnews.model.bean.HotSearchBean;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.model.bean.HotcolumFristBean;
import com.garlenia.bjnews.model.bean.IsRegisterBean;
import com.garlenia.bjnews.model.bean.LeaderInfoBean;
import com.garlenia.bjnews.model.bean.LeaderListBean;
import com.garlenia.bjnews.model.bean.LikeBean;
import com.garlenia.bjnews.model.bean.MaterialBean;
import com.garlenia.bjnews.model.bean.MobileEditBackUserListBean;
import com.garlenia.bjnews.model.bean.MobileEditDetailBean;
import com.garlenia.bjnews.model.bean.MobileEditGraphDetailBean;
import com.garlenia.bjnews.model.bean.MobileEditListItemBean;
import com.garlenia.bjnews.model.bean.MyreportBean;
import com.garlenia.bjnews.model.bean.NewsDetailBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.NormalSpecialDetailBean;
import com.garlenia.bjnews.model.bean.PatExamineBean;
import com.garlenia.bjnews.model.bean.PicAndWordLiveBean;
import com.garlenia.bjnews.model.bean.PushMessageBean;
import com.garlenia.bjnews.model.bean.ReadBankCardBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.SfrzBean;
import com.garlenia.bjnews.model.bean.ShareWatermarkBean;
import com.garlenia.bjnews.model.bean.SpecialDetailBean;
import com.garlenia.bjnews.model.bean.StartupBean;
import com.garlenia.bjnews.model.bean.TopNewsStoryBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.model.bean.VerifyCodeBean;
import com.garlenia.bjnews.model.bean.WithdrawalsRecordBean;
import com.garlenia.bjnews.model.bean.XjhBean;
import com.garlenia.bjnews.model.bean.XjhRecommendBean;
import com.garlenia.bjnews.model.bean.XjhTopicBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * desc   : 请求接口
 */
public interface ApiStore {
    /**
     * 启动接口
     * @param manufacturer
     * @param model
     * @param system_version
     * @param init_version
     * @param width
     * @param height
     * @return
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("app/startup.php")
    Observable<ResultModel<StartupBean>> startUp(@Field("manufacturer") String manufacturer,
                                                 @Field("model") String model,
                                                 @Field("system_version") String system_version,
                                                 @Field("init_version") String init_version,
                                                 @Field("width") String width,
                                                 @Field("height") String height);

    /**
     * 投放
     */
    @GET("census/pv.php")
    Observable<ResultModel<Response>> pv(@Query("xm") String xm,
                                         @Query("op") String op,
                                         @Query("wz") String wz,
                                         @Query("pt") String pt,
                                         @Query("unique_id") String unique_id);

    @GET("census/pv.php")
    Observable<ResultModel<Response>> pv(@Query("xm") String xm,
                                         @Query("op") String op,
                                         @Query("wz") String wz,
                                         @Query("pt") String pt,
                                         @Query("unique_id") String unique_id,
                                         @Query("source") String source);

    /**
     * 点击统计
     * @param platform
     * @param uuid
     * @return
     */
    @GET("census/click_log.php")
    Observable<ResultModel<Response>> clickLog(@Query("platform") String platform,
                                               @Query("uuid") String uuid);

    /**
     * This overload adds a source query entry to the platform and uuid entries of the two-argument
     * clickLog, and it hits the same census/click_log.php path. For example, platform p, uuid u
     * and source s build census/click_log.php?platform=p&uuid=u&source=s. A null source is left
     * out by Retrofit, so the request then matches the shorter overload. clickLogOther below uses
     * the same path as well, but sends a type entry instead of source. The server therefore tells
     * these three calls apart only by which query keys are present.
     */
    @GET("census/click_log.php")
    Observable<ResultModel<Response>> clickLog(@Query("platform") String platform,
                                               @Query("uuid") String uuid,
                                               @Query("source") String source);

    /**
     * 其他点击统计
     * @param platform
     * @param uuid
     * @param type
     * @return
     */
    @GET("census/click_log.php")
    Observable<ResultModel<Response>> clickLogOther(@Query("platform") String platform,
                                               @Query("uuid") String uuid,
                                               @Query("type") String type);

    @GET
    Observable<Response> getUrl(@Url String url);

    /**
     * 下载文件，或者图片
     * @param fileUrl   文件地址
     * @return
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 手机号码登录获取信息
     * @return
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("auth/mobile_login.php")
    Observable<ResultModel<UserInfoBean>> login(@Field("mobile") String username, @Field("password") String password);

    /**
     * 第三方登录
     */
    @Headers({"url_name:base", "Content-Type: application/json"})
    @POST("auth/app_third_login.php")
    Observable<ResultModel<UserInfoBean>> sfrzLogin(@Body RequestBody body);
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("auth/app_third_login.php")
    Observable<ResultModel<UserInfoBean>> otherLogin(@Field("uid") String uid,
                                                     @Field("access_token") String access_token,
                                                     @Field("login_type") String login_type,
                                                     @Field("platform") String platform);

    /**
     * 获取第三方认证业务流水号
     */
    @Headers("url_name:base")
    @GET("auth/app_third_bizseq.php")
    Observable<ResultModel<SfrzBean>> getBizSeq(@Query("platform") String platform);

    /**
     * 验证码登录
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("auth/code_login.php")
    Observable<ResultModel<UserInfoBean>> codeLogin(@Field("mobile") String mobile,
                                                   @Field("code") String verifyCode,
                                                   @Field("platform") String platform);

    /**
     * 重置密码
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("auth/reset_passwd.php")
    Observable<ResultModel<Response>> resetPassword(@Field("password") String password,
                                                    @Field("auth_sign") String auth_sign,
                                                    @Field("re_password") String re_password);

    /**
     * 获取验证码
     */
    @Headers("url_name:base")
    @GET("auth/send_mobile_code.php")
    Observable<ResultModel<VerifyCodeBean>> sendMobileCode(@Query("mobile") String mobile,
                                                       @Query("product_code") String product_code);

    /**
     * 获取验证码
     */
    @Headers("url_name:base")
    @GET("auth/send_mobile_code.php")
    Observable<ResultModel<VerifyCodeBean>> sendMobileCodeByLogOut(@Query("mobile") String mobile,
                                                                   @Query("product_code") String product_code);

    /**
     * 校验验证码
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("auth/check_mobile.php")
    Observable<ResultModel<CheckMobileBean>> checkMobile(@Field("mobile") String mobile,
                                                       @Field("mobile_code") String mobile_code);

    /**
     * 获取地区列表
     */
    @Headers("url_name:base")
    @GET("area/area_list.php")
    Call<String> getArea();

    /**
     * 获取频道列表
     */
    @Headers("url_name:base")
    @GET("channel/channel_list.php")
    Observable<ResultModel<GetChannelBean>> getChannelList();

    /**
     * 获取频道栏目列表
     * @param channelId
     * @return
     */
    @Headers("url_name:base")
    @GET("channel/column_list.php")
    Observable<ResultModel<List<HotcolumBean>>> getAccordChannelIdColumnList(@Query("channel_id") String channelId);

    /**
     * 用户订阅列表
     */
    @Headers("url_name:base")
    @GET("user/my_subscribe.php")
    Observable<ResultModel<List<HotcolumFristBean>>> getAllChannelColumn();
    /**
     * 获取热门栏目
     */
    @Headers("url_name:base")
    @GET("channel/hot_column.php")
    Observable<ResultModel<List<HotcolumBean>>> getHotColumnList();

    /**
     * 获取频道新闻列表
     */
    @Headers("url_name:base")
    @GET("news/news_list.php")
    Observable<ResultModel<List<NewsListInfoBean>>> getNewsList(@Query("page") int page, @Query("channel_id") String channelId);

    /**
     * 获取栏目新闻列表
     */
    @Headers("url_name:base")
    @GET("news/column_news.php")
    Observable<ResultModel<List<NewsListInfoBean>>> getNewsListFromColumn(@Query("page") int page, @Query("column_id") String columnId);

    /**
     * 搜索新闻
     */
    @Headers("url_name:base")
    @GET("news/engine_search_new.php")
    Observable<ResultModel<List<NewsListInfoBean>>> getNewsListFromSearch(@Query("page") int page, @Query("keyword") String keyword, @Query("type") String type);

    /**
     * 获取新闻,视频详情
     */
    @Headers("url_name:base")
    @GET("news/manuscript_detail.php")
    Observable<ResultModel<NewsDetailBean>> getNewsDetailInfo(@Query("uuid") String uuid, @Query("channel_id") String channelid);

    /**
     * 图文稿件详情
     */
    @GET("news/graph_article_detail.php")
    @Headers("url_name:base")
    Observable<ResultModel<GraphArticleDetailBean>> graphArticleDetail(@Query("uuid") String uuid);
    /**
     * 专题数据
     * @param order
     * @param uuid
     * @return
     */
    @Headers("url_name:base")
    @GET("news/special_detail.php")
    Observable<ResultModel<SpecialDetailBean>> getSpecialInfo(@Query("order") String order, @Query("uuid") String uuid);
    /**
     * 专题数据
     * @param order
     * @param uuid
     * @return
     */
    @Headers("url_name:base")
    @GET("news/special_detail.php")
    Observable<ResultModel<NormalSpecialDetailBean>> getNormalSpecialInfo(@Query("order") String order, @Query("uuid") String uuid, @Query("page") int page);

    /**
     * 快讯详情
     */
    @Headers("url_name:base")
    @GET("news/kx_detail.php")
    Observable<ResultModel<NewsDetailBean>> getKxDetailInfo(@Query("uuid") String uuid);

    /**
     * 音频详情
     */
    @Headers("url_name:base")
    @GET("news/audio_detail.php")
    Observable<ResultModel<NewsDetailBean>> getAudioDetailInfo(@Query("uuid") String uuid);

    /**
     * 获取素材播放信息
     */
    @Headers("url_name:base")
    @GET("news/get_material_play.php")
    Observable<ResultModel<MaterialBean>> getMaterialInfo(@Query("material_id") String materialId,
                                                          @Query("type") String type,
                                                          @Query("quality") String quality);


    /**
     * 分享水印
     * @param ori_cover
     * @param type
     * @param live_status
     * @return
     */
    @GET("other/share_watermark.php")
    @Headers("url_name:base")
    Observable<ResultModel<ShareWatermarkBean>> share_watermark(@Query("ori_cover")String ori_cover,
                                                                @Query("type")String type,
                                                                @Query("live_status")String live_status);

    /**
     * 视频详情
     */
    @Headers("url_name:base")
    @GET("news/video_detail.php")
    Observable<ResultModel<NewsDetailBean>> getVideoDetailInfo(@Query("uuid") String uuid, @Query("type") String type);

    /**
     * 获取视频列表
     */
    @Headers("url_name:base")
    @GET("news/video_list.php")
    Observable<ResultModel<List<NewsListInfoBean>>> getVideoList(@Query("type") String type, @Query("page") Integer page);

    /**
     * This overload adds a column_id query entry to the type and page entries of the two-argument
     * getVideoList, at the same news/video_list.php path. page and columnId are boxed Integers, so
     * null is accepted and Retrofit omits the entry. For example, type 1, page 2 and a null
     * columnId build news/video_list.php?type=1&page=2, which is identical to the shorter
     * overload. With columnId 7 the query gains &column_id=7. Both overloads return the same list
     * of NewsListInfoBean, so callers parse either reply the same way.
     */
    @Headers("url_name:base")
    @GET("news/video_list.php")
    Observable<ResultModel<List<NewsListInfoBean>>> getVideoList(@Query("type") String type, @Query("page") Integer page, @Query("column_id") Integer columnId);

    /**
     * 获取视频排行
     *
     * @return
     */
    @Headers("url_name:base")
    @GET("news/video_rank.php")
    Observable<ResultModel<List<NewsListInfoBean>>> getVideoRankList();

    /**
     * 获取新闻评论列表
     */
    @Headers("url_name:base")
    @GET("news/comment_list.php")
    Observable<ResultModel<List<CommentListBean>>> getCommentList(
            @Query("page") Integer page,
            @Query("uuid") String uuid,
            @Query("is_show_reply") String is_show_reply);
    /**
     * 获取评论回复列表
     */
    @Headers("url_name:base")
    @GET("news/reply_list.php")
    Observable<ResultModel<List<CommentListBean>>> getReplyList( @Query("comm_uuid") String uuid);

    /**
     * 获取我的点赞列表
     */
    @Headers("url_name:base")
    @GET("user/my_praise.php")
    Observable<ResultModel<List<LikeBean>>> getMyPraiseInfo(@Query("page") int page);

    /**
     * 获取轮播图新闻
     */
    @Headers("url_name:base")
    @GET("news/carousel.php")
    Observable<ResultModel<List<BannerBean>>> getBannerList();

    /**
     * 获取热搜
     */
    @Headers("url_name:base")
    @GET("news/search_def_word.php")
    Observable<ResultModel<List<HotSearchBean>>> searchDefWord();

    /**
     * 新闻，视频点赞
     */
    @FormUrlEncoded
    @POST("user/news_praise.php")
    Observable<ResultModel<Response>> detailPraise(@Field("type") String type, @Field("uuid") String uuid);

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("user/comment_praise.php")
    Observable<ResultModel<Response>> commentPraise(@Field("comm_uuid") String comm_uuid);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("user/comment.php")
    Observable<ResultModel<Response>> comment( @Field("content" ) String content,
                                                @Field("uuid" ) String uuid,
                                               @Field("parent_comment_uuid" ) String parent_comment_uuid);

    /**
     * 意见反馈
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/suggestion.php")
    Observable<ResultModel<Response>> feedBack(@Field("type") String type, @Field("content") String content);

    /**
     * 获取用户信息
     */
    @Headers("url_name:base")
    @GET("user/user_info.php")
    Observable<ResultModel<UserInfoBean>> getUserInfo();

    /**
     * 手机号注册
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("auth/mobile_register.php")
    Observable<ResultModel<UserInfoBean>> mobileRegister(@Field("mobile") String mobile,
                                                         @Field("password") String password,
                                                         @Field("mobile_code") String mobile_code,
                                                         @Field("platform") String platform);

    /**
     * 绑定手机号
     */

    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/bind_mobile.php")
    Observable<ResultModel<UserInfoBean>> bindMobile(@Field("mobile") String mobile,
                                                     @Field("mobile_code") String mobile_code,
                                                     @Field("platform") String platform);

    /**
     * 绑定密码
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/bind_input_pwd.php")
    Observable<ResultModel<UserInfoBean>> bindPassword(@Field("password") String password,
                                                       @Field("auth_sign") String auth_sign,
                                                       @Field("re_password") String re_password);

    /**
     * 提款
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/extract_amount.php")
    Observable<ResultModel<Response>> extractAmount(@Field("amount") String amount, @Field("password") String password);

    /**
     * 收入列表
     */
    @Headers("url_name:base")
    @GET("user/income_history.php")
    Observable<ResultModel<List<EarnlistBean>>> incomeHistoryList(@Query("last_income_uuid") String last_income_uuid);

    /**
     * 提现记录
     */
    @Headers("url_name:base")
    @GET("user/extract_history.php")
    Observable<ResultModel<List<WithdrawalsRecordBean>>> extractHistoryList(@Query("last_extract_id") String last_extract_id);

    /**
     * 修改用户信息
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/perfect_user_info.php")
    Observable<ResultModel<Response>> perfectUserInfo(@Field("name") String name,
                                                  @Field("sex") String sex,
                                                  @Field("birthday") String birthday,
                                                  @Field("id_card_no") String idcard,
                                                  @Field("city_id") String cityId,
                                                  @Field("company") String company,
                                                  @Field("recommend_code") String recommend_code);


    /**
     * 上传头像
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/modify_avatar.php")
    Observable<ResultModel<Response>> changeAvatar(@Field("avatar") String avatar, @Field("file_token") String file_token);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/modify_password.php")
    Observable<ResultModel<Response>> modifyPassword(@Field("old_password") String old_password,
                                                     @Field("new_password") String new_password);

    /**
     * 修改支付密码
     * @param product_code
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("user/modify_pay_password.php")
    Observable<ResultModel<Response>> modifyPayPassword(@Field("product_code")String product_code, @Field("password")String password);

    /**
     * 订阅/取消订阅栏目
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/subscribe.php")
    Observable<ResultModel<Response>> subscribe(@Field("column_id") String column_id, @Field("type") String type);

    /**
     * 获取审核列表
     */
    @Headers("url_name:base")
    @GET("audit/getmyauditlist.php")
    Observable<ResultMobileEditModel<List<MobileEditListItemBean>>> getMobileEditList(@Query("cms_user_id") String cmsUserId);

    /**
     * 审核详情   图文
     *
     * @param auditId
     * @return
     */
    @GET("audit/getmyauditone.php")
    @Headers("url_name:base")
    Observable<ResultMobileEditModel<MobileEditGraphDetailBean>> getMobileEditGraphNewsDetail(@Query("cms_user_id") String cmsUserId, @Query("audit_id") String auditId);

    /**
     * 审核详情   非图文
     */
    @GET("audit/getmyauditone.php")
    @Headers("url_name:base")
    Observable<ResultMobileEditModel<MobileEditDetailBean>> getMobileEditNewsDetail(@Query("cms_user_id") String cmsUserId, @Query("audit_id") String auditId);

    /**
     * 获取可返回账号列表
     */
    @GET("audit/back_user_list.php")
    @Headers("url_name:base")
    Observable<ResultModel<List<MobileEditBackUserListBean>>> getMobileEditBackUserList(@Query("uuid") String uuid);

    /**
     * 加锁
     */
    @GET("audit/add_article_lock.php")
    @Headers("url_name:base")
    Observable<ResultModel<Response>> getNewsLocked(@Query("cms_user_id") String cmsUserId, @Query("audit_id") String auditId, @Query("uuid") String uuid);

    /**
     * 解锁
     */
    @GET("audit/clear_article_lock.php")
    @Headers("url_name:base")
    Observable<ResultModel<Response>> getNewsUnLocked(@Query("uuid") String uuid);

    /**
     * 退回
     */
    @FormUrlEncoded
    @POST("audit/through_examine.php")
    Observable<ResultModel<Response>> getNewsBack(@Field("uuid") String uuid,
                                                  @Field("msg") String msg,
                                                  @Field("back_user_id") String back_user_id,
                                                  @Field("cms_user_id") String cms_user_id);

    /**
     * 审核
     */
    @Headers("url_name:base")
    @GET("audit/addaudit.php")
    Observable<ResultMobileEditModel<List<Response>>> goToAudit(@Query("cms_user_id") String cmsUserId, @Query("audit_id") String auditId);

    /**
     * 发布稿件
     */
    @Headers("url_name:base")
    @GET("audit/publisharticle.php")
    Observable<ResultMobileEditModel<List<Response>>> goToPublish(@Query("cms_user_id") String cmsUserId, @Query("audit_id") String auditId);

    /**
     * 我的爆料
     */
    @GET("user/exposure_list.php")
    @Headers("url_name:base")
    Observable<ResultModel<List<MyreportBean>>> getMyreportList(@Query("page") Integer page, @Query("type") String type);
    @POST("user/exposure_del.php")
    @FormUrlEncoded
    Observable<ResultModel<Response>> deleteExposure(@Field("exposure_id") String exposure_id);

    /**
     * 校验身份证信息
     */
    @FormUrlEncoded
    @POST("user/check_id_card.php")
    Observable<ResultModel<Response>> checkIdCard(@Field("user_name") String user_name, @Field("id_card_no") String id_card_no);

    /**
     * 校验付款用户
     */
    @FormUrlEncoded
    @Headers("url_name:base")
    @POST("user/check_pay_user.php")
    Observable<ResultModel<Response>> checkPayUser(@Field("user_name") String user_name,
                                                   @Field("card_no") String card_no,
                                                   @Field("auth_type") String auth_type);

    /**
     * app 爆料素材获取
     */
    @FormUrlEncoded
    @POST("user/exposure_material.php")
    Observable<ResultModel<MyreportBean>> exposureMaterial(@Field("material_data") String material_data, @Field("type") String type);

    /**
     * 提交爆料信息
     */
    @FormUrlEncoded
    @POST("user/submit_exposure.php")
    Observable<ResultModel<Response>> submiteExposure( @Field("desc") String desc,
                                                       @Field("location") String location,
                                                       @Field("contact") String contact,
                                                       @Field("exposure_id") String exposure_id,
                                                       @Field("videos") String videos,
                                                       @Field("images") String images,
                                                       @Field("type") String type);

    /**
     * 校验银行卡信息
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/check_bank_card.php")
    Observable<ResultModel<CheckBankCardBean>> checkBankCard(@Field("bank_card_no") String bank_card_no,
                                                           @Field("bank_card_belong") String bank_card_belong,
                                                           @Field("user_name") String user_name,
                                                           @Field("mobile") String mobile,
                                                           @Field("id_card_no") String id_card_no);

    /**
     * 银行卡短信验证
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/check_mobile.php")
    Observable<ResultModel<CheckBankMobileBean>> checkBankMobile(@Field("mobile") String mobile,
                                                             @Field("mobile_code") String mobile_code,
                                                             @Field("product_code") String product_code);

    /**
     * 绑定银行卡
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/bind_bank_card.php")
    Observable<ResultModel<Response>> bindBankCard( @Field("product_code") String product_code,
                                                    @Field("password") String password);

    /**
     * 获取推送消息列表
     */
    @Headers("url_name:base")
    @GET("news/push_data.php")
    Observable<ResultModel<List<PushMessageBean>>> getMyPushData(@Query("page") int mPage);

    /**
     * 活动投票
     */
    @POST("activity/ballot.php")
    @FormUrlEncoded
    Observable<ResultModel<Response>> ballot(@Field("id_infoS") String id_infoS);

    /**
     * app预约直播
     */
    @POST("app/live_reservation.php")
    @FormUrlEncoded
    Observable<ResultModel<Response>> liveReservation(@Field("uuid")String uuid);

    /**
     * 热播词检索获取
     * @param hotword
     * @return
     */
    @Headers("url_name:base")
    @GET("hot_word/five_minute.php")
    Observable<ResultModel<List<HotWordsDetailBean>>> getHotWordsDetail(@Query("hot_word")String hotword);

    /**
     * 银行卡检测
     */
    @POST("user/bank_card_info.php")
    @FormUrlEncoded
    Observable<ResultModel<ReadBankCardBean>> readBankCardInfo(@Field("bank_card_no") String bank_card_no);

    /**
     * 银行卡OCR识别
     */
    @POST("user/bank_card_ocr.php")
    @FormUrlEncoded
    Observable<ResultModel<BankCardOcrBean>> bankCardOcr(@Field("bank_card_img") String bankcardimg);

    /**
     * 换绑手机号
     */
    @Headers("url_name:base")
    @POST("user/rep_mobile.php")
    @FormUrlEncoded
    Observable<ResultModel<Response>> repMobile(@Field("mobile") String mobile,
                                                @Field("code") String code);




    @GET("news/story.php")
    @Headers("url_name:base")
    Observable<ResultModel<List<TopNewsStoryBean>>> getNewsStory();



    /**
     * 登出
     * @param from
     * @param user_uuid
     * @return
     */
    @POST("user/logout.php")
    @FormUrlEncoded
    Observable<ResultModel<Response>> LogOutUser(@Field("from") String from,
                                             @Field("user_uuid") String user_uuid);

    /**
     * 手机验证码登出
     * @param from
     * @param user_uuid
     * @param mobile_code
     * @param mobile
     * @return
     */
    @POST("user/logout.php")
    @FormUrlEncoded
    Observable<ResultModel<Response>> LogOutUserByPhone(@Field("from") String from,
                                                        @Field("user_uuid") String user_uuid,
                                                        @Field("mobile_code") String mobile_code,
                                                        @Field("mobile") String mobile);

    /**
     * 获取音频列表
     * @param scr_uuid
     * @param scr_channel
     * @return
     */
    @GET("news/audio_auto_play.php")
    @Headers("url_name:base")
    Observable<ResultModel<List<AudioBean>>> getAudioList(@Query("uuid") String scr_uuid,
                                                          @Query("channel_id") String scr_channel);

    /**
     * 获取合成稿音频列表
     * @param scr_uuid
     * @param scr_channel
     * @return
     */
    @GET("news/article_auto_play.php")
    @Headers("url_name:base")
    Observable<ResultModel<List<AudioBean>>> getSynthesizedAudioList(@Query("uuid")String scr_uuid,
                                                                     @Query("channel_id")String scr_channel);

    /**
     * bannder列表
     * @return
     */
    @Headers("url_name:base")
    @GET("app/pat_banner.php")
    Observable<ResultModel<List<BannerBean>>> getPatBannerList();

    /**
     * 爆料文章列表
     * @param page
     * @return
     */
    @GET("news/pat_wonderful_article.php")
    @Headers("url_name:base")
    Observable<ResultModel<List<NewsListInfoBean>>> getPatArticleList(@Query("page") Integer page);

    /**
     * 直播回播文字列表
     * @return
     */
    @GET(" news/live_group_text.php")
    @Headers("url_name:base")
    Observable<ResultModel<List<PicAndWordLiveBean>>> getLiveGroupTextList(@Query("uuid") String uuid,
                                                                           @Query("page") int page);
    /**
     * 领导列表
     * @return
     */
    @Headers("url_name:base")
    @GET("leader/leader_list.php")
    Observable<ResultModel<LeaderListBean>>getLeaderList();

    /**
     * 领导信息
     * @param leader_id
     * @param last_article_publish_timestamp
     * @return
     */
    @Headers("url_name:base")
    @GET("leader/leader_one.php")
    Observable<ResultModel<LeaderInfoBean>>getLeaderInfo(@Query("leader_id")String leader_id, @Query("last_article_publish_timestamp")String last_article_publish_timestamp);

    /**
     * 获取评审信息
     * @return
     */
    @Headers("url_name:base")
    @GET("user/pat_examine.php")
    Observable<ResultModel<PatExamineBean>> patExamine();

    /**
     *
     * 爆料认证
     */
    @Headers("url_name:base")
    @FormUrlEncoded
    @POST("user/pat_auth.php")
    Observable<ResultModel<Response>> patAuth(@Field("user_name") String user_name,
                                              @Field("id_card_no") String id_card_no,
                                              @Field("id_card_zheng") String id_card_zheng,
                                              @Field("id_card_hand") String id_card_hand);

    /**
     * 判断是否注册过
     * @param mobile
     * @return
     */
    @GET("auth/is_register.php")
    @Headers("url_name:base")
    Observable<ResultModel<IsRegisterBean>> isRegister(@Query("mobile") String mobile);

    /**
     * This endpoint fetches news/deep_read.php with the url_name header, paged by a single page
     * query entry. page is a primitive int, so unlike the boxed Integer pages elsewhere it can
     * never be null and is always sent. For example, page 1 builds news/deep_read.php?page=1, and
     * zero or negative values pass through unchanged for the server to handle. The reply is a list
     * of DeepReadingBean inside ResultModel.
     */
    @Headers("url_name:base")
    @GET("news/deep_read.php")
    Observable<ResultModel<List<DeepReadingBean>>>getDeepReadList(@Query("page") int page );

    /**
     * 新经济
     * @return
     */
    @Headers("url_name:base")
    @GET("xjh/xjh_list.php")
    Observable<ResultModel<List<XjhBean>>> getXjhList(@Query("page") int mPage);

    /**
     * 新经济文章
     * @param page
     * @param xjhId
     * @return
     */
    @Headers("url_name:base")
    @GET("xjh/xjh_article.php")
    Observable<ResultModel<List<NewsListInfoBean>>>  getXjhNewsList(@Query("page") int page, @Query("xjh_id") String xjhId);

    /**
     * 新经济列表介绍
     * @param xjhId
     * @return
     */
    @Headers("url_name:base")
    @GET("xjh/xjh_info.php")
    Observable<ResultModel<XjhBean>> getXjhInfo(@Query("xjh_id") String xjhId);


    /**
     * This endpoint issues a parameterless GET to xjh/topic.php and returns the topics as a list
     * of XjhTopicBean inside ResultModel. The getXjhTopicNewsList declaration that follows takes a
     * topic_uuid with a primitive int page, so that page entry is always present in its query. The
     * url_name header is set here as on the other xjh reads, while xjhSubscribe at the end of the
     * interface posts without it.
     */
    @Headers("url_name:base")
    @GET("xjh/topic.php")
    Observable<ResultModel<List<XjhTopicBean>>> getTopicList();

    /**
     * 获取专题文章列表
     * @param page
     * @param topic_uuid
     * @return
     */
    @Headers("url_name:base")
    @GET("xjh/topic_article.php")
    Observable<ResultModel<List<NewsListInfoBean>>> getXjhTopicNewsList(@Query("page") int page, @Query("topic_uuid") String topic_uuid);

    /**
     * 获取推荐列表
     * @return
     */
    @Headers("url_name:base")
    @GET("xjh/recommend.php")
    Observable<ResultModel<List<XjhRecommendBean>>> getXjhRecommendList();

    /**
     * 新经济页面批量关注/取消关注
     * @param xjhids 被选中的编号|编号
     * @param type
     * @return
     */
    @POST("user/xjh_subscribe.php")
    @FormUrlEncoded
    Observable<ResultModel<Response>> xjhSubscribe(@Field("xjh_ids") String xjhids,@Field("type") String type);
}
