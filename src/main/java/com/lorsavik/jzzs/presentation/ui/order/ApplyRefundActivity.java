/*
 * Runs the screen where a user asks to return an order and get a refund. The screen has two
 * toggles for whether the goods arrived, plus text fields for reason, contact person and contact
 * method. Clicks arrive in one onClick handler. The two toggles set the shared mRecStatus and
 * repaint the toggles through initRecOrderStatus. The confirm button checks the three text fields.
 * It then passes them to doSubmitRefund, which sends them with the order id and status as a JSON
 * request and closes the screen when the server reports success.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.ApplyRefundReq;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申请退货
 */
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {

    Toolbar commonToolBar;
    private BaseActivity mBaseActivity;
    Button mConfirmBtn;
    EditText mEtContract;
    EditText mEtContractWay;
    EditText mEtReasion;
    private String mOrder_id;
    TextView mTvNoRec;
    TextView mTvRec;
    private CommonToolBarWrapper toolBarWrapper;
    //默认是未收货：1：收货  2：未收货
    private int mRecStatus = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        // Must run after setContentView so the binding can find the toolbar, toggles, text fields
        // and button assigned below; every later line here uses those fields.
        ButterKnife.bind(this);
        getIntent().getExtras();

        // Null if the caller sent no "order_id" extra; the value is then passed on unchanged in
        // the request.
        mOrder_id = getIntent().getStringExtra("order_id");
        // 标题栏配置
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.orders_apply_refund);
        // The reference is taken from the WeakReference at once, so the field holds the activity
        // itself and is used only to show and hide the progress dialog.
        mBaseActivity = new WeakReference<>(getActivity()).get();
        initRecOrderStatus();
        mTvNoRec.setOnClickListener(this);
        mTvRec.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    /**
     * 刷新收货状态选项
     */
    private void initRecOrderStatus() {
        //改变UI
        if (mRecStatus == 2) {
            //选中状态显示 √ 颜色是红色
            mTvNoRec.setText("√ 未收货");
            mTvNoRec.setTextColor(Color.RED);
            mTvNoRec.setBackgroundResource(R.drawable.shape_tv_red_conner);
            //未选中状态 颜色是黑色
            mTvRec.setText("已收货");
            mTvRec.setTextColor(Color.BLACK);
            mTvRec.setBackgroundResource(R.drawable.shape_tv_gray_conner);
        } else {
            mTvNoRec.setText("未收货");
            mTvNoRec.setTextColor(Color.BLACK);
            mTvNoRec.setBackgroundResource(R.drawable.shape_tv_gray_conner);
            //选中状态显示 √ 颜色是红色
            mTvRec.setText("√ 已收货");
            mTvRec.setTextColor(Color.RED);
            mTvRec.setBackgroundResource(R.drawable.shape_tv_red_conner);

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_no_receive:
                // The guard skips a repaint when the already-selected toggle is tapped again.
                if (mRecStatus != 2) {
                    mRecStatus = 2;
                    initRecOrderStatus();
                }
                break;
            case R.id.tv_alread_receive:
                if (mRecStatus != 1) {
                    mRecStatus = 1;
                    initRecOrderStatus();
                }
                break;
            case R.id.btn_confirm://提交
                String refundResion = mEtReasion.getText().toString();
                String contract = mEtContract.getText().toString();
                // Only the contact method is trimmed. A reason or contact of "  " has length 2 and
                // passes the checks below, while a contact method of "  " trims to "" and is
                // rejected.
                String contractWay = mEtContractWay.getText().toString().trim();
                // getText().toString() does not return null here, so only the length test can
                // fail; checks run in field order, and only the first empty field is reported.
                if (null == refundResion || refundResion.length() <= 0) {
                    ToastUtil.showShort("退货退款理由不能为空");
                    return;
                }
                if (null == contract || contract.length() <= 0) {
                    ToastUtil.showShort("退款联系人不能为空");
                    return;
                }
                if (null == contractWay || contractWay.length() <= 0) {
                    ToastUtil.showShort("联系方式不能为空");
                    return;
                }
                doSubmitRefund(refundResion, contract, contractWay);
                break;
        }
    }

    /**
     * 调用接口提交这些信息
     */
    private void doSubmitRefund(String refundResion, String contract, String contractWay) {
        // The dialog is shown before the request is queued and hidden in both callbacks, so every
        // completed call dismisses it.
        mBaseActivity.showBaseProgressDialog();
        String json = new Gson().toJson(new ApplyRefundReq(mOrder_id, mRecStatus, refundResion, contract, contractWay));
        Log.d("refund", "----------------->doSubmitRefund: json===" + json);
        // The token is computed from the exact JSON string sent with it, so both must come from
        // the same serialization.
        String token = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getRefundRes(token, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String responseInfo = response.body();
                // Retrofit leaves body() null for unsuccessful HTTP responses. In that case
                // nothing is shown, and the screen stays open.
                if (responseInfo != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseInfo);
                        // getBoolean throws if "status" is missing or not a boolean. The catch
                        // below then only prints the trace, so the user sees no message.
                        if (jsonObject.getBoolean("status")) {
                            ToastUtil.showShort("提交成功，请耐心等待");
                            // Closing the activity is the only path that leaves the screen after a
                            // successful submission.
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
