/*
 * Fills itself from an LmFlowAdapter by wrapping each item view in an LmFlowView container that
 * takes the clicks and holds the checked state, adding the containers in position order.
 * mSelectedView tracks the checked positions. A click toggles one position within the limit
 * mSelectedMax: a value of 1 swaps the single selection, and a larger value caps the count.
 * setAdapter registers this layout as the adapter's change listener, so it must be called first;
 * each change clears the selection and rebuilds all containers from the adapter's preset
 * positions.
 */
package com.lorsavik.jzzs.presentation.widgets.flowayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorsavik.jzzs.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class LmFlowLayout extends LmBaseFlowLayout implements LmFlowAdapter.OnDataChangeListener {

    private LmFlowAdapter mAdapter;

    private OnSelectListener mOnSelectListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * 最多选择多少个, 默认为不限制
     */
    private int mSelectedMax = -1;

    /**
     * Used only for items whose view has no layout params, and only from the next rebuild onward.
     */
    private int mItemMarginLeft = 0;
    private int mItemMarginRight = 0;
    private int mItemMarginTop = 0;
    private int mItemMarginBottom = 0;

    /**
     * Each child index equals its adapter position, because the containers are added in order
     * after removeAllViews.
     */
    private Set<Integer> mSelectedView = new HashSet<>();

    public LmFlowLayout(Context context) {
        this(context, null);
    }

    public LmFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LmFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LmFlowLayout);
        // Values of 0 or below leave the selection unlimited, since only positive values cap it.
        mSelectedMax = ta.getInt(R.styleable.LmFlowLayout_Lm_selectedMax, mSelectedMax);
        /**
         * 得到的itemmargin是px, 那我就把后面的margin也都变成px
         */
        mItemMarginLeft = ta.getDimensionPixelSize(R.styleable.LmFlowLayout_Lm_itemMarginLeft, mItemMarginLeft);
        mItemMarginRight = ta.getDimensionPixelSize(R.styleable.LmFlowLayout_Lm_itemMarginRight, mItemMarginRight);
        mItemMarginTop = ta.getDimensionPixelSize(R.styleable.LmFlowLayout_Lm_itemMarginTop, mItemMarginTop);
        mItemMarginBottom = ta.getDimensionPixelSize(R.styleable.LmFlowLayout_Lm_itemMarginBottom, mItemMarginBottom);
        ta.recycle();
    }

    @Override
    public void onDataChange() {
        mSelectedView.clear();
        changeAdapter();
    }

    public void setmOnSelectListener(OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The adapter must be non-null, because changeAdapter reads it straight away.
     */
    public void setAdapter(LmFlowAdapter adapter) {
        mAdapter = adapter;
        mAdapter.setmOnDataChangeListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        LmFlowAdapter adapter = mAdapter;
        HashSet<Integer> preCheckList = mAdapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getItemView(this, i, adapter.getItemData(i));
            final LmFlowView finalItemContainer = new LmFlowView(getContext());
            // 条目的状态跟随条目容器
            itemView.setDuplicateParentStateEnabled(true);
            // 把设置给我这个view的layoutparams给我备份
            if (itemView.getLayoutParams() != null) {
                // 想要所有的属性都得到, 条目容器换成 itemView的layoutparam
                finalItemContainer.setLayoutParams(itemView.getLayoutParams());
            } else {
                // 否则的话就用默认的mlayoutparam,并且得设置margin
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins apply only here; when an item has its own params, they are taken
                // as they are.
                lp.setMargins(mItemMarginLeft, mItemMarginTop, mItemMarginRight, mItemMarginBottom);
                finalItemContainer.setLayoutParams(lp);
            }
            // 条目填满条目容器
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // 添加到条目容器中
            finalItemContainer.addView(itemView);

            addView(finalItemContainer);

            // 先检查默认选中的位置
            if (preCheckList.contains(i)) {
                // Presets are not checked against mSelectedMax, so a preset larger than the cap is
                // kept, and further checks are refused until enough items are unchecked.
                setChildChecked(i, finalItemContainer);
                // The selection starts as the preset's positions that have an item.
                mSelectedView.add(i);
            }
            // 条目本身不可点击, 点击由条目容器处理
            itemView.setClickable(false);
            final int position = i;
            finalItemContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection toggles before the click listener runs, and the listener's
                    // return value is ignored.
                    changeChecked(finalItemContainer, position);

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(finalItemContainer, position, LmFlowLayout.this);
                    }
                }
            });
        }
    }

    private void changeChecked(LmFlowView child, int position) {
        if (!child.isChecked()) {
            // Single choice swaps: with {2} selected, a click on 5 unchecks 2, checks 5 and leaves
            // {5}.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer prePos = mSelectedView.iterator().next();
                LmFlowView preView = (LmFlowView) getChildAt(prePos);
                setChildUnChecked(prePos, preView);
                setChildChecked(position, child);
                mSelectedView.remove(prePos);
                mSelectedView.add(position);
            } else {
                if (mSelectedMax > 0) {
                    // At the cap, the click returns before reaching the select listener, so
                    // nothing changes and nothing is reported.
                    if (mSelectedView.size() >= mSelectedMax) {
                        return;
                    }
                }
                setChildChecked(position, child);
                mSelectedView.add(position);
            }
        } else if (mSelectedMax != 1 || mSelectedView.size() != 1) {
            // 单选时至少保留一个选中
            setChildUnChecked(position, child);
            mSelectedView.remove(position);
        }
        // Called on every other click, even when nothing changed, and passed the live set.
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(mSelectedView);
        }
    }

    private void setChildUnChecked(final int position, final LmFlowView child) {
        // The container's state is set before the adapter callback, so the adapter sees the new
        // state.
        child.setChecked(false);
        mAdapter.onUnSelected(position, child);
    }

    private void setChildChecked(final int position, final LmFlowView child) {
        child.setChecked(true);
        mAdapter.onSelected(position, child);
    }

    /**
     * Returns an iterator over the live selection set.
     */
    public Iterator<Integer> getSelectedView() {
        return mSelectedView.iterator();
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectedViews);
    }

    /**
     * Takes effect on the next click; the current selection is not trimmed.
     */
    public void setSelectedMax(int selectedMax) {
        mSelectedMax = selectedMax;
    }

    public void setItemMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        mItemMarginLeft = leftMargin;
        mItemMarginTop = topMargin;
        mItemMarginRight = rightMargin;
        mItemMarginBottom = bottomMargin;
    }

    public interface OnItemClickListener {
        boolean onItemClick(View view, int position, LmFlowLayout parent);
    }

}
