package com.melnefen.Benelux.Api;

import com.melnefen.Benelux.entity.Home;
import com.melnefen.Benelux.entity.ShopDetails2;
import com.melnefen.Benelux.net.Response;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Api接口类
 */

public interface HomeApi {


    /**
     * 获取推荐商品接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/main/getRecommonGoods")
    Observable<Response<List<Home>>> getRecommonGoods(@Field("pageNo") String pageNo);


    /**
     * 首页搜索接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/searchSelf")
    Observable<Response<ShopDetails2>> getHomeSearch(@Field("search") String search, @Field("type") String type);

}
