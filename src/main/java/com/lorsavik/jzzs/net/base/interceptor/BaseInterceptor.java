package com.lorsavik.jzzs.net.base.interceptor;

import com.lorsavik.jzzs.net.base.handler.RequestAndResponseHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands each request to the handler before it is sent and each response after it arrives.
 */
public class BaseInterceptor implements Interceptor {

    private final RequestAndResponseHandler handler;

    public BaseInterceptor(RequestAndResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = handler.onRequest(chain.request(), chain);
        return handler.onResponse(chain.proceed(request), chain);
    }
}
