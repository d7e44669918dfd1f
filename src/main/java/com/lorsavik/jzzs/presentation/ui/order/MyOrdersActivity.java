/*
 * Shows the signed-in user's orders filtered by a status tab, loads them in pages through a
 * pull-to-refresh layout, and lets the user pay for, remind about, confirm receipt of, comment on
 * or delete orders. A tab click, a pull gesture or a restart sets PAGE and then calls
 * getOrdersData. It posts an OrderListReq built from the stored login id, mStatus, mAction and
 * PAGE, parses the JSON reply into OrdersModel objects and puts them in ordersModelList, the list
 * handed to the adapter. Row buttons branch on the order's status to open another screen or send a
 * request. The confirm-receipt and delete requests change the adapter only after the server
 * answers with status true.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorsavik.jzzs.Constant;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.LogisticAddressModel;
import com.lorsavik.jzzs.data.model.OrdersGoodsModel;
import com.lorsavik.jzzs.data.model.OrdersModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.ConfirmReceiptReq;
import com.lorsavik.jzzs.net.reqBeans.DeletOrderReq;
import com.lorsavik.jzzs.net.reqBeans.OrderListReq;
import com.lorsavik.jzzs.net.reqBeans.RemindOrderReq;
import com.lorsavik.jzzs.presentation.adapter.MyOrdersAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.discuss.SendDiscussActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.TimeUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @describe: 我的订单
 */
public class MyOrdersActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {


    /**
     * These are the five filter tabs. Clicks on them go through onViewClicked, and the selected
     * one is shown with setSelected(true).
     */
    @BindView(R.id.btn_my_orders_all)
    Button btnMyOrdersAll;
    @BindView(R.id.btn_my_orders_non_payment)
    Button btnMyOrdersNonPayment;
    @BindView(R.id.btn_my_orders_sending)
    Button btnMyOrdersSending;
    @BindView(R.id.btn_my_orders_receiving)
    Button btnMyOrdersReceiving;
    @BindView(R.id.btn_my_orders_finish)
    Button btnMyOrdersFinish;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * This is the activity whose progress-dialog methods every request uses to show and hide a
     * loading dialog around its network call.
     */
    private BaseActivity mBaseActivity;
    CommonToolBarWrapper toolBarWrapper;

    /**
     * Holds the tab that is selected now. It is null until the first performClick in onCreate, and
     * it is compared by identity so that tapping the active tab again does not reload.
     */
    Button currentSelectedButton;
    /**
     * Holds the parsed orders in display order. It is passed to the adapter at creation, and every
     * change to it is followed by notifyDataSetChanged or an adapter removal. Positions from
     * adapter callbacks index into it.
     */
    List<OrdersModel> ordersModelList;
    MyOrdersAdapter adapter;
    LinearLayoutManager layoutManager;
    Gson mGson = new Gson();
    //初始化状态
    int PAGE = Constant.PAGE_START;
    /**
     * Filter sent to the server: "whole" for the all tab and "0" to "3" for the others. Every
     * assignment in this class sets mAction to "order".
     */
    private String mStatus = "whole";
    private String mAction = "order";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.my_orders);
        toolBarWrapper.showDelete();
        toolBarWrapper.setDeleteListener(this);
        mBaseActivity = new WeakReference<>(getActivity()).get();
        ordersModelList = new ArrayList<>();
        adapter = new MyOrdersAdapter(ordersModelList);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);

        // Goes through onViewClicked with currentSelectedButton still null, so the first load runs
        // with the "whole" filter and shows the progress dialog.
        btnMyOrdersAll.performClick();
    }

    @OnClick({R.id.btn_my_orders_all, R.id.btn_my_orders_non_payment, R.id.btn_my_orders_sending, R.id.btn_my_orders_receiving, R.id.btn_my_orders_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_my_orders_all:
                mStatus = "whole";
                mAction = "order";
                changeSelectedButtonAndGetData(btnMyOrdersAll);
                break;
            case R.id.btn_my_orders_non_payment:
                mStatus = "0";
                mAction = "order";
                changeSelectedButtonAndGetData(btnMyOrdersNonPayment);
                break;
            case R.id.btn_my_orders_sending:
                mStatus = "1";
                mAction = "order";
                changeSelectedButtonAndGetData(btnMyOrdersSending);
                break;
            case R.id.btn_my_orders_receiving:
                mStatus = "2";
                mAction = "order";
                changeSelectedButtonAndGetData(btnMyOrdersReceiving);
                break;
            case R.id.btn_my_orders_finish:
                mStatus = "3";
                mAction = "order";
                changeSelectedButtonAndGetData(btnMyOrdersFinish);
                break;
        }
    }

    /**
     * Switches the highlighted tab and starts a fresh load for the filter already stored in
     * mStatus.
     */
    private void changeSelectedButtonAndGetData(Button button) {
        if (button == currentSelectedButton) {
            return;
        }
        if (currentSelectedButton != null) {
            currentSelectedButton.setSelected(false);
        }
        button.setSelected(true);
        currentSelectedButton = button;
        // The old filter's rows are cleared and the adapter is notified before the request, so
        // they are not on screen while the new page loads. PAGE is reset so that the reply
        // replaces the list.
        ordersModelList.clear();
        adapter.notifyDataSetChanged();
        PAGE = Constant.PAGE_START;
        // Both flags are false, which makes getOrdersData show the blocking progress dialog.
        getOrdersData(false, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_tool_bar_delete) {
            Set<OrdersModel> allChecked = adapter.getAllChecked();
            if (allChecked.size() > 0) {
                deleteOrderUrl(allChecked);
            } else {
                ToastUtil.showShort("请选择要删除的订单");
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_my_orders_common_bottom_1:
                switch (ordersModelList.get(position).getOrdersStatus()) {
                    case 0:

                        break;
                    case 1:

                        break;
                    case 2:
                        break;
                    case 3:

                        break;
                }
                break;
            case R.id.btn_my_orders_common_bottom_2:
                switch (ordersModelList.get(position).getOrdersStatus()) {
                    case 0:

                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                }
                break;
            case R.id.btn_my_orders_common_bottom_3:
                switch (ordersModelList.get(position).getOrdersStatus()) {
                    case 0:

                        break;
                    case 1:
                        break;
                    case 2:  //待收货
                        getRemindRes(ordersModelList.get(position).getOrdersId());
                        break;
                    case 3:
                        break;
                }
                break;
            case R.id.btn_my_orders_common_bottom_4:
                switch (ordersModelList.get(position).getOrdersStatus()) {
                    case 0:
                        doIntentPayOrder(ordersModelList.get(position));
                        break;
                    case 1:
                        break;
                    case 2:  //待收货
                        showDialogChoose(position);
                        break;
                    case 3:   //待发表评论
                        doIntentToSendDiscuss(ordersModelList.get(position));
                        break;
                }
                break;
        }
    }

    /**
     * Asks the user to confirm receipt of the order at position. The dialog is shown before
     * setContentView because an AlertDialog builds its own content when shown, which would replace
     * a view set earlier.
     */
    private void showDialogChoose(final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_receipt, null);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dialog_cancel:
                        dialog.dismiss();
                        break;
                    // Confirm dismisses the dialog and then sends the receipt request for the
                    // position captured when the dialog was opened. Cancel only dismisses it.
                    case R.id.tv_dialog_already:
                        dialog.dismiss();
                        confirmReceiptUrl(position);
                        break;
                }
            }
        };
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_dialog_already).setOnClickListener(clickListener);
        dialog.setContentView(view);
    }

    /**
     * Opens the payment screen. The order_sn value is passed under the "order_id" extra, not
     * getOrdersId, together with the pay_mode and total_price parsed from the list reply.
     */
    private void doIntentPayOrder(OrdersModel ordersModel) {
        List<OrdersGoodsModel> goodsModelList = ordersModel.getGoodsModelList();
        for (int i = 0; i < goodsModelList.size(); i++) {
            int count = goodsModelList.get(i).getCounts();
            double price = goodsModelList.get(i).getGoodsModel().getNowPrice();
        }
        Intent intent = new Intent(this, PayOrdersActivity.class);
        intent.putExtra("order_id", ordersModel.getOrderSn());
        intent.putExtra("pay_type", ordersModel.getPayMethod());
        intent.putExtra("total",ordersModel.getTotalAmount());
        startActivity(intent);
    }

    /**
     * Opens the comment screen with the order's id field, which is what the server returned as
     * "id".
     */
    private void doIntentToSendDiscuss(OrdersModel ordersModel) {
        Intent intent = new Intent(this, SendDiscussActivity.class);
        intent.putExtra("order_id", ordersModel.getOrdersId());
        startActivity(intent);
    }

    /**
     * Opens the order detail screen with the id, the order status and the evaluate status, so that
     * it can choose its layout without reloading them first.
     */
    private void doIntentToOrdersInfo(OrdersModel ordersModel) {
        Intent intent = new Intent(this, OrdersInfoActivity.class);
        intent.putExtra("order_id", ordersModel.getOrdersId());
        intent.putExtra("order_status",ordersModel.getOrdersStatus());
        intent.putExtra("evaluate_status",ordersModel.getEvaluateStatus() );
        startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        doIntentToOrdersInfo(ordersModelList.get(position));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        PAGE++;
        getOrdersData(false, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        PAGE = Constant.PAGE_START;
        getOrdersData(true, false);
    }

    /**
     * Coming back to this screen reloads the current filter from page 1, which replaces the list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        PAGE = Constant.PAGE_START;
        getOrdersData(false, false);
    }

    /**
     * Loads one page of orders for the current filter. With both flags false the call is a tab or
     * restart load and shows the progress dialog. isRefresh marks a pull-down and isLoadMore marks
     * a pull-up. The reply is parsed on the callback and merged into ordersModelList.
     */
    private void getOrdersData(boolean isRefresh, boolean isLoadMore) {
        if (!isRefresh && !isLoadMore) {
            // Only non-gesture loads show the progress dialog, since pull gestures already have
            // the refresh layout's own indicator, which is finished in both callbacks.
            mBaseActivity.showProgressDialog();
        }
        // Reads the last login id stored in shared preferences, with null as the fallback when
        // none is stored.
        String lastLoginId = SPUtil.getString(MyOrdersActivity.this, "last_login_id", null);
        //      发起请求
        String json = mGson.toJson(new OrderListReq(lastLoginId, mStatus, mAction, PAGE));
        // The token is computed from the exact JSON string that is sent with it, so any change to
        // the request body has to happen before this line.
        String token = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getOrderListRes(token, json).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                // Both indicators are finished whichever gesture started the call, so one handler
                // covers refresh, load-more and plain loads.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                String body = response.body();
                Log.d("myOrder", "----------------->onResponse: body===" + body);
                // Retrofit gives a null body for unsuccessful HTTP responses. In that case the
                // list, PAGE and the toasts are all left untouched.
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            // A first-page reply replaces the list. Any later page is appended
                            // after the rows already loaded.
                            if (PAGE == Constant.PAGE_START) {
                                ordersModelList.clear();
                            }
                            // Each element of "respond" becomes one OrdersModel. A missing key
                            // makes a getX call throw JSONException, which ends the loop. Orders
                            // already added stay in the list, but the notifyDataSetChanged below
                            // is skipped.
                            JSONArray array = jsonObject.getJSONArray("respond");
                            for (int i = 0; i < array.length(); i++) {
                                OrdersModel ordersModel = new OrdersModel();
                                JSONObject orderObject = array.getJSONObject(i);
                                ordersModel.setOrdersId(orderObject.getString("id"));
                                ordersModel.setOrderSn(orderObject.getString("order_sn"));
                                ordersModel.setOrdersStatus(orderObject.getInt("order_status"));
                                ordersModel.setEvaluateStatus(orderObject.getInt("evaluate_status"));
                                ordersModel.setTransportAmount(orderObject.getDouble("freight_price"));
                                ordersModel.setTotalAmount(orderObject.getDouble("total_price"));
                                ordersModel.setPayMethod(orderObject.getInt("pay_mode"));
                                // create_time arrives in seconds and is multiplied by 1000 for the
                                // millisecond API, so 1500 becomes 1500000.
                                ordersModel.setCreateTime(TimeUtil.millis2String(orderObject.getLong("create_time") * 1000));
                                ShopModel shopModel = new ShopModel();
                                shopModel.setShopId(orderObject.getInt("shop_id"));
                                shopModel.setShopName(orderObject.getString("shop_name"));
                                shopModel.setShopPhone(orderObject.getString("user_phone"));
                                String logo = orderObject.getString("logo");
                                // A non-empty logo path is prefixed with the image host. An empty
                                // one falls back to a fixed placeholder image.
                                shopModel.setImgUrl(logo != null && logo.length() > 0 ? "https://images.shop.example/" + logo : "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
                                ordersModel.setShopModel(shopModel);
                                List<OrdersGoodsModel> goodsModelList = new ArrayList<>();
                                JSONArray productsArray = orderObject.getJSONArray("products");
                                for (int j = 0; j < productsArray.length(); j++) {
                                    OrdersGoodsModel ordersGoodsModel = new OrdersGoodsModel();
                                    JSONObject goodsObject = productsArray.getJSONObject(j);
                                    // Each goods item carries its parent order's id, and both
                                    // shop_name and shop_id are copied onto its GoodsModel from
                                    // the order object.
                                    ordersGoodsModel.setOrdersId(orderObject.getString("id"));
                                    ordersGoodsModel.setCounts(goodsObject.getInt("total_num"));
                                    // pay_price fills both the old price here and the goods price
                                    // further down, so the two values are always equal for parsed
                                    // items.
                                    ordersGoodsModel.setOldPrice(goodsObject.getDouble("pay_price"));
                                    ordersGoodsModel.setCheckColor("");
                                    ordersGoodsModel.setCheckType(goodsObject.getString("properties_name"));

                                    // The attribute strings from "attrlist" are kept in reply
                                    // order as the item's check-type id list.
                                    List<String> checkTypeIdList = new ArrayList<String>();
                                    JSONArray labelArray = goodsObject.getJSONArray("attrlist");
                                    for (int k = 0; k < labelArray.length(); k++) {
                                        checkTypeIdList.add(labelArray.getString(k));
                                    }
                                    ordersGoodsModel.setCheckTypeId(checkTypeIdList);
                                    GoodsModel goodsModel = new GoodsModel();
                                    goodsModel.setGoodsId(goodsObject.getInt("product_id"));
                                    goodsModel.setShopName(orderObject.getString("shop_name"));
                                    goodsModel.setGoodsName(goodsObject.getString("name"));
                                    goodsModel.setStoreId(orderObject.getInt("shop_id"));
                                    String img = goodsObject.getString("img");
                                    goodsModel.setImgUrl(img != null && img.length() > 0 ? "https://images.shop.example/" + img : "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
                                    goodsModel.setPrice(goodsObject.getDouble("pay_price"));
                                    ordersGoodsModel.setGoodsModel(goodsModel);
                                    goodsModelList.add(ordersGoodsModel);
                                }
                                ordersModel.setGoodsModelList(goodsModelList);
                                // The key is read exactly as the server spells it. The address
                                // fields are filled only when the object has a user_id, and
                                // otherwise an empty LogisticAddressModel is attached.
                                JSONObject addressJson = orderObject.getJSONObject("aceept_address");
                                LogisticAddressModel logisticAddressModel = new LogisticAddressModel();
                                if (addressJson != null && addressJson.has("user_id")) {
                                    logisticAddressModel.setName(addressJson.getString("aceept_name"));
                                    logisticAddressModel.setAddressDetail(addressJson.getString("address"));
                                    logisticAddressModel.setPhone(addressJson.getString("accept_phone"));
                                    logisticAddressModel.setPostCode(addressJson.getInt("zip_code"));
                                }
                                ordersModel.setLogisticAddressModel(logisticAddressModel);
                                ordersModelList.add(ordersModel);
                            }
                        } else {
                            // When the status is false, a first-page request shows a no-orders
                            // text for code 20019 and the server's message for any other code. A
                            // later page shows an end-of-list toast instead, and PAGE keeps its
                            // advanced value.
                            if (PAGE == Constant.PAGE_START) {
                                String message;
                                int code = jsonObject.getInt("code");
                                if (code == 20019) message = "暂无订单信息";
                                else message = jsonObject.getString("message");
                                ToastUtil.showShort(message);
                            } else {
                                ToastUtil.showShort("已到底");
                            }
                        }
                        // Runs for both the success and the status-false branches, so the view
                        // always matches the list after a parsed reply.
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("flag", "----------------->onResponse: 数据报错：" + e);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Every call except pull-to-refresh decrements PAGE here, which undoes the
                // increment made in onLoadmore before the failed request.
                if (!isRefresh) {
                    PAGE--;
                }
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

    /**
     * Asks the server to remind the shop about an order that is awaiting receipt. A successful
     * reply shows a fixed reassurance toast, and a refused one shows the server's message. The
     * list itself is not changed.
     */
    private void getRemindRes(String orderId) {
        mBaseActivity.showBaseProgressDialog();
        String json = mGson.toJson(new RemindOrderReq(orderId));
        String token = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getOrderRemindRes(token, json).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        String message;
                        if (status) {
                            message = "已提醒商家尽快发货，请耐心等待";
                        } else {
                            message = jsonObject.getString("message");
                        }
                        ToastUtil.showShort(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

    /**
     * Confirms receipt of the order at position. The id is read from ordersModelList when the
     * request is built, and on success adapter.remove(position) drops the row at that same index.
     */
    private void confirmReceiptUrl(final int position) {
        mBaseActivity.showBaseProgressDialog();
        String json = mGson.toJson(new ConfirmReceiptReq(ordersModelList.get(position).getOrdersId()));
        String token = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getConfirmReceiptRes(token, json).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        String message;
                        if (status) {
                            message = "已确认收货";
                            adapter.remove(position);
                        } else {
                            message = jsonObject.getString("message");
                        }
                        ToastUtil.showShort(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

    /**
     * Deletes every checked order in a single request. The ids are collected in the Set's
     * iteration order. adapter.removeAllChecked runs only when the server replies with status
     * true, so on a refusal or a network failure the rows and their checks stay.
     */
    private void deleteOrderUrl(Set<OrdersModel> allChecked) {
        mBaseActivity.showBaseProgressDialog();
        List<String> ordersIdLists = new ArrayList<>();
        for (OrdersModel ordersModel : allChecked) {
            ordersIdLists.add(ordersModel.getOrdersId());
        }
        String json = mGson.toJson(new DeletOrderReq(ordersIdLists));
        String token = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getDeleteOrderRes(token, json).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        String message;
                        if (status) {
                            adapter.removeAllChecked();
                            message = "删除成功";
                        } else {
                            message = jsonObject.getString("message");
                        }
                        ToastUtil.showShort(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

}
