package com.melnefen.Benelux.Api;

import com.melnefen.Benelux.entity.BuyPayOrder;
import com.melnefen.Benelux.entity.Pay;
import com.melnefen.Benelux.entity.ShoppingCart;
import com.melnefen.Benelux.net.Response;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/*购物车接口类*/
public interface BuyCarApi {

    /**
     * 获取购物车数据
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/quancheng2/qcmall/getShoppingCart")
    Observable<Response<List<ShoppingCart>>> getShoppingCart(@Field("userId") String userId);

    /**
     * 多商品提交下单
     *
     * @param userId
     * @param orderData
     * @param receiveMan
     * @param linkTel
     * @param address
     * @param payPwd
     * @param payScore
     * @param payDevote
     * @param sign       数组  "[0,1]"
     * @return
     */
    @FormUrlEncoded
    @POST("/quancheng2/order/createOrder2")
    Observable<Response<BuyPayOrder>> getCreateOrder(@Field("userId") String userId,
                                                     @Field("orderData") String orderData,    //eg.  2:0:1   eg. 商品1:积分:送货方式#商品2:积分:送货方式
                                                     @Field("receiveMan") String receiveMan,
                                                     @Field("linkTel") String linkTel,
                                                     @Field("address") String address,
                                                     @Field("payPwd") String payPwd,
                                                     @Field("payScore") String payScore,  //多商品累计：合计要支付的金额
                                                     @Field("payDevote") String payDevote, //	支付心意币,多商品累计：合计要支付的金额
                                                     @Field("sign") String sign

    );

    /*团购下单接口*/
    @FormUrlEncoded
    @POST("/quancheng2/order/createGroupOrder")
    Observable<Response<Pay>> getCreateGroupOrder(@Field("userId") String userId,
                                                  @Field("goodsId") String goodsId,
                                                  @Field("goodsName") String goodsName,
                                                  @Field("goodsImage") String goodsImage,
                                                  @Field("count") String count,
                                                  @Field("receiveMan") String receiveMan,
                                                  @Field("linkTel") String linkTel,
                                                  @Field("address") String address,
                                                  @Field("expensePrice") String expensePrice,   //运费
                                                  @Field("leaveMessage") String leaveMessage,  //买家留言
                                                  @Field("payWay") String payWay,  /*0积分&心意币一起支付;2,心意币;3,积分;4,混合支付*/
                                                  @Field("payPrice") String payPrice,   //	要支付的金额(人民币)，payWay=2或4时有值
                                                  @Field("payScore") String payScore,  //要支付的积分  payWay=0或3或4时有值
                                                  @Field("payPwd") String payPwd);


}
