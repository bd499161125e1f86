package com.alvomex.zzzjz.bean.size;

import java.util.List;

/**
 * ID-photo specs, all of them or one page of a search; nextCursor 0 means this is the last page.
 */
public class SelectSizeListBean {
    private List<Spec> data;
    private int nextCursor;

    public List<Spec> getData() { return data; }
    public void setData(List<Spec> data) { this.data = data; }
    public int getNextCursor() { return nextCursor; }
    public void setNextCursor(int nextCursor) { this.nextCursor = nextCursor; }

    /** One spec: its name and its size in pixels. */
    public static class Spec {
        private String name;
        private int width;
        private int height;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
    }
}
