package com.melnefen.Benelux.Api;

import com.melnefen.Benelux.entity.Collections;
import com.melnefen.Benelux.entity.Config;
import com.melnefen.Benelux.entity.Contribution;
import com.melnefen.Benelux.entity.Integeral;
import com.melnefen.Benelux.entity.MyShop;
import com.melnefen.Benelux.entity.Payment;
import com.melnefen.Benelux.entity.Recommend;
import com.melnefen.Benelux.entity.Records;
import com.melnefen.Benelux.net.Response;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Api接口类
 */

public interface MeApi {

    /**
     * 我的商家记录
     * url：
     * /quancheng2/sellerCenter/myShopData
     * 请求类型：
     * POST
     * 请求参数：
     * userId
     */
    @FormUrlEncoded
    @POST("/quancheng2/sellerCenter/myShopData")
    Observable<Response<MyShop>> getMyShop(@Field("userId") String id);


    /**
     * 我的心意币记录
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/devoteRecords")
    Observable<Response<List<Contribution>>> getContribut(@Field("userId") String id,
                                                          @Field("pageNo") String pageNo);

    /**
     * 我的收藏
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/getCollections")
    Observable<Response<Collections>> getCollections(@Field("userId") String id);

    /**
     * 删除我的收藏
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/delCollection")
    Observable<Response> getDelCollection(@Field("userId") String id,
                                          @Field("goodsId") String goodsId,
                                          @Field("businessId") String businessId);


    /**
     * 更换头像
     */
    @Multipart
    @POST("/quancheng2/userCenter/uploadImage")
    Observable<Response<Object>> getupdateHead(@Query("userId") String id,
                                               @Part MultipartBody.Part file);

    /**
     * 更换昵称
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/updateNickName")
    Observable<Response<Object>> getupdateNickName(@Field("userId") String id,
                                                   @Field("nickName") String nickName);


    /**
     * 我的云购积分记录
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/socreRecords")
    Observable<Response<List<Integeral>>> getIntegeral(@Field("userId") String id,
                                                       @Field("pageNo") String pageNo);

    /**
     * 我的返现管理
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/returnMoneyRecords")
    Observable<Response<List<Records>>> getReturnMoneyRecords(@Field("userId") String id,
                                                              @Field("pageNo") String pageNo);

    /**
     * 每个人心意币，积分价值
     */
    @FormUrlEncoded
    @POST("/quancheng2/common/getConfigValue")
    Observable<Response<Config>> getValue(@Field("key") String key);


    /**
     * 我的商户币记录
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/sellerMoneyRecords")
    Observable<Response<List<Payment>>> getPayment(@Field("userId") String userId,
                                                   @Field("pageNo") String pageNo);

    /**
     * 我的推荐人
     */

    @FormUrlEncoded
    @POST("/quancheng2/userCenter/getRecommonUser")
    Observable<Response<List<Recommend>>> getRecommonUser(@Field("userId") String userId);


    /**
     * 获取用户激励指数
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/getEncourageIndex")
    Observable<Response<Config>> getEncourageIndex(@Field("userId") String userId);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/feedback")
    Observable<Response> getFeedback(@Field("userId") String userId,
                                     @Field("name") String name,
                                     @Field("phone") String phone,
                                     @Field("content") String content);

}
