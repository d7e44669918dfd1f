/*
 * Inflates every XML file in the app's own layout directory into an AppCompat activity. A layout
 * that throws fails the test with its name.
 */
package com.lorsavik.jzzs;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // the app's own layouts (R.layout holds the libraries' too)
        String[] layouts = new File("src/main/res/layout").list();
        // The directory path is relative to the working directory, so the test must run from the
        // module root.
        for (String file : layouts) {
            // Strips the extension to get the R.layout field name, e.g. "item_goods.xml" gives
            // "item_goods".
            String name = file.substring(0, file.length() - ".xml".length());
            try {
                // With a parent but attachToRoot false, the root's layout params are resolved
                // without adding it.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
        // Guards against an empty directory listing passing the loop unchecked.
        assertTrue(layouts.length > 95);
    }
}
