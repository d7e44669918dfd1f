// Stand-in for the QQ open SDK's Tencent entry point. Nothing reaches QQ: login() answers at once
// through the listener with a stand-in identity (a new random 32-hex openid and access_token each
// call, the JSON shape QQ's login gives), shareToQQ() reports completion, and a result handed to
// handleResultData() is reported as cancelled, since the stand-in starts no QQ screen.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {
    private static final String EXPIRES_IN = "7776000";

    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onComplete(newIdentity());
        return 0;
    }

    public int login(Fragment fragment, String scope, IUiListener listener) {
        listener.onComplete(newIdentity());
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onComplete(response());
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        listener.onCancel();
        return true;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    private static JSONObject newIdentity() {
        JSONObject json = response();
        try {
            json.put("openid", hex32());
            json.put("access_token", hex32());
            json.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static JSONObject response() {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
            json.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static String hex32() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
    }
}
