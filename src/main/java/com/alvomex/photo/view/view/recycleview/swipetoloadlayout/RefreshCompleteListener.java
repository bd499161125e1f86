/*
 * Adds onComplete to RefreshListener, so implementers must handle both onRefresh and onComplete.
 */
package com.alvomex.photo.view.view.recycleview.swipetoloadlayout;

/**
 * Description: 刷新
 */

public interface RefreshCompleteListener extends RefreshListener {
    void onComplete();
}
