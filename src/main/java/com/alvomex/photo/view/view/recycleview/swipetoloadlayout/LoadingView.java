/*
 * Declares one no-argument method, showLoading, which Footer implements by swapping its text for a
 * progress bar.
 */
package com.alvomex.photo.view.view.recycleview.swipetoloadlayout;

public interface LoadingView {
    void showLoading();
}
