/*
 * Starts the app cold from its launcher intent against the shop server. The agreement dialog must
 * show and close on its OK button, then the home screen must show a hot category and goods from
 * the server. Server replies arrive later on the main looper, so each check waits through
 * waitUntil.
 */
package com.lorsavik.jzzs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorsavik.jzzs.presentation.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AppStartTest extends AppTestCase {

    @Test
    public void firstRunAsksForAgreementThenHomeShowsTheServersGoods() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity.
        assertNotNull(launch);
        // setup() runs create, start and resume, so the first-run dialog is already showing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("service and privacy dialog", dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.dlg_ok).performClick();
        assertFalse(dialog.isShowing());

        // A hot category and, below the header, the first goods of stubs/shopserver/seed.json.
        waitUntil("hot categories from the server", () -> visibleTexts(activity).contains("建材"));
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Item 0 is the header, so a count above 1 means at least one goods row.
        waitUntil("goods below the header", () -> list.getAdapter().getItemCount() > 1);
        // visibleTexts skips views that aren't shown, so the first goods row must be scrolled into
        // place.
        list.scrollToPosition(1);
        waitUntil("home goods from the server", () -> visibleTexts(activity).contains("仿古瓷砖 600x600"));
        controller.pause().stop().destroy();
    }
}
