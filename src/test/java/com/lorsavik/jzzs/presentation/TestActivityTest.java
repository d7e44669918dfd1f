/*
 * Drives TestActivity under Robolectric to check that its set button stores a sample user and its
 * get button reads one back. The test sees progress only through messages the app logs under the
 * LmLog tag, which logged scans. After each click it waits for the matching log line. It drains
 * the main looper between the two clicks so that the insert's callbacks run before the read
 * starts.
 */
package com.lorsavik.jzzs.presentation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class TestActivityTest extends AppTestCase {

    /** The last message the app logged that starts with the text, or null. */
    private static String logged(String start) {
        String found = null;
        // Each match overwrites found, so the latest matching entry wins: two insert lines yield
        // the second one. No match leaves null, which the waits below treat as not yet logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LmLog")) {
            if (item.msg.startsWith(start)) found = item.msg;
        }
        return found;
    }

    @Test
    public void setStoresTheSampleUserAndGetReadsItBack() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TestActivity.class);
        assertNotNull("in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, intent).setup().get();

        screen.findViewById(R.id.set).performClick();
        waitUntil("inserted", () -> logged("插入完毕") != null);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.get).performClick();
        waitUntil("read", () -> logged("读取完毕") != null);
        // The read message must contain the default Object.toString text of a UserModel, which
        // shows that an object came back. The message doubles as the failure text.
        assertTrue(logged("读取完毕"), logged("读取完毕").contains("UserModel@"));
    }
}
