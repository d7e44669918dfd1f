/*
 * Item decoration that paints a solid bar, size pixels thick, beside every attached child of a
 * RecyclerView, in the color given to setColor. VERTICAL puts a vertical bar to the right of each
 * child, spanning the parent's padded height. Any other orientation puts a horizontal bar below
 * each child, spanning the padded width. Only onDrawOver is overridden, so no space is reserved
 * and the bars are drawn on top of the children; while size is still 0 the bars are empty.
 */
package com.lorsavik.jzzs.presentation.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Any value other than VERTICAL selects horizontal drawing.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    //size为dp的像素值
    private int size;
    /**
     * Kept only as a record; drawing uses paint.
     */
    private int color;
    //Paint负责设置画笔，Canvas在这里用跟现实的画布有些不同的
    private Paint paint;

    // 用来接收传递进来的orientation的值，用来判断是绘制横向还是竖向
    private int orientation;

    /* 通过构造器来接收传递进来的orientation，并完成一些初始化的操作 */
    public RecyclerViewDivider() {
        this(VERTICAL);
    }

    public RecyclerViewDivider(int direction) {
        orientation = direction;
        paint = new Paint();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setSize(int size) {
        this.size = size;
    }

    protected void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The bar starts just past the child's right margin; for example, right 300, margin 4
            // and size 2 give x from 304 to 306.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The same as the vertical case, but placed below the child's bottom margin.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
