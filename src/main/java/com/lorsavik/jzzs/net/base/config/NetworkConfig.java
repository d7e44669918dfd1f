package com.lorsavik.jzzs.net.base.config;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.lorsavik.jzzs.net.base.handler.RequestAndResponseHandler;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Per-base-URL settings read by NetworkManager. A null cookie jar, handler, converter, call
 * adapter or interceptor array skips that step. A timeout of 0 falls back to 10000 ms.
 */
public interface NetworkConfig {
    /**
     * 配置Cookie
     * @return 持久化的COOKIE
     */
    PersistentCookieJar configCookie();
    /**
     * 请求与响应的处理
     * @return RequestAndResponseHandler
     */
    RequestAndResponseHandler configRequestAndResponseHandler();
    /**
     * 数据解析
     * @return 数据格式工厂
     */
    Converter.Factory configConverterFactory();

    /**
     * 配置连接超时时间——秒
     * @return 默认 10s
     */
    long configConnectTimeoutSecs();

    /**
     * 配置读取超时时间——秒
     * @return 默认 10s
     */
    long configReadTimeoutSecs();

    /**
     * 配置写入超时时间——秒
     * @return 默认 10s
     */
    long configWriteTimeoutSecs();

    /**
     * 配置拦截器
     * @return 拦截器
     */
    Interceptor[] configInterceptors();

    /**
     * 是否开启日志打印
     * @return 默认 不开启
     */
    boolean configLogEnable();

    /**
     * 钩子回调
     * @param builder OKHttpClient Builder
     */
    void configOkHttpClient(OkHttpClient.Builder builder);

    /**
     * 配置回调适配器
     */
    CallAdapter.Factory configCallAdapterFactory();
}
