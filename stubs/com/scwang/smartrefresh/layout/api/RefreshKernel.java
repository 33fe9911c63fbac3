// Stand-in for SmartRefreshLayout 1.x: RefreshKernel, the handle a header gets on its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
