/*
 * Five swipe-stage callbacks; onMove passes an offset plus completion and automatic flags, and
 * Footer implements them.
 */
package com.alvomex.photo.view.view.recycleview.swipetoloadlayout;

/**
 * Description: 回调方法用于处理状态变化
 */

public interface SwipeTrigger {
    void onPrepare();
    void onMove(int y,boolean isComplete,boolean automatic);
    void onRelease();
    void onComplete();
    void onReset();
}
