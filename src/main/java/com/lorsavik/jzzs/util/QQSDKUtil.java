/*
 * Wraps one shared Tencent SDK instance for QQ sharing, login, logout and user-info requests, and
 * adapts each SDK IUiListener callback to the three-method BaseListener. init must run first,
 * because every entry point except the two result handlers goes through getTencent, which throws
 * until the instance exists. Login results, whether they arrive directly or through onLoginResult,
 * first copy the access token, expiry and openid into the shared instance and only then reach the
 * caller, so getQQUserInfo and logout see that session. onShareResult and onLoginResult are meant
 * to be called from onActivityResult, and they pass only the request codes they check to
 * Tencent.handleResultData.
 */
package com.lorsavik.jzzs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQSDKUtil {
    /**
     * Volatile so that a thread reading it outside the lock in init or getTencent sees a fully
     * created instance. It stays null until init runs and is never reset.
     */
    private static volatile Tencent mTencent;

    /**
     * SDK初始化
     *
     * @param qqAppId qq AppId
     * @param context ApplicationContext
     */
    public static void init(String qqAppId, Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from both creating one. Calls after the first are
        // ignored, even with a different qqAppId or context.
        if (mTencent == null) {
            synchronized (QQSDKUtil.class) {
                if (mTencent == null) {
                    mTencent = Tencent.createInstance(qqAppId, context);
                }
            }
        }
    }

    /**
     * 必须先调用{@link #init(String, Context) init()}方法初始化
     *
     * @return Tencent
     */
    public static Tencent getTencent() {
        // Fails fast with IllegalArgumentException instead of returning null, so callers never
        // need a null check but must call init before anything else.
        if (mTencent == null) {
            throw new IllegalArgumentException("mTencent == null,使用QQSDKUtil请先调用QQSDKUtil.init(String qqAppId, Context context)方法");
        }
        return mTencent;
    }

    /**
     * 分享
     *
     * @param title     分享标题，不超过30个字符
     * @param summary   分享文字描述，不超过40字
     * @param targetUrl 点击链接地址
     * @param imageUrl  分享图片链接
     * @param appName   应用名称
     * @param isQQZone  false：分享到好友；true：分享到qq空间
     * @param listener  分享结果回调
     */
    public static void shareToQQ(Activity activity, String title, String summary, String targetUrl, String imageUrl, String appName, boolean isQQZone,
                                 final BaseListener listener) {
        // Builds the share Bundle by hand and hands it to the Bundle overload. A null title or
        // summary throws NullPointerException at the substring calls below.
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        // Keeps at most 30 UTF-16 chars: a 45-char title keeps chars 0 to 29, and a 12-char title
        // stays whole because Math.min picks 12.
        bundle.putString("title", title.substring(0, Math.min(30, title.length())));// 最长30个字符
        // Same rule with a 40-char cap for the summary.
        bundle.putString("summary", summary.substring(0, Math.min(40, summary.length())));// 最长40个字符
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("appName", appName);
        // isQQZone true sends cflag 1 and false sends cflag 2; no other value can be set here.
        if (isQQZone) {
            bundle.putInt("cflag", 1);
        } else {
            bundle.putInt("cflag", 2);
        }
        shareToQQ(activity, bundle, listener);
    }

    /**
     * 分享
     *
     * @param bundle   bundle
     * @param listener 分享结果回调
     */
    public static void shareToQQ(Activity activity, Bundle bundle, final BaseListener listener) {
        // Each SDK callback is forwarded one to one. onComplete casts the response to JSONObject,
        // so any other response type would throw ClassCastException.
        getTencent().shareToQQ(activity, bundle, new IUiListener() {

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onComplete(Object response) {
                listener.onSuccess((JSONObject) response);
            }

            @Override
            public void onError(UiError ui) {
                listener.onError(ui.errorMessage);
            }
        });
    }

    /**
     * 需要在 {@link Activity#onActivityResult(int, int, Intent)}方法中调用
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    public static void onShareResult(int requestCode, int resultCode, Intent data, final BaseListener listener) {
        // Logs both codes before filtering, so results that are ignored still show in the log.
        LmLog.i("QQSDKUtil", "onShareResult()", requestCode, resultCode);
        // Only these two request codes reach handleResultData; any other code is ignored and
        // listener is never called, so one onActivityResult can call both this and onLoginResult.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.handleResultData(data, new IUiListener() {

                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onComplete(Object response) {
                    listener.onSuccess((JSONObject) response);
                }

                @Override
                public void onError(UiError ui) {
                    listener.onError(ui.errorMessage);
                }
            });
        }
    }

    /**
     * QQ登录
     */
    public static void login(Activity activity, final BaseListener listener) {
        // Requests scope "all". On success the credentials are saved into the shared instance
        // before listener.onSuccess, so code in the callback can already use the session.
        getTencent().login(activity, "all", new IUiListener() {
            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onComplete(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                saveLoginInfo(jsonObject);
                listener.onSuccess(jsonObject);
            }

            @Override
            public void onError(UiError ui) {
                listener.onError(ui.errorMessage);
            }

        });
    }

    /**
     * QQ登录
     */
    public static void login(Fragment fragment, final BaseListener listener) {
        // Same flow as the Activity overload, but launched from a support Fragment.
        getTencent().login(fragment, "all", new IUiListener() {
            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onComplete(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                saveLoginInfo(jsonObject);
                listener.onSuccess(jsonObject);
            }

            @Override
            public void onError(UiError ui) {
                listener.onError(ui.errorMessage);
            }

        });
    }

    /**
     * QQ退出
     */
    public static void logout(Context context) {
        LmLog.i("QQSDKUtil", "logout()");
        // Skips logout when no valid session exists, so calling it twice or before login only
        // writes the log line. init must still have run.
        if (getTencent().isSessionValid()) {
            getTencent().logout(context);
        }
    }

    /**
     * 必须放在{@link Activity#onActivityResult(int, int, Intent) onActivityResult()} 方法中执行
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     * @param listener    listener
     */
    public static void onLoginResult(int requestCode, int resultCode, Intent data, final BaseListener listener) {
        LmLog.i("QQSDKUtil", "onLoginResult()", requestCode, resultCode);
        // Only this request code is treated as a login result; other codes return without touching
        // listener.
        if (requestCode == 11101) {
            Tencent.handleResultData(data, new IUiListener() {
                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onComplete(Object response) {
                    JSONObject jsonObject = (JSONObject) response;
                    saveLoginInfo(jsonObject);
                    listener.onSuccess(jsonObject);
                }

                @Override
                public void onError(UiError ui) {
                    listener.onError(ui.errorMessage);
                }

            });
        }
    }

    /**
     * 保存QQ登陆凭证
     */
    private static void saveLoginInfo(JSONObject jsonObject) {
        // All three fields are read before anything is set. If any key is missing, getString
        // throws JSONException, the trace is printed, and neither the token nor the openid is
        // stored, yet the caller's onSuccess still runs with the same response.
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // expires is passed on as the raw expires_in string exactly as received.
            getTencent().setAccessToken(token, expires);
            getTencent().setOpenId(openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取QQUserInfo
     */
    public static void getQQUserInfo(Context context, final BaseListener listener) {
        // Uses whatever token the shared instance holds, so this fetches the logged-in user's info
        // only after login or onLoginResult has stored a token.
        UserInfo mInfo = new UserInfo(context, getTencent().getQQToken());
        mInfo.getUserInfo(new IUiListener() {
            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onComplete(Object response) {
                listener.onSuccess((JSONObject) response);
            }

            @Override
            public void onError(UiError e) {
                listener.onError(e.errorMessage);
            }
        });
    }

    /**
     * Callback contract used by every method here. onError receives only UiError.errorMessage; the
     * error code and detail are dropped.
     */
    public static interface BaseListener {
        void onSuccess(JSONObject response);

        void onError(String errorMsg);

        void onCancel();
    }
}
