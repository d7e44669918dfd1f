/*
 * Hook pair for replacing an outgoing request and an incoming response, each given the interceptor
 * chain.
 */
package com.lorsavik.jzzs.net.base.handler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestAndResponseHandler {
    Request onRequest(Request original, Interceptor.Chain chain);
    Response onResponse(Response response, Interceptor.Chain chain);
}
