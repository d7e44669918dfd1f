package com.lorsavik.jzzs.net;

import com.lorsavik.jzzs.net.api.Api;
import com.lorsavik.jzzs.net.base.config.BaseNetworkConfig;
import com.lorsavik.jzzs.net.base.manager.NetworkManager;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The shop server's Api. Its Call<String> methods give the reply body as text; the Flowable ones
 * (through NetUtil) give it as a JSONObject.
 */
public class HttpUtil {

    /**
     * One manager, so one Retrofit, OkHttp client and cookie jar per base URL.
     */
    private static final NetworkManager NETWORK_MANAGER = new NetworkManager(new BaseNetworkConfig() {
        @Override
        public CallAdapter.Factory configCallAdapterFactory() {
            return RxJava2CallAdapterFactory.create();
        }
    });

    /**
     * The server: the system property jzzs.baseUrl, read on every call, else
     * http://api.store.example/. It must end with "/".
     */
    static String baseUrl() {
        return System.getProperty("jzzs.baseUrl", "http://api.store.example/");
    }

    static NetworkManager networkManager() {
        return NETWORK_MANAGER;
    }

    public static Api getInstanceRetrofitStr() {
        return NETWORK_MANAGER.getApi(baseUrl(), Api.class);
    }
}
