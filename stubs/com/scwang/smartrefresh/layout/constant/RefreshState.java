// Stands for SmartRefreshLayout 1.x's RefreshState (not served): the states the app reads.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
