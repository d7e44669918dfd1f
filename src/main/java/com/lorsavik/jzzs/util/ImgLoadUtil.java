/*
 * Loads an image from a URL, a resource id or a file into an ImageView through Glide. Each request
 * is made with the application context, so it is not bound to an activity's lifecycle.
 */
package com.lorsavik.jzzs.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImgLoadUtil {

    public static void loadBitmap(String imgUrl, ImageView target) {
        Glide.with(Util.getApplication()).load(imgUrl).into(target);
    }

    public static void loadBitmap(String imgUrl, ImageView target, int errorResId) {
        // errorResId is shown in place of the image when loading fails.
        Glide.with(Util.getApplication()).load(imgUrl).error(errorResId).into(target);
    }

    public static void loadBitmap(int resId, ImageView target) {
        Glide.with(Util.getApplication()).load(resId).into(target);
    }

    public static void loadBitmap(File file, ImageView target) {
        Glide.with(Util.getApplication()).load(file).into(target);
    }
}
