/*
 * Shows one product's detail page. It takes a ShopModel and a GoodsModel from the launching intent
 * and fills the header, name, description and both prices right away. It then fetches the full
 * detail from the server and refills the same views from the updated model. Taps on the bottom bar
 * open customer chat, the cart, buy-now, the shop page or reviews, or show a share popup. Every
 * share channel reports back through the listener interfaces this activity implements, and those
 * callbacks only show toasts. Adding to favourites needs a login and sends a Gson request with a
 * token computed from it, and the video player follows the activity's pause, resume and destroy.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsAttrModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.GoodsDetailReq;
import com.lorsavik.jzzs.net.reqBeans.ProductCollectReq;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.account.AccountActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.ImageUtil;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.LmLog;
import com.lorsavik.jzzs.util.PopUtil;
import com.lorsavik.jzzs.util.QQSDKUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.SinaSDKUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.lorsavik.jzzs.util.WXSDKUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the popup icon click listener, it implements the QQ, Weibo and WX share callbacks, so
 * this one instance is handed to each share helper as its result listener.
 */
public class ShopGoodsInfoActivity extends BaseActivity implements View.OnClickListener, QQSDKUtil.BaseListener, WbShareCallback, WXSDKUtil.WXShareResultCallBack {
    ImageView ivGoodsInfo;
    TextView tvGoodsInfoName;
    TextView tvGoodsInfoDesc;
    TextView tvGoodsInfoOldPrice;
    TextView tvGoodsInfoNewPrice;
    Toolbar commonToolBar;
    FrameLayout flShopGoodsInfoBottomBar;
    CommonToolBarWrapper toolBarWrapper;
    /**
     * Holds the share popup only while it is shown; hideSharePopWindow dismisses it and resets it
     * to null, so each show builds a new one.
     */
    PopupWindow sharePop;
    /**
     * Stays null until the first Weibo share creates it, and onNewIntent forwards to it only after
     * that.
     */
    private SinaSDKUtil sinaSDKUtil;
    /**
     * Comes from the intent and is then changed in place by the detail response, so later shares,
     * cart, buy and favourite actions use the refreshed fields.
     */
    GoodsModel goodsModel;
    /**
     * May be missing from the intent; actions then fall back to the goods' store id, and the store
     * and buy actions build one and keep it here.
     */
    ShopModel shopModel;
    StandardGSYVideoPlayer gpVideo;
    private OrientationUtils orientationUtils;
    /**
     * Refers to this same activity and is used for the progress dialog calls inside the network
     * callbacks.
     */
    private BaseActivity mBaseActivity;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_goods_info);
        ButterKnife.bind(this);
        // goods_model is used below without a null check, so callers must supply it, while
        // shop_model may be absent.
        shopModel = getIntent().getParcelableExtra("shop_model");
        goodsModel = getIntent().getParcelableExtra("goods_model");

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true,true,false,false,true);
        toolBarWrapper.setTitle(R.string.detail);
        // Favouriting needs a signed-in user; otherwise the account screen opens and no request is
        // sent.
        toolBarWrapper.setCollectionClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (AppManager.isLogin()) {
                    getCollectGoodsUlr();
                }else{
                    Util.startActivity(AccountActivity.class);
                }
            }
        });
        mBaseActivity = new WeakReference<>(getActivity()).get();
        // The views are filled from the intent's model first so the page shows content before the
        // detail request returns; the same steps run again in its callback.
        initHeadView();
        tvGoodsInfoName.setText(goodsModel.getGoodsName());
        tvGoodsInfoDesc.setText(goodsModel.getDesc());
        // The struck-out price comes from getPrice and the current price from getNowPrice; the
        // detail response maps original_price to price and price to nowPrice.
        tvGoodsInfoOldPrice.setText("￥" + Tools.saveTwoNumber(goodsModel.getPrice()));
        tvGoodsInfoNewPrice.setText("￥" + Tools.saveTwoNumber(goodsModel.getNowPrice()));
        getGoodsDetailInfo();
    }


    /**
     * Video wins only when both URLs are non-empty. For example a video URL with an empty image
     * URL takes the else branch and, since imgUrl is empty, shows the app icon. This runs twice,
     * so each call sets both views' visibility again.
     */
    private void initHeadView() {
        final String imgUrl = goodsModel.getImgUrl();
        final String videoUrl = goodsModel.getVideo_url();
        if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(imgUrl)) {         //视频和图片可以同时存在，视频有的话优先显示视频
            gpVideo.setVisibility(View.VISIBLE);
            ivGoodsInfo.setVisibility(View.GONE);
            //设置视频显示属性
            gpVideo.setUp(videoUrl, true, "");
            // With the fullscreen button hidden, the video plays only inline.
            gpVideo.getFullscreenButton().setVisibility(View.GONE);
            //设置返回按键功能
            gpVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    gpVideo.setUp(videoUrl, true, "");

                }
            });
        }else{
            gpVideo.setVisibility(View.GONE);
            ivGoodsInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.length()>0) {
                ImgLoadUtil.loadBitmap(goodsModel.getImgUrl(), ivGoodsInfo);
            }else{
                ivGoodsInfo.setImageResource(R.mipmap.app_icon);
            }
        }
    }

    /**
     * Dispatches bottom-bar taps by view id; ids not listed do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_info_phone:               //联系客服
                Intent intent = new Intent();
                intent.setClass(getActivity(), OnlineConsultingActivity.class);
                // The chat target prefers the passed ShopModel's id and falls back to the goods'
                // store id, sent as a string extra.
                String shop_id = "";
                if (shopModel != null) {
                    shop_id = shopModel.getShopId() + "";
                }else{
                    shop_id = goodsModel.getStoreId() + "";
                }
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            case R.id.tv_goods_info_add_cart:           //加入购物车
                intentToAddToShopCartActivity();
                break;
            case R.id.tv_goods_info_buy:                //立即购买
                intentToBuyItNowActivity();
                break;
            case R.id.tv_goods_info_store:              //进入店铺
                // Finishes each open activity whose local class name is a substring of the full
                // ShopInfoActivity name, so an earlier shop page is closed before a new one opens.
                List<Activity> list = Util.getActivitys();
                for (int i = 0; i < list.size(); i++) {
                    Activity activity = list.get(i);
                    if ("com.lorsavik.jzzs.presentation.ui.shop.ShopInfoActivity".contains(activity.getLocalClassName())) {
                        activity.finish();
                    }
                }
                // A minimal ShopModel is built from the goods' store id and shop name and kept in
                // the field, so later actions reuse it.
                if (shopModel==null){
                    shopModel= new ShopModel();
                    shopModel.setShopId(goodsModel.getStoreId());
                    shopModel.setShopName(goodsModel.getShopName());
                }
                Bundle bundle=new Bundle();
                bundle.putParcelable("shop_model",shopModel);
                Util.startActivity(ShopInfoActivity.class, bundle);
                // This page finishes after opening the shop, so going back skips it.
                finish();

                break;
            case R.id.tv_goods_info_discuss:
                intentToDiscussActivity();
                break;
            case R.id.tv_goods_info_share:          //分享商品
                showSharePopWindow();
                break;
            default:
                break;
        }
    }

    /**
     * The popup is dismissed first, whichever icon was tapped, including ids that fall to default.
     */
    @Override public void onClick(View view) {          //分享
        hideSharePopWindow();
        switch (view.getId()) {
            case R.id.iv_share_wx:
                doShareToWX();
                break;
            case R.id.iv_share_wx_circle:
                doShareToWXCircle();
                break;
            case R.id.iv_share_sina:
                doShareToSina();
                break;
            case R.id.iv_share_qq:
                doShareToQQ();
                break;
            case R.id.iv_share_copy:              //复制链接
                // An empty product link ends the copy with a toast instead of copying an empty
                // string.
                if (TextUtils.isEmpty(goodsModel.getSrc())) {
                    ToastUtil.showShort("产品链接是空的，无法复制");
                    break;
                }
                // copyStr reports success as a boolean, which picks the toast.
                if (Util.copyStr(ShopGoodsInfoActivity.this, goodsModel.getSrc())) {
                    ToastUtil.showShort("复制成功");
                }else{
                    ToastUtil.showShort("复制失败");
                }
                break;
            default:
                break;
        }
    }

    //分享到朋友圈
    private void doShareToWXCircle() {
        // This is registered as the WX result listener before each share; the only difference from
        // doShareToWX is the first argument, true here and false there.
        WXSDKUtil.setOnWXShareResult(this);
        // The thumbnail comes from the header image view's current drawable, which is set only
        // when initHeadView took its image branch.
        Bitmap bitmap = ImageUtil.drawable2Bitmap(ivGoodsInfo.getDrawable());
        WXSDKUtil.shareToWX(true, goodsModel.getSrc(), goodsModel.getGoodsName(), goodsModel.getDesc(), bitmap);
    }

    //分享给微信好友
    private void doShareToWX() {
        WXSDKUtil.setOnWXShareResult(this);
        Bitmap bitmap = ImageUtil.drawable2Bitmap(ivGoodsInfo.getDrawable());

        WXSDKUtil.shareToWX(false, goodsModel.getSrc(), goodsModel.getGoodsName(), goodsModel.getDesc(), bitmap);
    }

    /**
     * The helper is created lazily; the synchronized re-check ensures a second caller cannot
     * create another instance.
     */
    private void doShareToSina() {
        if (sinaSDKUtil == null) {
            synchronized (this) {
                if (sinaSDKUtil == null) {
                    sinaSDKUtil = new SinaSDKUtil(this);
                }
            }
        }
        Bitmap bitmap = ImageUtil.drawable2Bitmap(ivGoodsInfo.getDrawable());
        sinaSDKUtil.shareWeb(goodsModel.getSrc(), goodsModel.getGoodsName(), goodsModel.getDesc(),
            goodsModel.getDesc(), bitmap);
    }

    /**
     * Every activity result is forwarded to QQSDKUtil with this activity as the listener whose
     * onSuccess, onError and onCancel show the outcome.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QQSDKUtil.onShareResult(requestCode, resultCode, data, this);
    }

    /**
     * Passes the new intent to the Weibo helper together with this WbShareCallback, but only after
     * a Weibo share from this page has created the helper.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sinaSDKUtil != null) {
            sinaSDKUtil.onNewIntent(intent, this);
        }
    }

    /**
     * Unlike the other channels, QQ gets the image URL rather than a bitmap taken from the view.
     */
    private void doShareToQQ() {
        QQSDKUtil.shareToQQ(this, goodsModel.getGoodsName(), goodsModel.getDesc(),
            goodsModel.getSrc(), goodsModel.getImgUrl(), "DemoShop", false, this);
    }

    /**
     * A new view and popup are built on each call. Focusable plus outside-touchable with a
     * background drawable lets a tap outside or back dismiss it. PopUtil computes the position
     * from the bottom bar and the content view, and the two values are used as offsets from the
     * top left.
     */
    private void showSharePopWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share, null);
        view.findViewById(R.id.iv_share_wx).setOnClickListener(this);
        view.findViewById(R.id.iv_share_wx_circle).setOnClickListener(this);
        view.findViewById(R.id.iv_share_sina).setOnClickListener(this);
        view.findViewById(R.id.iv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.iv_share_copy).setOnClickListener(this);
        sharePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePop.setFocusable(true);
        sharePop.setOutsideTouchable(true);
        sharePop.setAnimationStyle(R.style.Animation_PopupWindow_BottomTranslate);
        sharePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int[] pos = PopUtil.calPopupWindowPos(flShopGoodsInfoBottomBar, view);

        sharePop.showAtLocation(flShopGoodsInfoBottomBar, Gravity.TOP | Gravity.LEFT, pos[0], pos[1]);
    }

    private void hideSharePopWindow() {
        // Safe to call when no popup is open, as onClick does on every tap.
        if (null != sharePop) {
            sharePop.dismiss();
            sharePop = null;
        }
    }

    private void intentToBuyItNowActivity() {
        // Same fallback as the store action: without a passed shop, one is built from the goods
        // and kept in the field.
        if (shopModel==null){
            shopModel= new ShopModel();
            shopModel.setShopId(goodsModel.getStoreId());
            shopModel.setShopName(goodsModel.getShopName());
        }
        Bundle bundle=new Bundle();
        bundle.putParcelable("shop_model",shopModel);
        bundle.putParcelable("goods_model", goodsModel);
        Util.startActivity(BuyItNowActivity.class, bundle);

    }

    private void intentToAddToShopCartActivity() {
        // The cart screen receives only the goods, not the shop.
        Bundle bundle=new Bundle();
        bundle.putParcelable("goods_model", goodsModel);
        Util.startActivity(AddToShopCartActivity.class, bundle);
    }

    private void intentToDiscussActivity() {
        Intent intent=new Intent(this,DiscussActivity.class);
        // The product id is sent as a string extra.
        intent.putExtra("product_id",goodsModel.getGoodsId()+"");
        startActivity(intent);
    }

    /**
     * The QQ response object is not read; any success shows the same toast.
     */
    @Override public void onSuccess(JSONObject res) {
        ToastUtil.showShort("分享成功");
    }

    /**
     * The error code is logged and also shown to the user as is.
     */
    @Override public void onError(String errCode) {
        LmLog.i("ShopGoodsInfoActivity", "QQ分享失败回调", errCode);
        ToastUtil.showShort(errCode);
    }

    @Override public void onCancel() {
        ToastUtil.showShort("取消分享");
    }

    /**
     * Weibo outcomes map to the same three toasts as the other channels.
     */
    @Override public void onWbShareSuccess() {
        ToastUtil.showShort("分享成功");
    }

    @Override public void onWbShareCancel() {
        ToastUtil.showShort("取消分享");
    }

    @Override public void onWbShareFail() {
        ToastUtil.showShort("分享失败");
    }

    @Override public void onWXShareSuccess() {
        ToastUtil.showShort("分享成功");
    }

    @Override public void onWXShareCancel() {
        ToastUtil.showShort("取消分享");
    }

    /**
     * The WX error message is shown to the user as is.
     */
    @Override public void onWXShareError(String msg) {
        ToastUtil.showShort(msg);
    }


    //---------------------------------------- 收藏商品 ------------------------------------------

    private void getCollectGoodsUlr() {
        // The user id is the last login id saved in preferences, or null if none was saved; the
        // request's first argument is passed as 2.
        mBaseActivity.showBaseProgressDialog();
        String userId = SPUtil.getString(getActivity(), "last_login_id", null);
        Gson gson = new Gson();
        // The shop id prefers the passed ShopModel's id over the goods' store id, as in the chat
        // action.
        String shop_id=goodsModel.getStoreId()+"";
        if (shopModel!=null){
            shop_id=shopModel.getShopId()+"";
        }
        String reqData = gson.toJson(new ProductCollectReq(2,userId,shop_id,goodsModel.getGoodsId()+""));
        // The token is computed from the same JSON string that is sent alongside it.
        String token = Tools.getToken(reqData);
        HttpUtil.getInstanceRetrofitStr().getCollectProductRes(token, reqData)
            .enqueue(new Callback<String>() {
                @Override public void onResponse(Call<String> call, Response<String> response) {
                    // The dialog is hidden before parsing, so it also closes when the body is null
                    // or the JSON is bad.
                    mBaseActivity.hideProgressDialog();
                    String body = response.body();
                    if (body != null) {
                        JSONObject resObj = null;
                        try {
                            resObj = new JSONObject(body);
                            // status true shows a confirmation; otherwise the server's message is
                            // shown, and a missing field throws a JSONException that is only
                            // printed.
                            if (resObj.getBoolean("status")){
                                ToastUtil.showShort("已收藏");
                            }else {
                                ToastUtil.showShort(resObj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override public void onFailure(Call<String> call, Throwable t) {
                    mBaseActivity.hideProgressDialog();
                    ToastUtil.showShort(R.string.error_net);
                }
            });
    }

    //--------------------------------------------取商品详情-----------------------------------------
    private void getGoodsDetailInfo() {
        // The dialog stays up until one of the two callbacks hides it.
        mBaseActivity.showProgressDialog();
        Gson gson = new Gson();
        String reqData = gson.toJson(new GoodsDetailReq(goodsModel.getGoodsId()));
        String token = Tools.getToken(reqData);
        HttpUtil.getInstanceRetrofitStr().getGoodsDetailRes(token, reqData).enqueue(new Callback<String>() {
            @Override public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                if (body != null) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(body);
                        // The model is updated field by field, so a JSONException partway leaves
                        // goodsModel partly updated and the views are not refreshed.
                        if (object.getBoolean("status")) {
                            JSONObject respond = object.getJSONObject("respond");
                            goodsModel.setDesc(respond.getString("detail"));              //产品描述
                            goodsModel.setNowPrice(respond.getDouble("price"));                //现价
                            goodsModel.setPrice(respond.getDouble("original_price"));          //原价
                            goodsModel.setRepositoryCount(respond.getInt("nums"));         //剩余库存
                            goodsModel.setCheckType(respond.getString("weight"));               //规格
                            goodsModel.setStoreId(respond.getInt("shop_id"));                //店铺ID
                            String mainImage = respond.getString("main_image");
                            // A path such as a/b.jpg gets the image host prefix; an empty value or
                            // the text "null" is stored unchanged.
                            if (!TextUtils.isEmpty(mainImage)&&!mainImage.equals("null")&&mainImage!=null){               //处理主图
                                mainImage = "https://images.example/" + mainImage;
                            }
                            goodsModel.setImgUrl(mainImage);
                            // A JSON null means no video, not the text "null".
                            goodsModel.setVideo_url(respond.isNull("video_url") ? "" : respond.getString("video_url"));          //产品视频
                            goodsModel.setSrc(respond.getString("src"));                        //产品链接
                            JSONObject other = object.getJSONObject("other");
                            JSONArray specList = other.getJSONArray("attr");
                            // other.attr is a list of groups, each with a name and a value array.
                            // For example a group named color with values red and blue maps color
                            // to the names red and blue in typeMap and to two GoodsAttrModel
                            // objects in typeListMap. A repeated group name keeps only the last
                            // group, and HashMap does not keep the server's order.
                            Map<String, List<GoodsAttrModel>> typeListMap = new HashMap<>();
                            Map<String, List<String>> typeMap = new HashMap<>();
                            for (int i = 0; i < specList.length(); i++) {              // 规格(集合)
                                JSONObject item = specList.getJSONObject(i);
                                List<String> typeList = new ArrayList<>();
                                List<GoodsAttrModel> typeModelList = new ArrayList<>();
                                JSONArray value = item.getJSONArray("value");
                                for (int j = 0; j < value.length(); j++) {                //规格 大小(单个)
                                    JSONObject v = value.getJSONObject(j);
                                    GoodsAttrModel goodsAttrModel = new GoodsAttrModel();
                                    goodsAttrModel.setId(v.getInt("id"));
                                    goodsAttrModel.setProduct_id(v.getInt("product_id"));
                                    goodsAttrModel.setAttrname_id(v.getInt("attrname_id"));
                                    goodsAttrModel.setAttrvalue_id(v.getInt("attrvalue_id"));
                                    // The value's valuename is stored as the model's attrname, and
                                    // that name is what goes into the string list.
                                    goodsAttrModel.setAttrname(v.getString("valuename"));
                                    goodsAttrModel.setIs_sku(v.getString("is_sku"));
                                    typeList.add(goodsAttrModel.getAttrname());
                                    typeModelList.add(goodsAttrModel);
                                }
                                typeMap.put(item.getString("name"), typeList);
                                typeListMap.put(item.getString("name"), typeModelList);
                            }
                            // The maps are swapped against the setter names: the name lists go to
                            // setTypeListMap and the model lists to setTypeList.
                            goodsModel.setTypeListMap(typeMap);
                            goodsModel.setTypeList(typeListMap);
                            // Repaints from the refreshed model; now that both URLs come from the
                            // server, the video may replace the image shown at first.
                            initHeadView();
                            tvGoodsInfoName.setText(goodsModel.getGoodsName());             //产品名称
                            tvGoodsInfoDesc.setText(goodsModel.getDesc());                  //产品描述
                            tvGoodsInfoOldPrice.setText("￥" + Tools.saveTwoNumber(goodsModel.getPrice()));
                            tvGoodsInfoNewPrice.setText("￥" + Tools.saveTwoNumber(goodsModel.getNowPrice()));
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure leaves the model and views as the intent filled them.
            @Override public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the page is hidden, and onResume continues it.
        gpVideo.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gpVideo.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the GSY manager, not only this page's player;
        // orientationUtils is released only if it was ever set.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

}
