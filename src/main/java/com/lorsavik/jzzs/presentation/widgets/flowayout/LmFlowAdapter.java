/*
 * Supplies items to LmFlowLayout, which asks it for views, data and the preset checked positions,
 * and reports checked changes back through onSelected and onUnSelected. Changing the preset calls
 * the single OnDataChangeListener, which in LmFlowLayout clears its selection and rebuilds all the
 * views.
 */
package com.lorsavik.jzzs.presentation.widgets.flowayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class LmFlowAdapter<T> {

    private List<T> mDataList;

    private OnDataChangeListener mOnDataChangeListener;
    /**
     * Positions that start checked; duplicates collapse, and positions beyond the list are ignored
     * when the views are built.
     */
    private HashSet<Integer> mCheckedPosList = new HashSet<>();

    public LmFlowAdapter(List<T> datas) {
        mDataList = datas;
    }

    public void setCheckedList(int... select) {
        Set<Integer> sets = new HashSet<>();
        for (int i : select) {
            sets.add(i);
        }
        setCheckedList(sets);
    }

    /**
     * A null set clears the preset; in either case the listener is notified.
     */
    public void setCheckedList(Set<Integer> select) {
        mCheckedPosList.clear();
        if (select != null) {
            mCheckedPosList.addAll(select);
        }
        notifyDataChanged();
    }

    private void notifyDataChanged() {
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onDataChange();
        }
    }

    /**
     * Returns the live set, not a copy, so any change to it shows up on the next rebuild.
     */
    public HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public abstract View getItemView(LmFlowLayout parent, int position, T t);
    
    public abstract void onSelected(int position, LmFlowView view);
    public abstract void onUnSelected(int position, LmFlowView view);

    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public T getItemData(int position) {
        return mDataList.get(position);
    }


    interface OnDataChangeListener {
        void onDataChange();
    }

    public void setmOnDataChangeListener(OnDataChangeListener mOnDataChangeListener) {
        this.mOnDataChangeListener = mOnDataChangeListener;
    }
}
