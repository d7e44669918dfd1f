// Stand-in for the banner library's ImageLoaderInterface: makes the view of one page and shows
// one image (any object the caller passed to setImages) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
