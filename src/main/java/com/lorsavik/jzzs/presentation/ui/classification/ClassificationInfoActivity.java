/*
 * Lists the goods of one category passed in as "classification_model". The goods can be sorted
 * three ways, loaded page by page, and switched between two adapters that share one goods list.
 * initView sets up the list, then a programmatic click on the comprehensive tab runs
 * onViewClicked, which marks the tab and requests page one. Tab clicks, refresh and load-more all
 * go through getGoodData with a sort code, taken from the tab or from getCUrrentSortType, and PAGE
 * advances only after a successful reply. Replies either replace or extend the data in
 * currentAdapter, and tapping an item opens the shop goods screen.
 */
package com.lorsavik.jzzs.presentation.ui.classification;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorsavik.jzzs.Constant;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ClassificationModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.ClassificationProductReq;
import com.lorsavik.jzzs.presentation.adapter.GoodsListAdapter;
import com.lorsavik.jzzs.presentation.adapter.GoodsTileAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.search.CommonSearchActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.ListOrTileItemDecoration;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ClassificationInfoActivity extends BaseActivity implements OnRefreshLoadmoreListener,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    ClassificationModel classificationModel;
    List<GoodsModel> goodsModelList;
    CommonToolBarWrapper toolBarWrapper;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    GoodsListAdapter listAdapter;
    GoodsTileAdapter tileAdapter;
    /**
     * The adapter on screen now. getGoodData writes replies into it, so it must follow every swap
     * made in changeListOrTile.
     */
    BaseQuickAdapter<GoodsModel, BaseViewHolder> currentAdapter;
    /**
     * The selected sort tab. It stays null until the first tab click, and getCUrrentSortType reads
     * it.
     */
    View currentSelect;
    /**
     * Page for the next request. It is reset on refresh and incremented only after a reply with
     * status true, so a failed load-more asks for the same page again.
     */
    int PAGE = Constant.PAGE_START;
    /** The latest goods request; a response to an earlier one, whose sort or page is stale, is dropped. */
    Call<String> goodsCall;
    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.tv_classification_info_integration)
    TextView tvClassificationInfoIntegration;
    @BindView(R.id.tv_classification_info_sales)
    TextView tvClassificationInfoSales;
    @BindView(R.id.tv_classification_info_price)
    TextView tvClassificationInfoPrice;
    @BindView(R.id.ll_classification_info_list_or_tile)
    LinearLayout llClassificationInfoListOrTile;
    @BindView(R.id.tv_classification_info_list_or_tile)
    TextView tvClassificationInfoListOrTile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification_info);
        // Binding must run before initView, which uses the bound views and relies on the click
        // listeners that binding sets.
        ButterKnife.bind(this);
        // The extra is required: initView dereferences it at once to set the title.
        classificationModel = getIntent().getParcelableExtra("classification_model");
        initView();
    }

    private void initView() {
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(classificationModel.getClassificationName());
        toolBarWrapper.setSearchClickListener(this);

        goodsModelList = new ArrayList<>();
        // A two-span grid is paired with listAdapter, while changeListOrTile pairs tileAdapter
        // with a linear manager.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        listAdapter = new GoodsListAdapter(goodsModelList);
        listAdapter.setOnItemClickListener(this);
        // currentAdapter starts as listAdapter, the adapter set on the RecyclerView just below.
        currentAdapter = listAdapter;

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new ListOrTileItemDecoration(listAdapter, 2));

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        // The click goes through the listener set during binding, so it selects the comprehensive
        // tab and loads page one with sort code 1; this is the screen's initial load.
        tvClassificationInfoIntegration.performClick();

    }


    @OnClick({R.id.ll_classification_info_list_or_tile, R.id.tv_classification_info_integration,
            R.id.tv_classification_info_price, R.id.tv_classification_info_sales})
    public void onViewClicked(View view) {
        // Each sort tab marks itself and reloads from page one with its own code: 1 for
        // comprehensive, 3 for price, 2 for sales.
        switch (view.getId()) {
            case R.id.ll_classification_info_list_or_tile:
                changeListOrTile();
                break;
            case R.id.tv_classification_info_integration:
                changeSelect(tvClassificationInfoIntegration);
                getGoodData(classificationModel.getClassificationId(), true, 1);
                break;
            case R.id.tv_classification_info_price:
                changeSelect(tvClassificationInfoPrice);
                getGoodData(classificationModel.getClassificationId(), true, 3);
                break;
            case R.id.tv_classification_info_sales:
                changeSelect(tvClassificationInfoSales);
                getGoodData(classificationModel.getClassificationId(), true, 2);
                break;
        }
    }

    /**
     * Toggles on the selected state of the switch. Selected shows tileAdapter in a linear layout;
     * unselected shows listAdapter in the grid. Both adapters are built on goodsModelList, and the
     * tile adapter and linear manager are created only on the first switch.
     */
    private void changeListOrTile() {
        if (llClassificationInfoListOrTile.isSelected()) {
            llClassificationInfoListOrTile.setSelected(false);
            tvClassificationInfoListOrTile.setText(R.string.list);
            recyclerView.setAdapter(listAdapter);
            recyclerView.setLayoutManager(gridLayoutManager);
            currentAdapter = listAdapter;
        } else {
            llClassificationInfoListOrTile.setSelected(true);
            tvClassificationInfoListOrTile.setText(R.string.tile);
            if (tileAdapter == null) {
                tileAdapter = new GoodsTileAdapter(goodsModelList);
                tileAdapter.setOnItemClickListener(this);
            }
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(getActivity());
            }
            recyclerView.setAdapter(tileAdapter);
            recyclerView.setLayoutManager(linearLayoutManager);
            currentAdapter = tileAdapter;
        }

    }

    /**
     * Clears the previous tab before marking the new one, so at most one tab is selected at a
     * time.
     */
    private void changeSelect(View view) {
        if (currentSelect != null) {
            currentSelect.setSelected(false);
        }
        view.setSelected(true);
        currentSelect = view;
    }

    // Sort types: 1 = comprehensive, 2 = sales, 3 = price
    private int getCUrrentSortType() {
        int res;
        // Compares by reference with the bound TextViews; when no tab is selected the code falls
        // back to 1.
        if (currentSelect == tvClassificationInfoPrice) {
            res = 3;
        } else if (currentSelect == tvClassificationInfoSales) {
            res = 2;
        } else {
            res = 1;
        }
        return res;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more keeps the current tab's sort and appends to the list.
        getGoodData(classificationModel.getClassificationId(), false, getCUrrentSortType());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getGoodData(classificationModel.getClassificationId(), true, getCUrrentSortType());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_tool_bar_search:
                Util.startActivity(CommonSearchActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from goodsModelList by position. It builds a ShopModel from just the
        // item's store id and shop name, and passes both models under "shop_model" and
        // "goods_model".
        GoodsModel model = goodsModelList.get(position);
        ShopModel shopModel = new ShopModel();
        shopModel.setShopId(model.getStoreId());
        shopModel.setShopName(model.getShopName());

        Bundle bundle = new Bundle();
        bundle.putParcelable("shop_model", shopModel);
        bundle.putParcelable("goods_model", model);
        Util.startActivity(ShopGoodsInfoActivity.class, bundle);
    }

    /**
     * 获取分类中得商品信息
     *
     * @param id         分类id
     * @param isRefresh  是否是刷新
     * @param sortStartg 排序状态
     */
    private void getGoodData(int id, boolean isRefresh, int sortStartg) {

        // A refresh resets to page one. A load-more while PAGE is still at the start shows a
        // progress dialog, which the callbacks hide under the same condition.
        if (isRefresh) {
            PAGE = Constant.PAGE_START;
        } else {
            if (PAGE == Constant.PAGE_START) {
                showProgressDialog();
            }
        }
        String sortStr;
        // Worked mapping: 1 gives "compre", 3 gives "product_price", and any other code, 2
        // included, gives "sale".
        if (sortStartg == 1) {
            sortStr = "compre";
        } else if (sortStartg == 3) {
            sortStr = "product_price";
        } else {
            sortStr = "sale";
        }

        ClassificationProductReq req = new ClassificationProductReq(id, sortStr, PAGE);
        Gson gson = new Gson();
        String json = gson.toJson(req);
        String token = Tools.getToken(json);
        // The call is stored before it is enqueued, so each callback can compare its own call with
        // the newest one.
        goodsCall = HttpUtil.getInstanceRetrofitStr().getCateProductRes(token, json);
        goodsCall.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isRefresh && PAGE == Constant.PAGE_START) {
                    hideProgressDialog();
                }
                // The indicators and the dialog are handled before the staleness check, so a
                // dropped reply still ends any running animation.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                if (call != goodsCall) return;
                String content = response.body();
                if (content != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            JSONArray array = jsonObject.getJSONArray("respond");
                            List<GoodsModel> models = new ArrayList<>();
                            // Each element must hold every field read below; a single missing
                            // field aborts the whole page through a JSONException.
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    GoodsModel model = new GoodsModel();
                                    JSONObject obj = array.getJSONObject(i);
                                    model.setGoodsId(obj.getInt("id"));
                                    model.setStoreId(obj.getInt("shop_id"));
                                    model.setShopName(obj.getString("shop_name"));
                                    model.setGoodsName(obj.getString("name"));
                                    model.setDesc(obj.getString("detail"));
                                    model.setPrice(obj.getDouble("original_price"));
                                    model.setNowPrice(obj.getDouble("price"));
                                    model.setSales(obj.getInt("sale_nums"));
                                    model.setRepositoryCount(obj.getInt("nums"));

                                    String imgUrl = obj.getString("main_image");
                                    // A non-empty name gets the image host prefix; an empty one
                                    // falls back to a fixed default image address.
                                    if (imgUrl != null && imgUrl.length() > 0) {
                                        imgUrl = "https://images.example/" + imgUrl;
                                    } else {
                                        imgUrl = "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg";
                                    }

                                    model.setImgUrl(imgUrl);
                                    models.add(model);

                                }
                            }
                            // The page advances even when the array is empty. For example, a
                            // refresh requests PAGE_START, success sets PAGE_START+1, and the next
                            // load-more asks for that page.
                            PAGE++;
                            if (isRefresh) {
                                currentAdapter.replaceData(models);
                            } else {
                                currentAdapter.addData(models);
                            }
                        } else {
                            // For code 20019 the message becomes one fixed text on a refresh and
                            // another on a load-more.
                            String errMag = jsonObject.getString("message");
                            int code = jsonObject.getInt("code");
                            // 20019: no data
                            if (code == 20019) {
                                errMag = "暂无数据";
                                if (!isRefresh) {
                                    errMag = "已经到底部";
                                }
                            }
                            ToastUtil.showShort(errMag);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Only the indicator for this kind of request is finished, and PAGE is left
                // unchanged, so the next pull repeats the same page.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    if (PAGE == Constant.PAGE_START) {
                        hideProgressDialog();
                    }
                    smartRefreshLayout.finishLoadmore();
                }
                ToastUtil.showShort(R.string.error_net);
            }
        });

    }
}
