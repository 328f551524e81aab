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

public interface BannerApi {

    /*获取Second Adverts*/
    @FormUrlEncoded
    @POST("/quancheng2/sellerCenter/adverts")
    Observable<Response<List<adverts>>> getAdverts(@Field("String") String string);

}
