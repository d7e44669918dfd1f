/*
 * Shopping cart screen. getShopCarList turns the server's per-shop cart into one flat list of
 * header rows and item rows and gives it to ShopCartAdapter. The adapter's checked set drives both
 * the bottom bar totals and the select-all checkbox, which are kept in step through onItemCheck,
 * onCheckedChanged and the mIsPressCheck flag. Clearing groups the checked items into one
 * OrdersModel per shop, saves them under "orders_model_list" and opens ConfirmOrdersActivity.
 * Deleting sends the checked rows' ids to the server and removes those rows locally only when the
 * server reports success.
 */
package com.lorsavik.jzzs.presentation.ui.shop_cart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.OrdersGoodsModel;
import com.lorsavik.jzzs.data.model.OrdersModel;
import com.lorsavik.jzzs.data.model.ShopCartModel;
import com.lorsavik.jzzs.data.model.ShopCartSectionModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.DelShopCarReq;
import com.lorsavik.jzzs.net.reqBeans.ShopCarProductReq;
import com.lorsavik.jzzs.presentation.adapter.ShopCartAdapter;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.presentation.ui.order.ConfirmOrdersActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.MoneyCalUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCartFragment extends BaseFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , ShopCartAdapter.OnItemDataUpdateListener
        , OnRefreshLoadmoreListener {

    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.select_all_ll)
    LinearLayout llSelectAll;
    @BindView(R.id.cb_item_shop_cart_bottom)
    CheckBox cbItemShopCartBottom;
    @BindView(R.id.tv_item_shop_cart_bottom_total_price)
    TextView tvItemShopCartBottomTotalPrice;
    @BindView(R.id.tv_item_shop_cart_bottom_clearing)
    TextView tvItemShopCartBottomClearing;
    @BindView(R.id.tv_empty_shopcar)
    TextView tvEmpty;

    ShopCartAdapter adapter;
    CommonToolBarWrapper toolBarWrapper;
    /**
     * Flat rows: a header per shop (isHeader true) followed by that shop's item rows. onItemCheck
     * counts the items by subtracting the headers.
     */
    List<ShopCartSectionModel> shopCartModelList;
    /**
     * Set only by onItemCheck just before it unticks the select-all box. It tells onCheckedChanged
     * that the untick came from an item rather than from the user, so the remaining ticks must be
     * kept.
     */
    private boolean mIsPressCheck = false;
    SmartRefreshLayout smartRefreshLayout;

    public static ShopCartFragment newInstance() {
        Bundle args = new Bundle();
        ShopCartFragment fragment = new ShopCartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewAndEvent(View rootView) {
        tvEmpty.setVisibility(View.GONE);
        toolBarWrapper = new CommonToolBarWrapper((AppCompatActivity) getActivity(), commonToolBar);
        toolBarWrapper.setVisible(false, true, false);
        toolBarWrapper.setTitle(R.string.shop_cart);
        toolBarWrapper.showDelete();
        toolBarWrapper.setDeleteListener(this);

        shopCartModelList = new ArrayList<>();
        // The adapter must exist before updateBottomBarText runs, because that method reads the
        // adapter's checked set.
        adapter = new ShopCartAdapter(shopCartModelList);
        adapter.setOnItemDataUpdateListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        //上下拉刷新控件
        smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled. It calls getShopCarList again, and onLoadmore does
        // nothing.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        updateBottomBarText();
        cbItemShopCartBottom.setOnCheckedChangeListener(this);
        tvItemShopCartBottomClearing.setOnClickListener(this);
        llSelectAll.setOnClickListener(this);
    }

    private void updateBottomBarText() {
        // The count of checked rows fills the clearing label. The total is the sum of count ×
        // nowPrice over the checked rows, computed with MoneyCalUtil. Example: 2 × 12.5 plus 1 × 3
        // gives 28, shown after "￥" through Tools.saveTwoNumber.
        tvItemShopCartBottomClearing.setText(String.format(getString(R.string.clearing_40_63_41), adapter.getCheckedSet().size() + ""));
        double totalMoney = 0;
        for (ShopCartSectionModel model : adapter.getCheckedSet()) {
            totalMoney = MoneyCalUtil.add(totalMoney, MoneyCalUtil.mul(model.t.getCounts(), model.t.getGoodsModel().getNowPrice()));
        }
        tvItemShopCartBottomTotalPrice.setText("￥" + Tools.saveTwoNumber(totalMoney));
    }

    @Override
    protected void onFirstUserVisible() {
        getShopCarList();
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
    public void onRefresh(RefreshLayout refreshlayout) {
        getShopCarList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all_ll:
                // Toggling the box fires onCheckedChanged, which ticks or unticks every row.
                cbItemShopCartBottom.setChecked(!cbItemShopCartBottom.isChecked());
                break;
            case R.id.tv_item_shop_cart_bottom_clearing:
                doClearingCheckedGoods();
                break;
            // This id belongs to the delete button that toolBarWrapper wires to this listener.
            case R.id.common_tool_bar_delete:
                if (adapter.getCheckedSet().size() > 0) {
                    doRemoveAllChecked();
                } else {
                    ToastUtil.showShort("请选择要删除的商品");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 结算选中的商品
     */
    private void doClearingCheckedGoods() {
        if (adapter.getCheckedSet().size() == 0) {
            ToastUtil.showShort(R.string.unchecked_goods);
            return;
        }
        // LinkedHashMap keeps shops in the order their first checked item appears. Items share an
        // order only when their ShopModel keys are equal under ShopModel's equals and hashCode.
        Map<ShopModel, OrdersModel> ordersModelMap = new LinkedHashMap<>();
        for (ShopCartSectionModel shopCartSectionModel : adapter.getCheckedSet()) {
            OrdersModel ordersModel = ordersModelMap.get(shopCartSectionModel.t.getShopModel());
            if (ordersModel == null) {
                ordersModel = new OrdersModel();
                ordersModel.setOrdersStatus(0);
                ordersModel.setShopModel(shopCartSectionModel.t.getShopModel());
                ordersModel.setGoodsModelList(new ArrayList<>());
                ordersModelMap.put(shopCartSectionModel.t.getShopModel(), ordersModel);
            }
            ordersModel.getGoodsModelList().add(getOrdersGoodsModel(shopCartSectionModel));
        }
        List<OrdersModel> ordersList = new ArrayList<>();
        for (ShopModel key : ordersModelMap.keySet()) {
            ordersList.add(ordersModelMap.get(key));
        }
        // The list is stored under "orders_model_list" before ConfirmOrdersActivity is started.
        SPUtil.setDataList(getActivity(), "orders_model_list", ordersList);
        Util.startActivity(ConfirmOrdersActivity.class);
    }

    /**
     * Header rows give null. For an item row, the cart quantity, stored price, colour and type are
     * copied, and the goods model's attribute id list becomes the type id.
     */
    private OrdersGoodsModel getOrdersGoodsModel(ShopCartSectionModel temp) {
        if (temp.isHeader) {
            return null;
        }
        OrdersGoodsModel ordersGoodsModel = new OrdersGoodsModel();
        ordersGoodsModel.setGoodsModel(temp.t.getGoodsModel());
        ordersGoodsModel.setOldPrice(temp.t.getOldPrice());
        ordersGoodsModel.setCounts(temp.t.getCounts());
        ordersGoodsModel.setCheckColor(temp.t.getCheckColor());
        ordersGoodsModel.setCheckType(temp.t.getCheckType());
        ordersGoodsModel.setCheckTypeId(temp.t.getGoodsModel().getCheckAttrId());
        return ordersGoodsModel;
    }

    /**
     * 全选按钮点击
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A tick always selects every row. An untick clears every row only when mIsPressCheck is
        // false, meaning the user unticked it. Example: three items are ticked and the user
        // unticks one. onItemCheck sets the flag and unticks the box, this branch keeps the other
        // two ticked, and the flag is reset below.
        if (cbItemShopCartBottom.isChecked()) {
            adapter.setAllChecked(true);
        } else {
            if (!mIsPressCheck) {
                adapter.setAllChecked(false);
            }
        }
        updateBottomBarText();
        mIsPressCheck = false;
    }

    /**
     * item数量改变
     */
    @Override
    public void onItemDataUpdate() {
        updateBottomBarText();
    }

    @Override
    public void onItemCheck() {
        // Example: two shops with three items in total give five rows minus two headers, so
        // checkCount is 3.
        int checkCount = shopCartModelList.size();
        for (int i = 0; i < shopCartModelList.size(); i++) {
            if (shopCartModelList.get(i).isHeader) {
                checkCount -= 1;
            }
        }
        // The size check stops an empty list from ticking the box, since 0 checked would equal a
        // checkCount of 0.
        if (adapter.getCheckedSet().size() == checkCount && shopCartModelList.size() > 0) {
            // CompoundButton calls its listener only when the state really changes. Calling
            // setChecked only when the state differs makes sure mIsPressCheck is set only when
            // onCheckedChanged will fire and reset it.
            if (!cbItemShopCartBottom.isChecked()) {
                cbItemShopCartBottom.setChecked(true);
            }
        } else {
            if (cbItemShopCartBottom.isChecked()) {
                mIsPressCheck = true;
                cbItemShopCartBottom.setChecked(false);
            }
        }
    }

    //获取购物车列表
    private void getShopCarList() {
        // The request carries the saved "last_login_id", or null when none is stored, and a token
        // derived by Tools.getToken from the same JSON.
        String id = SPUtil.getString(getActivity(), "last_login_id", null);
        String value = new Gson().toJson(new ShopCarProductReq(id));
        String token = Tools.getToken(value);
        Call<String> call = HttpUtil.getInstanceRetrofitStr().getShopCarProductRes(token, value);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An answer that comes after the view is gone changes nothing.
                if (getView() == null) return;
                // The refresh spinner is stopped before parsing, so it stops even when parsing
                // fails or the status is false.
                smartRefreshLayout.finishRefresh();
                String responseStr = response.body();
                if (responseStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (jsonObject.getBoolean("status")) {
                            // Each element is one shop, with a "name" that becomes a header row
                            // and a "products" array whose entries become the item rows after it.
                            JSONArray jsonArray = jsonObject.getJSONArray("respond");
                            //清空老的数据
                            shopCartModelList = new ArrayList<>();
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    ShopCartSectionModel tempShopCartSectionModel = new ShopCartSectionModel(true, object.getString("name"));
                                    shopCartModelList.add(tempShopCartSectionModel);
                                    //购物车商品列表
                                    JSONArray array = object.getJSONArray("products");
                                    //循环添加item
                                    for (int j = 0; j < array.length(); j++) {
                                        JSONObject obj = array.getJSONObject(j);
                                        ShopCartModel tempShopCartModel = new ShopCartModel();
                                        GoodsModel goodsModel = new GoodsModel();
                                        ShopModel shopModel = new ShopModel();
                                        shopModel.setShopId(obj.getInt("shop_id"));
                                        String logo = obj.getString("logo");
                                        // A non-empty logo path gets the asset host in front. An
                                        // empty logo is kept as it is.
                                        if (logo != null && logo.length() > 0) {
                                            logo = "https://assets.shop.example/" + logo;
                                        }
                                        shopModel.setImgUrl(logo);
                                        shopModel.setShopName(obj.getString("shop_name"));
                                        goodsModel.setId(obj.getInt("id"));
                                        goodsModel.setGoodsId(obj.getInt("product_id"));
                                        goodsModel.setStoreId(obj.getInt("shop_id"));
                                        goodsModel.setShopName(obj.getString("shop_name"));
                                        goodsModel.setGoodsName(obj.getString("name"));
                                        goodsModel.setPrice(obj.getDouble("original_price"));
                                        goodsModel.setNowPrice(obj.getDouble("price"));
                                        goodsModel.setRepositoryCount(obj.getInt("nums"));
                                        String url = obj.getString("main_image");
                                        // An empty main_image is replaced by a fixed placeholder
                                        // image URL.
                                        if (url != null && url.length() > 0) {
                                            url = "https://assets.shop.example/" + url;
                                        } else {
                                            url = "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg";
                                        }
                                        goodsModel.setImgUrl(url);
                                        goodsModel.setShopingNum(obj.getInt("num") + "");
                                        tempShopCartModel.setCounts(obj.getInt("num"));
                                        // The cart row's old price is the current "price", while
                                        // "original_price" goes to the goods model's price.
                                        tempShopCartModel.setOldPrice(obj.getDouble("price"));

                                        goodsModel.setCheckType(obj.getString("properties_name"));
                                        List<String> propertyList = new ArrayList<>();
                                        // attrlist is optional, so a product without it gets an
                                        // empty attribute id list.
                                        if (obj.optJSONArray("attrlist") != null) {
                                            JSONArray propertyArray = obj.getJSONArray("attrlist");
                                            for (int a = 0; a < propertyArray.length(); a++) {
                                                propertyList.add(propertyArray.getString(a));
                                            }
                                        }
                                        goodsModel.setCheckAttrId(propertyList);//属性
                                        tempShopCartModel.setCheckType(goodsModel.getCheckType());
                                        tempShopCartModel.setShopModel(shopModel);
                                        tempShopCartModel.setGoodsModel(goodsModel);
                                        // Assigned on every product, so the header ends up holding
                                        // a ShopCartModel with the last product's ShopModel. A
                                        // shop with no products leaves its header's t unset here.
                                        tempShopCartSectionModel.t = new ShopCartModel(shopModel, null, "", "", 0, 0.0);
                                        //单独添加商品
                                        shopCartModelList.add(new ShopCartSectionModel(tempShopCartModel));
                                    }
                                }
                            }
                            // A missing or mistyped field throws JSONException before this point,
                            // so replaceData is skipped and the adapter keeps its previous rows.
                            adapter.getCheckedSet().clear(); // the ticked rows of the old list are gone
                            adapter.replaceData(shopCartModelList);
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                            int code = jsonObject.getInt("code");
                            if (code == 20019) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                if (getView() == null) return;
                smartRefreshLayout.finishRefresh();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

    //删除购物车选中的商品
    private void doRemoveAllChecked() {
        List<Integer> list = new ArrayList<>();
        for (ShopCartSectionModel shopCartSectionModel : adapter.getCheckedSet()) {
            // The id sent is the cart row's "id" from the list response, not its "product_id".
            list.add(shopCartSectionModel.t.getGoodsModel().getId());
        }
        String value = new Gson().toJson(new DelShopCarReq(list));
        String token = Tools.getToken(value);
        Call<String> call = HttpUtil.getInstanceRetrofitStr().getDeleteShopCarRes(token, value);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (getView() == null) return;
                String msg;
                String responseStr = response.body();
                if (responseStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (jsonObject.getBoolean("status")) {
                            msg = "已删除";
                            ToastUtil.showShort(msg);
                            // Rows are removed locally only after the server confirms. Unticking
                            // the box then fires onCheckedChanged with mIsPressCheck false, which
                            // clears any remaining ticks and refreshes the bottom bar.
                            adapter.removeAllChecked();
                            if (cbItemShopCartBottom.isChecked()) {
                                cbItemShopCartBottom.setChecked(false);
                            }
                        } else {
                            msg = jsonObject.getString("message");
                        }
                        ToastUtil.showShort(msg);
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
