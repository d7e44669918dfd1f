/*
 * Builds and caches one Retrofit and one OkHttpClient per base URL. getRetrofit picks a
 * NetworkConfig: the one passed in, else one remembered for that URL, else the constructor's
 * default. getOkHttpClient turns that config into a client with timeouts, cookie jar, builder hook
 * and interceptors, which getRetrofit then wraps with the config's adapter and converter
 * factories. The four maps share the baseUrl key, and clearCache empties them together.
 */
package com.lorsavik.jzzs.net.base.manager;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorsavik.jzzs.net.base.config.NetworkConfig;
import com.lorsavik.jzzs.net.base.handler.RequestAndResponseHandler;
import com.lorsavik.jzzs.net.base.interceptor.BaseInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class NetworkManager {

    private final long connectTimeoutMills = 10000;
    private final long readTimeoutMills = 10000;
    private final long writeTimeoutMills = 10000;
    /**
     * 默认配置类
     */
    private NetworkConfig config = null;

    /**
     * All four maps use the exact baseUrl string as the key, so URLs that differ only by a
     * trailing slash get separate entries.
     */
    private Map<String, NetworkConfig> configMap = new HashMap<>();
    private Map<String, Retrofit> retrofitMap = new HashMap<>();
    private Map<String, OkHttpClient> okHttpClientMap = new HashMap<>();
    private Map<String, PersistentCookieJar> cookieJarMap = new HashMap<>();

    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Rejects a null default config with NullPointerException, so the fallback chain in
     * getRetrofit always ends with a non-null config.
     */
    public NetworkManager(NetworkConfig config) {
        checkNotNull(config);
        this.config = config;
    }

    public <T> T getApi(String baseUrl, Class<T> api) {
        return getRetrofit(baseUrl).create(api);
    }

    public Retrofit getRetrofit(String baseUrl) {
        return getRetrofit(baseUrl, null);
    }

    /**
     * 分组、单独进行配置
     *
     * @param baseUrl 服务器地址
     * @param config  单独的网络配置文件
     * @return Retrofit
     */
    public Retrofit getRetrofit(String baseUrl, NetworkConfig config) {
        checkNotNull(baseUrl); // 检测传入的BaseUrl不能为空
        // The first call for a baseUrl fixes its Retrofit; a config passed on later calls is
        // ignored until clearCache empties retrofitMap.
        if (retrofitMap.get(baseUrl) == null) {
            if (config == null) { // 优先使用传递的配置文件
                config = configMap.get(baseUrl); // 查看缓存中是否有存在
                if (config == null) { // 无配置文件，使用Manager中默认配置文件
                    config = this.config;
                }
                // Only a fallback config is remembered here; a config passed in explicitly is
                // never stored in configMap.
                configMap.put(baseUrl, config);
            }
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.client(getOkHttpClient(baseUrl, config));
            if (config.configCallAdapterFactory() != null) {
                builder.addCallAdapterFactory(config.configCallAdapterFactory());
            }
            if (config.configConverterFactory() != null) {
                builder.addConverterFactory(config.configConverterFactory());
            }
            retrofitMap.put(baseUrl, builder.build());
        }
        return retrofitMap.get(baseUrl);
    }

    private OkHttpClient getOkHttpClient(String baseUrl, NetworkConfig config) {
        checkNotNull(baseUrl);
        if (okHttpClientMap.get(baseUrl) == null) {
            if (config == null) { // 优先使用传递的配置文件
                config = configMap.get(baseUrl); // 查看缓存中是否有存在
                if (config == null) { // 无配置文件，使用Manager中默认配置文件
                    config = this.config;
                }
                configMap.put(baseUrl, config);
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Example: configConnectTimeoutSecs() returning 30 gives 30000 ms, while 0 falls back
            // to connectTimeoutMills, 10000 ms; read and write timeouts follow the same rule.
            builder.connectTimeout(config.configConnectTimeoutSecs() != 0 ? TimeUnit.SECONDS.toMillis(config.configConnectTimeoutSecs()) : connectTimeoutMills, TimeUnit.MILLISECONDS);
            builder.readTimeout(config.configReadTimeoutSecs() != 0 ? TimeUnit.SECONDS.toMillis(config.configReadTimeoutSecs()) : readTimeoutMills, TimeUnit.MILLISECONDS);
            builder.writeTimeout(config.configWriteTimeoutSecs() != 0 ? TimeUnit.SECONDS.toMillis(config.configWriteTimeoutSecs()) : writeTimeoutMills, TimeUnit.MILLISECONDS);
            // 配置Cookie
            PersistentCookieJar cookieJar = config.configCookie(); // one jar, so clearCookie empties the client's
            if (cookieJar != null) {
                // Stored so that clearCookie can empty this same jar later; a null jar leaves the
                // client with OkHttp's default of no cookies.
                cookieJarMap.put(baseUrl, cookieJar);
                builder.cookieJar(cookieJar);
            }
            // The hook runs before this method adds any interceptor, so interceptors it adds come
            // first in the chain.
            config.configOkHttpClient(builder);
            RequestAndResponseHandler handler = config.configRequestAndResponseHandler();
            if (handler != null) {
                // Added before the config's own interceptors, so the handler sees each request
                // ahead of them.
                builder.addInterceptor(new BaseInterceptor(handler));
            }
            Interceptor[] interceptors = config.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (config.configLogEnable()) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // Added last, so at BODY level it logs headers and bodies of the request as the
                // earlier interceptors left it.
                builder.addInterceptor(interceptor);
            }
            okHttpClientMap.put(baseUrl, builder.build());
        }
        return okHttpClientMap.get(baseUrl);
    }

    /**
     * 清除全部缓存
     */
    public void clearCache() {
        // Drops cached Retrofits, clients, configs and jar references, so the next getRetrofit
        // rebuilds everything; the jars' persisted cookies are not cleared here.
        retrofitMap.clear();
        okHttpClientMap.clear();
        configMap.clear();
        cookieJarMap.clear();
    }

    /**
     * 清除Cookie
     * @param baseUrl 指定的地址
     */
    public void clearCookie(String baseUrl) {
        // Does nothing if no client with a non-null jar was built for baseUrl, or if clearCache
        // has run since.
        PersistentCookieJar cookieStore = cookieJarMap.get(baseUrl);
        if (cookieStore != null) {
            cookieStore.clear();
        }
    }

    public <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }
}
