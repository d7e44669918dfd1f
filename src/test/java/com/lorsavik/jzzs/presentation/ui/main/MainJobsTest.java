/*
 * Robolectric tests that start MainActivity from the package's launch intent and check the
 * first-run agreement dialog, the bottom tabs, the double back press, the version check with its
 * DownloadManager update, and the KeepLoginService cycle. Most tests go through launch or
 * launchAndAgree, then drive views with click, which idles the main looper so posted work has run
 * before the asserts. Steps that depend on the network wait either through awaitReplies, which
 * watches the app's own OkHttp dispatcher, or through waitUntil polling from AppTestCase.
 * ShopServer.version and the RxJava scheduler hooks are static state, so restore puts them back
 * after each test.
 */
package com.lorsavik.jzzs.presentation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.NetUtil;
import com.lorsavik.jzzs.net.base.manager.NetworkManager;
import com.lorsavik.jzzs.presentation.ui.account.AccountActivity;
import com.lorsavik.jzzs.presentation.ui.account.PrivacyAgreementActivity;
import com.lorsavik.jzzs.presentation.ui.classification.ClassificationFragment;
import com.lorsavik.jzzs.presentation.ui.shop.ShopFragment;
import com.lorsavik.jzzs.presentation.ui.shop_cart.ShopCartFragment;
import com.lorsavik.jzzs.presentation.ui.vip.VipFragment;
import com.lorsavik.jzzs.service.KeepLoginService;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.QQSDKUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.WXSDKUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Issue 8: app start, first-run agreement, tabs, back, version check and keep-login. */
public class MainJobsTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, which JUnit does once per test, so restore can
     * undo the raised version the version-check test leaves on the server.
     */
    private final int serverVersion = ShopServer.version;

    @After
    public void restore() {
        ShopServer.version = serverVersion;
        // Drops the computation and new-thread handlers the back-press test installs, so later
        // tests get the real schedulers again.
        RxJavaPlugins.reset();
    }

    private ActivityController<MainActivity> launch() {
        // Uses the same launch intent the launcher would send, so MainActivity sees a normal app
        // start; setup takes it through create, start and resume and makes it visible.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** Agrees in the first-run dialog. */
    private MainActivity launchAndAgree() {
        MainActivity main = launch().get();
        // On a fresh start the agreement dialog is the latest dialog shown; clicking its OK button
        // through click stores the agreement before the caller goes on.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok));
        return main;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as fragment transactions or
        // activity starts, so the caller can assert on them at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        // Returns the fragment that currently fills the main content container, which is what a
        // tab click swaps.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Waits until the app's HTTP client has no call left and their callbacks have run. */
    private static void awaitReplies() throws Exception {
        // networkManager is a private static method of HttpUtil, so it is looked up and invoked by
        // reflection with a null receiver.
        Method manager = HttpUtil.class.getDeclaredMethod("networkManager");
        manager.setAccessible(true);
        // The Retrofit instance for the base URL in the jzzs.baseUrl system property gives its
        // call factory, cast to the OkHttpClient whose dispatcher counts calls still running.
        OkHttpClient client = (OkHttpClient) ((NetworkManager) manager.invoke(null))
                .getRetrofit(System.getProperty("jzzs.baseUrl")).callFactory();
        waitUntil("replies", () -> client.dispatcher().runningCallsCount() == 0);
        // Zero running calls only means the responses arrived; idling the main looper afterwards
        // runs the callbacks they posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunLinksRefuseAndAgree() throws Exception {
        // Both SDK helpers are cleared first, so the non-null checks after agreeing prove that
        // agreeing created them.
        WXSDKUtil.iwxapi = null;
        Field tencent = QQSDKUtil.class.getDeclaredField("mTencent");
        tencent.setAccessible(true);
        tencent.set(null, null);
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // the two links: privacy policy (type 1) and service agreement (type 2), each with its text
        int[][] links = {{R.id.tv_rule, 1, R.string.privacy_policy_content},
                {R.id.tv_service_agreement, 2, R.string.service_agreement_content}};
        // For each link, the click must start PrivacyAgreementActivity with the matching type
        // extra, that page must show the matching document text, and pausing then resuming the
        // main activity simulates coming back from it.
        for (int[] link : links) {
            click(dialog.findViewById(link[0]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(PrivacyAgreementActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(link[1], intent.getIntExtra("type", 0));
            PrivacyAgreementActivity page = Robolectric.buildActivity(PrivacyAgreementActivity.class, intent).setup().get();
            assertTrue(visibleTexts(page).contains(app.getString(link[2])));
            controller.pause().resume();
        }
        // Resuming must not stack a second agreement dialog: exactly one dialog is still showing.
        assertEquals("one dialog after coming back", 1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        // refusing goes home and ends the process
        SecurityManager exitTrap = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitTrap);
        try {
            // performClick is called directly instead of click because the exit exception leaves
            // the handler; the finally block removes the manager whatever happens.
            dialog.findViewById(R.id.dlg_cancel).performClick();
            fail("refusing did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Before exiting, the refusal starts the home screen and leaves the protocol flag false.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(SPUtil.getBoolean(app, "protocol", false));

        // agreeing stores it and sets up the QQ and WeChat helpers
        click(dialog.findViewById(R.id.dlg_ok));
        assertTrue(SPUtil.getBoolean(app, "protocol", false));
        assertNotNull(QQSDKUtil.getTencent());
        assertNotNull(WXSDKUtil.getApi());
    }

    @Test
    public void tabsOpenTheirFragmentsAndCartAndVipNeedLogin() throws Exception {
        MainActivity main = launchAndAgree();
        View[] tabs = {main.findViewById(R.id.main_classification), main.findViewById(R.id.main_shop)};
        Class<?>[] fragments = {ClassificationFragment.class, ShopFragment.class};
        // Classification and shop are open to guests: each click swaps in its fragment, marks that
        // tab selected and clears the home tab.
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertTrue(fragments[i].isInstance(shown(main)));
            assertTrue(tabs[i].isSelected());
            assertFalse(main.findViewById(R.id.main_home).isSelected());
        }
        View cart = main.findViewById(R.id.main_shop_cart), vip = main.findViewById(R.id.main_vip);
        // Cart and VIP need a login: without one the click starts AccountActivity, the shop
        // fragment from the last tab stays shown and the tapped tab stays unselected.
        for (View tab : new View[]{cart, vip}) {
            click(tab);
            assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(shown(main) instanceof ShopFragment);
            assertFalse(tab.isSelected());
        }
        logIn();
        click(cart);
        assertTrue(shown(main) instanceof ShopCartFragment);
        assertTrue(cart.isSelected());
        // Lets the cart fragment's requests finish and their callbacks run before the VIP tab
        // replaces it.
        awaitReplies();
        click(vip);
        assertTrue(shown(main) instanceof VipFragment);
        assertTrue(vip.isSelected() && !cart.isSelected());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // Computation-scheduler time comes from a TestScheduler that moves only when advanced, and
        // new-thread work runs inline, so the back-press timing is under the test's control.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        MainActivity main = launchAndAgree();
        main.onBackPressed();
        assertEquals(app.getString(R.string.press_back_again_to_exit_program), ShadowToast.getTextOfLatestToast());
        // Worked timing: the press at 0 s shows the toast; the press at 2 s still only asks again,
        // so a gap of exactly two seconds is already too long; the press at 3 s comes 1 s after
        // the previous one and finishes the activity, so the window counts from the latest press.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        assertFalse("two seconds later it asks again", main.isFinishing());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterStartChecksTheVersionAndUpdatesThroughDownloadManager() throws Exception {
        launchAndAgree();
        // Forgets the first launch's agreement dialog, so the null check sees only dialogs raised
        // by the second launch.
        ShadowDialog.reset();
        launch();
        assertNull("no agreement dialog on a later start", ShadowDialog.getLatestDialog());
        // The second launch's version request must finish while the server still reports the app's
        // own version, otherwise its reply could already carry the raised one.
        awaitReplies();
        // One above the installed version code makes the next launch out of date; the count check
        // then shows that the earlier launch raised no update alert.
        ShopServer.version = AppManager.getVersionCode(app) + 1;
        MainActivity older = launch().get();
        waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("only the older app is asked", 1, ShadowAlertDialog.getShownDialogs().size());
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();

        // confirm: the APK goes to the system DownloadManager; its completion starts the installer
        click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming enqueues exactly one request; its id is read back from a query over all
        // downloads and used to fetch that request, which must be an HTTPS APK download.
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        Cursor download = dm.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        long id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals("https", shadowOf(request).getUri().getScheme());
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());
        // Marking the request successful and broadcasting ACTION_DOWNLOAD_COMPLETE with its id
        // plays the system's part; the app must then start a VIEW intent for the downloaded file's
        // URI with the APK type and read permission granted.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(dm.getUriForDownloadedFile(id), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // cancel leaves the app
        click(update.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(older.isFinishing());
    }

    @Test
    public void keepLoginKeepsTheSessionAliveAndAFailureLogsOut() {
        logIn();
        // The service needs a logged-in session to keep alive; the log is cleared so only this
        // run's LmLog lines count.
        ShadowLog.clear();
        ServiceController<KeepLoginService> service = Robolectric.buildService(KeepLoginService.class).create().startCommand(0, 1);
        // A LmLog line naming KeepLoginService marks the end of the round, and an
        // onSuccessCallback line shows it succeeded.
        waitUntil("keep-alive answer", () -> ShadowLog.getLogsForTag("LmLog").stream().anyMatch(l -> l.msg.contains("KeepLoginService")));
        assertTrue(ShadowLog.getLogsForTag("LmLog").stream().anyMatch(l -> l.msg.contains("onSuccessCallback")));
        assertTrue(AppManager.isLogin());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // A successful round schedules the next one as an elapsed-realtime wakeup 7 × 60 × 1000 =
        // 420000 ms ahead, allowing 1000 ms of drift.
        assertEquals(7 * 60 * 1000L, alarm.getTriggerAtMs() - android.os.SystemClock.elapsedRealtime(), 1000);

        // the alarm starts the next round; the server no longer knows the session
        NetUtil.clearCookie();
        // With the cookie cleared the server no longer knows the session; the fired alarm must
        // start KeepLoginService again, and delivering that start as command 2 makes the round
        // fail and log the user out.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeepLoginService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.startCommand(0, 2);
        waitUntil("logged out", () -> !AppManager.isLogin());
    }
}
