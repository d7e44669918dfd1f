package com.lorsavik.jzzs.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
            // getChildAt indexes the child views that are currently attached. When there are fewer
            // than pos + 1 of them, nothing scrolls.
            View view = lm.getChildAt(pos);
            if (view != null) {
                lm.scrollToPositionWithOffset(pos, -view.getTop());
            }
        }
    }
}
