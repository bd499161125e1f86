package com.alvomex.zzzjz.view.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows x columns, filled row by row, with the pages side by side and
 * scrolling horizontally. A page is as wide as the RecyclerView without its padding.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    final int pageSize;
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.pageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getMaxOffset(int itemCount) {
        int pages = (itemCount + pageSize - 1) / pageSize;
        return Math.max(0, (pages - 1) * getPageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        offsetX = Math.max(0, Math.min(offsetX, getMaxOffset(state.getItemCount())));
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(offsetX + dx, getMaxOffset(state.getItemCount())));
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler, state);
        // Rows that scrolled out of sight go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        return consumed;
    }

    /**
     * Attaches the rows that are at least partly in sight at the current offset.
     */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int pageHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int itemWidth = pageWidth / columns;
        int itemHeight = pageHeight / rows;
        for (int i = 0; i < state.getItemCount(); i++) {
            int index = i % pageSize;
            int left = getPaddingLeft() + i / pageSize * pageWidth + index % columns * itemWidth - offsetX;
            if (left >= getWidth() || left + itemWidth <= 0) {
                continue;
            }
            int top = getPaddingTop() + index / columns * itemHeight;
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, pageWidth - itemWidth, pageHeight - itemHeight);
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
        }
    }

    /**
     * Jumps to the page holding position; the offset is kept in range at the next layout.
     */
    @Override
    public void scrollToPosition(int position) {
        offsetX = position / pageSize * getPageWidth();
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getMaxOffset(state.getItemCount()) + getPageWidth();
    }
}
