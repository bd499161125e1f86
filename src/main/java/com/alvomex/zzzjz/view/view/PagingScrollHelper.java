package com.alvomex.zzzjz.view.view;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView laid out by HorizontalPageLayoutManager move by whole pages: a fling goes
 * one page on from where the drag began, and a slow drag settles on the nearest page. The page
 * it comes to rest on is reported to the OnPageChangeListener.
 */
public class PagingScrollHelper {

    private RecyclerView recyclerView;
    private OnPageChangeListener onPageChangeListener;
    /**
     * The last page reported to the listener.
     */
    private int reportedPage;
    private int dragStartPage;

    public interface OnPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                scrollToPage(dragStartPage + Integer.signum(velocityX));
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragStartPage = getPageIndex();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollToPage(getPageIndex());
                }
            }
        });
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * The page nearest to the current scroll position, from 0.
     */
    public int getPageIndex() {
        int pageWidth = recyclerView.computeHorizontalScrollExtent();
        if (pageWidth <= 0) {
            return 0;
        }
        return Math.round((float) recyclerView.computeHorizontalScrollOffset() / pageWidth);
    }

    /**
     * Jumps to the page without animation and reports it.
     */
    public void go(int page) {
        HorizontalPageLayoutManager layoutManager = (HorizontalPageLayoutManager) recyclerView.getLayoutManager();
        recyclerView.scrollToPosition(Math.max(page, 0) * layoutManager.pageSize);
        report(getPageIndex());
    }

    /**
     * Scrolls smoothly to the page (kept in range); a page already reached is reported.
     */
    private void scrollToPage(int page) {
        int pageWidth = recyclerView.computeHorizontalScrollExtent();
        int lastPage = pageWidth <= 0 ? 0 : (recyclerView.computeHorizontalScrollRange() - 1) / pageWidth;
        page = Math.max(0, Math.min(page, lastPage));
        int dx = page * pageWidth - recyclerView.computeHorizontalScrollOffset();
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        } else {
            report(page);
        }
    }

    private void report(int page) {
        if (page != reportedPage) {
            reportedPage = page;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChange(page);
            }
        }
    }
}
