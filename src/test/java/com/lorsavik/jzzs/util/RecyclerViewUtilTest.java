/*
 * Checks that RecyclerViewUtil.scrollToPosition brings a row that is not yet laid out to the very
 * top of a vertical list. A 500-pixel list of fifty 100-pixel rows first shows rows 0 to 4, so row
 * 30 needs a scroll.
 */
package com.lorsavik.jzzs.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewUtilTest {

    @Test
    public void aRowNotYetShownScrollsToTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        list.setLayoutManager(lm);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(100, 500));
        // Lets the list attach and lay out its first rows before the scroll, so row 30 starts off
        // screen.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerViewUtil.scrollToPosition(list, 30);
        // Runs any layout or scroll that the call posted to the main looper before the positions
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, lm.findFirstVisibleItemPosition());
        // A top of 0 means the row sits at the list's top edge, not just somewhere in view.
        assertEquals(0, lm.findViewByPosition(30).getTop());
    }
}
