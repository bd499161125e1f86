package com.alvomex.zzzjz.view.view;

import java.util.List;

/**
 * One kind of list row for CommonAdapter: the layout it inflates and how a row is filled in.
 */
public abstract class BaseRecycleAdapter {

    /**
     * Delete mode of the rows; a change shows after the adapter's notifyDataSetChanged.
     */
    private boolean delete;

    public abstract int getLayoutId();

    public abstract void convert(ViewHolder holder, int position, List list);

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
