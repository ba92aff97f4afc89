package com.scwang.smartrefresh.layout.api;

/**
 * Stands in for SmartRefreshLayout 1.x's RefreshHeader (not served by the registry). The app uses
 * it only as a parameter type; the stand-in layout has no header view.
 */
public interface RefreshHeader {
}
