/*
 * Declares one no-argument callback, onRefresh, which RefreshCompleteListener extends with
 * onComplete.
 */
package com.alvomex.photo.view.view.recycleview.swipetoloadlayout;

public interface RefreshListener {
    void onRefresh();
}
