/*
 * Searches goods by keyword and lists them. onCreate sets up the toolbar, the search button and a
 * list adapter over mGoodList. onClick trims the typed keyword and calls getSearchData. The reply
 * callback clears and refills mGoodList, then calls notifyDataSetChanged. clickItem reads the same
 * list by position to open a goods page, so the list and the adapter's positions must stay in
 * step.
 */
package com.lorsavik.jzzs.presentation.ui.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.interfaces.RcvItemClickListener;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.HomeSearchReq;
import com.lorsavik.jzzs.presentation.adapter.HomeSearchAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Goods search opened from the toolbars' search button: the same search request as
 * HomeSearchActivity, listing the goods it finds; a tap opens the goods.
 */
public class CommonSearchActivity extends BaseActivity implements RcvItemClickListener, View.OnClickListener {

    // bound in CommonSearchActivity_ViewBinding
    Toolbar commonToolBar;

    private EditText etSearchBarEdit;
    private HomeSearchAdapter mAdapter;
    /**
     * Passed to the adapter once in onCreate and afterwards only cleared and refilled in place,
     * never reassigned, so clickItem's position lookup reads the rows the last reply produced.
     */
    private List<GoodsModel> mGoodList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search);
        // Must run before the wrapper is built, because commonToolBar is only set by the binding;
        // without it the wrapper would get null.
        ButterKnife.bind(this);
        CommonToolBarWrapper toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setTitle(R.string.search);
        toolBarWrapper.setVisible(true, true, false);

        etSearchBarEdit = findViewById(R.id.et_search_bar_edit);
        // This activity is the listener for the search button only, and onClick does not check
        // which view was tapped.
        findViewById(R.id.tv_search_bar_btn).setOnClickListener(this);
        RecyclerView rcv = findViewById(R.id.rcv_common_search);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Type 1 of the adapter lists the goods; the shop list stays empty.
        mAdapter = new HomeSearchAdapter(getActivity(), new ArrayList<ShopModel>(), mGoodList, this);
        rcv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        Util.hideSoftKeyBoard();
        // Trimming makes an input of only spaces count as empty, so it shows the toast and sends
        // no request.
        String keyWord = etSearchBarEdit.getText().toString().trim();
        if (keyWord.length() > 0) {
            getSearchData(keyWord);
        } else {
            ToastUtil.showShort(R.string.search_empty_string);
        }
    }

    @Override
    public void clickItem(int pos, int type) {
        // pos indexes mGoodList and type is ignored, since only goods are listed. A ShopModel
        // holding just the goods' store id and shop name is built so the goods page receives both
        // models.
        GoodsModel goodsModel = mGoodList.get(pos);
        ShopModel shopModel = new ShopModel();
        shopModel.setShopId(goodsModel.getStoreId());
        shopModel.setShopName(goodsModel.getShopName());
        Bundle bundle = new Bundle();
        bundle.putParcelable("shop_model", shopModel);
        bundle.putParcelable("goods_model", goodsModel);
        Util.startActivity(ShopGoodsInfoActivity.class, bundle);
    }

    /**
     * The goods come in "other" of the reply, read as HomeSearchActivity reads them.
     */
    private void getSearchData(String keyword) {
        // Both callbacks hide this dialog as their first step, so it is dismissed on every reply
        // and on every failure.
        showProgressDialog();
        // The token is computed from the very string sent as the body, so both must come from this
        // one json value.
        String json = new Gson().toJson(new HomeSearchReq(keyword));
        HttpUtil.getInstanceRetrofitStr().getHomeSearchRes(Tools.getToken(json), json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgressDialog();
                String body = response.body();
                // Retrofit gives a null body for unsuccessful HTTP replies; the previous results
                // then stay on screen and no toast is shown.
                if (body == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Cleared before the status check, so a reply with status false also empties
                    // the list once the adapter is notified below.
                    mGoodList.clear();
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArrayGoods = jsonObject.getJSONArray("other");
                        for (int i = 0; i < jsonArrayGoods.length(); i++) {
                            JSONObject goodsObject = jsonArrayGoods.getJSONObject(i);
                            GoodsModel goodsModel = new GoodsModel();
                            // Each getInt or getString throws JSONException when its field is
                            // missing, which jumps to the catch below.
                            goodsModel.setGoodsId(goodsObject.getInt("id"));
                            goodsModel.setStoreId(goodsObject.getInt("shop_id"));
                            goodsModel.setShopName(goodsObject.getString("shop_name"));
                            String mainImage = goodsObject.getString("main_image");
                            // An empty main_image stays empty. Any other value gets the fixed base
                            // address in front, so "a/b.jpg" becomes that base followed by
                            // "a/b.jpg".
                            goodsModel.setImgUrl(mainImage.length() > 0 ? "https://oss.example/" + mainImage : mainImage);
                            goodsModel.setGoodsName(goodsObject.getString("name"));
                            goodsModel.setSales(goodsObject.getInt("sale_nums"));
                            // original_price is stored as the price and price as the now-price.
                            goodsModel.setPrice(goodsObject.getDouble("original_price"));
                            goodsModel.setNowPrice(goodsObject.getDouble("price"));
                            goodsModel.setRepositoryCount(goodsObject.getInt("nums"));
                            goodsModel.setDesc(goodsObject.getString("detail"));
                            mGoodList.add(goodsModel);
                        }
                        // A true status with an empty "other" array leaves the list empty and
                        // shows this toast.
                        if (mGoodList.isEmpty()) {
                            ToastUtil.showShort("暂无数据");
                        }
                    } else {
                        ToastUtil.showShort(jsonObject.getString("message"));
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgressDialog();
                // On a network failure the list keeps whatever the last successful search put
                // there.
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }
}
