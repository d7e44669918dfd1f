/*
 * Spaces and separates the items of a RecyclerView whose adapter may add header views, choosing
 * the behaviour by layout manager. getItemOffsets reserves room. For a grid it gives each cell
 * side and bottom gaps, with wider outer edges when a column count is fixed. For a plain list it
 * leaves a one-dp gap above each item after the first non-header one. onDraw then paints a gray
 * line into that list gap, while a grid gets gaps but no lines. Header counts are read from the
 * adapter on every pass, so adding or removing headers needs no change here.
 */
package com.lorsavik.jzzs.presentation.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.util.DensityUtil;
import com.lorsavik.jzzs.util.Util;

/**
 * @ClassName ListOrTileItemDecoration.java
 * @Description 根据条目的布局来绘制分割线
 */

public class ListOrTileItemDecoration extends RecyclerView.ItemDecoration {
    BaseQuickAdapter currentAdapter;
    boolean isLimit = false;//是否限制 网格的格数
    int column = 2; //当限制的时候，网格的列数
    Drawable drawable;
    //列表的分割线高
    int linearSplitWidth;
    //网格布局的分割线宽带
    int gridSplitWidth;
    //网格布局的分割线高度
    int gridSplitHeight;

    /**
     * 有两种状态，一种是 列表布局 ，一种是网格布局
     */
    public ListOrTileItemDecoration(BaseQuickAdapter adapter) {
        this.currentAdapter = adapter;
        // Sizes are resolved once from the application context: the list line is 1dp, and the grid
        // gaps come from dimension resources.
        this.drawable = new ColorDrawable(ContextCompat.getColor(Util.getApplication(), R.color.gray_split));
        linearSplitWidth = DensityUtil.dp2px(1);
        gridSplitWidth = Util.getApplication().getResources().getDimensionPixelOffset(R.dimen.x10);
        gridSplitHeight = Util.getApplication().getResources().getDimensionPixelOffset(R.dimen.y20);

    }

    /**
     * @param column 设置了限制，只摆放  column 列
     */
    public ListOrTileItemDecoration(BaseQuickAdapter adapter, int column) {
        this.currentAdapter = adapter;
        this.drawable = new ColorDrawable(ContextCompat.getColor(Util.getApplication(), R.color.gray_split));
        linearSplitWidth = DensityUtil.dp2px(1);
        gridSplitWidth = Util.getApplication().getResources().getDimensionPixelOffset(R.dimen.x10);
        gridSplitHeight = Util.getApplication().getResources().getDimensionPixelOffset(R.dimen.y20);

        // A column of zero or less keeps isLimit false, so every grid cell then gets equal side
        // gaps.
        this.column = column;
        if (column > 0) {
            isLimit = true;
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

        // GridLayoutManager is tested first because it extends LinearLayoutManager, so the list
        // branch would otherwise match grids too.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            //1、如何绘制。2、绘制在什么地方、有多长。
            int childCount = parent.getChildCount();//获取有多少条内容
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            //绘制多条线
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                int top = childView.getTop();//获取视图顶点的位置
                // The line fills the linearSplitWidth strip just above each child's top, which is
                // the space getItemOffsets reserved there.
                int bottom = top - linearSplitWidth;
                drawable.setBounds(left, bottom, right, top);
                drawable.draw(c);
            }
        }

    }

    /**
     * 设置在四周预留出分割线有多长
     * 左上右下
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition < currentAdapter.getHeaderLayoutCount()) {
                // Header cells in a grid get only a bottom gap, which separates them from the
                // first row.
                outRect.set(0, 0, 0, gridSplitHeight);
            } else {
                if (isLimit) {
                    // Columns are counted from the first non-header item. Example: with column 2,
                    // one header and gridSplitWidth 10, position 1 gives index 0, so left is 20
                    // and right is 10. Position 2 gives index 1, so left is 10 and right is 20.
                    // Two neighbouring cells therefore leave 20 between them, matching each outer
                    // edge. With column 1 every index is 0 and the first branch always wins.
                    if ((itemPosition - currentAdapter.getHeaderLayoutCount()) % column == 0) {
                        outRect.set(2 * gridSplitWidth, 0, gridSplitWidth, gridSplitHeight);
                    } else if ((itemPosition - currentAdapter.getHeaderLayoutCount()) % column == column - 1) {
                        outRect.set(gridSplitWidth, 0, gridSplitWidth * 2, gridSplitHeight);
                    } else {
                        outRect.set(gridSplitWidth, 0, gridSplitWidth, gridSplitHeight);
                    }
                } else {
                    outRect.set(gridSplitWidth, 0, gridSplitWidth, gridSplitHeight);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // The test is strictly greater, so with one header, positions 0 and 1 get no top gap
            // and lines start above position 2.
            if (parent.getChildAdapterPosition(view) > currentAdapter.getHeaderLayoutCount()) {//如果不是第一个，上边预留出分割线
                outRect.set(0, linearSplitWidth, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
