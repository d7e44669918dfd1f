package com.lorsavik.jzzs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: `mvn -q test -Dtest=StartApp` starts the shop server and the manifest's launcher
 * activity, lets its first screen load, and prints the texts it shows (and the dialog's, if one
 * shows).
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();

        // The screen has loaded when its texts stay the same for a second (10 s at most).
        List<String> texts = visibleTexts(activity);
        long end = System.currentTimeMillis() + 10000, stable = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stable < 1000) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = visibleTexts(activity);
            if (!now.equals(texts)) {
                texts = now;
                stable = System.currentTimeMillis();
            }
        }

        System.out.println("== " + launcher.activityInfo.name + " (server " + baseUrl + ")");
        for (String text : texts) System.out.println(text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            for (String text : visibleTexts(dialog.getWindow().getDecorView())) System.out.println(text);
        }
    }
}
