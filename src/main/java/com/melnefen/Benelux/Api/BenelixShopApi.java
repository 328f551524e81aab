/*
 * Declares the shop-section backend calls for Retrofit, which builds the implementation from these
 * annotations. Each method sends one form-encoded POST and returns an rx Observable of a Response
 * wrapping a list of entities. Paged calls pass pageNo as a string.
 */
package com.melnefen.Benelux.Api;

import com.melnefen.Benelux.entity.AllCommodity;
import com.melnefen.Benelux.entity.Classify;
import com.melnefen.Benelux.entity.Home;
import com.melnefen.Benelux.entity.More;
import com.melnefen.Benelux.net.Response;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each path begins with a slash, so Retrofit resolves it from the host root and drops any path
 * segment in the base URL.
 */
public interface BenelixShopApi {

    /**
     * 获取推荐自营商品接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getRecommonSelfGoods")
    Observable<Response<List<Home>>> getRecommonSelfGoods(@Field("pageNo") String pageNo);


    /**
     * 获取推荐第三方商品信息接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getRecommonThirdGoods")
    Observable<Response<List<AllCommodity>>> getRecommonThirdGoods(@Field("pageNo") String pageNo);

    /**
     * 获取第三方商品分类接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getGoodsClassify")
    Observable<Response<List<Classify>>> getGoodsClassify(@Field("null") String aNull);

    /**
     * 获取主题分类和分类商店接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getGroupGoods")
    Observable<Response<List<More>>> getGroupGoods(@Field("classifyId") String classifyId);

    /**
     * 获取第三方商家列表接口
     *
     * @param pageNo
     * @return
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getThridStores")
    Observable<Response<List<AllCommodity>>> getThridStores(@Field("pageNo") String pageNo);


}
