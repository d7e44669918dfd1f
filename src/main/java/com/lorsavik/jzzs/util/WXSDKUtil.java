/*
 * Wraps the WeChat Open SDK to share a web page, request login authorization and start a payment,
 * all through one shared IWXAPI. init must create that API before any other call, because getApi
 * throws while it is null. Each send method first checks that WeChat is installed and new enough,
 * and returns silently if not. The response arrives later in the SDK's response handler, and the
 * caller passes it to the matching parse method, which maps errCode onto the callback held in a
 * static field.
 */
package com.lorsavik.jzzs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 微信SDK Util
 */
public class WXSDKUtil {
    /**
     * Bundle key under which the login response stores its token after toBundle;
     * parseWXLoginResult reads it for onWXLoginSuccess.
     */
    private static final String RESP_TOKEN = "_wxapi_sendauth_resp_token";
    /**
     * Edge length in pixels of the square share thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Set only through setOnWXShareResult and kept until replaced; while it is null,
     * parseWXShareResult drops every result.
     */
    private static WXShareResultCallBack wxShareResultCallBack;
    /**
     * Overwritten by each login call and not cleared by parseWXLoginResult, so a response reaches
     * whichever callback was stored last.
     */
    private static WXLoginCallBack wxLoginCallBack;
    private static WXPayCallBack wxPayCallBack;

    /**
     * Created once by init and shared by every request; volatile makes the value written in init
     * visible to other threads reading it in getApi.
     */
    public volatile static IWXAPI iwxapi;

    /**
     * 初始化
     *
     * @param appId   appId
     * @param context 上下文
     */
    public static void init(String appId, Context context) {
        // Only the first init while the API is null creates and registers it; later calls keep the
        // existing instance, even with another appId or context.
        if (iwxapi == null) {
            synchronized (WXSDKUtil.class) {
                iwxapi = WXAPIFactory.createWXAPI(context, appId);
                iwxapi.registerApp(appId);
            }
        }
    }

    /**
     * Throws IllegalArgumentException rather than returning null when init has not run, so every
     * send and support check fails fast.
     */
    public static IWXAPI getApi() {
        if (iwxapi == null) {
            throw new IllegalArgumentException("iwxapi==null,请先调用WXSDKUtil.init()");
        }
        return iwxapi;
    }

    /**
     * True only if WeChat is installed and reports an API level of at least
     * Build.TIMELINE_SUPPORTED_SDK_INT; when it is false, share, login and pay return without
     * sending and without firing any callback.
     */
    public static boolean isWXAppInstalledAndSupported() {
        //微信版本需满足最低SDK要求
        return getApi().isWXAppInstalled() && getApi().getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /**
     * 分享网页
     *
     * @param wechatMoments 是否需要分享到朋友圈,否则默认分享到聊天界面
     * @param shareUrl      网页链接
     * @param shareTitle    网页标题
     * @param shareContent  网页内容
     * @param thumb         网页图标
     */
    public static void shareToWX(boolean wechatMoments, String shareUrl, String shareTitle, String shareContent,
                                 Bitmap thumb) {
        if (!WXSDKUtil.isWXAppInstalledAndSupported()) {
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareTitle;
        msg.description = shareContent;

        // Scales to exactly 150x150 with filtering, ignoring the aspect ratio, so a 300x200 image
        // is squeezed into a square.
        Bitmap thumbBit = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        msg.setThumbImage(thumbBit);

        sendReq(wechatMoments, msg);
    }

    /**
     * wechatMoments true selects the timeline scene and false selects the chat session scene.
     */
    private static void sendReq(boolean wechatMoments, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction();
        req.message = msg;
        req.scene = wechatMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        getApi().sendReq(req);
    }

    /**
     * Current time in milliseconds as a decimal string, used to tag the request's transaction.
     */
    private static String buildTransaction() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 解析微信分享后的结果
     * 可在WXEntryActivity中的OnResp方法获取resp，传入该方法
     *
     * @param baseResp OnResp方法中获取的resp
     */
    public static void parseWXShareResult(BaseResp baseResp) {
        // ERR_OK maps to success and ERR_USER_CANCEL to cancel. ERR_SENT_FAILED, ERR_BAN and every
        // other code map to onWXShareError, each with its own message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (wxShareResultCallBack != null) {
                    //展示成功页面
                    wxShareResultCallBack.onWXShareSuccess();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (wxShareResultCallBack != null) {
                    //展示取消页面
                    wxShareResultCallBack.onWXShareCancel();
                }
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                if (wxShareResultCallBack != null) {
                    //展示失败页面
                    wxShareResultCallBack.onWXShareError("分享失败 errCode=" + baseResp.errCode + " errStr=" + baseResp
                            .errStr);
                }
                break;
            case BaseResp.ErrCode.ERR_BAN:
                if (wxShareResultCallBack != null) {
                    //展示失败页面
                    wxShareResultCallBack.onWXShareError("被微信列入黑名单，清除微信缓存试试");
                }
                break;
            default:
                if (wxShareResultCallBack != null) {
                    //展示失败页面
                    wxShareResultCallBack.onWXShareError("未知 errCode=" + baseResp.errCode + " errStr=" + baseResp.errStr);
                }
                break;
        }
    }

    public static void setOnWXShareResult(WXShareResultCallBack wxShareResultCallBack) {
        WXSDKUtil.wxShareResultCallBack = wxShareResultCallBack;
    }

    /**
     * 微信登录
     *
     * @param wxLoginCallBack 登录回调
     */
    public static void login(WXLoginCallBack wxLoginCallBack) {
        // Returns before the callback is stored, so when WeChat is missing the previous login
        // callback stays and nothing is reported.
        if (!WXSDKUtil.isWXAppInstalledAndSupported())
            return;
        WXSDKUtil.wxLoginCallBack = wxLoginCallBack;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        getApi().sendReq(req);
    }

    private static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * 解析微信登录后的结果
     * 可在WXEntryActivity中的OnResp方法获取resp，传入该方法
     *
     */
    public static void parseWXLoginResult(BaseResp resp) {
        // Only ERR_OK yields a token. Cancel, denial and unknown codes are logged and then mapped
        // to the cancel or error callback.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (wxLoginCallBack != null) {
                    //展示成功页面
                    Bundle bundle = new Bundle();
                    // If the response bundle has no entry under RESP_TOKEN, getString returns null
                    // and onWXLoginSuccess receives null.
                    resp.toBundle(bundle);
                    wxLoginCallBack.onWXLoginSuccess(bundle.getString(RESP_TOKEN));
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d("thirdlogin", "----------------->parseWXLoginResult: 取消授权");
                if (wxLoginCallBack != null) {
                    //展示取消页面
                    wxLoginCallBack.onWXLoginCancel();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.d("thirdlogin", "----------------->parseWXLoginResult: 授权被拒绝");
                if (wxLoginCallBack != null) {
                    //展示失败页面
                    wxLoginCallBack.onWXLoginError("授权被拒绝");
                }
                break;
            default:
                Log.d("thirdlogin", "----------------->parseWXLoginResult: 未知错误");
                if (wxLoginCallBack != null) {
                    //展示失败页面
                    wxLoginCallBack.onWXLoginError("未知 errCode=" + resp.errCode + " errStr=" + resp.errStr);
                }
                break;
        }
    }

    /**
     * 微信支付
     *
     * @param appId      appId
     * @param partnerId  partnerId
     * @param prepayId   prepayId
     * @param nonceStr   nonceStr
     * @param timeStamp  timeStamp
     * @param sign       sign
     * @param wxPayCallBack 微信支付回调
     */
    public static void pay(WXPayCallBack wxPayCallBack, String appId, String partnerId, String prepayId,
                           String nonceStr, String timeStamp, String sign) {
        // As in login, the callback is stored only once the support check has passed.
        if (!WXSDKUtil.isWXAppInstalledAndSupported())
            return;

        WXSDKUtil.wxPayCallBack = wxPayCallBack;
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        // packageValue is a fixed constant; every other field is copied unchanged from the
        // arguments.
        request.packageValue = "Sign=WXPay";
        request.sign = sign;
        getApi().sendReq(request);
    }

    /**
     * 解析微信支付后的结果
     * 可在OnResp方法获取resp，传入该方法
     *
     */
    public static void parseWXPayResult(BaseResp resp) {
        // Only ERR_OK and ERR_USER_CANCEL have their own callbacks; every other code goes to
        // onWXPayError with its errCode and errStr.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (wxPayCallBack != null) {
                    wxPayCallBack.onWXPaySuccess();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (wxPayCallBack != null) {
                    wxPayCallBack.onWXPayCancel();
                }
                break;
            default:
                if (wxPayCallBack != null) {
                    wxPayCallBack.onWXPayError("errCode=" + resp.errCode + " errStr=" + resp.errStr);
                }
                break;
        }
    }

    /**
     * 微信分享回调
     */
    public interface WXShareResultCallBack {
        void onWXShareSuccess();

        void onWXShareCancel();

        /**
         * errorMsg holds errCode and errStr, or a fixed text for ERR_BAN.
         */
        void onWXShareError(String errorMsg);
    }

    /**
     * 微信登录回调
     */
    public interface WXLoginCallBack {
        /**
         * token is the value stored under RESP_TOKEN in the response bundle and may be null.
         */
        void onWXLoginSuccess(String token);

        void onWXLoginCancel();

        void onWXLoginError(String errorMsg);
    }

    /**
     * 微信支付回调
     */
    public interface WXPayCallBack {
        void onWXPaySuccess();

        void onWXPayCancel();

        void onWXPayError(String errorMsg);
    }

}
