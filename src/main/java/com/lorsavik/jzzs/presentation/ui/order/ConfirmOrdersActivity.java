/*
 * Shows the goods chosen for checkout, grouped per shop, lets the buyer pick a delivery address, a
 * delivery mode, an invoice setting and a pay method, then submits the order and opens the payment
 * screen. onCreate reads the order list saved under "orders_model_list" and builds a list with the
 * receiver as its header and two footers: the order options and the pay bar. Goods count, goods
 * amount and freight each come from a one-shot Flowable over that same list, and the pay bar
 * combines them into the total. Address and invoice choices return through onActivityResult with
 * request codes 1005 and 1006, while the header's default address is fetched from the server. The
 * place-order button turns all this state into a SubmitOrderReq, posts it as JSON with a token,
 * and on success hands the order id, pay type and shown total to PayOrdersActivity.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.InvoiceModel;
import com.lorsavik.jzzs.data.model.LogisticAddressModel;
import com.lorsavik.jzzs.data.model.OrdersGoodsModel;
import com.lorsavik.jzzs.data.model.OrdersModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.DefaultAddressReq;
import com.lorsavik.jzzs.net.reqBeans.OrderProductReq;
import com.lorsavik.jzzs.net.reqBeans.ProductReq;
import com.lorsavik.jzzs.net.reqBeans.SubmitOrderReq;
import com.lorsavik.jzzs.presentation.adapter.ConfirmOrdersAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.vip.LogisticsManageActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.rx.BaseSubscriber;
import com.lorsavik.jzzs.rx.Rx2LifeManager;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.InvoiceUtil;
import com.lorsavik.jzzs.util.MoneyCalUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确定订单提交订单
 */
public class ConfirmOrdersActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used to show and hide the progress dialog around the default-address request; set in
     * onCreate from WeakReference.get() called at once, so the field itself holds an ordinary
     * reference.
     */
    private BaseActivity mBaseActivity;
    @BindView(R.id.tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    ConfirmOrdersAdapter adapter;
    /**
     * Each is inflated once by its init method and reused, so the TextViews found inside them stay
     * valid for every later update.
     */
    View headerView, bottomView, payBarView;

    //Header
    TextView tvReceiverName;//收货人姓名
    TextView tvReceiverPhone;//收货人手机号
    TextView tvReceiverAddress;//收货人地址

    //Bottom
    TextView tvSendWay;//配送方式
    TextView tvOrdersGoodsAmount;//商品总金额
    TextView tvOrdersTransportAmount;//运费合计
    EditText tvBuyerMessage;//买家留言
    TextView tvDetailOfInvoice;//发票详情
    RadioGroup rgPayMethod;//支付方式

    //PayBar
    TextView tvTotalCountsOfGoods;//共x件商品
    TextView tvAmountInTotalGoods;//合计金额

    CommonToolBarWrapper toolBarWrapper;
    /**
     * Changed only by the send-way dialog and sent as-is in SubmitOrderReq.
     */
    private int mDeliveryMode = 0;//0商家配送 1上门自提
    /**
     * One OrdersModel per shop, each with its own goods list; read by the three compute Flowables
     * and by doPlaceAnOrder, and never modified here.
     */
    ArrayList<OrdersModel> ordersModelList;

    //选择物流地址
    LogisticAddressModel logisticAddressModel = LogisticAddressModel.DEFAULT_LOGISTIC_ADDRESS;
    //买家留言
    String buyerMessageContent = "";
    //发票信息
    InvoiceModel invoiceModel = InvoiceModel.DEFAULT_INVOICE_MODEL;

    /**
     * The header and footer views must be inflated before the update methods run, because those
     * methods write straight into the TextViews the init methods look up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_orders);
        ButterKnife.bind(this);
        //获得已选商品列表
        ordersModelList = SPUtil.getDataList(ConfirmOrdersActivity.this, "orders_model_list");
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.confirm_orders);
        // get() is called right away, so no weak reference is kept.
        mBaseActivity = new WeakReference<>(getActivity()).get();
        adapter = new ConfirmOrdersAdapter(ordersModelList);

        // The header sits above the shop rows; the footers follow in the order added, order
        // options first and the pay bar last.
        adapter.addHeaderView(initHeaderView());
        adapter.addFooterView(initBottomView());
        adapter.addFooterView(initPayBarView());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        //列表
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);

        // All three update calls come after the views are bound; moving them above the
        // addHeaderView/addFooterView lines would leave the TextViews null.
        updateBottomView();
        updatePayBarView();
        updateHeaderView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 1005 carries the picked address from LogisticsManageActivity and 1006 the edited invoice
     * from InvoiceSettingActivity; any other code or a cancelled result leaves the state
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005 && Activity.RESULT_OK == resultCode) {
            //刷新收货地址
            logisticAddressModel = data.getParcelableExtra("logistics_address_model");
            // Here the shown address is area plus detail, while initHeaderView shows only the
            // detail of the model it gets.
            tvReceiverAddress.setText(String.format(getString(R.string.receive_address58_63), logisticAddressModel.getArea() + logisticAddressModel.getAddressDetail()));
            tvReceiverName.setText(String.format(getString(R.string.receiver58_63), logisticAddressModel.getName()));
            tvReceiverPhone.setText(logisticAddressModel.getPhone());
        } else if (requestCode == 1006 && Activity.RESULT_OK == resultCode) {
            //刷新发票设置
            invoiceModel = data.getParcelableExtra("invoice_model");
            // Keeps the message typed so far, which updateBottomView writes back.
            buyerMessageContent = tvBuyerMessage.getText().toString();
            //发票详情
            updateBottomView();
            //发票对总额影响，更新payBar
            updatePayBarView();
        }
    }

    /**
     * ll_buyer_message is also routed here but has no case, so it falls to default and does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address_layout:
                doSelectLogistics();
                break;
            case R.id.ll_select_logistics:
                doSelectSendWay();
                break;
            case R.id.ll_detail_of_the_invoice:
                //发票详情
                doFillInInvoiceSetting();
                break;
            case R.id.btn_place_an_order:
                String sendWay = tvSendWay.getText().toString();
                // Compared by identity with the shared default instance, so only an address
                // returned through request 1005 passes. The server's default address shown in the
                // header does not count, because updateHeaderView changes only text.
                if (logisticAddressModel == LogisticAddressModel.DEFAULT_LOGISTIC_ADDRESS) {
                    ToastUtil.showShort(R.string.please_select_logistic_address);
                } else if (sendWay == null || sendWay.length() <= 0) {
                    // Guards against an empty send-way label; mDeliveryMode itself always has a
                    // value, 0 unless the dialog changed it.
                    ToastUtil.showShort("请选择物流");
                } else {
                    doPlaceAnOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current invoice so the settings screen starts from it; the edited one comes back
     * under request code 1006.
     */
    private void doFillInInvoiceSetting() {
        Intent intent = new Intent(getActivity(), InvoiceSettingActivity.class);
        intent.putExtra("invoice_model", invoiceModel);
        startActivityForResult(intent, 1006);
    }

    /**
     * The "select_logistics" flag is set to true so the address screen is opened in picking mode;
     * the choice returns under request code 1005.
     */
    private void doSelectLogistics() {
        Intent intent = new Intent(getActivity(), LogisticsManageActivity.class);
        intent.putExtra("select_logistics", true);
        startActivityForResult(intent, 1005);
    }

    /**
     * Picking an option closes the dialog, writes the matching label into tvSendWay and sets
     * mDeliveryMode (1 self pickup, 0 seller delivery); dismissing it without a pick changes
     * nothing.
     */
    private void doSelectSendWay() {
        //选择配送方式
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // show() runs before setContentView below, so the custom layout replaces the content the
        // dialog built while it was being shown.
        dialog.show();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_send_way, null);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_dialog_self_lifting: {
                        dialog.dismiss();
                        tvSendWay.setText(R.string.select_self_lifting);
                        mDeliveryMode = 1;
                        break;
                    }
                    case R.id.tv_dialog_seller_delivery: {
                        dialog.dismiss();
                        tvSendWay.setText(R.string.select_seller_delivery);
                        mDeliveryMode = 0;
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        view.findViewById(R.id.tv_dialog_seller_delivery).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_dialog_self_lifting).setOnClickListener(onClickListener);
        dialog.setContentView(view);
    }

    /**
     * Inflates and binds the pay bar only on the first call; later calls return the same view.
     */
    private View initPayBarView() {
        if (payBarView == null) {
            payBarView = LayoutInflater.from(getActivity()).inflate(R.layout.item_confirm_orders_pay_bar, null);
            payBarView.findViewById(R.id.btn_place_an_order).setOnClickListener(this);
            tvTotalCountsOfGoods = payBarView.findViewById(R.id.tv_total_counts_of_goods);
            tvAmountInTotalGoods = payBarView.findViewById(R.id.tv_amount_in_total_goods);
        }
        return payBarView;
    }

    /**
     * Binds the receiver views once, but rewrites their text from logisticAddressModel on every
     * call.
     */
    private View initHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_confirm_orders_header, null);
            headerView.findViewById(R.id.ll_address_layout).setOnClickListener(this);
            tvReceiverName = headerView.findViewById(R.id.tv_item_orders_header_receiver_name);//收货人姓名
            tvReceiverPhone = headerView.findViewById(R.id.tv_item_orders_header_receiver_phone);//收货人手机号
            tvReceiverAddress = headerView.findViewById(R.id.tv_item_orders_header_receive_address);//收货人地址
        }
        // At creation this shows the default model's values until the server answer or a picked
        // address replaces them.
        tvReceiverAddress.setText(String.format(getString(R.string.receive_address58_63), logisticAddressModel.getAddressDetail()));
        tvReceiverName.setText(String.format(getString(R.string.receiver58_63), logisticAddressModel.getName()));
        tvReceiverPhone.setText(logisticAddressModel.getPhone());
        return headerView;
    }

    /**
     * Registers the three clickable rows once and binds the option fields; unlike the header, it
     * sets no text, which updateBottomView does.
     */
    private View initBottomView() {
        if (bottomView == null) {
            bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.item_confirm_orders_bottom, null);
            bottomView.findViewById(R.id.ll_select_logistics).setOnClickListener(this);
            bottomView.findViewById(R.id.ll_buyer_message).setOnClickListener(this);
            bottomView.findViewById(R.id.ll_detail_of_the_invoice).setOnClickListener(this);
            tvSendWay = bottomView.findViewById(R.id.tv_send_way);//期望配送方式
            tvOrdersGoodsAmount = bottomView.findViewById(R.id.tv_orders_goods_amount);//商品总金额
            tvOrdersTransportAmount = bottomView.findViewById(R.id.tv_orders_transport_amount);//运费合计
            tvBuyerMessage = bottomView.findViewById(R.id.tv_buyer_message);//买家留言
            tvDetailOfInvoice = bottomView.findViewById(R.id.tv_detail_of_the_invoice);//发票详情
            rgPayMethod = bottomView.findViewById(R.id.rg_pay_method);//支付方式
        }
        return bottomView;
    }

    /**
     * Makes two separate subscriptions, one for the item count and one for the total, both added
     * through addDisposables. Errors in either are ignored, leaving the previous text.
     */
    private void updatePayBarView() {
        Disposable disposable1 = doCompGoodsCounts()
                .compose(Rx2Transformer.F.computation_main())
                .subscribeWith(new BaseSubscriber<Integer>() {
                    @Override
                    protected void onSuccessCallback(Integer integer) {
                        tvTotalCountsOfGoods.setText(String.format(getString(R.string.total_counts_of_goods_68), integer.toString()));
                    }

                    @Override
                    protected void onErrorCallback(Throwable throwable) {
                    }
                });
        addDisposables(disposable1);

        // Each source emits exactly one value, so zip emits one pair: goods amount and freight.
        Disposable disposable2 = Flowable.zip(doCompGoodsAmount(), doCompTransportAmount(), new BiFunction<Double, Double, Double>() {
            @Override
            public Double apply(Double aDouble, Double aDouble2) throws Exception {
                //商品总金额+运费合计
                if (invoiceModel.isNeed() == 1) {
                    // With an invoice, goods of 100.00 become 110.00; freight is added after, so
                    // it is never raised. With freight 0 the total shown is ￥110.00.
                    aDouble = MoneyCalUtil.mul(aDouble, 1.1);//发票要增加 1/10 的费用
                }
                return MoneyCalUtil.add(aDouble, aDouble2);
            }
        }).compose(Rx2Transformer.F.computation_main()).subscribeWith(new BaseSubscriber<Double>() {
            @Override
            protected void onSuccessCallback(Double aDouble) {
                //合计金额
                tvAmountInTotalGoods.setText("￥" + Tools.saveTwoNumber(aDouble));
            }

            @Override
            protected void onErrorCallback(Throwable throwable) {
            }
        });
        addDisposables(disposable2);
    }

    /**
     * Redraws the order options from the current state. Goods amount and freight are recomputed,
     * the buyer message is reset to buyerMessageContent and the invoice line is rebuilt through
     * InvoiceUtil.
     */
    private void updateBottomView() {
        Disposable d1 = doCompGoodsAmount().compose(Rx2Transformer.F.computation_main()).subscribeWith(new BaseSubscriber<Double>() {
            @Override
            protected void onSuccessCallback(Double aDouble) {
                tvOrdersGoodsAmount.setText("￥" + Tools.saveTwoNumber(aDouble));//商品总金额
            }

            @Override
            protected void onErrorCallback(Throwable throwable) {
                // Only this subscription reports errors, for example a failure while summing the
                // goods list, as a toast.
                ToastUtil.showShort(throwable.getMessage());
            }
        });
        // Registered with Rx2LifeManager under this class's name, not through addDisposables as in
        // updatePayBarView.
        Rx2LifeManager.getInstance().addDisposables(ConfirmOrdersActivity.class.getName(), d1);
        Disposable d2 = doCompTransportAmount().compose(Rx2Transformer.F.computation_main()).subscribeWith(new BaseSubscriber<Double>() {
            @Override
            protected void onSuccessCallback(Double aDouble) {
                tvOrdersTransportAmount.setText("￥" + Tools.saveTwoNumber(aDouble));//运费合计
            }

            @Override
            protected void onErrorCallback(Throwable throwable) {
            }
        });
        Rx2LifeManager.getInstance().addDisposables(ConfirmOrdersActivity.class.getName(), d2);
        //买家留言
        tvBuyerMessage.setText(buyerMessageContent);
        //发票详情
        tvDetailOfInvoice.setText(InvoiceUtil.convertInvoiceModel(invoiceModel));
    }

    /**
     * 计算商品件数
     */
    private Flowable<Integer> doCompGoodsCounts() {
        // Sums getCounts over every goods row of every shop. An empty list emits 0, and an
        // exception thrown inside subscribe is passed on as onError by Flowable.create.
        return Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                // Example: shop A with counts 2 and 1 and shop B with 3 gives 6.
                int counts = 0;
                for (OrdersModel ordersModel : ordersModelList) {
                    for (OrdersGoodsModel ordersGoodsModel : ordersModel.getGoodsModelList()) {
                        counts += ordersGoodsModel.getCounts();
                    }
                }
                emitter.onNext(counts);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 运费合计，目前固定为0
     */
    private Flowable<Double> doCompTransportAmount() {
        return Flowable.create(new FlowableOnSubscribe<Double>() {
            @Override
            public void subscribe(FlowableEmitter<Double> emitter) throws Exception {
                double d = 0;
                // The value emitted is whatever MoneyCalUtil.add returns for the single argument
                // 0.
                emitter.onNext(MoneyCalUtil.add(d));
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 计算每个店铺的商品总额、所有店铺累计
     */
    private Flowable<Double> doCompGoodsAmount() {
        return Flowable.create(new FlowableOnSubscribe<Double>() {
            @Override
            public void subscribe(FlowableEmitter<Double> emitter) throws Exception {
                // Adds count times current price for each row through MoneyCalUtil. Example: 2 ×
                // 12.50 plus 1 × 3.00 gives 28.00. This sum has no invoice surcharge; that is
                // added only in the pay bar total.
                double d = 0;
                for (OrdersModel ordersModel : ordersModelList) {
                    for (OrdersGoodsModel ordersGoodsModel : ordersModel.getGoodsModelList()) {
                        d = MoneyCalUtil.add(d, MoneyCalUtil.mul(ordersGoodsModel.getCounts(), ordersGoodsModel.getGoodsModel().getNowPrice()));
                    }
                }
                emitter.onNext(d);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 提交订单，成功后跳转到支付页
     */
    private void doPlaceAnOrder() {
        // The outer catch covers only building and enqueuing the request. The response callback
        // runs later and is outside it.
        try {
            String userId = SPUtil.getString(getActivity(), "last_login_id", null);//用户id
            String addressId = logisticAddressModel.getId();//收货地址id
            //支付方式(1:支付宝、2:微信)
            final int payMode;
            // Any state other than the Alipay button checked, including none checked, sends 2.
            if (rgPayMethod.getCheckedRadioButtonId() == R.id.rb_alipay) {
                payMode = 1;
            } else {
                payMode = 2;
            }
            int invoiceType;
            int needBill;
            int needInvoice;
            String companyTitle;
            String taxpayerIdentificationNumber;
            String companyAddress;
            String contactNumber;
            String bank;
            String bankAccount;
            // An invoice is requested only when isNeed() is 1. needBill and needInvoice then both
            // become 1, and the company fields are copied; otherwise they are sent as null with
            // type 0.
            if (invoiceModel.isNeed() == 1) {
                invoiceType = invoiceModel.getInvoiceType();
                companyTitle = invoiceModel.getCompanyTitle();
                taxpayerIdentificationNumber = invoiceModel.getTaxpayerIdentificationNumber();
                companyAddress = invoiceModel.getCompanyAddress();
                contactNumber = invoiceModel.getContactNumber();
                bank = invoiceModel.getBank();
                bankAccount = invoiceModel.getBankAccount();
                needBill = 1;
                needInvoice = 1;
            } else {
                companyTitle = null;
                taxpayerIdentificationNumber = null;
                companyAddress = null;
                contactNumber = null;
                bank = null;
                bankAccount = null;
                invoiceType = 0;
                needBill = 0;
                needInvoice = 0;
            }
            String buyerMessage = tvBuyerMessage.getText().toString();//买家留言
            // Builds one OrderProductReq per shop, with that shop's rows and its own subtotal.
            List<OrderProductReq> list = new ArrayList<>();
            for (OrdersModel ordersModel : ordersModelList) {
                OrderProductReq orderProductReq = new OrderProductReq();
                orderProductReq.setShop_id(ordersModel.getShopModel().getShopId());
                List<ProductReq> productList = new ArrayList<>();
                double total = 0.0;
                for (OrdersGoodsModel ordersGoodsModel : ordersModel.getGoodsModelList()) {
                    ProductReq productReq = new ProductReq();
                    productReq.setGood_id(ordersGoodsModel.getGoodsModel().getGoodsId());
                    productReq.setNum(ordersGoodsModel.getCounts());
                    // The request uses getOldPrice for both unit price and subtotal, while the
                    // amounts shown on screen use the goods model's now-price.
                    productReq.setPrice(ordersGoodsModel.getOldPrice());
                    // Plain double arithmetic, not MoneyCalUtil. Example: 2 × 12.5 adds 25.0 to
                    // this shop's total.
                    total += ordersGoodsModel.getCounts() * ordersGoodsModel.getOldPrice();
                    productReq.setAttrlist(ordersGoodsModel.getCheckTypeId());
                    productList.add(productReq);
                }
                orderProductReq.setTotal(total);
                orderProductReq.setGoodlist(productList);
                list.add(orderProductReq);
            }

            // Argument order must match the SubmitOrderReq constructor; the two invoice flags sit
            // in different positions.
            SubmitOrderReq submitOrderReq = new SubmitOrderReq(userId, mDeliveryMode, addressId, payMode, invoiceType, needBill,
                    companyTitle, taxpayerIdentificationNumber, companyAddress, contactNumber, bank, bankAccount,
                    needInvoice, buyerMessage, list);
            Gson gson = new Gson();
            String jsonStr = gson.toJson(submitOrderReq);
            // The token is derived from the exact JSON string sent, so both are built from the
            // same jsonStr.
            String token = Tools.getToken(jsonStr);
            HttpUtil.getInstanceRetrofitStr().getSubmitOrderRes(token, jsonStr).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A null body, for example from an error response, leaves the screen as it is
                    // with no message.
                    String result = response.body();
                    if (result != null) {
                        //成功就直接去支付
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // On success the server's respond object carries order_id; on failure
                            // its message is shown as a toast.
                            if (jsonObject.getBoolean("status")) {
                                String orderId = jsonObject.getJSONObject("respond").getString("order_id");
                                Intent intent = new Intent(ConfirmOrdersActivity.this, PayOrdersActivity.class);
                                intent.putExtra("order_id", orderId);
                                intent.putExtra("pay_type", payMode);
                                // The amount passed on is read back from the pay bar text with the
                                // ￥ sign stripped; if updatePayBarView has not yet written it, 0.0
                                // is sent.
                                String total = tvAmountInTotalGoods.getText().toString();
                                intent.putExtra("total", TextUtils.isEmpty(total) ? 0.0 :
                                        Double.valueOf(total.replace("￥", "")));
                                startActivity(intent);
                                // Finishing here means going back from the payment screen does not
                                // return to this confirmation.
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
                    ToastUtil.showShort(R.string.error_net);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取默认收货地址并刷新头部
     */
    private void updateHeaderView() {
        // Every path of the request hides the dialog again, in onResponse before parsing and in
        // onFailure.
        mBaseActivity.showProgressDialog();
        String loginId = SPUtil.getString(this, "last_login_id", null);
        String jsonStr = new Gson().toJson(new DefaultAddressReq(loginId));
        String token = Tools.getToken(jsonStr);
        HttpUtil.getInstanceRetrofitStr().getDefaultAddressRes(token, jsonStr).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getBoolean("status")) {
                            JSONObject respond = jsonObject.getJSONObject("respond");
                            // Only the three header texts are updated from the keys "address",
                            // "aceept_name" and "accept_phone"; logisticAddressModel keeps its
                            // default value.
                            tvReceiverAddress.setText(String.format(getString(R.string.receive_address58_63), respond.getString("address")));
                            tvReceiverName.setText(String.format(getString(R.string.receiver58_63), respond.getString("aceept_name")));
                            tvReceiverPhone.setText(respond.getString("accept_phone"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure leaves the header showing the default model's text.
                mBaseActivity.hideProgressDialog();
            }
        });
    }
}
