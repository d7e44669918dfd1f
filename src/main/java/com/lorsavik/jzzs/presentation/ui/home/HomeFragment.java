/*
 * Builds the app's home screen: a header view (image banner, search and scan buttons, four info
 * shortcuts, a hot-category grid and a recommended-goods grid) sits above a two-column goods list
 * inside a pull-to-refresh layout. initViewAndEvent wires every view once. The first time the
 * fragment is shown, and on every pull-to-refresh, it fires three requests (hot categories, banner
 * data, products); load-more fires only the product request. Each request turns a request bean
 * into JSON with Gson, signs it with Tools.getToken, and parses the string reply by hand into
 * model lists that the adapters show. Clicks open other screens by passing parcelable models or an
 * int type in a Bundle, and both paged requests read and write the same PAGE counter.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorsavik.jzzs.Constant;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.BannerModel;
import com.lorsavik.jzzs.data.model.ClassificationModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.HomeHotCateReq;
import com.lorsavik.jzzs.net.reqBeans.HomePageDataReq;
import com.lorsavik.jzzs.presentation.adapter.HomeAdapter;
import com.lorsavik.jzzs.presentation.adapter.HotProductAdapter;
import com.lorsavik.jzzs.presentation.adapter.RecommendProductAdapter;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.presentation.ui.classification.ClassificationInfoActivity;
import com.lorsavik.jzzs.presentation.ui.scan.ScanActivity;
import com.lorsavik.jzzs.presentation.ui.search.HomeSearchActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopInfoActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.lorsavik.jzzs.util.ZXingUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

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
 * 首页
 */

public class HomeFragment extends BaseFragment implements OnRefreshLoadmoreListener, View.OnClickListener, OnBannerListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolBar)
    Toolbar commonToolBar;
    /**
     * Main goods grid from the fragment layout; the header view is attached to its adapter, not to
     * this layout.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    /**
     * Lives inside headerView rather than the fragment layout, so it is looked up only after
     * initHeaderView has run.
     */
    private Banner banner;
    /**
     * Holds the banner items in display order; the banner and OnBannerClick both use this same
     * list, so a banner position is also an index into it.
     */
    private List<BannerModel> bannerModelList = new ArrayList<>();
    /**
     * Adapter of the two-column goods grid; it also carries headerView as its header, so the whole
     * home page scrolls as one list.
     */
    private HomeAdapter homeAdapter;

    BaseQuickAdapter<GoodsModel, BaseViewHolder> currentAdapter;
    private List<ShopModel> shopModelList;
    /**
     * Backing list handed to HomeAdapter; onItemClick uses the click position directly as an index
     * into it.
     */
    private List<GoodsModel> goodModelList;
    /**
     * Backing list of the recommended grid, filled from the "other" array of each product reply
     * and indexed by that grid's click listener.
     */
    private List<GoodsModel> recommendModelList;
    private CommonToolBarWrapper toolBarWrapper;

    private LinearLayoutManager layoutManager;
    private View headerView;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number sent with both paged requests: reset to Constant.PAGE_START on refresh and
     * raised by one on each load-more.
     */
    private int PAGE = Constant.PAGE_START;

    private RecyclerView mHotProductRcv;
    private HotProductAdapter mHotProductAdapter;
    /**
     * Backing list of the hot-category grid, filled by getFourProductUrl and indexed by position
     * when a category is clicked.
     */
    private List<ClassificationModel> mHotProductList;

    private RecyclerView mRecommendProductRcv;
    /**
     * Adapter of the three-column recommended grid inside the header.
     */
    private RecommendProductAdapter mRecommendAdapter;

    /**
     * Creates the fragment with an empty arguments Bundle; no arguments are read back by the shown
     * code.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Inflates header_home once and caches it, so every later call returns the same view instance;
     * it is inflated without a parent, so it can later be attached to the adapter.
     */
    public View initHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home, null);
        }
        return headerView;
    }

    @Override
    protected void initViewAndEvent(View view) {
        // The cast requires the hosting activity to be an AppCompatActivity.
        toolBarWrapper = new CommonToolBarWrapper((AppCompatActivity) getActivity(), commonToolBar);
        toolBarWrapper.setTitle(R.string.app_name);

        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // Must run before any headerView.findViewById call below, since headerView is null until
        // the first inflate.
        initHeaderView();
        banner = headerView.findViewById(R.id.banner);

        // Sizes the banner from the screen width with a 2:1 ratio, e.g. a 1080 px wide display
        // gives a 1080 x 540 banner.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = display.getWidth();
        params.height = (display.getWidth()) / 2;
        banner.setOnBannerListener(this);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                BannerModel model = (BannerModel) path;
                ImgLoadUtil.loadBitmap(model.getImgUrl(), imageView, R.mipmap.ic_launcher);
            }
        });

        // These six header controls all route to onClick, which switches on the view id.
        headerView.findViewById(R.id.home_search).setOnClickListener(this);
        headerView.findViewById(R.id.home_scan).setOnClickListener(this);
        headerView.findViewById(R.id.industry_information).setOnClickListener(this);
        headerView.findViewById(R.id.house_property_information).setOnClickListener(this);
        headerView.findViewById(R.id.engineering_construction).setOnClickListener(this);
        headerView.findViewById(R.id.decoration).setOnClickListener(this);

        //直接入 热门
        mHotProductRcv = headerView.findViewById(R.id.rcv_hot_product);
        // Hot categories are shown five per row.
        mHotProductRcv.setHasFixedSize(true);
        mHotProductRcv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mHotProductList = new ArrayList<>();
        mHotProductAdapter = new HotProductAdapter(mHotProductList);
        mHotProductRcv.setAdapter(mHotProductAdapter);
        mHotProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mHotProductList, the same list given to HotProductAdapter,
                // and the chosen category goes to the detail screen under "classification_model".
                ClassificationModel model = mHotProductList.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("classification_model", model);
                Util.startActivity(ClassificationInfoActivity.class, bundle);
            }
        });

        //直接入 推荐
        mRecommendProductRcv = headerView.findViewById(R.id.rcv_recommend_product);
        mRecommendProductRcv.setHasFixedSize(true);
        // Three per row; nested scrolling is turned off so this grid does not scroll on its own
        // inside the outer list and the outer list takes the drag.
        mRecommendProductRcv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecommendProductRcv.setNestedScrollingEnabled(false);
        recommendModelList = new ArrayList<>();
        mRecommendAdapter = new RecommendProductAdapter(recommendModelList);
        mRecommendProductRcv.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from recommendModelList, the list that mRecommendAdapter was built with,
                // and opens goods detail under "goods_model".
                GoodsModel goodsModel = recommendModelList.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("goods_model", goodsModel);
                Util.startActivity(ShopGoodsInfoActivity.class, bundle);
            }
        });


        layoutManager = new LinearLayoutManager(getActivity());
        shopModelList = new ArrayList<>();
        goodModelList = new ArrayList<>();
        homeAdapter = new HomeAdapter(goodModelList);
        recyclerView.setHasFixedSize(true);
        //设置RecyclerView 的 LayoutManager
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 设置 Adapter
        recyclerView.setAdapter(homeAdapter);
        currentAdapter = homeAdapter;

        // headerView is cached across view rebuilds, so it may still be attached to an earlier
        // parent; a view that already has a parent cannot be added again, so that parent is
        // emptied first.
        ViewGroup mViewGroup = (ViewGroup) headerView.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeAllViews();
        }
        homeAdapter.addHeaderView(headerView);

        // Item clicks on the main goods grid are handled by this fragment's onItemClick.
        homeAdapter.setOnItemClickListener(this);

        smartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // end of the list.
        smartRefreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void onFirstUserVisible() {
        // The first display loads all three data sets; the three requests run on their own and may
        // finish in any order.
        getFourProductUrl();
        getCompanyData(true);
        getProductData(true);
    }

    @Override
    protected void onUserVisible() {
        // Restarts the banner each time the fragment becomes visible again; both invisible
        // callbacks stop autoplay so it does not run while hidden.
        banner.start();
    }

    @Override
    protected void onFirstUserInvisible() {
        banner.stopAutoPlay();
    }

    @Override
    protected void onUserInvisible() {
        banner.stopAutoPlay();
    }

    @Override
    protected void destoryViewAndThing() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads the same three data sets as the first display, each paged
        // request starting again from the first page.
        getFourProductUrl();
        getCompanyData(true);
        getProductData(true);
    }

    /**
     * Whether more product pages are expected: set from the size of each product reply, and while
     * false, load-more replies are not appended.
     */
    private boolean mIsMore = true;

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more asks only for the next product page; banner and hot-category data are left as
        // they are.
        getProductData(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_search:
                Util.startActivity(HomeSearchActivity.class);
                break;
            case R.id.home_scan:
                // The scanner screen is opened for a result, which comes back through
                // onActivityResult.
                ZXingUtil.intentToScan(this, ScanActivity.class);
                break;
            case R.id.industry_information:
                // The four info shortcuts share one list screen and differ only in the type value
                // 1 to 4 passed to it.
                intentToHomeInfo(1);
                break;
            case R.id.house_property_information:
                intentToHomeInfo(2);
                break;
            case R.id.engineering_construction:
                intentToHomeInfo(3);
                break;
            case R.id.decoration:
                intentToHomeInfo(4);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫一扫的结果
        ZXingUtil.handleResult(requestCode, resultCode, data, new ZXingUtil.CallBack() {
            @Override
            public void onSuccess(String result, String imgPath) {
                ToastUtil.showShort(result);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Opens CommonHomeInfoListActivity with the chosen type under the "home_info_type" key.
     */
    private void intentToHomeInfo(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("home_info_type", type);
        Util.startActivity(CommonHomeInfoListActivity.class,bundle);
    }

    /**
     * The banner link is read as "id:kind": "42:shop" opens ShopInfoActivity for shop 42, and any
     * other kind such as "42:goods" opens goods detail for item 42. The link must contain a colon
     * and start with a whole number for the split and Integer.valueOf to work.
     */
    @Override
    public void OnBannerClick(int position) {
        BannerModel bannerModel = bannerModelList.get(position);
        String[] link = bannerModel.getLink().split(":");
        Bundle bundle = new Bundle();
        if (link[1].equals("shop")) {
            // Only id, name and image are known from the banner entry, so the ShopModel passed on
            // carries just those fields.
            ShopModel shopModel = new ShopModel();
            shopModel.setShopId(Integer.valueOf(link[0]));
            shopModel.setShopName(bannerModel.getTitle());
            shopModel.setImgUrl(bannerModel.getImgUrl());
            bundle.putParcelable("shop_model", shopModel);
            Util.startActivity(ShopInfoActivity.class, bundle);
        } else {
            GoodsModel model = new GoodsModel();
            model.setGoodsId(Integer.valueOf(link[0]));
            model.setImgUrl(bannerModel.getImgUrl());
            model.setGoodsName(bannerModel.getTitle());
            model.setDesc(bannerModel.getDesc());
            bundle.putParcelable("goods_model", model);
            Util.startActivity(ShopGoodsInfoActivity.class, bundle);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens goods detail for the clicked grid item under the "goods_model" key, the same key
        // the recommended grid and banner use.
        GoodsModel goodsModel = goodModelList.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("goods_model", goodsModel);
        Util.startActivity(ShopGoodsInfoActivity.class, bundle);
    }

    /**
     * Despite its name, uses only the "other" array of the home-page reply, which becomes the
     * banner list; isRefresh decides both the page sent and which refresh indicator is closed.
     */
    private void getCompanyData(final boolean isRefresh) {
        if (isRefresh) {
            PAGE = Constant.PAGE_START;
        } else {
            // Raises the shared page by one, e.g. from the first page to the second on the first
            // load-more.
            PAGE = ++PAGE;
        }
        // The serialized request and its signature from Tools.getToken are both sent, so the JSON
        // must be built before the signature.
        String json = new Gson().toJson(new HomePageDataReq(PAGE));
        String sign = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getHomePageRes(sign, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Closes the indicator for this kind of request before parsing, so it stops even
                // if the body is null or the JSON fails to parse.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // A false status carries a server message; for code 20019 that message is
                        // replaced by a local empty-data text on refresh or an end-of-list text on
                        // load-more.
                        if (jsonObject.getBoolean("status")) {
                            if (isRefresh) {
                                shopModelList.clear();
                            }
                            // getJSONArray throws when "other" is missing, which lands in the
                            // catch and leaves the current banners as they are.
                            JSONArray jsonArray = jsonObject.getJSONArray("other");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // The old banners are cleared only when a non-empty array arrives,
                                // so an empty array keeps the previous ones on screen.
                                bannerModelList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    BannerModel bannerModel = new BannerModel();
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    // src is a relative path, joined to the image host to form the
                                    // full URL.
                                    bannerModel.setImgUrl("https://cdn.example/" + json.getString("src"));
                                    bannerModel.setId(json.getInt("id"));
                                    bannerModel.setTitle(json.getString("title"));
                                    bannerModel.setLink(json.getString("app_jump"));
                                    bannerModel.setDesc(json.getString("description"));
                                    // Entries whose src is three characters or shorter are
                                    // dropped; their fields are still read first, so a missing
                                    // field in such an entry still throws.
                                    if (json.getString("src").length() > 3) {
                                        bannerModelList.add(bannerModel);
                                    }
                                }
                            }
                            // The banner gets the same list OnBannerClick reads, keeping banner
                            // positions and list indices aligned.
                            banner.setImages(bannerModelList);
                            banner.start();

                        } else {
                            String message = jsonObject.getString("message");
                            if (jsonObject.getInt("code") == 20019) {
                                message = isRefresh ? "暂无数据" : "已到底啦";
                            }
                            ToastUtil.showShort(message);
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged; the indicator was already closed above.
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Either indicator may be active after a failed call, so both are closed.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // The toast is shown only while the fragment is still attached to its activity.
                if (isAdded()) {
                    ToastUtil.showShort(R.string.error_net);
                }
            }
        });
    }

    // 首页 产品
    private void getProductData(final boolean isRefresh) {
        if (isRefresh) {
            PAGE = Constant.PAGE_START;
        } else {
            PAGE = ++PAGE;
        }
        String json = new Gson().toJson(new HomePageDataReq(PAGE));
        String sign = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getHomePageProductRes(sign, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getBoolean("status")) {
                            if (isRefresh) {
                                shopModelList.clear();
                            }
                            // "respond" is an array of arrays that is flattened in order, e.g.
                            // [[a, b], [c]] gives a, b, c; optJSONArray returns null for elements
                            // that are not arrays, and those are skipped.
                            JSONArray jsonArray = jsonObject.getJSONArray("respond");
                            List<GoodsModel> dataBeanList = new ArrayList<>();
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONArray json = jsonArray.optJSONArray(i);
                                    if (json != null && json.length() > 0) {
                                        for (int j = 0; j < json.length(); j++) {
                                            final GoodsModel model = new GoodsModel();
                                            JSONObject jsonObject1 = json.getJSONObject(j);
                                            model.setGoodsId(jsonObject1.getInt("id"));
                                            model.setStoreId(jsonObject1.getInt("shop_id"));
                                            // Only shop_name is optional (missing gives an empty
                                            // string); every other field uses a get call, so one
                                            // missing field throws and the whole page is dropped
                                            // by the catch.
                                            model.setShopName(jsonObject1.optString("shop_name"));

                                            model.setGoodsName(jsonObject1.getString("name"));
                                            model.setDesc(jsonObject1.getString("detail"));
                                            model.setPrice(jsonObject1.getDouble("original_price"));
                                            model.setNowPrice(jsonObject1.getDouble("price"));
                                            model.setSales(jsonObject1.getInt("sale_nums"));
                                            model.setRepositoryCount(jsonObject1.getInt("nums"));
                                            // main_image is a relative path joined to the image
                                            // host; an empty one falls back to a fixed stock
                                            // image.
                                            String image = jsonObject1.getString("main_image");
                                            if (image != null && image.length() > 0) {
                                                model.setImgUrl("https://cdn.example/" + image);
                                            } else {
                                                model.setImgUrl("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
                                            }
                                            // video_url is set only when the key is present.
                                            if (jsonObject1.has("video_url")) {
                                                model.setVideo_url(jsonObject1.getString("video_url"));
                                            }
                                            dataBeanList.add(model);
                                        }
                                    }
                                }
                            }

                            // A reply of fewer than 10 goods means no further pages, e.g. 7 items
                            // sets mIsMore to false. A refresh replaces the grid and sets the flag
                            // either way; a load-more appends only while the flag is still true
                            // and can only clear it, so a later refresh is the only way to set it
                            // again.
                            if (isRefresh) {
                                homeAdapter.replaceData(dataBeanList);
                                if (dataBeanList.size() < 10) {
                                    mIsMore = false;
                                } else {
                                    mIsMore = true;
                                }
                            } else {
                                if (mIsMore) {
                                    homeAdapter.addData(dataBeanList);

                                }
                                if (dataBeanList.size() < 10) {
                                    mIsMore = false;
                                }
                            }

                            // The recommended list comes from "other" on every product reply,
                            // load-more replies included, and is cleared only when that array is
                            // non-empty.
                            JSONArray jsonArray2 = jsonObject.getJSONArray("other");
                            if (jsonArray2 != null && jsonArray2.length() > 0) {
                                recommendModelList.clear();
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    GoodsModel model = new GoodsModel();
                                    JSONObject json = jsonArray2.getJSONObject(i);
                                    model.setGoodsId(json.getInt("id"));
                                    model.setStoreId(json.getInt("shop_id"));
                                    model.setShopName(json.optString("shop_name"));
                                    model.setGoodsName(json.getString("name"));
                                    model.setDesc(json.getString("detail"));
                                    model.setPrice(json.getDouble("original_price"));
                                    model.setNowPrice(json.getDouble("price"));
                                    model.setSales(json.getInt("sale_nums"));
                                    model.setRepositoryCount(json.getInt("nums"));
                                    String image = json.getString("main_image");
                                    if (image != null && image.length() > 0) {
                                        model.setImgUrl("https://cdn.example/" + image);
                                    } else {
                                        model.setImgUrl("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
                                    }
                                    recommendModelList.add(model);
                                }
                            }
                            // The adapter is given its own backing list again so it redraws with
                            // the new items.
                            mRecommendAdapter.replaceData(recommendModelList);
                        } else {
                            String message = jsonObject.getString("message");
                            if (jsonObject.getInt("code") == 20019) {
                                message = isRefresh ? "暂无数据" : "已到底啦";
                            }
                            ToastUtil.showShort(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (isAdded()) {
                    ToastUtil.showShort(R.string.error_net);
                }
            }
        });
    }

    //获取 4 个 热门批发接口
    private void getFourProductUrl() {
        String json = new Gson().toJson(new HomeHotCateReq("hotcate"));
        String sign = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getHomeFourProductRes(sign, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getBoolean("status")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("respond");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                mHotProductList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ClassificationModel model = new ClassificationModel();
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    model.setClassificationId(json.getInt("id"));
                                    model.setClassificationName(json.getString("name"));
                                    model.setClassificationId(json.getInt("code"));
                                    // clommn_img is a relative image path joined to the image
                                    // host.
                                    model.setImgUrl("https://cdn.example/" + json.getString("clommn_img"));
                                    mHotProductList.add(model);
                                }
                            }
                            // Runs even when the array was empty, in which case the previous
                            // categories stay on screen.
                            mHotProductAdapter.replaceData(mHotProductList);

                            // The "other" object of this reply carries a customer phone number,
                            // stored in preferences under "cust_phone"; the isAdded check avoids
                            // calling getActivity after the fragment has been detached.
                            JSONObject jsonObject2 = jsonObject.getJSONObject("other");
                            String number = jsonObject2.getString("cust_phone");
                            if (isAdded()) {
                                SPUtil.setString(getActivity(), "cust_phone", number);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed hot-category request is ignored without a message, leaving the current grid
            // as it is.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

}
