/*
 * Animates a zoom from one scale to another around a fixed focus point. startScale records the
 * endpoints, interpolator and start time, and each call to computeScrollOffset moves the current
 * scale along the interpolated curve. Callers poll it and read getCurScale with the focus point
 * until it returns false.
 */
package com.shizhefei.view.largeimage;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 缩放的时候，缩放中心点缩放的滚动类，主要是通过插值器控制不同时间的缩放比例
 *
 */
class ScaleHelper {

    // 当前的缩放比例
    private float mScale;
    // 开始缩放比例
    private float mStartScale;
    // 目标缩放比例
    private float mEndScale;
    // 缩放开始的时间
    private long mStartTime;
    // 持续时间
    private int mDuration;
    /**
     * Starts true so computeScrollOffset does nothing before the first startScale.
     */
    private boolean mFinished = true;

    private Interpolator mInterpolator;

    // 缩放中心点的x，y
    private int mStartX;
    private int mStartY;

    // 开始缩放
    public void startScale(float startScale, float endScale, int startX, int startY, Interpolator interpolator) {
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mInterpolator = interpolator;
        this.mScale = startScale;
        this.mStartScale = startScale;
        this.mEndScale = endScale;
        this.mStartX = startX;
        this.mStartY = startY;
        // 根据当前的缩放比例算出持续时间
        float scaleFactor = endScale > startScale ? endScale / startScale : startScale / endScale;
        if (scaleFactor > 4) {
            scaleFactor = 4;
        }
        mDuration = (int) (220 + Math.sqrt(scaleFactor * 3600));

        mFinished = false;
    }

    public boolean computeScrollOffset() {
        if (isFinished()) {
            return false;
        }
        long systemClock = AnimationUtils.currentAnimationTimeMillis();
        long currentTime = systemClock - mStartTime;
        // At 152 ms of a 304 ms zoom, a linear interpolator gives a fraction of 0.5, so a zoom
        // from 1 to 2 yields 1.5.
        if (currentTime < mDuration) {
            float fraction = mInterpolator.getInterpolation(currentTime * 1F / mDuration);
            // The interpolated fraction of the way from the start scale to the target.
            mScale = mStartScale + (mEndScale - mStartScale) * fraction;
        } else {
            // This final step snaps to the exact target and still returns true; only later calls
            // return false.
            mScale = mEndScale;
            mFinished = true;
        }
        return true;
    }

    private boolean isFinished() {
        return mFinished;
    }

    // 当前的缩放比例
    public float getCurScale() {
        return mScale;
    }

    public int getStartX() {
        return mStartX;
    }

    public int getStartY() {
        return mStartY;
    }
}
