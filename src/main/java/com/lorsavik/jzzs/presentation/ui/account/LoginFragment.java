/*
 * Runs the login screen. A tap on one of six bound views does one of three things: it validates
 * and posts the phone and password, it starts a QQ, WeChat or Weibo sign-in and posts the returned
 * identity, or it sends AccountEvent 2 or 3 over Rx2Bus for the register and forgotten-password
 * links. Both kinds of login serialize a request bean to JSON with Gson, show the host's login
 * progress dialog and send the JSON with a token from Tools.getToken through Retrofit. Both
 * therefore end in LoginCallback, which hides the dialog and turns the reply into an AccountEvent
 * or a toast. The host must be a BaseActivity, because the dialog calls cast getActivity() to it.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.event.AccountEvent;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.AccountLoginReq;
import com.lorsavik.jzzs.net.reqBeans.ThirdPartyLoginReq;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.rx.BaseSubscriber;
import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.ParamsUtil;
import com.lorsavik.jzzs.util.QQSDKUtil;
import com.lorsavik.jzzs.util.SinaSDKUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.lorsavik.jzzs.util.WXSDKUtil;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone and password login, and QQ, WeChat and Weibo login. A third-party identity the server does
 * not know yet goes on to binding a phone number (AccountEvent 8).
 */
public class LoginFragment extends BaseFragment {

    /**
     * Set and cleared by LoginFragment_ViewBinding. Its text is trimmed before validation and
     * again before sending, so leading or trailing spaces never reach the server.
     */
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pass)
    EditText etLoginPass;

    /**
     * The arguments bundle is empty; setting it only means getArguments() returns a bundle instead
     * of null.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Nothing to set up here: LoginFragment_ViewBinding binds the fields and routes the clicks.
     */
    @Override
    protected void initViewAndEvent(View rootView) {

    }

    /**
     * QQ's login answer, whether the SDK calls back directly or through onActivityResult.
     */
    private final QQSDKUtil.BaseListener qqLoginListener = new QQSDKUtil.BaseListener() {
        @Override
        public void onSuccess(JSONObject response) {
            // optString gives an empty string for a missing key instead of throwing, so the
            // request is still sent when QQ leaves out openid or access_token.
            doThirdPartyLogin(response.optString("openid"), response.optString("access_token"));
        }

        @Override
        public void onError(String errorMsg) {
            ToastUtil.showShort(errorMsg);
        }

        // Cancelling needs no cleanup, because the progress dialog is shown only later, inside
        // doThirdPartyLogin.
        @Override
        public void onCancel() {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same listener that login() received is passed, so a result that arrives here ends in
        // the same doThirdPartyLogin call. The request and result codes go through untouched.
        QQSDKUtil.onLoginResult(requestCode, resultCode, data, qqLoginListener);
    }

    @OnClick({R.id.tv_login, R.id.tv_login_register, R.id.tv_login_forget_pass, R.id.tv_login_qq, R.id.tv_login_wx, R.id.tv_login_sina})
    public void onViewClicked(View view) {
        // The keyboard is hidden before every branch, including the ones that hand control to
        // another screen.
        Util.hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.tv_login:
                doCheckParamsAndLogin();
                break;
            case R.id.tv_login_register:
                // Only an event is sent; this fragment does not switch screens itself, so whatever
                // listens on Rx2Bus must handle AccountEvent 2 (and 3 below).
                Rx2Bus.getInstance().send(new AccountEvent(2));
                break;
            case R.id.tv_login_forget_pass:
                Rx2Bus.getInstance().send(new AccountEvent(3));
                break;
            case R.id.tv_login_qq:
                QQSDKUtil.login(this, qqLoginListener);
                break;
            case R.id.tv_login_wx:
                // WeChat login is not started when the app is missing or unsupported; the toast
                // asks the user to install WeChat first.
                if (!WXSDKUtil.isWXAppInstalledAndSupported()) {
                    ToastUtil.showShort("请先安装微信");
                    return;
                }
                WXSDKUtil.login(new WXSDKUtil.WXLoginCallBack() {
                    @Override
                    public void onWXLoginSuccess(String token) {
                        // WeChat hands back only its authorization code, which stands for both.
                        doThirdPartyLogin(token, token);
                    }

                    @Override
                    public void onWXLoginCancel() {

                    }

                    @Override
                    public void onWXLoginError(String errorMsg) {
                        ToastUtil.showShort(errorMsg);
                    }
                });
                break;
            case R.id.tv_login_sina:
                // auth() keeps the token in AccessTokenKeeper rather than handing it back.
                new SinaSDKUtil(getActivity()).auth();
                // The Weibo uid stands as the openid and the token as the access token, the same
                // pair QQ sends. A session that is not valid is dropped with no message.
                Oauth2AccessToken token = AccessTokenKeeper.readAccessToken(getActivity());
                if (token.isSessionValid()) {
                    doThirdPartyLogin(token.getUid(), token.getToken());
                }
                break;
        }
    }

    /**
     * Zips the two ParamsUtil checks into one Boolean and runs them through Rx2Transformer's
     * io_main. doLogin is called only when both pass; if either emits an error, its message is
     * toasted. addDisposables hands the subscription to BaseFragment.
     */
    private void doCheckParamsAndLogin() {
        // zip waits for one item from each check; for example, isPhone true and isPass false
        // combine to false, so no request is sent and nothing is shown here.
        addDisposables(Flowable.zip(ParamsUtil.isPhoneNum(etLoginPhone.getText().toString().trim()), ParamsUtil.isPassword(etLoginPass.getText().toString().trim()), new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean isPhone, Boolean isPass) throws Exception {
                        return isPhone && isPass;
                    }
                })
                .compose(Rx2Transformer.F.<Boolean>io_main())
                .subscribeWith(new BaseSubscriber<Boolean>() {
                    @Override
                    protected void onSuccessCallback(Boolean checked) {
                        if (checked) {
                            doLogin();
                        }
                    }

                    @Override
                    protected void onErrorCallback(Throwable throwable) {
                        ToastUtil.showShort(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * The fields are read again instead of reusing the validated values, so any text edited since
     * validation is what gets sent.
     */
    private void doLogin() {
        String json = new Gson().toJson(new AccountLoginReq(etLoginPhone.getText().toString().trim(), etLoginPass.getText().toString().trim()));
        ((BaseActivity) getActivity()).showLoginProgressDialog();
        // Tools.getToken and the request body take the same JSON string, so the token and the body
        // always come from one serialization.
        HttpUtil.getInstanceRetrofitStr().getPhoneLoginRes(Tools.getToken(json), json).enqueue(new LoginCallback());
    }

    private void doThirdPartyLogin(String openid, String accessToken) {
        // For WeChat, openid and accessToken are the same authorization code; for Weibo they are
        // the uid and the token. The third field is always sent as an empty string.
        String json = new Gson().toJson(new ThirdPartyLoginReq(openid, accessToken, ""));
        ((BaseActivity) getActivity()).showLoginProgressDialog();
        HttpUtil.getInstanceRetrofitStr().getThirdPartyLoginRes(Tools.getToken(json), json).enqueue(new LoginCallback());
    }

    /**
     * On success keeps the user's id as the last login and reports AccountEvent 4. Code 20020 (an
     * unknown third-party identity) goes on to binding a phone number.
     */
    private class LoginCallback implements Callback<String> {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // getActivity() is null once the fragment is detached; then the dialog is left to its
            // host, and the reply is still parsed.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideProgressDialog();
            }
            // Retrofit's body() is null for non-2xx replies, so those end here with the dialog
            // hidden and no message.
            String body = response.body();
            if (body == null) return;
            try {
                JSONObject jsonObject = new JSONObject(body);
                // getBoolean throws JSONException if status is absent; the catch below only prints
                // it, so the user sees nothing.
                if (jsonObject.getBoolean("status")) {
                    AppManager.setLastLoginInfo(jsonObject.getJSONObject("respond").getString("id"), true);
                    Rx2Bus.getInstance().send(new AccountEvent(4));
                } else if (jsonObject.optInt("code") == 20020) {
                    // Example: {status:false, code:20020, respond:{openid, head_img}} sends
                    // AccountEvent 8 with both values. head_img may be absent (optString gives
                    // ""), but a missing openid throws and is only logged.
                    JSONObject respond = jsonObject.getJSONObject("respond");
                    Rx2Bus.getInstance().send(new AccountEvent(8, respond.getString("openid"), respond.optString("head_img")));
                } else {
                    // Any other refusal shows the server's own message. If the message key is
                    // absent, the JSONException is only printed.
                    ToastUtil.showShort(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideProgressDialog();
            }
            // A transport failure shows the fixed error_net string, not the throwable's text.
            ToastUtil.showShort(R.string.error_net);
        }
    }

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
