package com.melnefen.Benelux.Api;

import com.melnefen.Benelux.entity.AllCommodity;
import com.melnefen.Benelux.entity.AllShop;
import com.melnefen.Benelux.entity.Ealuation;
import com.melnefen.Benelux.entity.G_order;
import com.melnefen.Benelux.entity.Groups;
import com.melnefen.Benelux.entity.HotShop;
import com.melnefen.Benelux.entity.Order;
import com.melnefen.Benelux.entity.Pay;
import com.melnefen.Benelux.entity.ShopDetalis;
import com.melnefen.Benelux.net.Response;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Api接口类
 */

public interface ShopApi {

    /**
     * 热门商家接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getHotStore")
    Observable<Response<List<HotShop>>> getHotStore(@Field("pageNo") String pageNo);

    /**
     * 商品详情接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getGoodsDetail")
    Observable<Response<Groups>> getDetails(@Field("goodsId") String goodsId, @Field("userId") String userId);


    /**
     * 商品详情接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getGoodsDetail")
    Observable<Response<ShopDetalis>> getShopDetails(@Field("goodsId") String goodsId, @Field("userId") String userId);


    /**
     * 商家页面接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getStoreHomeData")
    Observable<Response<AllShop>> getStoreHomeData(@Field("storeId") String storeId);

    /**
     * 商家商品列表接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getStoreGoods")
    Observable<Response<List<AllCommodity>>> getStoreGoods(@Field("storeId") String storeId,
                                                           @Field("order") String order,
                                                           @Field("search") String search,
                                                           @Field("pageNo") String pageNo);

    /**
     * 加入购物车接口
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/addShoppingCart")
    Observable<Response> getAddShoppingCart(@Field("userId") String userId,
                                            @Field("goodsId") String goodsId,
                                            @Field("storeId") String storeId,
                                            @Field("sku") String sku,
                                            @Field("count") String count);


    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST("/quancheng2/order/getBuyOrders")
    //state  null:全部,1:待付款,2:待收货,3:待评价,4:退货
    Observable<Response<List<Order>>> getBuyOrders(@Field("userId") String userId, @Field("pageNo") String pageNo, @Field("state") String state);

    /**
     * 团购获取订单列表
     */
    @FormUrlEncoded
    @POST("/quancheng2/order/getGroupOrders")
    //state  null:全部,1:待付款,2:待收货,3:待评价,4:退货
    Observable<Response<List<G_order>>> getGroupOrders(@Field("userId") String userId, @Field("pageNo") String pageNo, @Field("state") String state);


    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("/quancheng2/order/confirmReceive")
    Observable<Response> getConfirmReceive(@Field("orderId") String orderId);

    /**
     * 提交评论
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/accessGoods")
    Observable<Response<String>> getAccessGoods(@Field("userId") String userId,
                                                @Field("orderId") String orderId,
                                                @Field("goodsId") String goodsId,
                                                @Field("sku") String sku,
                                                @Field("content") String content);



    /*评价列表*/
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getGoodAssess")
    Observable<Response<List<Ealuation>>> getGoodAssess(@Field("goodsId") String goodsId, @Field("pageNo") String pageNo);

    /* 删除购物车*/
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/delShoppingCart")
    Observable<Response> getDelShoppingCart(@Field("userId") String userId,
                                            @Field("goodsId") String goodsId);


    /* 收藏 */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/collectGoods")
    Observable<Response> getCollectGoods(@Field("userId") String userId,
                                         @Field("goodsId") String goodsId);

    /*取消订单*/
    @FormUrlEncoded
    @POST("/quancheng2/order/cancelOrder")
    Observable<Response> getCancelOrder(@Field("orderId") String orderId);


    /**
     * 投诉商家
     */
    @FormUrlEncoded
    @POST("/quancheng2/order/complainMerchant")
    Observable<Response> getComplainMerchant(@Field("userId") String userId,
                                             @Field("merchantId") String merchantId,
                                             @Field("linkMan") String linkMan,
                                             @Field("linkTel") String linkTel,
                                             @Field("content") String content);


    /*申请退货*/
    @FormUrlEncoded
    @POST("/quancheng2/order/applyRefund")
    Observable<Response> getApplyRefund(@Field("orderId") String orderId,
                                        @Field("reason") String reason,
                                        @Field("refundPrice") String refundPrice);

    /*申请退款*/
    @FormUrlEncoded
    @POST("/quancheng2/order/applyRefund")
    Observable<Response> getApplyReturn(@Field("orderId") String orderId,
                                        @Field("reason") String reason,
                                        @Field("refundPrice") String refundPrice);


    //重新支付
    @FormUrlEncoded
    @POST("/quancheng2/order/continuePay")
    Observable<Response<Pay>> getContinuePay(@Field("orderId") String orderId,
                                             @Field("payScore") String payScore,
                                             @Field("payDevote") String payDevote,
                                             @Field("receiveMan") String receiveMan,
                                             @Field("linkTel") String linkTel,
                                             @Field("address") String address,
                                             @Field("payPwd") String payPwd,
                                             @Field("sign") String sign);


    //面对面支付获取二维码
    @FormUrlEncoded
    @POST("/quancheng2/order/payBalance")
    Observable<Response<Pay>> getPayBalance(@Field("orderId") String orderId);


}
