/*
 * Lets the user search shops and goods by keyword, starting from a grid of hot words fetched from
 * the server. onCreate sets up two lists: mHotRcv shows mHotWordList, and mRcv shows mSHopList and
 * mGoodList through one HomeSearchAdapter, which displays one of them according to
 * mSelectPosition. Typing a keyword or tapping a hot word hides the hot layout, shows the result
 * layout and calls getSearchDataUrl, whose callback refills both lists from one response. The two
 * tabs only switch which list is shown and send no new request, and clickItem opens a shop or
 * goods page, using mSelectPosition to decide which list pos indexes.
 */
package com.lorsavik.jzzs.presentation.ui.search;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.HotWordModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.interfaces.RcvItemClickListener;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.HomeSearchReq;
import com.lorsavik.jzzs.net.reqBeans.HotWordsReq;
import com.lorsavik.jzzs.presentation.adapter.HomeSearchAdapter;
import com.lorsavik.jzzs.presentation.adapter.HotWordsAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopInfoActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.LmItemDecoration;
import com.lorsavik.jzzs.util.DensityUtil;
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
 * 首页——搜索页面
 */
public class HomeSearchActivity extends BaseActivity implements RcvItemClickListener {

    Toolbar commonToolBar;
    TextView tvSearchCommodity;
    TextView tvSearchStore;
    RecyclerView mRcv;
    EditText etSearchBarEdit;
    LinearLayout mHotLayout;
    LinearLayout mSearchLayout;
    RecyclerView mHotRcv;

    CommonToolBarWrapper toolBarWrapper;
    /**
     * 当前选择
     */
    View currentSelected;

    private HomeSearchAdapter mAdapter;
    private HotWordsAdapter mHotWordsAdapter;

    /**
     * 选择的类型
     */
    private int mSelectPosition = 1;
    /**
     * 热词
     */
    private List<HotWordModel> mHotWordList = new ArrayList<>();
    /**
     * Handed to HomeSearchAdapter in onCreate; getSearchDataUrl clears and refills these same list
     * objects and then calls notifyDataSetChanged, so they must not be replaced with new lists.
     */
    private List<ShopModel> mSHopList = new ArrayList<>();
    private List<GoodsModel> mGoodList = new ArrayList<>();
    /**
     * 点击监听
     */
    private RcvItemClickListener mItemClickListener = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // 注入
        ButterKnife.bind(this);
        // 初始化头部
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setTitle(R.string.search);
        toolBarWrapper.setVisible(true, true, false);
        //加载热词
        mHotLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        mHotRcv.setHasFixedSize(true);
        // Three hot words per row; the list is still empty here and is filled later by
        // getHotwordData.
        mHotRcv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mHotWordsAdapter = new HotWordsAdapter(mHotWordList);
        mHotRcv.setAdapter(mHotWordsAdapter);
        mHotWordsAdapter.notifyDataSetChanged();
        //添加点击事件监听
        mHotWordsAdapter.setOnItemClickListener((adapter, view, position) -> {
            mHotLayout.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.VISIBLE);
            getSearchDataUrl(mHotWordList.get(position).getKeyword());
        });
        // 修改选择（设置默认选择）
        changeSelectView(tvSearchCommodity);

        // 初始化列表数据
        mRcv.setHasFixedSize(true);
        mRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 添加分割线
        mRcv.addItemDecoration(new LmItemDecoration() {
            @Override
            protected int getColor() {
                return ContextCompat.getColor(getActivity(), R.color.gray_split);
            }

            @Override
            protected int getWidth() {
                return DensityUtil.dp2px(1);
            }

            @Override
            protected int getHeaderViewCount() {
                return 0;
            }
        });
        mAdapter = new HomeSearchAdapter(getActivity(), mSHopList, mGoodList, mItemClickListener);
        // 设置适配器
        mRcv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Called last because its callback uses mHotWordsAdapter, which must already exist.
        getHotwordData();
    }

    @Override
    public void clickItem(int pos, int type) {
        Bundle bundle = new Bundle();
        if (mSelectPosition == 2) {
            // 商铺的点击事件
            ShopModel shopModel = mSHopList.get(pos);
            bundle.putParcelable("shop_model", shopModel);
            Util.startActivity(ShopInfoActivity.class, bundle);
        } else {
            // 商品的点击事件
            ShopModel shopModel = new ShopModel();
            GoodsModel goodsModel = mGoodList.get(pos);
            shopModel.setShopId(goodsModel.getStoreId());
            shopModel.setShopName(goodsModel.getShopName());
            bundle.putParcelable("shop_model", shopModel);
            bundle.putParcelable("goods_model", goodsModel);
            Util.startActivity(ShopGoodsInfoActivity.class, bundle);
        }
    }

    /**
     * 修改选择的样式
     *
     * @param view 要修改的view
     */
    private void changeSelectView(View view) {
        // Keeps exactly one tab selected; currentSelected is null only on the first call from
        // onCreate.
        if (currentSelected != null) {
            currentSelected.setSelected(false);
        }
        view.setSelected(true);
        currentSelected = view;
    }

    /**
     * 点击事件
     *
     * @param view 点击的控件
     */
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The two tabs change only the adapter's display type
        // and warn when the chosen list is empty, without searching again.
        String keyWord;
        switch (view.getId()) {

            case R.id.tv_search_commodity:
                // 展示商品
                changeSelectView(tvSearchCommodity);
                mSelectPosition = 1;
                mAdapter.setSelectType(1);
                mAdapter.notifyDataSetChanged();
                if (mGoodList.size() <= 0) {
                    ToastUtil.showShort("暂无数据");
                }
                break;
            case R.id.tv_search_store:
                // 展示商铺
                changeSelectView(tvSearchStore);
                mSelectPosition = 2;
                mAdapter.setSelectType(2);
                mAdapter.notifyDataSetChanged();
                if (mSHopList.size() <= 0) {
                    ToastUtil.showShort("暂无数据");
                }
                break;
            case R.id.tv_search_bar_btn:
                //点击搜索的按钮执行搜索操作
                Util.hideSoftKeyBoard();
                keyWord = etSearchBarEdit.getText().toString();
                // An empty box shows search_empty_string and sends nothing. Whitespace passes the
                // check, so "  " is searched as typed. The keyword is read before the box is
                // cleared.
                if (keyWord != null && keyWord.length() > 0) {
                    etSearchBarEdit.getText().clear();
                    //隐藏热词，展示搜索列表
                    mHotLayout.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    getSearchDataUrl(keyWord);
                } else {
                    ToastUtil.showShort(R.string.search_empty_string);
                }
                break;
            case R.id.et_search_bar_edit:
                //显示热词，隐藏搜索列表
                mHotLayout.setVisibility(View.VISIBLE);
                mSearchLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 获取热词
     */
    private void getHotwordData() {
        // The request JSON is signed by Tools.getToken and sent with that same string. No progress
        // dialog is shown, and a network failure is ignored silently.
        Gson gson = new Gson();
        HotWordsReq hotWordsReq = new HotWordsReq("hotword");
        String json = gson.toJson(hotWordsReq);
        String token = Tools.getToken(json);
        Call<String> hotwordCall = HttpUtil.getInstanceRetrofitStr().getHotWordsRes(token, json);
        hotwordCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String json = response.body();
                if (json == null) return;

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The list is cleared before status is checked, so a false status leaves it
                    // empty even though replaceData is not called on that path.
                    mHotWordList.clear();
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONArray respondArray = jsonObject.getJSONArray("respond");
                        for (int i = 0; i < respondArray.length(); i++) {
                            HotWordModel hotWordModel = new HotWordModel();
                            JSONObject hotObject = respondArray.getJSONObject(i);
                            hotWordModel.setId(hotObject.getInt("id"));
                            hotWordModel.setKeyword(hotObject.getString("keyword"));
                            mHotWordList.add(hotWordModel);
                        }
                        // replaceData receives the freshly refilled list, so hot-word taps and the
                        // displayed grid use the same entries.
                        mHotWordsAdapter.replaceData(mHotWordList);
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * 获取搜索的商品数据
     *
     * @param keyword 当次搜索的关键字
     */
    private void getSearchDataUrl(String keyword) {
        // Shows the progress dialog; both callbacks hide it before anything else, including when
        // the body is null.
        showProgressDialog();
        Gson gson = new Gson();
        HomeSearchReq homeSearchReq = new HomeSearchReq(keyword);
        String json = gson.toJson(homeSearchReq);
        String token = Tools.getToken(json);
        Call<String> searchCall = HttpUtil.getInstanceRetrofitStr().getHomeSearchRes(token, json);
        searchCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgressDialog();
                String json = response.body();
                if (json == null) return;

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        //返回数据集合
                        JSONArray jsonArrayShop = jsonObject.getJSONArray("respond");
                        JSONArray jsonArrayGoods = jsonObject.getJSONArray("other");
                        mSHopList.clear();
                        mGoodList.clear();
                        //先解析商铺的数据
                        if (jsonArrayShop != null && jsonArrayShop.length() > 0) {
                            for (int i = 0; i < jsonArrayShop.length(); i++) {
                                ShopModel shopModel = new ShopModel();
                                JSONObject shopObject = jsonArrayShop.getJSONObject(i);
                                shopModel.setShopId(shopObject.getInt("id"));
                                String shopLogo = shopObject.getString("logo");
                                // Only a non-empty logo path gets the storage host prefix; an
                                // empty value stays empty.
                                if (shopLogo != null && shopLogo.length() > 0) {
                                    shopLogo = "https://oss.example/" + shopLogo;
                                }
                                shopModel.setImgUrl(shopLogo);
                                shopModel.setShopName(shopObject.getString("shop_name"));
                                shopModel.setShopPhone(shopObject.getString("phone"));
                                shopModel.setShopLocation(shopObject.getString("addres"));
                                shopModel.setShopDesc(shopObject.getString("detail"));
                                mSHopList.add(shopModel);
                            }
                        }
                        //解析商品的数据
                        if (jsonArrayGoods != null && jsonArrayGoods.length() > 0) {
                            for (int i = 0; i < jsonArrayGoods.length(); i++) {
                                GoodsModel goodsModel = new GoodsModel();
                                JSONObject goodsObject = jsonArrayGoods.getJSONObject(i);
                                // A missing or non-numeric field throws JSONException at that
                                // item. The catch below only logs it, so the adapter refresh is
                                // skipped and the lists stay partly refilled.
                                goodsModel.setGoodsId(goodsObject.getInt("id"));
                                goodsModel.setStoreId(goodsObject.getInt("shop_id"));
                                goodsModel.setShopName(goodsObject.getString("shop_name"));
                                String mainImage = goodsObject.getString("main_image");
                                if (mainImage != null && mainImage.length() > 0) {
                                    mainImage = "https://oss.example/" + mainImage;
                                }
                                goodsModel.setImgUrl(mainImage);
                                goodsModel.setGoodsName(goodsObject.getString("name"));
                                goodsModel.setSales(goodsObject.getInt("sale_nums"));
                                goodsModel.setPrice(goodsObject.getDouble("original_price"));
                                goodsModel.setNowPrice(goodsObject.getDouble("price"));
                                goodsModel.setRepositoryCount(goodsObject.getInt("nums"));
                                goodsModel.setDesc(goodsObject.getString("detail"));
                                mGoodList.add(goodsModel);
                            }
                        }

                        // Only the tab on display is checked; for example, shops found with no
                        // goods while on the goods tab still shows "暂无数据".
                        if (mSelectPosition == 1) {
                            if (mGoodList.size() <= 0) {
                                ToastUtil.showShort("暂无数据");
                            }
                        } else {
                            if (mSHopList.size() <= 0) {
                                ToastUtil.showShort("暂无数据");
                            }
                        }

                    } else {
                        String message = jsonObject.getString("message");
                        int code = jsonObject.getInt("code");
                        // Code 20019 shows the same no-data text as an empty result instead of the
                        // server's message. A missing "code" key throws before the lists are
                        // cleared.
                        if (code == 20019) {
                            message = "暂无数据";
                        }
                        ToastUtil.showShort(message);
                        // The previous search's results do not answer this one.
                        mSHopList.clear();
                        mGoodList.clear();
                    }
                    // Runs after both status branches, so a failed status empties the lists shown.
                    mAdapter.setSelectType(mSelectPosition);
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On transport failure the lists and the display stay as the previous search left
                // them.
                hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }
}
