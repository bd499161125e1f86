/*
 * Declares one no-argument callback, onLoadMore, for implementers to handle load-more requests.
 */
package com.alvomex.photo.view.view.recycleview.swipetoloadlayout;

/**
 * Description: 加载
 */

public interface LoadMoreListener {
    void onLoadMore();
}
