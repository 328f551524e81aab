package com.melnefen.Benelux.Api;

import com.melnefen.Benelux.entity.adverts;
import com.melnefen.Benelux.net.Response;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Api接口类
 */

public interface AdvertsApi {

    /**
     * 获取广告
     */
    @FormUrlEncoded
    @POST("/quancheng2/main/getAdverts")
    Observable<Response<List<adverts>>> getAdverts(@Field("type") String type);

}
