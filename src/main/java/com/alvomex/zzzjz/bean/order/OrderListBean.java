package com.alvomex.zzzjz.bean.order;

import java.util.List;

/**
 * One page of orders; nextCursor 0 means this is the last page.
 */
public class OrderListBean {
    private List<Order> data;
    private int nextCursor;

    public List<Order> getData() { return data; }
    public void setData(List<Order> data) { this.data = data; }
    public int getNextCursor() { return nextCursor; }
    public void setNextCursor(int nextCursor) { this.nextCursor = nextCursor; }
}
