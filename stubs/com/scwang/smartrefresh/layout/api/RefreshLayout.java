// Stand-in for SmartRefreshLayout's RefreshLayout interface: what a refresh or load-more listener
// is handed to end its run.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
