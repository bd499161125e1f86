package com.shizhefei.view.largeimage;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 缩放的时候，缩放中心点缩放的滚动类，主要是通过插值器控制不同时间的缩放比例
 *
 */
class e {

    // 当前的缩放比例
    private float mScale;
    // 开始缩放比例
    private float mStartScale;
    // 目标缩放比例
    private float bDR;
    // 缩放开始的时间
    private long asc;
    // 持续时间
    private int rR;
    private boolean mFinished = true;

    private Interpolator mInterpolator;

    // 缩放中心点的x，y
    private int Jb;
    private int Jc;

    // 开始缩放
    public void a(float startScale, float endScale, int startX, int startY, Interpolator interpolator) {
        asc = AnimationUtils.currentAnimationTimeMillis();
        mInterpolator = interpolator;
        this.mScale = startScale;
        this.mStartScale = startScale;
        this.bDR = endScale;
        this.Jb = startX;
        this.Jc = startY;
        // 根据当前的缩放比例算出持续时间
        float scaleFactor = endScale > startScale ? endScale / startScale : startScale / endScale;
        if (scaleFactor > 4) {
            scaleFactor = 4;
        }
        // 220 + 60 * sqrt(factor): factor 1 gives 280 ms, and the cap of 4 gives at most 340 ms.
        rR = (int) (220 + Math.sqrt(scaleFactor * 3600));

        mFinished = false;
    }

    /**
     * Returns true while running, including the last call that snaps to the target. Returns false
     * only after that.
     */
    public boolean computeScrollOffset() {
        if (isFinished()) {
            return false;
        }
        long systemClock = AnimationUtils.currentAnimationTimeMillis();
        long currentTime = systemClock - asc;
        if (currentTime < rR) {
            float sc = mInterpolator.getInterpolation(currentTime * 1F / rR);
            // The interpolated fraction of the way from the start scale to the target.
            mScale = mStartScale + (bDR - mStartScale) * sc;
        } else {
            mScale = bDR;
            mFinished = true;
        }
        return true;
    }

    private boolean isFinished() {
        return mFinished;
    }

    // 当前的缩放比例
    public float IZ() {
        return mScale;
    }

    public int getStartX() {
        return Jb;
    }

    public int getStartY() {
        return Jc;
    }
}
