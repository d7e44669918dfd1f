// Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener: refresh and load-more callbacks.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnLoadmoreListener {
    void onRefresh(RefreshLayout refreshlayout);
}
