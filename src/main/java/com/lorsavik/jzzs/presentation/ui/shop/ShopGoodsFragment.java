/*
 * Lists one shop's goods, fetched in one request per load, and opens a goods detail screen when an
 * item is tapped. listAdapter and tileAdapter both wrap goodsModelList, so one fetch fills both. A
 * ListOrTileEvent only swaps which adapter and layout manager the RecyclerView uses. getGoodsData
 * sends the shop id and searchWord; it runs on first show, on pull-to-refresh and on each
 * setSearchWord call, including calls triggered by a SelectShopGoodsTypeEvent. Each reply clears
 * goodsModelList, refills it and notifies both adapters.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.BannerModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopGoodsTypeModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.event.ListOrTileEvent;
import com.lorsavik.jzzs.event.SelectShopGoodsTypeEvent;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.ShopDetailReq;
import com.lorsavik.jzzs.presentation.adapter.GoodsListAdapter;
import com.lorsavik.jzzs.presentation.adapter.GoodsTileAdapter;
import com.lorsavik.jzzs.presentation.base.BaseLazyFragment;
import com.lorsavik.jzzs.presentation.widgets.SendShowOrHideScrollListener;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.LmLog;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.youth.banner.loader.ImageLoaderInterface;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商店详情的商品
 */

public class ShopGoodsFragment extends BaseLazyFragment implements OnRefreshLoadmoreListener, ImageLoaderInterface<ImageView>, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    GoodsListAdapter listAdapter;
    ShopModel shopModel;
    List<GoodsModel> goodsModelList;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    GoodsTileAdapter tileAdapter;
    BaseQuickAdapter<GoodsModel, BaseViewHolder> currentAdapter;
    /**
     * Never null: setSearchWord turns null or empty input into "".
     */
    String searchWord ="";
    int PAGE=0;


    /**
     * The shop is stored under "shop_model", and initViewAndEvent reads it back from there.
     */
    public static ShopGoodsFragment newInstance( ShopModel shopModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shop_model",shopModel);
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }
    //输入搜索关键字
    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
        // TextUtils.isEmpty is true for both null and "", so the request always carries a non-null
        // keyword. A new keyword reloads the list at once.
        if (TextUtils.isEmpty(searchWord)) {
            this.searchWord = "";
        }
        getGoodsData(true);
    }

    @Override
    protected void initViewAndEvent(View root) {
        shopModel=getArguments().getParcelable("shop_model");
        goodsModelList = new ArrayList<>();
        gridLayoutManager=new GridLayoutManager(getActivity(),2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows span both grid columns and goods span one, so goods sit two to a
                // row. With one header, position 0 fills a row and positions 1 and 2 share the
                // next.
                int spanSize=2;
                if (position<listAdapter.getHeaderLayoutCount()){
                    LmLog.i("ShopHomeFragment","listAdapter.getHeaderLayoutCount()",listAdapter.getHeaderLayoutCount());
                    spanSize=2;
                }else {
                    spanSize=1;
                }
                return spanSize;
            }
        });

        listAdapter = new GoodsListAdapter(goodsModelList);
        linearLayoutManager=new LinearLayoutManager(getActivity());
        tileAdapter = new GoodsTileAdapter(goodsModelList);

        listAdapter.setOnItemClickListener(this);
        tileAdapter.setOnItemClickListener(this);
        // Tracks the adapter now on screen; it is updated on every layout switch.
        currentAdapter=listAdapter;

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new SendShowOrHideScrollListener());


        smartRefreshLayout.setEnableRefresh(true);
        // Load-more stays off because getGoodsData sends no page and returns the whole list at
        // once; onLoadmore is empty.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        registerEvent(ListOrTileEvent.class, new Consumer<ListOrTileEvent>() {
            @Override
            public void accept(ListOrTileEvent listOrTileEvent) throws Exception {
                // Each adapter keeps its own layout manager: listAdapter with the two-column grid
                // and tileAdapter with the linear layout. Both already hold the same list, so
                // switching needs no new request.
                if (listOrTileEvent.isList()) {
                    recyclerView.setAdapter(listAdapter);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    currentAdapter=listAdapter;
                } else if (listOrTileEvent.isTILE()) {
                    recyclerView.setAdapter(tileAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    currentAdapter=tileAdapter;
                }
            }
        });

        registerEvent(SelectShopGoodsTypeEvent.class, new Consumer<SelectShopGoodsTypeEvent>() {
            @Override
            public void accept(SelectShopGoodsTypeEvent shopGoodsTypeEvent) throws Exception {
                // Only event code 2 is handled here. A type id of -1 clears the keyword; any other
                // type uses its desc as the keyword.
                if (shopGoodsTypeEvent.getEvent()==2){
                    ShopGoodsTypeModel type = shopGoodsTypeEvent.getShopGoodsTypeModel();
                    setSearchWord(type.getId() == -1 ? "" : type.getDesc());
                }
            }
        });

    }


    @Override
    protected void onFirstUserVisible() {
        getGoodsData(true);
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
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner passes its items as path, and each one must be a BannerModel or the cast
        // throws ClassCastException.
        BannerModel bannerModel = (BannerModel) path;
        ImgLoadUtil.loadBitmap(bannerModel.getImgUrl(), imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getGoodsData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle=new Bundle();
        bundle.putParcelable("shop_model",shopModel);
        // Both adapters share goodsModelList, so the same position picks the right goods in either
        // layout.
        bundle.putParcelable("goods_model",goodsModelList.get(position));
        Util.startActivity(ShopGoodsInfoActivity.class,bundle);
    }

    private void getGoodsData(boolean isRefresh){

        // The body carries only the shop id and keyword, with no page number.
        ShopDetailReq req = new ShopDetailReq(shopModel.getShopId(),searchWord);
        Gson g = new Gson();
        String body = g.toJson(req);
        String sign = Tools.getToken(body);
        HttpUtil.getInstanceRetrofitStr().getShopDetailRes(sign,body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The refresh indicator is finished on every reply, including loads that did not
                // start from a pull.
                smartRefreshLayout.finishRefresh();
                String responseBody = response.body();
                if (responseBody!=null){
                    try {
                        JSONObject object=new JSONObject(responseBody);
                        boolean status=object.getBoolean("status");
                        if (status){
                            JSONObject shopObj=object.getJSONObject("respond");
                            JSONArray goodsList=shopObj.getJSONArray("product");

                            shopObj.getJSONArray("product_img");

                            //商品集合
                            goodsModelList.clear();
                            if (goodsList!=null&&goodsList.length()>0){
                                for (int j=0;j<goodsList.length();j++){
                                    GoodsModel goodsModel=new GoodsModel();
                                    JSONObject jsonGoodObj=goodsList.getJSONObject(j);
                                    goodsModel.setGoodsId(jsonGoodObj.getInt("id"));
                                    goodsModel.setGoodsName(jsonGoodObj.getString("name"));
                                    goodsModel.setStoreId(shopModel.getShopId());
                                    String imgUrl=jsonGoodObj.getString("main_image");
                                    // org.json's getString returns the text "null" for a JSON
                                    // null, so that text is treated like an empty path and gets
                                    // the placeholder image; any other path gets the image host
                                    // prefixed.
                                    if (imgUrl==null||imgUrl.equals("null")||imgUrl.length()==0){
                                        imgUrl="http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg";
                                    }else {
                                        imgUrl="https://images.example/"+imgUrl;
                                    }

                                    // getDouble and getInt throw JSONException when a field is
                                    // missing or not a number, which stops the loop part way
                                    // through.
                                    goodsModel.setPrice(jsonGoodObj.getDouble("original_price"));
                                    goodsModel.setNowPrice(jsonGoodObj.getDouble("price"));
                                    goodsModel.setImgUrl(imgUrl);
                                    goodsModel.setDesc(jsonGoodObj.getString("detail"));
                                    goodsModel.setSales(jsonGoodObj.getInt("order_nums"));
                                    goodsModel.setRepositoryCount(jsonGoodObj.getInt("nums"));
                                    goodsModelList.add(goodsModel);
                                }

                            }
                            // An empty result, after a successful status, is reported with a
                            // toast.
                            if (goodsModelList.size()<=0){
                                ToastUtil.showShort("该店铺暂无商品");
                            }
                            // Both adapters are notified because either one may be on screen and
                            // they share the list.
                            listAdapter.notifyDataSetChanged();
                            tileAdapter.notifyDataSetChanged();

                        }else {
                            ToastUtil.showShort(object.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The goods added before the parse error stay in the list, and the
                        // adapters are notified so that partial list is shown.
                        listAdapter.notifyDataSetChanged();
                        tileAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                smartRefreshLayout.finishRefresh();
                // A failed request leaves the current list as it is and only shows a toast.
                ToastUtil.showShort(R.string.error_net);

            }
        });
    }
}
