package com.lorsavik.jzzs.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtil {

    /**
     * RecyclerView 滚动到顶部，仅支持LinearLayoutManager
     */
    public static void scrollToTop(RecyclerView recyclerView) {
        scrollToPosition(recyclerView, 0);
    }

    /**
     * RecyclerView 滚动到指定位置，仅支持LinearLayoutManager
     */
    public static void scrollToPosition(RecyclerView recyclerView, int pos) {
        // Does nothing unless the layout manager is a LinearLayoutManager.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // pos is an adapter position: that row goes to the top, whether or not it is laid out now.
            lm.scrollToPositionWithOffset(pos, 0);
        }
    }
}
