package com.lorsavik.jzzs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavik.jzzs.db.AppDatabase;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.base.manager.NetworkManager;
import com.lorsavik.jzzs.presentation.ui.account.AccountActivity;
import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.rx.Rx2LifeManager;
import com.lorsavik.jzzs.util.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * Base of the app's tests: a fresh shop server on a free port for each test, with jzzs.baseUrl
 * pointing at it. The app's singletons outlive a test in Robolectric's sandbox, so they are
 * dropped after each one: the Room database, the Rx bus and its subscriptions (an activity a test
 * left alive would still receive events), the Retrofit clients with their cookie jars, and the
 * activity list Util keeps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected String baseUrl;

    @Before
    public void startShopServer() {
        baseUrl = ShopServer.start(0);
        System.setProperty("jzzs.baseUrl", baseUrl);
        UserActions.serveImagesFromTheProject();
    }

    @After
    public void stopShopServer() throws Exception {
        // ButterKnife blocks clicks until its main-thread post runs; a test ending right after a
        // click would leave the next tests' clicks blocked.
        shadowOf(Looper.getMainLooper()).idle();
        ShopServer.stop();
        AppDatabase db = (AppDatabase) staticField(AppDatabase.class, "instance").get(null);
        if (db != null) db.close();
        for (Class<?> c : new Class<?>[]{AppDatabase.class, Rx2Bus.class, Rx2LifeManager.class}) {
            staticField(c, "instance").set(null, null);
        }
        Method networkManager = HttpUtil.class.getDeclaredMethod("networkManager");
        networkManager.setAccessible(true);
        ((NetworkManager) networkManager.invoke(null)).clearCache();
        Util.getActivitys().clear();
    }

    /**
     * Logs the seeded user (stubs/shopserver/seed.json) in as a user does: on the login screen
     * that a tab needing login opens. Returns when AccountActivity has finished.
     */
    public static void logIn() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.et_login_phone)).setText("13800138000");
        ((EditText) account.findViewById(R.id.et_login_pass)).setText("123456");
        account.findViewById(R.id.tv_login).performClick();
        waitUntil("login", account::isFinishing);
    }

    /**
     * Runs the main looper's tasks until the condition holds; fails after 30 s. Network replies
     * arrive on other threads and post to the main looper, so this waits for them too.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The texts of the shown TextViews (buttons and edits too) under the view, in tree order.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static Field staticField(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
