// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh): the layout as
// the refresh and load-more listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadmore();

    void finishLoadmore(int delayed);
}
