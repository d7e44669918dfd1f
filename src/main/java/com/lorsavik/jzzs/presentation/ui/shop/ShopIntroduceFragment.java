/*
 * Shows one shop's introduction, mainly as a web page. initViewAndEvent reads the ShopModel that
 * newInstance stored in the arguments, sets up the WebView, loads a first page built from the shop
 * description, and then calls getWebviewUrl. getWebviewUrl asks the server for the shop's
 * information URL and, on success, replaces that page. The shopModel field is filled only in
 * initViewAndEvent, so onFirstUserVisible and getWebviewUrl rely on it having run first.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.BannerModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.ShopDetailReq;
import com.lorsavik.jzzs.presentation.base.BaseLazyFragment;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopIntroduceFragment extends BaseLazyFragment {

    @BindView(R.id.iv_shop_introduce)
    ImageView ivShopIntroduce;
    @BindView(R.id.tv_shop_introduce_detail)
    TextView tvShopIntroduceDetail;
    @BindView(R.id.wv_shop_info)
    WebView mWebView;

    ShopModel shopModel;
    List<BannerModel> bannerModelList;

    /**
     * The model is stored under "shop_model", the same key initViewAndEvent reads back, so the
     * fragment must be created through this method for its arguments to exist.
     */
    public static ShopIntroduceFragment newInstance(ShopModel shopModel) {
        Bundle args = new Bundle();
        args.putParcelable("shop_model", shopModel);
        ShopIntroduceFragment fragment = new ShopIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewAndEvent(View rootView) {
        shopModel = getArguments().getParcelable("shop_model");
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        //加载url
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // This first page is built from the shop description as a path, and it is replaced once
        // the information_url response from getWebviewUrl arrives.
        mWebView.loadUrl("http://api.shop.example/" + shopModel.getShopDesc());
        getWebviewUrl();
    }

    @Override
    protected void onFirstUserVisible() {
        // The image and the description text are filled in but then set to GONE, so only the
        // WebView is seen.
        ImgLoadUtil.loadBitmap(shopModel.getImgUrl(), ivShopIntroduce);
        ivShopIntroduce.setVisibility(View.GONE);
        tvShopIntroduceDetail.setText(shopModel.getShopDesc());
        tvShopIntroduceDetail.setVisibility(View.GONE);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void destoryViewAndThing() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_introduce;
    }

    /**
     * Sends a ShopDetailReq holding the shop id and an empty second value as JSON, with a token
     * that Tools.getToken derives from that same JSON. When status is true, the page loads
     * respond.information_url. When status is false, the server message is shown. A null body is
     * ignored, a JSONException is only printed, and a network failure shows error_net.
     */
    private void getWebviewUrl() {
        String value = new Gson().toJson(new ShopDetailReq(shopModel.getShopId(), ""));
        String token = Tools.getToken(value);
        Call<String> call = HttpUtil.getInstanceRetrofitStr().getShopIntroduceRes(token, value);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String responseStr = response.body();
                if (responseStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (jsonObject.getBoolean("status")) {
                            JSONObject respond = jsonObject.getJSONObject("respond");
                            String url = respond.getString("information_url");
                            String realUrl = "http://api.shop.example/" + url;
                            mWebView.loadUrl(realUrl);
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

}
