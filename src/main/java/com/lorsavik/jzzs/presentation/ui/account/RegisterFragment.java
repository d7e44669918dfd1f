/*
 * Runs the phone registration form, where the code button and the confirm button both go through
 * onViewClicked. Asking for a code checks the phone number with ParamsUtil and sends an SMS code
 * request. On a positive reply it starts a countdown, one tick per second, driven by mHandler, and
 * the button stays unclickable until the countdown ends. Registering checks phone, password, name
 * and code together and only then posts the form, showing the host activity's progress dialog
 * until a reply comes. The validation step, the network callbacks and the countdown all share the
 * isGettingVerifyCode flag.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.event.AccountEvent;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.PhoneRegistReq;
import com.lorsavik.jzzs.net.reqBeans.SmsCodReq;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.rx.BaseSubscriber;
import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.rx.Rx2LifeManager;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.ParamsUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function4;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment extends BaseFragment {
    EditText etRegisterPhone;
    EditText etRegisterName;
    EditText etRegisterPass;
    EditText etRegisterVerifyCode;
    Button btnGetRegisterVerifyCode;
    private BaseActivity mBaseActivity;
    private Handler mHandler;
    /**
     * Seconds left in the countdown; the handler shows it, decrements it, and restores it to 60
     * once it reaches 0.
     */
    private int mCountTime = 60;
    /**
     * Blocks a second code request while one is pending or the countdown runs. It is set before
     * the request and cleared on network failure, on a refused request, on a failed check, or when
     * the countdown ends.
     */
    private Boolean isGettingVerifyCode = false;
    /**
     * Sent as-is in the register request; nothing in this class assigns it, so it holds the int
     * default 0 unless set from elsewhere in the package.
     */
    int vipType;


    /**
     * Creates the fragment with an empty arguments bundle; no arguments are read in this class.
     */
    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViewAndEvent(View rootView) {

        // Keeps the host activity as a BaseActivity for the progress dialog in doRegister; a host
        // of another type throws ClassCastException here.
        mBaseActivity = new WeakReference<>((BaseActivity) getActivity()).get();
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each message shows the current count and reposts itself one second later.
                // Starting at 60, the button reads 60, 59, ... 1, and the next message, at 0,
                // makes the button clickable, clears isGettingVerifyCode and resets the count for
                // the next request.
                if (mCountTime > 0) {
                    btnGetRegisterVerifyCode.setText(String.format(Util.getString(R.string.get_verify_code_after_58_s), mCountTime));
                    --mCountTime;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    btnGetRegisterVerifyCode.setClickable(true);
                    btnGetRegisterVerifyCode.setText(Util.getString(R.string.get_verify_code_again));
                    isGettingVerifyCode = false;
                    mCountTime = 60;
                }
                return false;
            }
        });
    }

    /**
     * Hides the keyboard, then dispatches by view id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        Util.hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.btn_get_register_verify_code:
                doCheckParamsAndGetVerifyCode();
                break;
            case R.id.tv_confirm_the_register:
                doCheckParamsAndRegister();
                break;
        }
    }

    /**
     * 检测获取验证码的合法性
     */
    private void doCheckParamsAndGetVerifyCode() {
        // Wraps the flag in a one-item Flowable so it can be zipped with the phone check; zip
        // emits once both have emitted, giving true only for a valid phone with no request or
        // countdown active.
        Flowable<Boolean> hasAllowGetVerify = Flowable.just(!isGettingVerifyCode);//true时可以获取
        Flowable<Boolean> phone = ParamsUtil.isPhoneNum(etRegisterPhone.getText().toString());
        Disposable disposable = Flowable.zip(phone, hasAllowGetVerify, new BiFunction<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean o, Boolean o2) throws Exception {
                return o && o2;
            }
        }).compose(Rx2Transformer.F.io_main())
                .subscribeWith(new BaseSubscriber<Boolean>() {
                    @Override
                    protected void onSuccessCallback(Boolean aBoolean) {
                        // The flag is set before sending, so a second tap before the reply is
                        // turned away.
                        if (aBoolean) {
                            isGettingVerifyCode = true;
                            doGetVerifyCode();
                        } else {
                            isGettingVerifyCode = true; // a request or countdown still runs
                        }
                    }

                    @Override
                    protected void onErrorCallback(Throwable e) {
                        // A failed check shows the error's message and releases the flag so the
                        // user can try again.
                        ToastUtil.showShort(e.getMessage());
                        isGettingVerifyCode = false;
                    }
                });
        addDisposables(disposable);
    }

    /**
     * 检测立即注册的合法性
     */
    private void doCheckParamsAndRegister() {
        Flowable<Boolean> phone = ParamsUtil.isPhoneNum(etRegisterPhone.getText().toString());
        Flowable<Boolean> pass = ParamsUtil.isPassword(etRegisterPass.getText().toString());
        Flowable<Boolean> name = ParamsUtil.isCompanyOrPersonalName(etRegisterName.getText().toString());
        Flowable<Boolean> yzm = ParamsUtil.isVerifyCode(etRegisterVerifyCode.getText().toString());

        // combineLatest emits once every check has produced a value; with each check emitting
        // once, this gives one result that is true only when all four pass.
        Disposable disposable = Flowable.combineLatest(phone, pass, name, yzm, new Function4<Boolean, Boolean, Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean mobileNumber, Boolean pass, Boolean name, Boolean yzm) throws Exception {
                return mobileNumber && pass && name && yzm;
            }
        }).compose(Rx2Transformer.F.computation_main())
                .subscribeWith(new BaseSubscriber<Boolean>() {
                    @Override
                    protected void onSuccessCallback(Boolean aBoolean) {
                        // A false result does nothing here; an error from any check is shown as a
                        // toast instead.
                        if (aBoolean) {
                            doRegister();
                        }
                    }

                    @Override
                    protected void onErrorCallback(Throwable e) {
                        ToastUtil.showShort(e.getMessage());
                    }
                });

        // Registered with Rx2LifeManager under this class's name rather than through the
        // fragment's addDisposables as the code check is.
        Rx2LifeManager.getInstance().addDisposables(RegisterFragment.class.getName(), disposable);
    }


    private void doGetVerifyCode() {
        String phone = etRegisterPhone.getText().toString();
        // The body is the JSON of SmsCodReq, and the token sent with it is derived from that exact
        // string, so the body must not change after the token is computed.
        String bodyJson = new Gson().toJson(new SmsCodReq(phone));
        String token = Tools.getToken(bodyJson);
        Call<String> call = HttpUtil.getInstanceRetrofitStr().getSmsCodeRes(token, bodyJson);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only a 2xx response is parsed; the server's boolean status field chooses between
                // starting the countdown and showing the server's message.
                if (response.isSuccessful()) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            // Message 0 starts the countdown at once, and the button is made
                            // unclickable until the handler makes it clickable again.
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(0);
                                btnGetRegisterVerifyCode.setClickable(false);
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                            // A refused request frees the flag at once, with no countdown.
                            isGettingVerifyCode = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtil.showShort(Util.getString(R.string.error_net));
                isGettingVerifyCode = false;
            }
        });

    }


    private void doRegister() {
        // The dialog shown here is hidden in both onResponse and onFailure, so every finished call
        // closes it.
        mBaseActivity.showProgressDialog();
        // Phone, code and password are trimmed; the name is sent as typed, spaces included.
        String phone = etRegisterPhone.getText().toString().trim();
        String yanzhengma = etRegisterVerifyCode.getText().toString().trim();
        String realname = etRegisterName.getText().toString();
        String pwd = etRegisterPass.getText().toString().trim();
        PhoneRegistReq phoneRegistReq = new PhoneRegistReq(vipType, realname, pwd, phone, yanzhengma);
        String json = new Gson().toJson(phoneRegistReq);
        // As with the code request, the token is derived from the exact JSON string sent.
        String token = Tools.getToken(json);
        Call<String> call = HttpUtil.getInstanceRetrofitStr().getRegisterRes(token, json);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                Log.d("flag", "----------------->onResponse: body===" + body);
                // A null body, as for an error response, only hides the dialog and shows nothing.
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        String message = "";
                        if (status) {
                            message = "注册成功";
                            // On success the result is announced on Rx2Bus as AccountEvent(5) and
                            // a fixed success text is shown; otherwise the server's message is
                            // shown.
                            Rx2Bus.getInstance().send(new AccountEvent(5));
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


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    /**
     * These BaseFragment hooks do no cleanup or visibility handling.
     */
    @Override
    protected void destoryViewAndThing() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


}
