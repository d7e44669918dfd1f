// Stand-in for the Weibo SDK's WbShareHandler. Nothing reaches Weibo: shareMessage() brings the
// sharing activity back to the front with a new intent marked "shared", as Weibo does on return;
// the activity hands that intent to doResultIntent(), which reports it to the WbShareCallback.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    /** Extra of the returning intent: RESULT_SUCCESS, RESULT_CANCEL or RESULT_FAIL. */
    public static final String EXTRA_RESULT = "stand_in_weibo_share_result";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;

    /** The message of the last share, as Weibo would show it. */
    public static WeiboMultiMessage lastMessage;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    /** Ignored: the stand-in shows no progress. */
    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        lastMessage = message;
        Intent back = new Intent(activity, activity.getClass());
        back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        back.putExtra(EXTRA_RESULT, RESULT_SUCCESS);
        activity.startActivity(back);
    }

    /** Reports a share result intent; an intent without one is ignored. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_RESULT)) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_RESULT, RESULT_FAIL)) {
            case RESULT_SUCCESS:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
