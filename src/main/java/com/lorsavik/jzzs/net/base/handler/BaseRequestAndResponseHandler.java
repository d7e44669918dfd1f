/*
 * Pass-through handler that returns the request and response unchanged; it is the default handler
 * that NetworkManager wraps in BaseInterceptor.
 */
package com.lorsavik.jzzs.net.base.handler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRequestAndResponseHandler implements RequestAndResponseHandler {
    @Override
    public Request onRequest(Request original, Interceptor.Chain chain) {
        return original;
    }

    @Override
    public Response onResponse(Response response, Interceptor.Chain chain) {
        return response;
    }
}
