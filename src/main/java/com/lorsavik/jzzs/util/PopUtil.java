/*
 * Computes a popup's screen position next to an anchor view. The content is measured unconstrained
 * and placed below the anchor, or above it when the space below is smaller than its height. In
 * both cases it is right-aligned to the screen edge.
 */
package com.lorsavik.jzzs.util;

import android.view.View;

public class PopUtil {

    public static int[] calPopupWindowPos(final View anchorView, final View contentView) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];

        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);

        final int anchorTop = anchorLoc[1];
        final int anchorHeight = anchorView.getHeight();

        // 获取屏幕的高宽
        final int screenHeight = DensityUtil.getHeight();
        final int screenWidth = DensityUtil.getWidth();


        // 测量View的宽高
        contentView.measure(0, 0);
        int popHeight = contentView.getMeasuredHeight();
        int popWidth = contentView.getMeasuredWidth();

        // 锚点下方空间不足时显示在锚点上方
        final boolean isNeedShowUp = screenHeight - anchorTop - anchorHeight < popHeight;
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorTop - popHeight;
        } else {
            windowPos[0] = screenWidth  - popWidth;
            windowPos[1] = anchorTop + anchorHeight;
        }

        return windowPos;
    }
}
