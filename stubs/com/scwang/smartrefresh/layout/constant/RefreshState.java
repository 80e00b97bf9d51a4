// Stand-in for SmartRefreshLayout 1.x's RefreshState (library not served): the states the stand-in layout passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
