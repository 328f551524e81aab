package com.melnefen.Benelux.Api;

import com.melnefen.Benelux.entity.Address;
import com.melnefen.Benelux.net.Response;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Api接口类
 */

public interface AddressApi {

    /**
     * 删除收货地址
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/delAddress")
    Observable<Response> getDelAddress(@Field("id") String id);

    /**
     * 新增收货地址
     *
     * @param userId
     * @param linkman
     * @param linkTel
     * @param province
     * @param city
     * @param area
     * @param address
     * @return
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/addAddress")
    Observable<Response> getAddAddress(@Field("userId") String userId,
                                       @Field("linkMan") String linkman,
                                       @Field("linkTel") String linkTel,
                                       @Field("province") String province,
                                       @Field("city") String city,
                                       @Field("area") String area,
                                       @Field("address") String address);

    /**
     * 更新收货地址
     *
     * @param id
     * @param userId
     * @param linkman
     * @param linkTel
     * @param province
     * @param city
     * @param area
     * @param address
     * @return
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/updateAddress")
    Observable<Response> getUpdateAddress(@Field("id") String id,
                                          @Field("userId") String userId,
                                          @Field("linkMan") String linkman,
                                          @Field("linkTel") String linkTel,
                                          @Field("province") String province,
                                          @Field("city") String city,
                                          @Field("area") String area,
                                          @Field("address") String address);

    /**
     * 获取收货地址列表
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/quancheng2/userCenter/getUserAddress")
    Observable<Response<List<Address>>> getUserAddress(@Field("userId") String id);


}
