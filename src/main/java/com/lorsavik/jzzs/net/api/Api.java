/*
 * Declares HTTP endpoints for Retrofit as paths relative to one base URL, so the Retrofit instance
 * that creates this interface decides the host. Most methods post two form fields, token and
 * jsonStr, or send the same two as multipart parts plus one or more files. They return a
 * Call<String> holding the raw response text for the caller to parse, and each Call runs only when
 * execute or enqueue is invoked, and only once. The jiancaiwang and building methods instead send
 * individually named fields and return Flowable<JSONObject>. That needs an RxJava 2 call adapter
 * and a converter that yields JSONObject registered on the same Retrofit instance, or Retrofit
 * rejects the method when it is first used.
 */
package com.lorsavik.jzzs.net.api;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Api地址相关参数封装
 */

public interface Api {

    //第三方登录
    @FormUrlEncoded
    @POST("Home/Login/Partylogin")
    Call<String> getThirdPartyLoginRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //手机号登录
    @FormUrlEncoded
    @POST("Home/Login/dologin")
    Call<String> getPhoneLoginRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //注册时获取验证码
    @FormUrlEncoded
    @POST("Home/Login/getSMS")
    Call<String> getSmsCodeRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //会员注册
    @FormUrlEncoded
    @POST("Home/Login/register")
    Call<String> getRegisterRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取VIP及用户信息
    @FormUrlEncoded
    @POST("Home/Login/main")
    Call<String> getVipUserInfoRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //绑定手机
    @FormUrlEncoded
    @POST("Home/Login/bindingMember")
    Call<String> getbindPhoneRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取点击排行商品
    @FormUrlEncoded
    @POST("Home/Index/HotCate")
    Call<String> getHomeFourProductRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取商品分类
    @FormUrlEncoded
    @POST("Home/Index/CateShop")
    Call<String> getHomeFourCategoryRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //热搜词
    @FormUrlEncoded
    @POST("Home/Index/Hotword")
    Call<String> getHotWordsRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //搜索
    @FormUrlEncoded
    @POST("Home/Index/search")
    Call<String> getHomeSearchRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取城市列表
    @FormUrlEncoded
    @POST("Home/Index/GetCity")
    Call<String> getCityListRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取省市区数据
    @FormUrlEncoded
    @POST("Home/Index/GetPca")
    Call<String> getPcaRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取首页数据
    @FormUrlEncoded
    @POST("Home/Index/index")
    Call<String> getHomePageRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取分类数据
    @FormUrlEncoded
    @POST("Home/index/getProductCate")
    Call<String> getCategoryRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //商品详情
    @FormUrlEncoded
    @POST("Home/Product/ProductDetails")
    Call<String> getGoodsDetailRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //商家入驻第三步提交数据
    @FormUrlEncoded
    @POST("api.php/Home/Shop/ShopInfoNew")
    Call<String> getShopRegistThreeRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //第二步提交数据(图片)
    @Multipart
    @POST("api.php/Home/Shop/ShopJoinNewTwo")
    Call<String> getShopRegistTwoRes(@Part("token") RequestBody token, @Part("jsonStr") RequestBody jsonStr, @Part MultipartBody.Part[] file);

    //首页--商城
    @FormUrlEncoded
    @POST("Wxshop/Index/productIndex")
    Call<String> getHomePageProductRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //商城列表
    @FormUrlEncoded
    @POST("Wxshop/Shop/ShopMail")
    Call<String> getShopMallListRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //店铺列表
    @FormUrlEncoded
    @POST("Home/Shop/ShopMail")
    Call<String> getShopListRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取店铺分类
    @FormUrlEncoded
    @POST("Home/Shop/ShopCate")
    Call<String> getShopCateRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取店铺详情
    @FormUrlEncoded
    @POST("Home/Shop/ShopDetails")
    Call<String> getShopDetailRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //店铺分类商品
    @FormUrlEncoded
    @POST("Home/Shop/CateProduct")
    Call<String> getCateProductRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取商品详情类别
    @FormUrlEncoded
    @POST("Home/Product/GetCates")
    Call<String> getShopProductCateRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //在线客服
    @FormUrlEncoded
    @POST("Home/Cust/CustChat")
    Call<String> getOnlineCustRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //店铺基本信息
    @FormUrlEncoded
    @POST("Home/Shop/ShopDesc")
    Call<String> getShopInfoRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //店铺介绍
    @FormUrlEncoded
    @POST("Home/Shop/ShopRemark")
    Call<String> getShopIntroduceRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //关注商品
    @FormUrlEncoded
    @POST("Home/Product/ProductCollect")
    Call<String> getCollectProductRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //关注商店
    @FormUrlEncoded
    @POST("Home/Shop/ShopCollect")
    Call<String> getCollectShopRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //关于我们
    @FormUrlEncoded
    @POST("Home/OnePage/information")
    Call<String> getAboutUsRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取收货地址
    @FormUrlEncoded
    @POST("Home/Users/address")
    Call<String> getAddressListRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //删除收藏
    @FormUrlEncoded
    @POST("Home/Users/DelCollect")
    Call<String> getDelCollectRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //添加地址
    @FormUrlEncoded
    @POST("Home/Users/SetAddres")
    Call<String> getAddAddressRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //地址更改
    @FormUrlEncoded
    @POST("Home/Users/update_adderss")
    Call<String> getChangeAddressRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //删除地址
    @FormUrlEncoded
    @POST("Home/Users/DeleteAddres")
    Call<String> getDelAddressRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //设置默认地址
    @FormUrlEncoded
    @POST("Home/Users/Default")
    Call<String> getDefaultAddressRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //购物车商品
    @FormUrlEncoded
    @POST("Home/BuyCar/index")
    Call<String> getShopCarProductRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //删除购物车商品
    @FormUrlEncoded
    @POST("Home/BuyCar/DeleteBuycar")
    Call<String> getDeleteShopCarRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //添加购物车商品
    @FormUrlEncoded
    @POST("Home/BuyCar/joinBuyCar")
    Call<String> getAddShopCarRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //忘记密码
    @FormUrlEncoded
    @POST("Home/Login/RetrievePass")
    Call<String> findPwdRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //订单列表
    @FormUrlEncoded
    @POST("Home/Order/order")
    Call<String> getOrderListRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //确认收货
    @FormUrlEncoded
    @POST("Home/Order/ConfirmGoods")
    Call<String> getConfirmReceiptRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //删除订单
    @FormUrlEncoded
    @POST("Home/Order/deleteOrder")
    Call<String> getDeleteOrderRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //提交订单
    @FormUrlEncoded
    @POST("Home/Order/ReOrder")
    Call<String> getSubmitOrderRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //去付款
    @FormUrlEncoded
    @POST("Home/Order/Settlement")
    Call<String> getPayRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //订单详情
    @FormUrlEncoded
    @POST("Home/Order/OrderDetalis")
    Call<String> getOrderDetailRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //提醒
    @FormUrlEncoded
    @POST("Home/Order/Reminder")
    Call<String> getOrderRemindRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //评价提交
    @FormUrlEncoded
    @POST("Home/Product/doComment")
    Call<String> getEValuateOrderRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //获取服务器的文件名称
    @GET("Home/OnePage/getFileName")
    Call<String> isHasNewVersion();

    //上传评价信息
    @Multipart
    @POST("Home/Product/productimg")
    Call<String> getUploadEvaImgRes(@Part("token") RequestBody token, @Part("jsonStr") RequestBody jsonStr, @Part MultipartBody.Part file);

    //评价列表
    @FormUrlEncoded
    @POST("Home/Product/ProductComment")
    Call<String> getEvaluateListRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    //修改个人信息
    @Multipart
    @POST("Home/Login/main")
    Call<String> getChangeUserInfoRes(@Part("token") RequestBody token, @Part("jsonStr") RequestBody jsonStr, @Part MultipartBody.Part file);

    //意见反馈
    @Multipart
    @POST("Home/Index/feedBack")
    Call<String> getFeedBackRes(@Part("token") RequestBody token, @Part("jsonStr") RequestBody jsonStr, @Part MultipartBody.Part[] file);

    //售后申请
    @FormUrlEncoded
    @POST("Home/Refund/refund")
    Call<String> getRefundRes(@Field("token") String token,@Field("jsonStr") String jsonStr);

    /**
     * Phone-number login: the number goes out as phonenumber and the password parameter under the
     * form name paswad. These strings, not the Java parameter names, are what the server reads, so
     * editing them changes the request. A null argument makes Retrofit leave that field out of the
     * body rather than send an empty value.
     */
    @FormUrlEncoded
    @POST("jiancaiwang/login.php")
    Flowable<JSONObject> login(@Field("phonenumber")String phonenumber,@Field("paswad")String password);

    //QQ登陆
    @GET("jiancaiwang/qq_user.php")
    Flowable<JSONObject> qqLogin(@Query("access_token")String access_token,@Query("openid")String openid);
    //微信登陆
    @GET("jiancaiwang/wx_user.php")
    Flowable<JSONObject> wxLogin(@Query("access_token")String access_token,@Query("openid")String openid);

    /**
     * Registration posts five fields in parameter order. vipType is a primitive int, so it is
     * always present and is written as its decimal text; for example, 2 becomes vip_type=2 in the
     * body. The String fields follow the same null rule as login, where a null one is omitted.
     */
    @FormUrlEncoded
    @POST("jiancaiwang/register.php")
    Flowable<JSONObject> register(@Field("phonenumber")String phonenumber,@Field("paswad")String password,@Field("code")String code,
                                  @Field("username")String username, @Field("vip_type")int vipType);

    /**
     * Binds a phone by sending access_token in the form body. qqLogin and wxLogin above send their
     * access_token as a URL query parameter instead, so the two placements are different requests
     * on the wire and cannot be swapped.
     */
    @FormUrlEncoded
    @POST("jiancaiwang/add_phone.php")
    Flowable<JSONObject> bindPhone(@Field("phonenumber")String phonenumber,@Field("code")String code, @Field("access_token")String access_token);

    @POST("jiancaiwang/login_out.php")
    Flowable<JSONObject> keepAlive();

    /**
     * This is the same parameterless, empty-body POST as keepAlive, sent to userinfo.php. Whatever
     * user the server answers for must be inferred from client-level headers or cookies, since
     * nothing here names one.
     */
    @POST("jiancaiwang/userinfo.php")
    Flowable<JSONObject> getUserInfo();


    /**
     * Sends the phone and an int type field to a send-SMS script. The type value goes out as
     * decimal text, and which values are accepted is decided by the server, not by this interface.
     */
    @FormUrlEncoded
    @POST("jiancaiwang/dysmsapi-lite-php/aliyun-dysms-php-sdk-lite/demo/sendSms.php")
    Flowable<JSONObject> getRegisterVerifyCode(@Field("phone")String phone,@Field("type")int type);

    /**
     * Differs from getRegisterVerifyCode only in the script path; the field names phone and type
     * and their encoding are identical. Picking the wrong one of the two methods sends the same
     * body to a different script without any local error.
     */
    @FormUrlEncoded
    @POST("jiancaiwang/dysmsapi-lite-php/aliyun-dysms-php-sdk-lite/demo/sendSms_qqwx.php")
    Flowable<JSONObject> getBindPhoneVerifyCode(@Field("phone")String phone,@Field("type")int type);

    /**
     * The paging fields are named on the wire, not by their Java parameters: pageNo is sent as
     * page and recNo as pageSize with a capital S. The building endpoints below use lowercase
     * pagesize, and since form names are exact strings to the server, they must be copied exactly
     * when adding an endpoint. Zero or negative values are sent as given because nothing here
     * checks ranges.
     */
    @FormUrlEncoded
    @POST("jiancaiwang/store.php")
    Flowable<JSONObject> getShopList(@Field("page")int pageNo,@Field("pageSize")int recNo);

    /**
     * Only a page number is sent, as decimal text, so how many categories come back per page is
     * left to the server.
     */
    @FormUrlEncoded
    @POST("jiancaiwang/fenlei.php")
    Flowable<JSONObject> getCategoryList(@Field("page")int page);

    /**
     * Fetches goods for one category: cate_id selects the category, and page with pagesize select
     * the slice. For example, calling it with 5, 2, 10 posts cate_id=5&page=2&pagesize=10, keeping
     * the parameter order.
     */
    @FormUrlEncoded
    @POST("building/public/index.php/index/category/category_goods")
    Flowable<JSONObject> getCategoryGoodslist(@Field("cate_id")int cateId,@Field("page")int pageNo,@Field("pagesize")int pageSize);

    /**
     * Uses the same page and lowercase pagesize pair as getCategoryGoodslist, under the same
     * building/public/index.php prefix but without a category. As with every Flowable method here,
     * the request runs only when subscribed to, and subscribing twice sends it twice.
     */
    @FormUrlEncoded
    @POST("building/public/index.php/index/index/index")
    Flowable<JSONObject> getHomeDataList(@Field("page")int pageNo,@Field("pagesize")int pageSize);

}
