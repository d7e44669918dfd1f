/*
 * Keeps a process-wide Application and tracks live activities through lifecycle callbacks, so
 * static helpers can start and finish activities, hide the keyboard and read resources without a
 * Context argument. init must run first: it stores the application and registers callback, which
 * adds each created activity to activityList, removes it on destroy, and points the weak top
 * reference at each started or resumed one. Launches go through the top activity when one is known
 * and otherwise through the application, with FLAG_ACTIVITY_NEW_TASK added in that case.
 * Empty-value checks and a clipboard copy sit alongside.
 */
package com.lorsavik.jzzs.util;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Util {


    /**
     * Set only by init. getString and getResources dereference it directly and throw
     * NullPointerException before init, and ToastUtil depends on it too.
     */
    private static Application application;
    /**
     * Weak so a finished activity can still be garbage collected.
     */
    private static WeakReference<Activity> topActicityRef;
    /**
     * Activities in creation order, with the newest created at the end. It is changed only by the
     * lifecycle callbacks and finishAllActivity.
     */
    private static List<Activity> activityList;

    static {
        // Created in the static block, so the list exists before init but stays empty until init
        // registers the callbacks.
        activityList = new LinkedList<>();
    }

    /**
     * 全局，初始化，获取每个Activity对象
     */
    public static void init(Application application) {
        Util.application = application;
        Util.application.registerActivityLifecycleCallbacks(callback);
    }

    /**
     * Activity栈
     */
    public static List<Activity> getActivitys() {
        // Returns the live list itself, so any change made by the caller also changes the
        // tracking.
        return activityList;
    }

    /**
     * 记录栈顶Actiivty,确保始终是弱引用
     */
    public static void setTopActivityRef(Activity activity) {
        // A new WeakReference is made only when none exists or the activity differs from the
        // current referent. If the old referent was collected, get() returns null, equals fails,
        // and the reference is replaced.
        if (topActicityRef == null) {
            topActicityRef = new WeakReference<>(activity);
        } else {
            if (!activity.equals(topActicityRef.get())) { //如果不是同一个对象
                topActicityRef = new WeakReference<>(activity);
            }
        }
    }

    /**
     * 全局统一获取getApplication，而不是每次都创建
     */
    public static Application getApplication() {
        return application;
    }

    /**
     * 全局换取Context方法，方便资源获取
     */
    public static String getString(int resId) {
        return application.getString(resId);
    }

    /**
     * 全局换取Resources
     */
    public static Resources getResources() {
        return application.getResources();
    }

    /**
     * 获取color中的颜色值
     *
     * @param id color中的id
     */
    public static int getColor(int id) {
        return ContextCompat.getColor(getApplication(), id);
    }

    /**
     * 获取栈顶Activity，没有时返回Application
     */
    private static Context getActivityOrApp() {
        // The application fallback matters: startActivity then sees a non-Activity context and
        // adds FLAG_ACTIVITY_NEW_TASK.
        Activity topActivity = getTopActivity();
        if (topActivity == null) {
            return getApplication();
        } else {
            return topActivity;
        }
    }

    /**
     * 获得栈顶Activity
     */
    private static Activity getTopActivity() {
        Activity topActivity = null;
        if (topActicityRef != null) {
            topActivity = topActicityRef.get();
        }

        // When the weak reference is unset or cleared, the last created live activity stands in;
        // with an empty list the result is null.
        if (topActivity == null) {
            int nums = activityList.size();
            if (nums > 0) {
                topActivity = activityList.get(nums - 1);
            }
        }

        return topActivity;
    }

    /**
     * 简单的Activity跳转
     */
    public static void startActivity(Class<?> cls) {
        Context context = getActivityOrApp();
        // The component uses this app's package name together with the full class name of cls.
        startActivity(context, null, context.getPackageName(), cls.getName(), null);
    }

    /**
     * 携带Bundle的Activity跳转
     */
    public static void startActivity(final Class<?> cls, final Bundle bundle) {
        Context context = getActivityOrApp();
        startActivity(context, bundle, context.getPackageName(), cls.getName(), null);
    }

    /**
     * 携带动画过度的Actiivty跳转
     */
    public static void startActivity(final Class<?> cls, int enterAnim, int exitAnim) {
        Context context = getActivityOrApp();
        // The custom enter and exit animations travel in the options bundle and only take effect
        // when that bundle reaches context.startActivity, which happens on API 16 and above.
        Bundle bundle = getOptionsBundle(context, enterAnim, exitAnim);
        startActivity(context, null, context.getPackageName(), cls.getName(), bundle);
    }

    /**
     * 携带Bundle，带动画过渡的Activity跳转
     */
    public static void startActivity(final Class<?> cls, final Bundle bundle, int enterAnim, int exitAnim) {
        Context context = getActivityOrApp();
        Bundle optionsBundle = getOptionsBundle(context, enterAnim, exitAnim);
        startActivity(context, bundle, context.getPackageName(), cls.getName(), optionsBundle);
    }

    /**
     * 获取动画过度的Bundle
     */
    private static Bundle getOptionsBundle(Context context, int enterAnim, int exitAnim) {
        return ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim).toBundle();
    }

    /**
     * 真正的启动Activity实现方法
     *
     * @param context     上下文
     * @param bundle      需要携带的Bundle数据
     * @param packageName startActivity方式需要
     * @param className   startActivity方式需要
     * @param optBundle   是否有动画过度 ，有就是Bundle,无，为NULL
     */
    public static void startActivity(Context context, Bundle bundle, String packageName, String className, Bundle optBundle) {
        // An explicit ComponentName alone decides the target here. The extras bundle is copied
        // into the Intent only when one is given.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setComponent(new ComponentName(packageName, className));
        startActivity(intent, context, optBundle);
    }

    /**
     * 跳转Activity底层使用
     *
     * @param intent  intent
     * @param context 上下文
     * @param bundle  bundle
     */
    public static void startActivity(Intent intent, Context context, Bundle bundle) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it Android throws an exception.
        if (!(context instanceof Activity)) { //如果不是Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity(Intent intent, Bundle options)需要API 16及以上
        if (bundle != null && Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, bundle);
        } else {
            // Below API 16, or when no options bundle is given, a plain start is used and any
            // animation options are dropped.
            context.startActivity(intent);
        }
    }

    /**
     * 关闭Activity
     */
    public static void finishActivity(Activity activity) {
        finishActivity(activity, false);
    }

    /**
     * 关闭Activity
     *
     * @param activity   activity
     * @param isLoadAnim 是否支持动画
     */
    private static void finishActivity(Activity activity, boolean isLoadAnim) {
        // overridePendingTransition must follow finish to affect this transition; (0, 0) turns off
        // the default exit animation.
        activity.finish();
        if (!isLoadAnim) {// 不加载动画时取消切换动画
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * 退出结束Activity并动画过度
     */
    public static void finishActivity(Activity activity, int enterAnim, int exitAnim) {
        // Same order as above, with caller-chosen animation resources.
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 全部Activity
     */
    public static void finishAllActivity() {
        // Walks from the end so that removing index i never shifts entries not yet visited. The
        // list is empty afterwards, and the later onActivityDestroyed calls find nothing left to
        // remove.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            activity.finish();
            activityList.remove(i);
        }
    }

    public static void hideSoftKeyBoard() {
        // Nothing happens when no activity is tracked or when peekDecorView returns null because
        // the window has no decor view yet.
        View localView = getTopActivity() == null ? null : getTopActivity().getWindow().peekDecorView();
        if (localView != null) {
            InputMethodManager localInputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 直接拨打电话
     */
    public static void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to place
        // the call. The tel: URI is built by plain concatenation.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // The application context starts this intent, so NEW_TASK is set here; startActivity adds
        // the same flag again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent, getApplication(), null);
    }


    public static boolean isNullString(String sInput) {
        // Treats null, the empty string and the text null in any letter case as null; a
        // whitespace-only string counts as not null.
        if (sInput == null || sInput.length() == 0 || sInput.equalsIgnoreCase("NULL")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断obj是否为不为空或者null
     *
     * @param object obj
     * @return 不为空返回true, 为空返回false
     */
    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    /**
     * 判断obj是否为空或者null
     *
     * @param object obj
     * @return null 或者为空, 返回true, 反之返回false
     */
    @SuppressWarnings("unchecked")
    public static boolean isEmpty(Object object) {
        // Empty means null, a String equal to "" or to "null" ignoring case, a Collection or Map
        // of size 0, or an array of length 0. Every other object, including numbers and
        // whitespace-only strings, is not empty.
        if (null == object) {
            return true;
        }
        if (object instanceof String) {
            if ("".equals(object) || "null".equalsIgnoreCase(object.toString())) {
                return true;
            }
        } else if ((object instanceof Collection)) {
            if (((Collection) object).size() == 0) {
                return true;
            }
        } else if ((object instanceof Map)) {
            if (((Map) object).size() == 0) {
                return true;
            }
        } else if (object.getClass().isArray()) {
            // Array.getLength works for primitive and object arrays alike, so new int[0] and new
            // String[0] are both empty.
            int length = Array.getLength(object);
            if (length == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean copyStr(Context mContext, String text) {
        // Any exception during the service lookup or the copy is swallowed and reported as false;
        // true means setPrimaryClip returned without throwing.
        try {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is the clip description label shown by the system, not part of the copied
            // text.
            ClipData mClipData = ClipData.newPlainText("Label", text);
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 为了更方便，重写start,finish的代码
     * 在{@link #init(Application)}时用到
     */
    private static Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Appending on creation keeps the list in creation order, so its last entry is the
            // newest activity.
            activityList.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Both start and resume update the top reference while pause and stop leave it, so it
            // keeps pointing at the last activity that was started or resumed.
            setTopActivityRef(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivityRef(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removal on destroy keeps finished activities out of the list. Activities created
            // before init was called are never tracked.
            activityList.remove(activity);
        }
    };
}
