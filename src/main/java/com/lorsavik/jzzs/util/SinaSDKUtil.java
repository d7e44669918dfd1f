/*
 * Wraps the Weibo SDK. A static init registers the app key, redirect URL and scope, and each
 * instance, tied to one Activity, starts shares and authorization from it. The five share helpers
 * each build one media object and pass it to share, which fills only the non-null slots of a
 * WeiboMultiMessage. share keeps its WbShareHandler in a field so that onNewIntent can later pass
 * the returning Intent to it. auth saves a valid token and ignores cancel and failure.
 */
package com.lorsavik.jzzs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.util.ArrayList;

public class SinaSDKUtil {
    /**
     * Activity that every handler is built with and that auth writes the token through; it is held
     * for the lifetime of this object.
     */
    private Activity activity;
    /**
     * Replaced by each share call and null until the first share.
     */
    private WbShareHandler shareHandler;
    private SsoHandler mSsoHandler;

    /**
     * SDK初始化
     *
     * @param appKey      新浪微博的appkey
     * @param redirectUrl 新浪微博的redirectUrl
     * @param scope       需要的权限
     */
    public static final void init(String appKey, String redirectUrl, String scope, Context context) {
        // Installs the SDK with an AuthInfo built from the arguments; it should run before any
        // share or auth handler is created.
        WbSdk.install(context, new AuthInfo(context, appKey, redirectUrl, scope));
    }

    /**
     * 构造SinaSDKUtil对象的时候需要传入Activity对象
     *
     * @param activity Activity
     */
    public SinaSDKUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。 {@link #shareWeb(String, String, String, String, Bitmap)} {@link #shareMultiImage(java.util.ArrayList)}
     * {@link #shareVideo(Uri)} {@link #shareImage(Bitmap)} {@link #shareText(String, String, String)}
     * 五个方法是基于该方法封装的，可以去看源码！
     *
     * @param textObject       分享的文本对象
     * @param imageObject      分享的图片对象
     * @param multiImageObject 分享的多图对象
     * @param videoObject      分享的音视频对象
     * @param webpageObject    分享的网页媒体对象
     */
    public void share(TextObject textObject, ImageObject imageObject, MultiImageObject multiImageObject, VideoSourceObject videoObject,
                      WebpageObject webpageObject) {
        // A new handler is created, registered and styled for every share. The older handler in
        // the field is dropped, so only the latest share's result can reach onNewIntent.
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
        // A null argument leaves the matching message field as WeiboMultiMessage created it, so
        // callers pass null for the parts they don't send.
        if (textObject != null) {
            weiboMessage.textObject = textObject;
        }
        if (imageObject != null) {
            weiboMessage.imageObject = imageObject;
        }
        if (multiImageObject != null) {
            weiboMessage.multiImageObject = multiImageObject;
        }
        if (videoObject != null) {
            weiboMessage.videoSourceObject = videoObject;
        }
        if (webpageObject != null) {
            // The webpage object goes into the generic mediaObject slot.
            weiboMessage.mediaObject = webpageObject;
        }
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 分享web
     */
    public void shareWeb(String actionUrl, String title, String description, String defaultText, Bitmap bitmap) {
        WebpageObject webpageObject = new WebpageObject();
        // A fresh GUID on each call gives every shared webpage its own identifier.
        webpageObject.identify = Utility.generateGUID();
        webpageObject.actionUrl = actionUrl;
        // 展现出来的标题
        webpageObject.title = title;
        // 展现出来的文本
        webpageObject.description = description;
        // 如果分享不成功，备份的文本
        webpageObject.defaultText = defaultText;

        // The bitmap becomes the webpage thumbnail.
        webpageObject.setThumbImage(bitmap);

        share(null, null, null, null, webpageObject);
    }

    /**
     * 分享多图
     *
     * @param pathList 图片路径数组
     */
    public void shareMultiImage(ArrayList<Uri> pathList) {
        MultiImageObject object = new MultiImageObject();
        // The Uri list is handed over as given.
        object.setImageList(pathList);
        share(null, null, object, null, null);
    }

    /**
     * 分享视频
     *
     * @param uri 视频路径
     */
    public void shareVideo(Uri uri) {
        VideoSourceObject object = new VideoSourceObject();
        object.videoPath = uri;
        share(null, null, null, object, null);
    }

    /**
     * 分享图片
     *
     * @param bitmap 图片
     */
    public void shareImage(Bitmap bitmap) {
        ImageObject object = new ImageObject();
        object.setImageObject(bitmap);
        share(null, object, null, null, null);
    }

    /**
     * 分享文本
     */
    public void shareText(String actionUrl, String title, String text) {
        TextObject textObject = new TextObject();
        textObject.actionUrl = actionUrl;
        textObject.title = title;
        textObject.text = text;
        share(textObject, null, null, null, null);
    }

    /**
     * 授权
     */
    public void auth() {
        // Creates and keeps a new SsoHandler on each call, then starts authorization from
        // activity.
        mSsoHandler = new SsoHandler(activity);
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                // Only a session-valid token is persisted. An invalid token, a cancel or a failure
                // leaves the stored token unchanged and reports nothing to the caller.
                if (token.isSessionValid()) {
                    // 保存新浪微博token，失效时间等信息
                    AccessTokenKeeper.writeAccessToken(activity, token);
                }
            }

            @Override
            public void cancel() {

            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {

            }
        });
    }

    /**
     * Passes the Intent that brings the activity back after sharing to the handler from the last
     * share call. If no share was started on this instance, callback is never called.
     */
    public void onNewIntent(Intent intent, WbShareCallback callback) {
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, callback);
        }
    }
}
