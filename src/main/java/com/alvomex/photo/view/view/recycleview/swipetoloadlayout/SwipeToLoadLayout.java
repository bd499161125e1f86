package com.alvomex.photo.view.view.recycleview.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.alvomex.photo.R;

/**
 * Load-more container. Its child swipe_target is the list, and swipe_load_more_footer is a view
 * that is both a SwipeTrigger and a LoadingView, laid out just below the list. Pulling up when
 * the list cannot scroll further down moves the list up and the footer in after it. Letting go
 * with the footer fully in sight shows loading and asks the LoadMoreListener for more, until
 * setLoadingMore(false). Pull-to-refresh has no header here; its flag is only kept.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final float DRAG_RATIO = 0.5f;
    private static final int MOVE_DURATION = 200;

    private View target;
    private View footer;
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;
    private boolean loadingMore;
    /**
     * True from the end of a load until the footer is back at rest.
     */
    private boolean completed;
    private boolean dragging;
    private float downY;
    private float dragStartY;
    /**
     * How far the list and footer are moved up, in px.
     */
    private int offset;
    private ValueAnimator animator;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(R.id.swipe_target);
        footer = findViewById(R.id.swipe_load_more_footer);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * true shows loading as a pull would; false ends a load and moves the footer back out.
     */
    public void setLoadingMore(boolean loading) {
        if (loading == loadingMore || footer == null) {
            return;
        }
        if (loading) {
            trigger().onPrepare();
            startLoading();
        } else {
            loadingMore = false;
            completed = true;
            trigger().onComplete();
            moveTo(0, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (footer != null) {
            measureChild(footer, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int bottom = getPaddingTop() + target.getMeasuredHeight();
        target.layout(left, getPaddingTop(), left + target.getMeasuredWidth(), bottom);
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY())) {
                    setOffset((int) Math.max(0, (dragStartY - ev.getY()) * DRAG_RATIO));
                    trigger().onMove(-offset, false, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    trigger().onRelease();
                    if (offset >= footer.getHeight()) {
                        startLoading();
                    } else {
                        moveTo(0, true);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * A drag starts on an upward move past the touch slop at the end of the list while load-more
     * is enabled and idle. Returns whether a drag is on.
     */
    private boolean startDrag(float y) {
        if (!dragging && loadMoreEnabled && !loadingMore && footer != null && downY - y > touchSlop
                && !target.canScrollVertically(1)) {
            dragging = true;
            if (animator != null) {
                animator.cancel();
            }
            // Taking up from where a returning footer was keeps it from jumping.
            dragStartY = y + offset / DRAG_RATIO;
            trigger().onPrepare();
        }
        return dragging;
    }

    private void startLoading() {
        loadingMore = true;
        moveTo(footer.getMeasuredHeight(), false);
        ((LoadingView) footer).showLoading();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Animates the offset; the footer is told of each step unless it is loading, and of the reset
     * at the end when reset is set.
     */
    private void moveTo(int to, boolean reset) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, to).setDuration(MOVE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
                if (!loadingMore) {
                    trigger().onMove(-offset, completed, true);
                }
            }
        });
        if (reset) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    completed = false;
                    trigger().onReset();
                }
            });
        }
        animator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        target.setTranslationY(-offset);
        footer.setTranslationY(-offset);
    }

    private SwipeTrigger trigger() {
        return (SwipeTrigger) footer;
    }
}
