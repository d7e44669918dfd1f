package com.lorsavik.jzzs.interfaces;

/**
 * Click on a RecyclerView row: its position and a type chosen by the adapter.
 */
public interface RcvItemClickListener {

    void clickItem(int pos, int type);
}
