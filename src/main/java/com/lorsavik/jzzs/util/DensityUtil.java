package com.lorsavik.jzzs.util;

/**
 * Sizes from the application's display metrics; needs Util.init().
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Util.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWidth() {
        return Util.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getHeight() {
        return Util.getResources().getDisplayMetrics().heightPixels;
    }
}
