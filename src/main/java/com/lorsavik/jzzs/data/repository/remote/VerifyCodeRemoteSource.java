package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.net.NetUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Asks the server to send an SMS code. A reply that passes handlerError gives true.
 */
public class VerifyCodeRemoteSource {

    public Flowable<Boolean> getRegisterVerifyCode(String phoneNum) {
        // type 1: registration
        return NetUtil.api()
                .getRegisterVerifyCode(phoneNum, 1)
                .compose(NetUtil.<JSONObject>handlerError())
                .map(SENT);
    }

    public Flowable<Boolean> getBindPhoneVerifyCode(String phoneNum) {
        // type 2: binding a phone to a QQ / WeChat login
        return NetUtil.api()
                .getBindPhoneVerifyCode(phoneNum, 2)
                .compose(NetUtil.<JSONObject>handlerError())
                .map(SENT);
    }

    private static final Function<JSONObject, Boolean> SENT = new Function<JSONObject, Boolean>() {
        @Override
        public Boolean apply(JSONObject jsonObject) {
            return true;
        }
    };
}
