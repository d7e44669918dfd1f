// Stand-in for GSYVideoPlayer's OrientationUtils: the stand-in registers no orientation listener,
// so releasing it does nothing.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
    public void releaseListener() {
    }
}
