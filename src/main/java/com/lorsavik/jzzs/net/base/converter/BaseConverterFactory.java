/*
 * Retrofit calls responseBodyConverter once for each Api method's return type, and the converter
 * it picks then reads every response body for that method.
 */
package com.lorsavik.jzzs.net.base.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Response bodies become a String, an org.json JSONObject, or any other type through Gson.
 * Request bodies need nothing here: the Api's @Part parameters already are RequestBody, which
 * Retrofit sends as they are.
 */
public class BaseConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Private: instances come from create(), which supplies a default Gson.
     */
    private BaseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static BaseConverterFactory create() {
        return new BaseConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Compared by identity with the Class object, so only an exact String or JSONObject type
        // takes these paths; a generic type such as List<String> falls through to Gson.
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    return value.string();
                }
            };
        }
        if (type == JSONObject.class) {
            return new Converter<ResponseBody, JSONObject>() {
                @Override
                public JSONObject convert(ResponseBody value) throws IOException {
                    // The body is read once into a string so it can be parsed and also quoted in
                    // the error; a body that is a JSON array or an HTML error page becomes an
                    // IOException, which fails the call.
                    String body = value.string();
                    try {
                        return new JSONObject(body);
                    } catch (JSONException e) {
                        throw new IOException("not a JSON object: " + body, e);
                    }
                }
            };
        }
        // Any other type, such as a model class, is decoded by Gson with an adapter for that exact
        // type.
        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
