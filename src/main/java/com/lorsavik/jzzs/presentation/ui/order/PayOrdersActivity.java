/*
 * Shows an order's id, amount and payee taken from the launching Intent, and when the pay button
 * is pressed asks the server for payment parameters and hands them to the Alipay or WeChat payment
 * SDK, chosen by the "pay_type" extra. onCreate must run first, because it sets mOrderId and
 * payMethod, which onViewClicked reads to build the request and pick the branch. The Alipay path
 * runs PayTask on a new thread and posts its result map to mHandler, which reports success,
 * pending or failure and closes the page only on success. The WeChat path passes the parsed values
 * to WXSDKUtil and reports the outcome through its callbacks.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.OrdersModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.PayReq;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.AliPayResult;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.WXSDKUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单支付
 */
public class PayOrdersActivity extends BaseActivity {

    /**
     * Package-private so PayOrdersActivity_ViewBinding can assign them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    Toolbar commonToolBar;
    TextView tvOrdersId;
    TextView tvOrdersPrice;
    TextView tvOrdersPayee;

    CommonToolBarWrapper toolBarWrapper;

    private BaseActivity mBaseActivity;

    /**
     * Message "what" code that ties the Message posted by doAlipay to the matching case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Holds the part of the "order_id" extra before the first '-'; it is both shown on screen and
     * sent as the order id in PayReq.
     */
    private String mOrderId;

    private Boolean mBoolean;

    private Gson mGson = new Gson();

    /**
     * 1 selects Alipay and 2 selects WeChat; any other value makes a successful server response do
     * nothing.
     */
    int payMethod;

    List<OrdersModel> ordersModelList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_orders);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The Intent must carry "order_id"; the split below is called on the returned string
        // without a check.
        String orderId = intent.getStringExtra("order_id");
        // For example, "1024-3" becomes "1024", and an id without '-' is kept whole.
        mOrderId = orderId.split("-")[0];

        // Defaults to 1, so a missing extra means Alipay.
        payMethod = intent.getIntExtra("pay_type", 1);

        // A missing "total" shows as zero; the value is only displayed and is not sent to the
        // server.
        double totalFee = intent.getDoubleExtra("total",0.00);
        tvOrdersPrice.setText("￥" + Tools.saveTwoNumber(totalFee));
        tvOrdersId.setText(String.format(getString(R.string.order_id_68), mOrderId));
        tvOrdersPayee.setText("示例平台");


        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.confirm_transaction);

        // Refers to this same activity; the network callbacks in onViewClicked use it to hide the
        // progress dialog.
        mBaseActivity = new WeakReference<>(getActivity()).get();
    }


    /**
     * Built during field initialisation with no Looper argument, so it runs on the thread that
     * creates the activity, which lets the pay thread's result reach the toasts and finish().
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payData = (Map<String, String>) msg.obj;
                    AliPayResult aliPayResult = new AliPayResult(payData);
                    Log.d("flag", "----------------->handleMessage: " + aliPayResult.getResult());
                    String resultStatus = aliPayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort("支付成功");
                        // Only success closes the page; on a pending or failed result the user
                        // stays here and can press pay again.
                        finish();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showShort("支付中");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtil.showShort("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * Runs from the debounced pay-button listener set in PayOrdersActivity_ViewBinding. It builds
     * a PayReq from the stored login id and mOrderId, serialises it once, and sends that same JSON
     * string together with the token computed from it, so the signed text and the sent text match.
     * The stored id may be null if nothing was saved under "last_login_id".
     */
    public void onViewClicked() {
        String userId = SPUtil.getString(getActivity(), "last_login_id", null);
        PayReq payReq = new PayReq(userId, mOrderId);
        String json = mGson.toJson(payReq);
        String signCode = Tools.getToken(json);
        Call<String> payCall = HttpUtil.getInstanceRetrofitStr().getPayRes(signCode, json);
        payCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String json = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, so in that case
                // nothing is shown.
                if (json == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing "status", "result" or "pay_params" key throws JSONException, which
                    // the catch below only logs.
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // The shape of "pay_params" depends on the method: a single string for
                        // Alipay, an object of named fields for WeChat.
                        switch (payMethod) {
                            case 1:
                                String aliPayParams = result.getString("pay_params");
                                doAlipay(aliPayParams);
                                break;

                            case 2:
                                JSONObject wxParams = result.getJSONObject("pay_params");
                                String wxAppID = wxParams.getString("appid");
                                String wxPartnerID = wxParams.getString("partnerid");
                                String wxPrepayID = wxParams.getString("prepayid");
                                String wxNonceStr = wxParams.getString("noncestr");
                                String wxPackage = wxParams.getString("package");
                                String wxTimeStamp = wxParams.getString("timestamp");
                                String wxSign = wxParams.getString("sign");
                                doWXPay(wxPartnerID, wxPrepayID, wxNonceStr, wxTimeStamp, wxSign);
                                break;

                            default:
                                break;
                        }
                    } else {
                        // When status is false, the server's own message is shown.
                        String message = jsonObject.getString("message");
                        ToastUtil.showShort(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                // Transport failure: only a generic network error is shown, and the user can tap
                // pay again.
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 微信支付
     */
    private void doWXPay(String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        String appId = "YOUR_WX_APP_ID";
        // The callback comes first, then the app id and the five server values in this order.
        // Unlike the Alipay path, a WeChat success does not finish the activity.
        WXSDKUtil.pay(new WXSDKUtil.WXPayCallBack() {
            @Override
            public void onWXPaySuccess() {
                ToastUtil.showShort("支付成功");
            }

            @Override
            public void onWXPayCancel() {
                ToastUtil.showShort("取消支付");
            }

            @Override
            public void onWXPayError(String errorMessage) {
                ToastUtil.showShort("支付失败");
            }
        }, appId, partnerid, prepayid, noncestr, timestamp, sign);
    }

    /**
     * 支付宝钱包支付
     */
    private void doAlipay(final String orderInfo) {

        // payV2 blocks until the user completes or leaves the payment, so it runs off the main
        // thread and returns its result through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(PayOrdersActivity.this);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Log.d("flag", "----------------->run: " + result.toString());
                // The result is posted rather than handled here because toasts and finish() belong
                // on the thread that owns mHandler.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
