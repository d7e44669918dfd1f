/*
 * Shows one shop's goods under a banner header in either of two layouts, and reloads them from the
 * server on pull-to-refresh, on first visibility, or when the search word changes. newInstance
 * stores the shop in the arguments, and initViewAndEvent reads it back, builds two adapters over
 * the one goods list, each with its own banner header, and subscribes to layout-switch and
 * goods-type events. getGoodsData posts a request for the shop and search word, then clears and
 * refills the goods and banner lists from the JSON reply and notifies both adapters.
 * currentAdapter records which adapter is attached, and the visibility callbacks use it to run
 * only the banner on screen.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopHomeFragment extends BaseLazyFragment implements OnRefreshLoadmoreListener,
        ImageLoaderInterface<ImageView>, BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;

    int PAGE;
    List<GoodsModel> goodsModelList;
    List<BannerModel> bannerModelList;

    GoodsListAdapter listAdapter;
    GoodsTileAdapter tileAdapter;

    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds whichever of listAdapter or tileAdapter is attached. Other code compares it by
     * reference to decide which banner to start.
     */
    BaseQuickAdapter<GoodsModel, BaseViewHolder> currentAdapter;

    Banner listBanner;
    Banner tileBanner;

    View listHeaderView;
    View tileHeaderView;

    /**
     * Stays null until initViewAndEvent reads the arguments, and getGoodsData does nothing while
     * it is null.
     */
    ShopModel shopModel;

    public static ShopHomeFragment newInstance(ShopModel shopModel) {
        Bundle args = new Bundle();
        // The key must match the one initViewAndEvent reads, or shopModel comes back null and no
        // goods ever load.
        args.putParcelable("shop_model", shopModel);
        ShopHomeFragment fragment = new ShopHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sent with every goods request. setSearchWord keeps it non-null.
     */
    String searchWord = "";

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
        // TextUtils.isEmpty is true for null as well as "", so a null argument also ends up as ""
        // in the request.
        if(TextUtils.isEmpty(searchWord))
            this.searchWord = "";
        // Each new search word reloads at once. If this runs before initViewAndEvent, shopModel is
        // still null and the reload is skipped.
        getGoodsData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }

    @Override
    protected void initViewAndEvent(View rootView) {
        shopModel = getArguments().getParcelable("shop_model");
        goodsModelList = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Applies only while gridLayoutManager is attached, which is the listAdapter mode.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions below the header count take both columns and the rest take one each.
                // With the single banner header, position 0 spans the row and positions 1 and 2
                // share the next row.
                if(position < listAdapter.getHeaderLayoutCount()) {
                    return 2;
                }
                else
                    return 1;
            }
        });
        // Both adapters are built from goodsModelList, which getGoodsData clears and refills in
        // place before notifying them.
        listAdapter = new GoodsListAdapter(goodsModelList);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        tileAdapter = new GoodsTileAdapter(goodsModelList);
        listAdapter.setOnItemClickListener(this);
        tileAdapter.setOnItemClickListener(this);
        currentAdapter = listAdapter;
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new SendShowOrHideScrollListener());

        smartRefreshLayout.setEnableRefresh(true);
        // Load-more stays off and onLoadmore is empty, so only a pull-to-refresh reloads the list.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        Display disp = getActivity().getWindowManager().getDefaultDisplay();
        listHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_banner, null);
        listBanner = listHeaderView.findViewById(R.id.banner);
        ViewGroup.LayoutParams bannerParams = listBanner.getLayoutParams();
        // The banner fills the display width at half that height: a 1080-pixel-wide display gives
        // a 1080 by 540 banner.
        bannerParams.width = disp.getWidth();
        bannerParams.height = disp.getWidth() / 2;
        listBanner.setBannerStyle(1);
        listBanner.setIndicatorGravity(7);
        listBanner.setImageLoader(this);
        // The header becomes adapter position 0, which the span lookup above relies on.
        listAdapter.addHeaderView(listHeaderView);

        // A second header is inflated because one view can have only one parent, and each adapter
        // needs its own.
        tileHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_banner, null);
        tileBanner = tileHeaderView.findViewById(R.id.banner);
        ViewGroup.LayoutParams bannerParams2 = tileBanner.getLayoutParams();
        bannerParams2.width = disp.getWidth();
        bannerParams2.height = disp.getWidth() / 2;
        tileBanner.setBannerStyle(1);
        tileBanner.setIndicatorGravity(7);
        tileBanner.setImageLoader(this);
        tileAdapter.addHeaderView(tileHeaderView);

        registerEvent(ListOrTileEvent.class, new Consumer<ListOrTileEvent>() {
            @Override
            public void accept(ListOrTileEvent listOrTileEvent) throws Exception {
                // A layout switch swaps the adapter and layout manager together and updates
                // currentAdapter, so the visibility callbacks and the response handler start the
                // right banner.
                if (listOrTileEvent.isList()) {
                    recyclerView.setAdapter(listAdapter);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    currentAdapter = listAdapter;

                    // The hidden banner is stopped before the visible one starts, so only one
                    // banner cycles at a time.
                    tileBanner.stopAutoPlay();
                    listBanner.start();
                } else if (listOrTileEvent.isTILE()) {
                    recyclerView.setAdapter(tileAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    currentAdapter = tileAdapter;

                    listBanner.stopAutoPlay();
                    tileBanner.start();
                }
            }
        });
        registerEvent(SelectShopGoodsTypeEvent.class, new Consumer<SelectShopGoodsTypeEvent>() {
            @Override
            public void accept(SelectShopGoodsTypeEvent selectShopGoodsTypeEvent) throws Exception {
                // Other event codes are ignored here.
                if(selectShopGoodsTypeEvent.getEvent()==1) {
                    ShopGoodsTypeModel type = selectShopGoodsTypeEvent.getShopGoodsTypeModel();
                    // A type with id -1 clears the search word. Any other type searches by its
                    // description, and setSearchWord reloads the goods.
                    setSearchWord(type.getId() == -1 ? "" : type.getDesc());
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        Log.d("flag", "----------------->onFirstUserVisible: 第一次");
        // The first load happens here rather than in initViewAndEvent. The banner images arrive
        // with this response.
        getGoodsData(true);
    }

    @Override
    protected void onUserVisible() {
        // Resumes only the banner of the attached adapter. If neither reference matches, no banner
        // starts.
        if (currentAdapter == listAdapter) {
            listBanner.start();
        } else if (currentAdapter == tileAdapter) {
            tileBanner.start();
        }
    }

    @Override
    protected void onFirstUserInvisible() {
        if (null!=listBanner)
            listBanner.stopAutoPlay();
        if (null!=tileBanner)
            tileBanner.stopAutoPlay();
    }

    @Override
    protected void onUserInvisible() {
        // Both banners are stopped whichever one is showing, so neither keeps cycling while the
        // page is hidden.
        listBanner.stopAutoPlay();
        tileBanner.stopAutoPlay();
    }

    @Override
    protected void destoryViewAndThing() {
    }

    /**
     * 列表加载更多 实现类
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    /**
     * 下拉刷新 实现类
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh reloads the whole list. finishRefresh is called in both callbacks of
        // getGoodsData.
        getGoodsData(true);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast holds because setImages receives bannerModelList, which contains only
        // BannerModel entries.
        BannerModel bannerModel = (BannerModel) path;
        // The launcher icon serves as the placeholder image.
        ImgLoadUtil.loadBitmap(bannerModel.getImgUrl(), imageView, R.mipmap.ic_launcher);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /**
     * 列表类型item点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shop_model", shopModel);
        // Both adapters show the rows of goodsModelList, so the clicked position looks up the
        // tapped goods there in either layout.
        bundle.putParcelable("goods_model", goodsModelList.get(position));
        Util.startActivity(ShopGoodsInfoActivity.class, bundle);
    }

    private void getGoodsData(final boolean isRefresh) {
        Gson gson = new Gson();
        // Without a shop there is no id to request, so the call is skipped.
        if(shopModel==null) return;
        ShopDetailReq shopDetailReq = new ShopDetailReq(shopModel.getShopId(), searchWord);
        String json = gson.toJson(shopDetailReq);
        // The token is derived from the exact JSON string that is sent, so both must come from the
        // same serialization.
        String token = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getShopDetailRes(token, json)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The refresh indicator is stopped first, so it ends even when the body is
                        // null or fails to parse.
                        smartRefreshLayout.finishRefresh();
                        String result = response.body();
                        // A null body skips all parsing, and the rows already on screen stay as
                        // they were.
                        if (result != null) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                // A false status shows the server's message and leaves both lists
                                // untouched.
                                if(obj.getBoolean("status")) {
                                    JSONObject res = obj.getJSONObject("respond");
                                    JSONArray productArray = res.getJSONArray("product");
                                    JSONArray bannerArray = res.getJSONArray("product_img");

                                    // The list is cleared before parsing. If a later product
                                    // throws JSONException, the products parsed before it stay in
                                    // the list.
                                    goodsModelList.clear();
                                    // A new list is created on each response, so the banners
                                    // receive a fresh reference on every reload.
                                    bannerModelList = new ArrayList<>();
                                    if (productArray!=null && productArray.length() > 0) {
                                        for (int i = 0; i < productArray.length(); i++) {
                                            GoodsModel goodsModel = new GoodsModel();
                                            JSONObject jsonObject = productArray.getJSONObject(i);
                                            goodsModel.setGoodsId(jsonObject.getInt("id"));
                                            goodsModel.setGoodsName(jsonObject.getString("name"));
                                            goodsModel.setStoreId(shopModel.getShopId());
                                            String tempUrl = jsonObject.getString("main_image");
                                            // An empty image path, or the literal text "null" that
                                            // org.json returns for a JSON null, is stored
                                            // unchanged rather than prefixed.
                                            if (tempUrl == null || tempUrl.equals("null") || tempUrl.length() <= 0) {
                                            } else {
                                                tempUrl = "https://oss.example/" + tempUrl;
                                            }
                                            // video_url is optional and is set only when the key
                                            // is present. The other product fields are required,
                                            // and a missing one throws.
                                            if(jsonObject.has("video_url"))
                                                goodsModel.setVideo_url(jsonObject.getString("video_url"));
                                            goodsModel.setImgUrl(tempUrl);
                                            goodsModel.setDesc(jsonObject.getString("detail"));
                                            goodsModel.setNowPrice(jsonObject.getDouble("price"));
                                            goodsModel.setPrice(jsonObject.getDouble("original_price"));
                                            goodsModel.setSales(jsonObject.getInt("order_nums"));
                                            goodsModel.setRepositoryCount(jsonObject.getInt("nums"));
                                            goodsModelList.add(goodsModel);
                                        }
                                    }


                                    if (bannerArray!=null && bannerArray.length() > 0) {
                                        for (int i = 0; i < bannerArray.length(); i++) {
                                            BannerModel bannerModel = new BannerModel();

                                            JSONObject jsonObject = bannerArray.getJSONObject(i);
                                            String tempUrl = jsonObject.getString("main_image");
                                            bannerModel.setId(jsonObject.getInt("id"));
                                            bannerModel.setTitle(jsonObject.getString("name"));

                                            // Unlike products, banner entries without a usable
                                            // image are dropped. Three entries whose middle image
                                            // is "null" give a banner list of two.
                                            if (tempUrl == null || tempUrl.length() <= 0 || tempUrl.equals("null")) {
                                                continue;
                                            } else {
                                                tempUrl = "https://oss.example/" + tempUrl;
                                                bannerModel.setImgUrl(tempUrl);
                                                bannerModelList.add(bannerModel);
                                            }
                                        }
                                    }
                                    // Banner images are replaced only when at least one product
                                    // came back. An empty product list shows a toast instead.
                                    if(goodsModelList.size()>0) {
                                        tileBanner.setImages(bannerModelList);
                                        listBanner.setImages(bannerModelList);
                                        if (currentAdapter == listAdapter) {
                                            listBanner.start();
                                        } else if (currentAdapter == tileAdapter) {
                                            tileBanner.start();
                                        }
                                    }
                                    else
                                        ToastUtil.showShort("该店铺暂无商品");
                                    // Both adapters are notified either way, so an empty result
                                    // clears the old rows.
                                    listAdapter.notifyDataSetChanged();
                                    tileAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.showShort(obj.getString("message"));
                                }
                            } catch (JSONException e) {
                                // After a parse error the adapters are still notified, so any
                                // partially refilled list is shown instead of stale rows.
                                e.printStackTrace();
                                listAdapter.notifyDataSetChanged();
                                tileAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure only shows an error toast. The lists and banners keep
                        // their previous contents.
                        smartRefreshLayout.finishRefresh();
                        ToastUtil.showShort(R.string.error_net);
                    }
                });
    }
}
