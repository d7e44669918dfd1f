/*
 * Links a phone number to an account identified by the openid passed in the arguments, after
 * collecting the number, an SMS verification code and a real name. Tapping the code button zips a
 * phone-format check with an in-progress flag. When both pass, it sends the code request, and a
 * success starts a Handler countdown that keeps the button unclickable. Tapping confirm checks the
 * name, then zips the phone and code checks and sends the bind request. On a successful bind, the
 * returned id is saved as the last login and AccountEvent(4) is posted on the Rx2Bus.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.event.AccountEvent;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.BindPhoneReq;
import com.lorsavik.jzzs.net.reqBeans.SmsCodReq;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.rx.BaseSubscriber;
import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.ParamsUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPhoneNumFragment extends BaseFragment {

    @BindView(R.id.et_bind_phone_num)
    EditText etBindPhoneNum;
    @BindView(R.id.et_bind_phone_verify_code)
    EditText etBindPhoneVerifyCode;
    @BindView(R.id.et_real_name)
    EditText etRealName;

    private Button btnGetBindPhoneNumVerifyCode;


    /**
     * Read from the "openid" argument in initViewAndEvent, so the fragment has to be created
     * through newInstance for that lookup to find a bundle.
     */
    private String mOpenId;
    /**
     * Set true when a code request is let through. It is cleared on a false status, a network
     * failure, a check error or the countdown's end. While it is true, the zip in
     * doCheckAndGetVerifyCode yields false and no request is sent.
     */
    private boolean isGettingVerifyCode = false;
    private Handler mHandler;
    /**
     * Seconds shown on the button. The handler shows the value and then decrements it, so the
     * button reads 60, 59 and so on down to 1 before the count is reset to 60 for the next round.
     */
    private int mCountTime = 60;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone_num;
    }

    /**
     * Stores openid under the same "openid" key that initViewAndEvent reads back.
     */
    public static BindPhoneNumFragment newInstance(String openid, String headimg){
        Bundle bundle = new Bundle();
        BindPhoneNumFragment fragment=new BindPhoneNumFragment();
        bundle.putString("openid",openid);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initViewAndEvent(View rootView) {
        btnGetBindPhoneNumVerifyCode = rootView.findViewById(R.id.btn_get_bind_phone_num_verify_code);

        mOpenId = getArguments().getString("openid");

        // Each message shows the remaining seconds and posts the next message one second later.
        // Trace: the first message shows 60 and leaves 59, and the sixtieth shows 1 and leaves 0.
        // The sixty-first takes the else branch, so it makes the button clickable, clears the
        // in-progress flag and resets the count.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (mCountTime > 0) {
                    btnGetBindPhoneNumVerifyCode.setText(String.format(Util.getString(R.string.get_verify_code_after_58_s), mCountTime));
                    mCountTime--;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    btnGetBindPhoneNumVerifyCode.setClickable(true);
                    btnGetBindPhoneNumVerifyCode.setText(Util.getString(R.string.get_verify_code_again));
                    isGettingVerifyCode = false;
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


    /**
     * Both views reach this method through the debounced listeners set in the generated binding
     * and are told apart by view id.
     */
    @OnClick({R.id.btn_get_bind_phone_num_verify_code,R.id.tv_confirm_the_bind_phone_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_bind_phone_num_verify_code:
                doCheckAndGetVerifyCode();
                break;
            case R.id.tv_confirm_the_bind_phone_num:
                doCheckAndBindPhone();
                break;
        }
    }

    /**
     * An empty name stops here with a toast. Otherwise the phone and code checks are zipped, and
     * their AND decides whether doBindPhone runs. A false result does nothing, and an error is
     * shown as a toast with its message.
     */
    private void doCheckAndBindPhone() {

        if(TextUtils.isEmpty(etRealName.getText().toString())){
            ToastUtil.showShort("真实姓名不能为空");
            return;
        }
        addDisposables(Flowable.zip(ParamsUtil.isPhoneNum(etBindPhoneNum.getText().toString()), ParamsUtil.isVerifyCode(etBindPhoneVerifyCode.getText().toString()), new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean isPhone, Boolean isCorrectVerifyCode) throws Exception {
                        return isPhone && isCorrectVerifyCode;
                    }
                })
                .compose(Rx2Transformer.F.<Boolean>io_main())
                .subscribeWith(new BaseSubscriber<Boolean>() {

                    @Override
                    protected void onSuccessCallback(Boolean checked) {
                        if (checked) {
                            doBindPhone();
                        }
                    }

                    @Override
                    protected void onErrorCallback(Throwable throwable) {
                        ToastUtil.showShort(throwable.getMessage());
                    }
                })
        );
    }

    private void doCheckAndGetVerifyCode() {
        // The flag is read once, when the tap happens, so a request or countdown already running
        // makes this source emit false.
        Flowable<Boolean> isGettingVerifyCode2Flowable = Flowable.just(!isGettingVerifyCode);
        addDisposables(
                Flowable.zip(ParamsUtil.isPhoneNum(etBindPhoneNum.getText().toString()), isGettingVerifyCode2Flowable, new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean isPhone, Boolean checked) throws Exception {
                        return isPhone && checked;
                    }
                })
                .compose(Rx2Transformer.F.<Boolean>io_main())
                .subscribeWith(new BaseSubscriber<Boolean>() {

                    @Override
                    protected void onSuccessCallback(Boolean checked) {
                        if (checked) {
                            // Set before the request goes out so that a second tap during the call
                            // is refused by the zip.
                            BindPhoneNumFragment.this.isGettingVerifyCode = true;
                            doGetVerifyCode();
                        } else {
                            BindPhoneNumFragment.this.isGettingVerifyCode = true; // a request or countdown still runs
                        }
                    }

                    @Override
                    protected void onErrorCallback(Throwable throwable) {
                        ToastUtil.showShort(throwable.getMessage());
                        // Clearing the flag here lets the user tap again after a failed check.
                        BindPhoneNumFragment.this.isGettingVerifyCode = false;
                    }
                })
        );
    }


    /**
     * The body is the JSON of SmsCodReq, and Tools.getToken computes the authorization value from
     * that exact string, so both are built from one json value.
     */
    private void doGetVerifyCode(){
        String phone = etBindPhoneNum.getText().toString();
        SmsCodReq smsCodReq = new SmsCodReq(phone);
        String json = new Gson().toJson(smsCodReq);
        String authorization = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getSmsCodeRes(authorization,json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    String res = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        boolean status = jsonObject.getBoolean("status");
                        // A true status sends an immediate first countdown message and makes the
                        // button unclickable. A false status shows the server's message and clears
                        // the flag so the user can ask again.
                        if (status){
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(0);
                                btnGetBindPhoneNumVerifyCode.setClickable(false);
                            }
                        }else {
                            ToastUtil.showShort(jsonObject.getString("message"));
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

    /**
     * Sends the trimmed form values with the openid. The answer body is read whatever the HTTP
     * code, and a null body is ignored.
     */
    private void doBindPhone() {
        String phone = etBindPhoneNum.getText().toString().trim();
        String verifyCode = etBindPhoneVerifyCode.getText().toString().trim();
        String realname = etRealName.getText().toString().trim();
        // The user id stored under "last_login_id" is sent as uid with the openid and the form values.
        String lastLoginId = SPUtil.getString(getActivity(), "last_login_id","");
        BindPhoneReq bindPhoneReq = new BindPhoneReq(lastLoginId,mOpenId,phone,verifyCode,realname);
        String json = new Gson().toJson(bindPhoneReq);
        String authorization = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getbindPhoneRes(authorization,json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String res = response.body();
                if (res!=null) {
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        boolean status =jsonObject.getBoolean("status");
                        if (!status) {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        } else {
                            // The id under respond is saved as the last login, with true, before
                            // AccountEvent(4) is posted to bus subscribers.
                            AppManager.setLastLoginInfo(jsonObject.getJSONObject("respond").getString("id"), true);
                            Rx2Bus.getInstance().send(new AccountEvent(4));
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
    }
}
