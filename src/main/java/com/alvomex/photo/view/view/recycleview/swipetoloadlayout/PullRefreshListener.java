/*
 * Declares one no-argument callback, onPullRefresh, that implementers run on pull-to-refresh.
 */
package com.alvomex.photo.view.view.recycleview.swipetoloadlayout;

public interface PullRefreshListener {
    void onPullRefresh();
}
