/*
 * Abstract decoration that draws separator lines over a RecyclerView's items in a colour and
 * thickness chosen by a subclass. A subclass supplies getColor, getWidth and getHeaderViewCount.
 * getItemOffsets reserves a strip above each item past the headers, and onDraw fills the strip
 * above each visible child, adding row and column tests when the layout is a grid.
 */
package com.lorsavik.jzzs.presentation.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LmItemDecoration 在条目顶部绘制分割线，header 之后的条目上方预留间距
 */

public abstract class LmItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * These initializers run during construction, so width and colour are read once per instance
     * and later changes in the getters are not picked up.
     */
    private int width = getWidth();
    private int color = getColor();
    private Drawable drawable = new ColorDrawable(color);

    /**
     * 设置在四周预留出分割线有多长
     * 左上右下
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // This branch also covers grids, so a grid cell past the headers gets the same top
            // strip as a list item.
            if (parent.getChildAdapterPosition(view) > getHeaderViewCount()) {//如果不是第一个，上边预留出分割线
                outRect.set(0, width, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * @param c      传递过来的画布
     * @param parent RecyclerView
     * @param state  状态
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Grids are LinearLayoutManagers too, so they are kept out here for the grid branch below.
        if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            //1、如何绘制。2、绘制在什么地方、有多长。
            int childCount = parent.getChildCount();//获取有多少条内容
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            //绘制多条线
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                int top = childView.getTop();//获取视图顶点的位置
                int bottom = top - width;
                drawable.setBounds(left, bottom, right, top);
                drawable.draw(c);
            }
        } else if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                final View childView = parent.getChildAt(i);
                int top = childView.getTop();
                int bottom = top - width;

                // In a grid only two cases draw anything. A child in the last row gets a line that
                // stops width short of the right edge. Otherwise, a child whose index ends a row
                // gets a full line. All other children draw nothing.
                if (isLastRow(i, parent)) {
                    drawable.setBounds(left, bottom, right - width, top);
                    drawable.draw(c);
                } else if (isLastColum(i, parent)) {
                    drawable.setBounds(left, bottom, right, top);
                    drawable.draw(c);
                }
            }
        }
    }

    /**
     * Example: span 3 and 7 items give ceil(7/3) = 3 rows. Position 5 gives ceil(6/3) = 2, which
     * is below 3, so it returns false. Position 6 gives ceil(7/3) = 3, so it returns true. Outside
     * a grid it always returns true.
     */
    private boolean isLastRow(int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            double childCount = parent.getAdapter().getItemCount();//子view的数量
            double count = Math.ceil(childCount / spanCount);//计算行数
            if (Math.ceil((double) (itemPosition + 1) / spanCount) < count) {//item的位置不在最后一行
                return false;
            }

        }
        return true;
    }

    /**
     * True for every spanCount-th position, such as 2, 5 and 8 when spanCount is 3, and always
     * false outside a grid.
     */
    private boolean isLastColum(int itemPosition, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            return (itemPosition + 1) % getSpanCount(parent) == 0;
        }
        return false;
    }

    /**
     * -1 marks a non-grid layout; both callers use the span only after confirming a
     * GridLayoutManager.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return -1;
    }

    protected abstract int getColor();

    protected abstract int getHeaderViewCount();

    protected abstract int getWidth();
}
