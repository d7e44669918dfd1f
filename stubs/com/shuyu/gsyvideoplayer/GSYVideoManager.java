// Stand-in for GSYVideoPlayer's GSYVideoManager: the stand-in players hold no media, so there is
// nothing to release.
package com.shuyu.gsyvideoplayer;

public final class GSYVideoManager {
    private GSYVideoManager() {
    }

    public static void releaseAllVideos() {
    }
}
