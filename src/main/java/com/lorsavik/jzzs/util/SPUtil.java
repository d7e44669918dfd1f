/*
 * Stores primitive values and Gson-serialized lists in the single private SharedPreferences file
 * SP_CACHE. Every getter reads through getSP. Every setter opens a fresh editor and commits
 * synchronously, returning commit's success flag, so each call is written on its own rather than
 * batched with others.
 */
package com.lorsavik.jzzs.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorsavik.jzzs.data.model.OrdersModel;

import java.util.ArrayList;
import java.util.List;

public class SPUtil {
    private final static String FILE_NAME = "SP_CACHE";

    /**
     * MODE_PRIVATE keeps the file readable only by this app. Repeated calls with the same name
     * return the same SharedPreferences instance.
     */
    public static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getSP(context).edit();
    }

    /**
     * Each getter returns the given default only when the key is absent. A key stored with a
     * different type makes the typed getter throw ClassCastException.
     */
    public static String getString(Context context, String key, String defaultStr) {
        return getSP(context).getString(key, defaultStr);
    }

    public static int getInt(Context context, String key, int defaultInt) {
        return getSP(context).getInt(key, defaultInt);
    }

    public static float getFloat(Context context, String key, float defaultFloat) {
        return getSP(context).getFloat(key, defaultFloat);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultBool) {
        return getSP(context).getBoolean(key, defaultBool);
    }

    public static long getLong(Context context, String key, long defaultLong){
        return getSP(context).getLong(key,defaultLong);
    }
    /**
     * commit blocks the calling thread until the write finishes and returns false if it fails.
     */
    public static boolean setString(Context context, String key, String str) {
        return getEditor(context).putString(key, str).commit();
    }

    public static boolean setInt(Context context, String key, int value) {
        return getEditor(context).putInt(key, value).commit();
    }

    public static boolean setFloat(Context context, String key, float value) {
        return getEditor(context).putFloat(key, value).commit();
    }

    public static boolean setBoolean(Context context, String key, boolean value) {
        return getEditor(context).putBoolean(key, value).commit();
    }
    public static boolean setLong(Context context, String key, long value) {
        return getEditor(context).putLong(key, value).commit();
    }

    public static boolean remove(Context context, String key) {
        return getEditor(context).remove(key).commit();
    }

    /**
     * A null or empty list returns early, which leaves any existing value under tag untouched
     * rather than clearing it. Otherwise the whole list is stored as one JSON string, and the
     * commit result is discarded.
     */
    public static <T> void setDataList(Context context, String tag, List<T> datalist) {
        if (null == datalist || datalist.size() <= 0)
            return;
        SharedPreferences.Editor editor = getEditor(context);
        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        editor.putString(tag, strJson);
        editor.commit();
    }

    /**
     * Always parses the stored value as a list of OrdersModel, whatever tag is used. A missing tag
     * gives a new empty list instead of null.
     */
    public static ArrayList<OrdersModel> getDataList(Context context, String tag) {
        ArrayList<OrdersModel> datalist = new ArrayList<OrdersModel>();
        String strJson = getSP(context).getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<OrdersModel>>() {
        }.getType());
        return datalist;
    }

    /**
     * Removes every key in SP_CACHE, including lists saved by setDataList.
     */
    public static boolean clearAll(Context context) {
        return getEditor(context).clear().commit();
    }
}
