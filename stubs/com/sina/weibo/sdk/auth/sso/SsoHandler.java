// Stand-in for the Weibo SDK's SsoHandler: authorize() answers at once through the listener with
// a stand-in identity (a new random uid and 32-hex token each call, valid for 30 days).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class SsoHandler {
    private static final long VALID_MILLIS = 30L * 24 * 60 * 60 * 1000;
    private static final Random RANDOM = new Random();

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        String uid = String.valueOf(1000000000L + (RANDOM.nextInt() & 0x7fffffff));
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
        listener.onSuccess(new Oauth2AccessToken(uid, token, System.currentTimeMillis() + VALID_MILLIS));
    }
}
