// Stand-in for SmartRefreshLayout 1.x: RefreshState, the states a SmartRefreshLayout passes through
// and reports to its header and footer.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading, RefreshFinish, LoadFinish
}
