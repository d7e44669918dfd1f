package com.lorsavik.jzzs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.lorsavik.jzzs.presentation.ui.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: a user's steps for the job tests, among them those outside the
 * app's own views (the system's image chooser, an options picker's wheels), and a guard for the
 * image hosts the code names.
 */
public final class UserActions {

    private UserActions() {
    }

    /** Starts the app from the launcher and agrees to the terms. */
    public static MainActivity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok).performClick();
        return main;
    }

    /** Logs in, starts the app from the launcher, agrees to the terms and opens the vip tab. */
    public static MainActivity vipTab() {
        AppTestCase.logIn();
        MainActivity main = startApp();
        main.findViewById(R.id.main_vip).performClick();
        AppTestCase.waitUntil("user info", () -> AppTestCase.visibleTexts(main).contains("小张"));
        return main;
    }

    /** The intent of the next activity started, which must be of that class. */
    public static Intent next(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity the app started last (its Intent as the app made it). */
    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    /**
     * Builds the screen the caller started for a result, lets the user act there and, once it has
     * finished, hands its result back.
     */
    public static <T extends Activity> void answer(Activity caller, Class<T> type, Consumer<T> user) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        user.accept(screen);
        AppTestCase.waitUntil("screen done", screen::isFinishing);
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and runs the main looper (a ButterKnife-bound view takes no click until then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the shown text, or the nearest view around it that takes clicks. */
    public static void click(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    /** Runs the action and returns the text of the next toast shown. */
    public static String toast(Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        AppTestCase.waitUntil("a toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list row that shows the text. */
    public static View row(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The shown TextView with exactly that text, or null. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView t = find(((ViewGroup) view).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Scrolls the list to its top (refresh) or end (load more) and drags a finger down or up across it. */
    public static void pull(SmartRefreshLayout layout, boolean down) {
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        AppTestCase.waitUntil("scrolled", () -> !list.canScrollVertically(down ? -1 : 1));
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = down ? 200 : -200;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Glide loads the screens' pictures from the image hosts the code names, and a test must not
     * call those: after this every such picture is the app's icon, read from the project.
     */
    public static void serveImagesFromTheProject() {
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        return (url, width, height) -> new DataFetcher<InputStream>() {
                            @Override
                            public InputStream loadData(Priority priority) throws IOException {
                                return new FileInputStream("src/main/res/mipmap-xxhdpi/app_icon.png");
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public String getId() {
                                return url.toString();
                            }

                            @Override
                            public void cancel() {
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /**
     * Answers the image chooser the screen has just started for a result with a small PNG the
     * test writes (a file Uri, as a file manager gives). Returns the file.
     */
    public static File chooseImage(Activity screen, String name) {
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /**
     * Taps the view until an options picker shows (a screen may first fetch its data), turns its
     * wheels to the given rows and confirms.
     */
    public static void pickOptions(View opener, int... rows) {
        Dialog before = ShadowDialog.getLatestDialog();
        AppTestCase.waitUntil("options picker", () -> {
            if (ShadowDialog.getLatestDialog() == before) opener.performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = views(picker, NumberPicker.class);
        for (int level = 0; level < rows.length; level++) {
            NumberPicker wheel = (NumberPicker) wheels.get(level);
            int old = wheel.getValue();
            wheel.setValue(rows[level]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, rows[level]);
        }
        for (View v : views(picker, TextView.class)) {
            if ("确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the type under root, in tree order. */
    public static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
