/*
 * Shows one order's details as a list: a header with status, shop and delivery address, one row
 * per product, a footer with id, time, payment, delivery, invoice and amounts, and a row of action
 * buttons. onCreate reads the order id, status and evaluate-status extras, builds the adapter with
 * those extra views and calls getOrderInfo. That method posts a signed JSON request, parses the
 * reply into the shared ordersModel, then fills the header and footer views and replaces the
 * adapter's rows. onResume repeats the fetch on every return after the first. The buttons open
 * payment, refund or review screens, or ask before confirmReceiptUrl posts the receipt and closes
 * the screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.InvoiceModel;
import com.lorsavik.jzzs.data.model.LogisticAddressModel;
import com.lorsavik.jzzs.data.model.OrdersGoodsModel;
import com.lorsavik.jzzs.data.model.OrdersModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.ConfirmReceiptReq;
import com.lorsavik.jzzs.net.reqBeans.OrderDetailReq;
import com.lorsavik.jzzs.presentation.adapter.OrdersInfoAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.discuss.SendDiscussActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.InvoiceUtil;
import com.lorsavik.jzzs.util.MoneyCalUtil;
import com.lorsavik.jzzs.util.OrdersUtil;
import com.lorsavik.jzzs.util.TimeUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener itself so one onClick serves the action-row buttons; the receipt
 * dialog uses its own listener instead.
 */
public class OrdersInfoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Evaluate button of the finished-order row; only assigned when the order_status extra is 3.
     */
    private View mEvaluateBtn;
    private BaseActivity mBaseActivity;
    /**
     * Taken from the evaluate_status extra, default 0; a value of 1 hides the evaluate button.
     */
    private int mEvaluate_status;
    /**
     * Taken from the order_id extra and sent only in the detail request; refund, review and
     * receipt calls use the id parsed from the response instead.
     */
    private String mOrder_id;

    @BindView(R.id.common_toolbar)
    Toolbar commonToolBar;

    @BindView(R.id.rv_orders_info)
    RecyclerView recyclerView;

    @BindView(R.id.srl_orders_info)
    SmartRefreshLayout smartRefreshLayout;

    CommonToolBarWrapper toolBarWrapper;

    OrdersInfoAdapter adapter;

    /**
     * Header, footer and button views are built once by their init methods, which also cache the
     * TextViews the response callback writes into.
     */
    View headerView;
    TextView tvLogisticsInfo;
    TextView tvOrdersStatus;
    TextView tvBusinessInfo;

    View footerView;
    TextView tvOrdersId;
    TextView tvSingleTime;
    TextView tvPaymentMethod;
    TextView tvSendLogistics;
    TextView tvInvoiceType;
    TextView tvGoodsAmount;
    TextView tvTransportAmount;
    TextView tvAmountInTotal;

    View buttonView;

    /**
     * Shared by the response callback and every click handler; its fields stay at their defaults
     * until the first successful detail response has been parsed.
     */
    OrdersModel ordersModel;

    /**
     * Taken from the order_status extra, default 0. It picks the button row once and decides what
     * the pay-now button does; the status parsed from the response does not change it.
     */
    private int mOrderStatus;
    private Gson mGson = new Gson();
    /**
     * Lets onResume skip its fetch on the first resume, because onCreate has already started one.
     */
    private boolean mIsFirst = true;

    @Override
    public void onCreate(Bundle savedInstanded) {
        super.onCreate(savedInstanded);
        setContentView(R.layout.activity_orders_info);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        mOrder_id = getIntent().getStringExtra("order_id");
        mOrderStatus = getIntent().getIntExtra("order_status", 0);
        mEvaluate_status = getIntent().getIntExtra("evaluate_status", 0);

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.orders_info);

        mBaseActivity = new WeakReference<>(getActivity()).get();

        ordersModel = new OrdersModel();

        // The adapter starts with the new model's list; getOrderInfo later swaps in the parsed
        // products through replaceData.
        adapter = new OrdersInfoAdapter(ordersModel.getGoodsModelList());
        adapter.addHeaderView(initHeaderView());
        // Footers are added in this order so the action buttons sit below the amounts.
        adapter.addFooterView(initFooterView());
        adapter.addFooterView(initButtonView());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are all off; the list only changes when getOrderInfo
        // finishes.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);

        getOrderInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which already fetched, so only later resumes, such as
        // returning from payment or refund screens, reload the order.
        if(mIsFirst) {
            mIsFirst = false;
        } else {
            getOrderInfo();
        }
    }

    private View initButtonView() {
        // The row is built once, so a status change after a reload does not change which buttons
        // show.
        if (buttonView == null) {

            // Status 0 shows pay now, 2 reuses the same layout relabelled as receipt confirmation,
            // 3 shows buy again, after-sales and evaluate, and any other value gets an empty row.
            switch (mOrderStatus) {

                case 0:
                    buttonView = LayoutInflater.from(getActivity()).inflate(R.layout.item_orders_info_non_payment_button, null);
                    buttonView.findViewById(R.id.btn_orders_info_pay_now).setOnClickListener(this);
                    break;
                case 2:
                    buttonView = LayoutInflater.from(getActivity()).inflate(R.layout.item_orders_info_non_payment_button, null);
                    Button b = buttonView.findViewById(R.id.btn_orders_info_pay_now);
                    b.setText(R.string.confirmation_of_goods_receipt);
                    b.setOnClickListener(this);
                    break;
                case 3:
                    buttonView = LayoutInflater.from(getActivity()).inflate(R.layout.item_orders_info_finish_button, null);

                    buttonView.findViewById(R.id.btn_orders_info_buy_again).setOnClickListener(this);
                    buttonView.findViewById(R.id.btn_orders_info_apply_for_after_sales).setOnClickListener(this);
                    mEvaluateBtn = buttonView.findViewById(R.id.btn_orders_info_i_want_to_evaluate);
                    // With evaluate_status 1 the button is hidden but still gets the listener
                    // below.
                    if(mEvaluate_status==1){
                        mEvaluateBtn.setVisibility(View.GONE);
                    }
                    mEvaluateBtn.setOnClickListener(this);
                    break;
                default:
                    // A zero-by-zero view keeps the adapter's footer slot filled without taking
                    // any space.
                    buttonView = new View(getActivity());
                    buttonView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        }

        return buttonView;
    }

    private View initHeaderView() {
        // Inflated once and its three TextViews cached so each later response only updates text.
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_orders_info_header, null);

            tvLogisticsInfo = headerView.findViewById(R.id.tv_orders_info_logistics_info);
            tvOrdersStatus = headerView.findViewById(R.id.tv_orders_info_status);
            tvBusinessInfo = headerView.findViewById(R.id.tv_orders_info_business_info);
        }
        return headerView;
    }

    private View initFooterView() {
        if (footerView == null) {
            // Inflated once; the eight cached TextViews receive id, time, payment, delivery,
            // invoice and amount text after each response.
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_orders_info_footer, null);

            tvOrdersId = footerView.findViewById(R.id.tv_orders_info_id);
            tvSingleTime = footerView.findViewById(R.id.tv_orders_info_single_time);
            tvPaymentMethod = footerView.findViewById(R.id.tv_orders_info_payment_method);
            tvSendLogistics = footerView.findViewById(R.id.tv_orders_info_send_logistics);
            tvInvoiceType = footerView.findViewById(R.id.tv_orders_info_invoice_type);
            tvGoodsAmount = footerView.findViewById(R.id.tv_orders_info_goods_amount);
            tvTransportAmount = footerView.findViewById(R.id.tv_orders_info_transport_amount);
            tvAmountInTotal = footerView.findViewById(R.id.tv_orders_info_amount_in_total);
        }
        return footerView;
    }

    /**
     * Emits one value, the sum of counts times price over the model's current product list, then
     * completes; the list is read at subscribe time, so before a response it sums an empty or
     * default list. For example 2 items at 3.5 plus 1 item at 10 give
     * MoneyCalUtil.add(MoneyCalUtil.add(0, 7), 10) = 17.
     */
    private Flowable<Double> doCompGoodsAmount(){
        return Flowable.create(new FlowableOnSubscribe<Double>() {
            @Override
            public void subscribe(FlowableEmitter<Double> e) throws Exception {
                double amount = 0;
                for(OrdersGoodsModel ordersGoodsModel : ordersModel.getGoodsModelList()){
                    amount = MoneyCalUtil.add(amount, MoneyCalUtil.mul(ordersGoodsModel.getCounts(), ordersGoodsModel.getGoodsModel().getPrice()));
                }
                e.onNext(amount);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_orders_info_pay_now:
                // Pay now and confirm receipt share one view id. The order_status extra, which
                // chose its label, decides which one it acts as: 2 asks to confirm receipt,
                // anything else goes to payment.
                if(mOrderStatus == 2){
                    showDialogChoose();
                } else {
                    doIntentToPayNow();
                }
                break;
            case R.id.btn_orders_info_apply_for_after_sales:
                //申请退款
                doIntentToRefund();
                break;
            case R.id.btn_orders_info_i_want_to_evaluate:
                //发表评论
                doIntentToSendDiscuss();
                break;
        }
    }

    /**
     * Uses the id from the detail response, so before it loads the extra carries the model's
     * default.
     */
    private void doIntentToRefund(){
        Intent intent = new Intent(OrdersInfoActivity.this, ApplyRefundActivity.class);
        intent.putExtra("order_id", ordersModel.getOrdersId());
        startActivity(intent);
    }

    private void doIntentToSendDiscuss(){
        Intent intent = new Intent(OrdersInfoActivity.this, SendDiscussActivity.class);
        intent.putExtra("order_id", ordersModel.getOrdersId());
        startActivity(intent);
    }

    /**
     * The order_sn prefix, the pay_mode number and total_price without freight_price are handed to
     * PayOrdersActivity.
     */
    private void doIntentToPayNow() {

        List<OrdersGoodsModel> list = this.ordersModel.getGoodsModelList();
        for(int i = 0; i < list.size(); i++) {
            OrdersGoodsModel temp = list.get(i);
            int count = temp.getCounts();
            double price = temp.getGoodsModel().getNowPrice();
        }

        Intent intent = new Intent(OrdersInfoActivity.this, PayOrdersActivity.class);
        intent.putExtra("order_id", ordersModel.getOrderSn());
        intent.putExtra("pay_type", ordersModel.getPayMethod());
        intent.putExtra("total", ordersModel.getTotalAmount());
        startActivity(intent);
    }

    private void showDialogChoose() {
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would otherwise replace the custom layout.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_receipt, null);
        View.OnClickListener dialogClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dialog_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_dialog_already:
                        // The dialog is closed before the request starts, so the progress dialog
                        // is the only one left on screen.
                        dialog.dismiss();
                        confirmReceiptUrl();
                        break;
                }
            }
        };

        dialogLayout.findViewById(R.id.tv_dialog_cancel).setOnClickListener(dialogClickListener);
        dialogLayout.findViewById(R.id.tv_dialog_already).setOnClickListener(dialogClickListener);

        dialog.setContentView(dialogLayout);
    }

    private void getOrderInfo(){
        // Shown here and hidden in both onResponse and onFailure, so every finished request clears
        // it.
        mBaseActivity.showBaseProgressDialog();

        OrderDetailReq req = new OrderDetailReq(mOrder_id);
        String json = mGson.toJson(req);

        // The token is derived from the exact JSON string that is sent, so both must come from the
        // same serialization.
        String token = Tools.getToken(json);

        Call<String> call = HttpUtil.getInstanceRetrofitStr().getOrderDetailRes(token, json);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                Log.d("orderinfo", "----------------->onResponse: body===" + body);
                // Retrofit gives a null body for non-success responses; then nothing is parsed or
                // shown beyond hiding the progress dialog.
                if (body != null){
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // A false status shows the network error toast and leaves the views as
                        // they were.
                        boolean status = jsonObject.getBoolean("status");
                        if(status){
                            JSONObject respond = jsonObject.getJSONObject("respond");
                            ordersModel.setOrdersId(respond.getString("id"));
                            // Only the part before the first dash is kept, e.g. "A100-2" becomes
                            // "A100"; this value is shown as the order id and sent as order_id to
                            // payment.
                            ordersModel.setOrderSn(respond.getString("order_sn").split("-")[0]);
                            ordersModel.setTotalAmount(respond.getDouble("total_price"));
                            ordersModel.setTransportAmount(respond.getDouble("freight_price"));
                            ordersModel.setOrdersStatus(respond.getInt("order_status"));
                            ordersModel.setEvaluateStatus(respond.getInt("evaluate_status"));
                            ordersModel.setBuyerMessage(respond.getString("message"));
                            ordersModel.setPayMethod(respond.getInt("pay_mode"));
                            long create_time = respond.getLong("create_time");
                            // The server time is in seconds, so 1500 becomes 1,500,000
                            // milliseconds before formatting.
                            ordersModel.setCreateTime(TimeUtil.millis2String(create_time * 1000));
                            ordersModel.setSendLogistics(respond.getString("delivery_mode"));//提货方式 0.卖家配送
                            ShopModel shopModel = new ShopModel();
                            shopModel.setShopId(respond.getInt("shop_id"));
                            shopModel.setShopName(respond.getString("shop_name"));
                            shopModel.setShopPhone(respond.getString("shop_phone"));
                            ordersModel.setShopModel(shopModel);

                            LogisticAddressModel lam = new LogisticAddressModel();
                            // The key spellings here match the server's fields as written; any
                            // missing key throws JSONException and stops parsing.
                            JSONObject json = respond.getJSONObject("aceept_address");
                            lam.setId(json.getString("id"));
                            lam.setName(json.getString("aceept_name"));
                            lam.setPhone(json.getString("accept_phone"));
                            lam.setProvince_id(json.getString("province_id"));
                            lam.setCity_id(json.getString("city_id"));
                            lam.setArea_id(json.getString("area_id"));
                            lam.setPostCode(json.getInt("zip_code"));
                            lam.setIs_default(json.getInt("is_default"));
                            lam.setAddressDetail(json.getString("user_adress"));
                            ordersModel.setLogisticAddressModel(lam);

                            InvoiceModel invoiceModel = new InvoiceModel();
                            invoiceModel.setNeed(respond.getInt("is_draw"));
                            invoiceModel.setInvoiceType(respond.getInt("invoice_type"));
                            invoiceModel.setPersonal(respond.getInt("invoice_rise")==0); //0 -> 默认个人  1-> 公司
                            invoiceModel.setTaxpayerIdentificationNumber(respond.getString("rise_dutyno"));//纳税人识别号
                            invoiceModel.setCompanyTitle(respond.getString("rise_info"));//单位名称
                            ordersModel.setInvoiceModel(invoiceModel);

                            // Products go into a new list that replaces the model's list only
                            // after every view is filled, so a parse failure leaves the old rows.
                            List<OrdersGoodsModel> list = new ArrayList<>();
                            JSONArray products = respond.getJSONArray("products");
                            for(int i = 0; i < products.length(); i++){
                                OrdersGoodsModel ordersGoodsModel = new OrdersGoodsModel();
                                JSONObject ite = products.getJSONObject(i);
                                ordersGoodsModel.setCounts(ite.getInt("total_num"));
                                ordersGoodsModel.setOrdersId(ite.getString("order_id"));
                                ordersGoodsModel.setOldPrice(ite.getDouble("sttlement_price"));

                                GoodsModel goodsModel = new GoodsModel();
                                goodsModel.setGoodsId(ite.getInt("product_id"));
                                goodsModel.setGoodsName(ite.getString("name"));
                                goodsModel.setNowPrice(ite.getDouble("sttlement_price"));
                                goodsModel.setPrice(ite.getDouble("price"));
                                goodsModel.setStoreId(ite.getInt("shop_id"));
                                goodsModel.setShopName(respond.getString("shop_name"));
                                String img = ite.getString("img");
                                // A non-empty image path gets the image host prefix; an empty one
                                // gets a fixed placeholder image.
                                if (img != null && img.length() > 0){
                                    img = "https://images.example/" + img;
                                } else {
                                    img = "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg";
                                }
                                goodsModel.setImgUrl(img);
                                goodsModel.setCheckType(ite.getString("properties_name"));
                                ordersGoodsModel.setCheckType(ite.getString("properties_name"));
                                ordersGoodsModel.setGoodsModel(goodsModel);
                                list.add(ordersGoodsModel);
                            }

                            // Views are written only after the whole response parsed; a
                            // JSONException above skips all of this, though ordersModel may
                            // already hold some new fields.
                            tvOrdersStatus.setText(OrdersUtil.convertOrdersStatus(ordersModel.getOrdersStatus()));
                            tvBusinessInfo.setText(ordersModel.getShopModel().getShopName());

                            String buyerName = ordersModel.getLogisticAddressModel().getName();
                            String buyerPhone = ordersModel.getLogisticAddressModel().getPhone();
                            String buyerAddress = ordersModel.getLogisticAddressModel().getAddressDetail();
                            long buyerPostCode = ordersModel.getLogisticAddressModel().getPostCode();
                            // Shows "name,phone" on the first line and "address,postcode" on the
                            // second.
                            tvLogisticsInfo.setText(buyerName + "," + buyerPhone + "\n" + buyerAddress + "," + buyerPostCode);

                            tvOrdersId.setText(ordersModel.getOrderSn());
                            tvSingleTime.setText(ordersModel.getCreateTime());
                            tvPaymentMethod.setText(OrdersUtil.convertPaymentMethod(ordersModel.getPayMethod()));
                            tvSendLogistics.setText(ordersModel.getSendLogistics());
                            String msg = ordersModel.getSendLogistics();
                            // Only "1" shows the buyer pick-up label; any other value, including
                            // null, shows seller delivery, replacing the raw text set above.
                            if(msg!=null && msg.equals("1")){
                                tvSendLogistics.setText("买家自提");
                            } else {
                                tvSendLogistics.setText("卖家配送");
                            }
                            tvInvoiceType.setText(InvoiceUtil.convertInvoiceModel(ordersModel.getInvoiceModel()));
                            tvTransportAmount.setText("￥" + Tools.saveTwoNumber(ordersModel.getTransportAmount()));
                            // The goods line shows total_price; the total line adds freight_price,
                            // e.g. 100 and 8.5 give 108.5, each passed through
                            // Tools.saveTwoNumber.
                            tvGoodsAmount.setText("￥" + Tools.saveTwoNumber(ordersModel.getTotalAmount()));

                            double sum = MoneyCalUtil.add(ordersModel.getTotalAmount(), ordersModel.getTransportAmount());
                            tvAmountInTotal.setText("￥" + Tools.saveTwoNumber(sum));

                            // Keeping the model's list equal to the adapter's lets
                            // doIntentToPayNow and doCompGoodsAmount see the rows on screen.
                            ordersModel.setGoodsModelList(list);
                            adapter.replaceData(list);

                        } else {
                            ToastUtil.showShort(R.string.error_net);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failure or a conversion error ends here with the progress dialog hidden
                // and an error toast.
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

    /**
     * Confirms receipt for the order id parsed from the detail response, using the same
     * signed-JSON pattern as getOrderInfo.
     */
    private void confirmReceiptUrl() {

        mBaseActivity.showBaseProgressDialog();

        ConfirmReceiptReq confirmReceiptReq = new ConfirmReceiptReq(ordersModel.getOrdersId());
        String json = mGson.toJson(confirmReceiptReq);

        String token = Tools.getToken(json);
        Call<String> call = HttpUtil.getInstanceRetrofitStr().getConfirmReceiptRes(token, json);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                if (body != null){
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // On success the screen closes instead of reloading; on failure the
                        // server's own message is shown.
                        if(jsonObject.getBoolean("status")){
                            ToastUtil.showShort("已确认收货");
                            finish();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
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
