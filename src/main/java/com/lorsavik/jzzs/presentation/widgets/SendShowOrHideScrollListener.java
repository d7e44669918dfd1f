/*
 * Sends one ShowOrHideEvent on Rx2Bus per scroll direction: code 2 when dy is positive and code 1
 * when it is negative. isSended blocks repeat events until the gesture leaves the dragging state
 * or dy changes sign.
 */
package com.lorsavik.jzzs.presentation.widgets;

import android.support.v7.widget.RecyclerView;

import com.lorsavik.jzzs.event.ShowOrHideEvent;
import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.util.LmLog;

/**
 * 用来接受传递进来的recycleView, 当手指上下滑动时, 发送消息
 */
public class SendShowOrHideScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Holds the previous dy, including 0; a 0 skips the reversal check on the next call.
     */
    int lastDy = 0;

    boolean isSended;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Every non-dragging state, settling included, re-arms sending, so a fling after release
        // can send again.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            isSended = false;
            LmLog.i(SendShowOrHideScrollListener.class.getSimpleName(),
                    "onScrollStateChanged()", "SCROLL_STATE_IDLE", false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // A change of sign re-arms sending so the new direction gets its own event, for example -5
        // followed by 3.
        if (lastDy != 0) {
            if (lastDy < 0 && dy > 0) {
                // 大于0: 手指向上滑动
                isSended = false;
            } else if (lastDy > 0 && dy < 0) {
                // 小于0: 手指向下滑动
                isSended = false;
            }
        }
        lastDy = dy;

        if (dy > 0) {
            if (!isSended) {
                isSended = true;
                Rx2Bus.getInstance().send(new ShowOrHideEvent(2));
                LmLog.i(SendShowOrHideScrollListener.class.getSimpleName(),
                        "onScrolled()", "手指上滑", isSended);
            }
        } else if (dy < 0) {
            if (!isSended) {
                isSended = true;
                Rx2Bus.getInstance().send(new ShowOrHideEvent(1));
                LmLog.i(SendShowOrHideScrollListener.class.getSimpleName(),
                        "onScrolled()", "手指下滑", isSended);
            }
        }
    }

}
