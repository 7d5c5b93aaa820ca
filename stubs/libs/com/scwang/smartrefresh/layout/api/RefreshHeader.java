// Stands in for SmartRefreshLayout 1.x: its RefreshHeader is the served 2.1.0 RefreshHeader.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
