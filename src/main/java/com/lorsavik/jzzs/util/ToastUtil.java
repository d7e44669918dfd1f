/*
 * Shows toasts through the application context and keeps only one on screen: each new message
 * cancels the current toast first, so quick repeated calls replace it instead of queuing.
 */
package com.lorsavik.jzzs.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例的Toast，防止多次显示Toast，时间过长
 *
 */
public class ToastUtil {
    private static Toast toast;

    /**
     * Util.init must already have set the application, or the lookup here fails.
     */
    public static void showShort(int resId) {
        showShort(Util.getApplication().getString(resId));
    }

    public static void showShort(String message) {
        show(Util.getApplication(), message, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        showLong(Util.getApplication().getString(resId));
    }

    public static void showLong(String message) {
        show(Util.getApplication(), message, Toast.LENGTH_LONG);
    }

    /**
     * Logs the message, cancels the previous toast, then shows the new one. Toast.makeText needs a
     * thread with a Looper, normally the main thread.
     */
    private static void show(Context context, String message, int duration) {
        LmLog.i("Toast =", message);
        cancel();
        toast = Toast.makeText(context, message, duration);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
