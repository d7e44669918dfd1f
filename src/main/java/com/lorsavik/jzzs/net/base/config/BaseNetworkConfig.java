/*
 * Supplies a default for each NetworkConfig setting except configCallAdapterFactory, which stays
 * abstract, so every concrete subclass must provide it and may override the rest.
 */
package com.lorsavik.jzzs.net.base.config;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lorsavik.jzzs.net.base.converter.BaseConverterFactory;
import com.lorsavik.jzzs.net.base.handler.BaseRequestAndResponseHandler;
import com.lorsavik.jzzs.net.base.handler.RequestAndResponseHandler;
import com.lorsavik.jzzs.util.Util;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

public abstract class BaseNetworkConfig implements NetworkConfig {
    @Override
    public PersistentCookieJar configCookie() {
        // Cookies are held in memory by SetCookieCache and persisted through SharedPreferences of
        // Util.getApplication(), so they outlive a restart.
        return new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(Util.getApplication()));
    }

    @Override
    public RequestAndResponseHandler configRequestAndResponseHandler() {
        return new BaseRequestAndResponseHandler();
    }

    @Override
    public Converter.Factory configConverterFactory() {
        return BaseConverterFactory.create();
    }

    @Override
    public long configConnectTimeoutSecs() {
        // NetworkManager turns this into 10000 ms; returning 0 instead makes it use its own 10000
        // ms fallback.
        return 10;
    }

    @Override
    public Interceptor[] configInterceptors() {
        // Null means no extra interceptors; NetworkManager skips its loop when it gets null.
        return null;
    }

    @Override
    public boolean configLogEnable() {
        return false;
    }

    @Override
    public void configOkHttpClient(OkHttpClient.Builder builder) {

    }

    @Override
    public long configReadTimeoutSecs() {
        return 10;
    }

    @Override
    public long configWriteTimeoutSecs() {
        return 10;
    }
}
