/*
 * Resets a password by phone number. The send view requests an SMS code for a number that
 * Tools.isMobileNO accepts. Submit checks the phone, the code and two new-password fields before
 * sending a reset request. Both requests carry JSON in the body and an authorization value
 * computed from that same JSON. A successful code request starts a Handler countdown on the send
 * view, and a successful reset shows a toast and posts AccountEvent(1) on the Rx2Bus.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.event.AccountEvent;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.ForgetPwdReq;
import com.lorsavik.jzzs.net.reqBeans.SmsCodReq;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回密码
 */
public class ForgetPassFragment extends BaseFragment {

    @BindView(R.id.et_forget_pass_phone)
    EditText mEdPhone;
    @BindView(R.id.et_forget_pass_verification_code)
    EditText mEdCode;
    @BindView(R.id.et_forget_pass_new_pass)
    EditText mEdNewPwd;
    @BindView(R.id.et_forget_pass_new_pass_again)
    EditText mEdAgainPwd;
    @BindView(R.id.tv_submit)
    TextView mSubmit;
    /**
     * Not a BindView field: it is found with findViewById in initViewAndEvent, while its click
     * listener is set by the generated binding.
     */
    TextView mSendCode;
    private Handler mHandler;
    /**
     * Counts down from 60 to 1 with one handler message per second and is reset to 60 when it
     * reaches 0.
     */
    private int mCountTime = 60;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pass;
    }

    public static ForgetPassFragment newInstance(){
        Bundle bundle = new Bundle();
        ForgetPassFragment fragment=new ForgetPassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initViewAndEvent(View rootView) {
        mSendCode = rootView.findViewById(R.id.tv_send_code);
        // This countdown matches the bind screen: it runs from 60 down to 1, then re-enables the
        // view and resets to 60. No in-progress flag is kept here; the unclickable view blocks
        // repeat requests from the tap until an answer that is no success, or the countdown's end.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (mCountTime > 0) {
                    mSendCode.setText(String.format(Util.getString(R.string.get_verify_code_after_58_s), mCountTime));
                    mCountTime--;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    mSendCode.setClickable(true);
                    mSendCode.setText(Util.getString(R.string.get_verify_code_again));
                    mCountTime = 60;
                }
                return false;
            }
        });
    }

    @Override
    protected void destoryViewAndThing() {

    }

    @Override
    protected void onFirstUserVisible() {

    }


    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @OnClick({R.id.tv_send_code, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // A number that isMobileNO rejects ends the tap here, with no request and no toast
                // from this method.
                String phoneNo = mEdPhone.getText().toString().trim();
                boolean mobileNO = Tools.isMobileNO(getContext(), phoneNo);
                if (mobileNO) {
                    doGetVerifyCode();
                }
                break;
            case R.id.tv_submit:
                //修改密码
                String phoneNo2 = mEdPhone.getText().toString().trim();
                String verCode = mEdCode.getText().toString().trim();
                String newPwd = mEdNewPwd.getText().toString().trim();
                String apPwd = mEdAgainPwd.getText().toString().trim();
                boolean mobileNO2 = Tools.isMobileNO(getContext(), phoneNo2);
                if (mobileNO2) {
                    // Checks run in order: phone, code, both passwords present, then passwords
                    // equal. The first check that fails shows a toast and stops. For example,
                    // "abc" and "abd" pass the presence check and stop at the equality check.
                    if (verCode == null || verCode.length() <= 0) {
                        ToastUtil.showShort(R.string.code_no_empty);
                        return;
                    }
                    if (newPwd == null || newPwd.length() <= 0 || apPwd == null || apPwd.length()<=0) {
                        ToastUtil.showShort("必须输入两次密码");
                        return;
                    }
                    // Both values are compared after trimming, so " abc" and "abc" count as equal,
                    // and the trimmed value is the one sent.
                    if (!newPwd.equals(apPwd)) {
                        ToastUtil.showShort("两次输入密码不一致");
                        return;
                    }
                    //可以开始修改密码

                    changePwdUrl(phoneNo2,verCode,newPwd);
                }

                break;
        }
    }

    /**
     * The body is read whatever the HTTP code, and a null body is ignored. A true status shows the
     * success text and posts AccountEvent(1). A false status shows the server's message.
     */
    private void changePwdUrl(String phoneNo,String verCode,String pwd) {

        ForgetPwdReq forgetPwdReq = new ForgetPwdReq(phoneNo,verCode,pwd);
        String json = new Gson().toJson(forgetPwdReq);
        String authorization = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().findPwdRes(authorization,json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String res = response.body();
                if (res!=null) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(res);
                        boolean status =
                                jsonObject1.getBoolean("status");
                        String msg = "";
                        if (status) {
                            msg = "密码修改成功";
                            Rx2Bus.getInstance().send(new AccountEvent(1));
                        }else {
                            msg = jsonObject1.getString("message");
                        }
                        ToastUtil.showShort(msg);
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

    }

    /**
     * The view is made unclickable before the call, so taps during the request do nothing. Only a
     * true status locks it again and starts the countdown.
     */
    private void doGetVerifyCode(){
        String phone = mEdPhone.getText().toString();
        SmsCodReq smsCodReq = new SmsCodReq(phone);
        String json = new Gson().toJson(smsCodReq);
        String authorization = Tools.getToken(json);
        mSendCode.setClickable(false);
        HttpUtil.getInstanceRetrofitStr().getSmsCodeRes(authorization,json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Unlocking first means a non-2xx answer, a false status or a JSON error all leave
                // the view usable for another try.
                mSendCode.setClickable(true);
                if (response.isSuccessful()){
                    String res = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        boolean status = jsonObject.getBoolean("status");
                        if (status){
                            if (mHandler != null) {
                                // The first message is sent without delay, so the text shows 60 at
                                // once and the next tick follows one second later.
                                mHandler.sendEmptyMessage(0);
                                mSendCode.setClickable(false);
                            }
                        }else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mSendCode.setClickable(true);
                ToastUtil.showShort(Util.getString(R.string.error_net));
            }
        });
    }
}
