package com.alvomex.zzzjz.bean.album;

import java.util.List;

/**
 * One page of album photos; nextCursor 0 means this is the last page.
 */
public class AlbumListBean {
    private List<ALbumBean> data;
    private int nextCursor;

    public List<ALbumBean> getData() { return data; }
    public void setData(List<ALbumBean> data) { this.data = data; }
    public int getNextCursor() { return nextCursor; }
    public void setNextCursor(int nextCursor) { this.nextCursor = nextCursor; }
}
