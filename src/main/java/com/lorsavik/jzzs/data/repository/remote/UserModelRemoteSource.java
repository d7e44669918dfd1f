/*
 * Runs user sign-in, registration and profile requests against the remote API and turns the JSON
 * replies into UserModel objects. Phone login and phone binding make a second request through
 * getUserInfo to get the profile. The QQ and WeChat logins read the profile from their own reply.
 * Registration chains into login with the same phone number and password. Every request passes
 * through NetUtil.handlerError before its reply is used.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.data.repository.source.UserModelSource;
import com.lorsavik.jzzs.net.NetUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class UserModelRemoteSource implements UserModelSource {
    @Override
    public Flowable<UserModel> getUserModel(String id) {
        // getUserModel returns null rather than a stream, whatever id is given.
        return null;
    }

    @Override
    public Flowable<UserModel> login(String phoneNum, String pass) {
        // clearCookie runs as soon as login is called, before anyone subscribes, because it sits
        // outside the returned chain.
        NetUtil.clearCookie();
        return NetUtil.api()
                .login(phoneNum, pass)
                .compose(NetUtil.<JSONObject>handlerError())
                .flatMap(new Function<JSONObject, Flowable<UserModel>>() {
                    @Override
                    public Flowable<UserModel> apply(JSONObject jsonObject) throws Exception {
                        // The login reply itself is dropped. The user comes from a separate
                        // profile request that is made only after the login reply has passed
                        // handlerError.
                        return getUserInfo();
                    }
                });


    }

    public Flowable<UserModel> getUserInfo() {
        return NetUtil.api()
                .getUserInfo()
                .compose(NetUtil.<JSONObject>handlerError())
                .map(new Function<JSONObject, UserModel>() {
                    @Override
                    public UserModel apply(JSONObject jsonObject) throws Exception {
                        // If the reply has no data array, optJSONArray returns null; if the array
                        // is empty, getJSONObject(0) throws. Inside map, either case becomes an
                        // error on the stream. Missing text fields become empty strings, and a
                        // missing vip_type becomes 0.
                        JSONObject json = jsonObject.optJSONArray("data").getJSONObject(0);
                        UserModel um = new UserModel();
                        um.setUserId(json.optString("user_id"));
                        um.setUserPhone(json.optString("phonenumber"));
                        um.setUserName(json.optString("username"));
                        um.setUserIcon(json.optString("avatar"));
                        um.setVipType(json.optInt("vip_type"));
                        um.setUserPetName(json.optString("nickname"));
                        return um;
                    }
                });
    }

    @Override
    public Flowable<UserModel> qqLogin(String accessToken, String openId) {
        // As with login, the cookie clear happens when the method is called, not on subscription.
        NetUtil.clearCookie();
        return NetUtil.api()
                .qqLogin(accessToken, openId)
                .compose(NetUtil.<JSONObject>handlerError())
                .map(new Function<JSONObject, UserModel>() {
                    @Override
                    public UserModel apply(JSONObject jsonObject) throws Exception {
                        // The profile is read straight from the first data element of this reply,
                        // with the same field mapping and missing-field defaults as getUserInfo.
                        JSONObject json = jsonObject.optJSONArray("data").getJSONObject(0);
                        UserModel um = new UserModel();
                        um.setUserId(json.optString("user_id"));
                        um.setUserPhone(json.optString("phonenumber"));
                        um.setUserName(json.optString("username"));
                        um.setUserIcon(json.optString("avatar"));
                        um.setVipType(json.optInt("vip_type"));
                        um.setUserPetName(json.optString("nickname"));
                        return um;
                    }
                });
    }

    @Override
    public Flowable<UserModel> wxLogin(String accessToken, String openId) {
        // Same flow as qqLogin, but against the wxLogin request.
        NetUtil.clearCookie();
        return NetUtil.api()
                .wxLogin(accessToken, openId)
                .compose(NetUtil.<JSONObject>handlerError())
                .map(new Function<JSONObject, UserModel>() {
                    @Override
                    public UserModel apply(JSONObject jsonObject) throws Exception {
                        JSONObject json = jsonObject.optJSONArray("data").getJSONObject(0);
                        UserModel um = new UserModel();
                        um.setUserId(json.optString("user_id"));
                        um.setUserPhone(json.optString("phonenumber"));
                        um.setUserName(json.optString("username"));
                        um.setUserIcon(json.optString("avatar"));
                        um.setVipType(json.optInt("vip_type"));
                        um.setUserPetName(json.optString("nickname"));
                        return um;
                    }
                });
    }

    @Override
    public Flowable<UserModel> register(final String phoneNum, final String pass, String verifyCode, String realName, int type) {

        return NetUtil.api()
                .register(phoneNum, pass, verifyCode, realName, type)
                .compose(NetUtil.<JSONObject>handlerError())
                .flatMap(new Function<JSONObject, Publisher<UserModel>>() {
                    @Override
                    public Publisher<UserModel> apply(JSONObject jsonObject) throws Exception {
                        // This calls login only after registration succeeds. Its clearCookie
                        // therefore runs once the registration reply has arrived, and the result
                        // is the profile fetched after logging in with the new credentials.
                        return login(phoneNum, pass);
                    }
                });
    }

    public Flowable<UserModel> bindPhone(String phoneNum, String verifyCode, String accessToken) {
        return NetUtil.api()
                .bindPhone(phoneNum, verifyCode, accessToken)
                .compose(NetUtil.<JSONObject>handlerError())
                .flatMap(new Function<JSONObject, Flowable<UserModel>>() {
                    @Override
                    public Flowable<UserModel> apply(JSONObject jsonObject) throws Exception {
                        // The bind reply is not mapped; the user is fetched afresh with
                        // getUserInfo.
                        return getUserInfo();
                    }
                });
    }

    /**
     * Returns the checked reply as JSON without mapping it to a model.
     */
    public Flowable<JSONObject> keepAlive() {
        return NetUtil.api()
                .keepAlive()
                .compose(NetUtil.<JSONObject>handlerError());
    }
}
